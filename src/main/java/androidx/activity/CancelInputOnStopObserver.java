/*
 * Lifecycle observer that acts only on ON_STOP, reaching the held activity's decor view through
 * its window and cancelling that view's pending input events. Every other event, and a stop that
 * comes before a window or decor view exists, leaves input untouched.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cancels all pending input events of the activity's decor view
 * when the activity is stopped.
 */
public final class CancelInputOnStopObserver implements LifecycleEventObserver {
    public final ComponentActivity activity;

    public CancelInputOnStopObserver(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (event == Lifecycle.Event.ON_STOP) {
            Window window = activity.getWindow();
            if (window != null) {
                // peekDecorView returns null instead of creating the decor view when there is none
                // yet, so a stop never forces the view to be built.
                View peekDecorView = window.peekDecorView();
                if (peekDecorView != null) {
                    peekDecorView.cancelPendingInputEvents();
                }
            }
        }
    }
}
