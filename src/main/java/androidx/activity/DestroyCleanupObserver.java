/*
 * Lifecycle observer that tears down the held activity's per-instance state on ON_DESTROY and
 * ignores every other event.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class DestroyCleanupObserver implements LifecycleEventObserver {
    public final ComponentActivity activity;

    public DestroyCleanupObserver(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The available context is cleared on every destroy, including one caused by a
            // configuration change.
            activity.mContextAwareHelper.clearAvailableContext();
            // The ViewModelStore is cleared only when the activity is not changing configurations;
            // during a change it is kept, so its view models stay available.
            if (!activity.isChangingConfigurations()) {
                activity.getViewModelStore().clear();
            }
            ((ComponentActivity.ReportFullyDrawnExecutorApi16Impl) (Object) activity.mReportFullyDrawnExecutor).activityDestroyed();
        }
    }
}
