package androidx.activity;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 invokes the held callback. Any other kind forwards to MaterialBackHandler, so the
 * target must match the kind or the cast fails.
 */
public final class BackInvokedForwarder implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.target;
                Intrinsics.checkNotNullParameter(callback, "$onBackInvoked");
                callback.invoke();
                return;
            default:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
        }
    }
}
