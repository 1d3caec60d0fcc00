/*
 * Runnable that refreshes a SeenClientFragment's list. It resets the search, then calls updateList
 * with the captured position, the two IntRef values, 0 and the ListType held in the ObjectRef.
 * When the fragment has an activity, it then dismisses the loading dialog through the shared
 * LoadingDialogManager.
 */
package app.questions;

import android.app.Activity;

import app.util.AppConstants;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SeenClientRunnable implements Runnable {
  public final SeenClientFragment fragment;

  public final int position;

  public final IntRef first;

  public final IntRef second;

  public final ObjectRef result;

  public SeenClientRunnable(SeenClientFragment fragment, int position, IntRef first, IntRef second, ObjectRef result) {
    this.fragment = fragment;
    this.position = position;
    this.first = first;
    this.second = second;
    this.result = result;
  }

  @Override
  public final void run() {
    int pos = position;

    int i = SeenClientFragment.DEFAULT_INT;
    SeenClientFragment fmgr = fragment;
    fmgr.resetSearch();

    // The holders are read when the runnable runs, so values written after it was posted are used.
    // A result that is not a ListType throws ClassCastException.
    fmgr.updateList(pos, first.element, second.element, 0, (AppConstants.ListType) result.element);
    Activity activity3 = fmgr.activity;
    if (activity3 != null) {
      // Creates the manager on first use, so the dismiss call always has an instance.
      if (LoadingDialogManager.instance == null) {
        LoadingDialogManager.instance = new LoadingDialogManager();
      }

      LoadingDialogManager manager = LoadingDialogManager.instance;
      Intrinsics.checkNotNull(manager);
      manager.dismiss(activity3);
    }

  }
}
