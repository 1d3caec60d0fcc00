/*
 * Lifecycle observer that, when the activity's lifecycle sends ON_CREATE, takes the platform
 * OnBackInvokedDispatcher from ComponentActivity.Api33Impl and hands it to the activity's
 * OnBackPressedDispatcher. DeferredSetupRunnable kind 0 builds it and adds it to the activity's
 * lifecycle, so the back dispatcher has no invoker until that event arrives.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class BackInvokerObserver implements LifecycleEventObserver {

    public final OnBackPressedDispatcher dispatcher;
    public final ComponentActivity activity;

    public BackInvokerObserver(ComponentActivity activity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.dispatcher = onBackPressedDispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Both held references are checked before the event is looked at, so a null field throws
        // on every event, not only on ON_CREATE.
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only ON_CREATE acts; every other event passes through with no effect.
        if (event == Lifecycle.Event.ON_CREATE) {
            OnBackInvokedDispatcher invoker = ComponentActivity.Api33Impl.getOnBackInvokedDispatcher(activity);
            // A null invoker fails this check before the dispatcher is touched.
            Intrinsics.checkNotNullParameter(invoker, "invoker");
            // The invoker is stored before the callback state is refreshed, so that refresh already
            // works against the new invoker.
            dispatcher.setOnBackInvokedDispatcher(invoker);
        }
    }
}
