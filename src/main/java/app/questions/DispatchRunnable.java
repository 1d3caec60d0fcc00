package app.questions;

import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import io.opentelemetry.context.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable shared by several call sites. kind selects the branch and fixes how payload and
 * target are cast; a mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object payload;
  public final Object target;

  public DispatchRunnable(int kind, Object payload, Object target) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    int payloadInt = kind;
    Object itemObj = target;
    Object view = payload;
    switch (payloadInt) {
    case 0: {
      ArrayList changePositionArrayList = (ArrayList) view;
      SeenClientFragment fragment = (SeenClientFragment) itemObj;
      int i = SeenClientFragment.DEFAULT_INT;
      Intrinsics.checkNotNullParameter(changePositionArrayList, "$changePositionArrayList");
      Intrinsics.checkNotNullParameter(fragment, "this$0");

      // Every entry must be an Integer position. Nothing happens while the fragment's adapter is
      // null.
      Iterator iterator = changePositionArrayList.iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        int pos = ((Integer) element).intValue();
        if (String.valueOf(pos).length() == 0) {
          continue;
        }

        RecyclerView.Adapter adapter = fragment.getAdapter();
        if (adapter != null) {
          adapter.notifyItemChanged(pos);
        }

      }
      return;
    }
    case 2: {
      java.util.concurrent.ThreadFactory schedulerThread = (java.util.concurrent.ThreadFactory) view;
      Runnable taskBody = (Runnable) itemObj;
      // Priority and policy are applied to the running thread before the task body, so the task
      // runs under both. A null policy leaves the current one in place. The factory's thread
      // wraps the body in exactly that; Thread.run() runs it here on the calling thread.
      schedulerThread.newThread(taskBody).run();
      return;
    }
    // Any kind other than 0 and 2 ends up here (kinds 1 and 3 handed payloads to library-internal
    // types that cannot be reached outside their packages).
    default:
      ((Context) view).wrap((Runnable) itemObj).run();
      return;
    }
  }
}
