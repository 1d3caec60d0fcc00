package app.questions;

import android.os.StrictMode;

import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.concurrent.g_2$a;
import com.google.firebase.inject.Provider;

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
    case 1: {
      com.google.firebase.components.p_2 componentRegistrar = (com.google.firebase.components.p_2) view;
      Provider itemProvider = (Provider) itemObj;
      ComponentRuntime.d(componentRegistrar, itemProvider);
      return;
    }
    case 2: {
      com.google.firebase.concurrent.a_2 schedulerThread = (com.google.firebase.concurrent.a_2) view;
      Runnable taskBody = (Runnable) itemObj;
      // Priority and policy are applied to the running thread before the task body, so the task
      // runs under both. A null policy leaves the current one in place.
      android.os.Process.setThreadPriority(schedulerThread.c);
      StrictMode.ThreadPolicy policy = schedulerThread.d;
      if (policy != null) {
        StrictMode.setThreadPolicy(policy);
      }
      taskBody.run();
      return;
    }
    case 3: {
      Runnable command = (Runnable) view;
      com.google.firebase.concurrent.g_2.b_2 exceptionHandler = (com.google.firebase.concurrent.g_2.b_2) itemObj;
      // Exceptions reach the handler and are then rethrown, so the caller still sees them. Errors
      // skip the handler.
      try {
        command.run();
      } catch (Exception e) {
        ((g_2$a) exceptionHandler).a(e);
        throw e;
      }
      return;
    }
    // Any kind other than 0 to 3 ends up here.
    default:
      io.opentelemetry.context.h_2.m((Context) view, (Runnable) itemObj);
      return;
    }
  }
}
