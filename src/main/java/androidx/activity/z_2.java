package androidx.activity;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 invokes the held callback. Any other kind forwards to MaterialBackHandler, so the
 * target must match the kind or the cast fails.
 */
public final class z_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public z_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onBackInvoked() {
        int kind = this.a;
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.b;
                Intrinsics.checkNotNullParameter(callback, "$onBackInvoked");
                callback.invoke();
                return;
            default:
                ((MaterialBackHandler) this.b).handleBackInvoked();
                return;
        }
    }
}
