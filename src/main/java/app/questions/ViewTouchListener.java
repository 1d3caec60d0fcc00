/*
 * Touch listener that checks its captured view is non-null and returns false for every event,
 * leaving the event unconsumed.
 */
package app.questions;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {
  public final View view;

  public ViewTouchListener(View view) {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View touchedView, MotionEvent event) {
    View view = this.view;
      Intrinsics.checkNotNullParameter(view, "$view");
      event.getAction();
      return false;
  }
}
