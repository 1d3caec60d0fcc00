/*
 * Runnable that delivers an outcome for a request code to one of two receivers, chosen by kind.
 * Kind 0 turns a failed IntentSender send into a cancelled result on an ActivityResultRegistry;
 * any other kind passes code and cause to a ProfileInstaller DiagnosticsCallback.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.AndroidException;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDeliveryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object cause;

    /**
     * The arguments come in the order code, kind, target, cause, which differs from the field
     * order; cause is typed AndroidException here but stored as Object.
     */
    public ResultDeliveryRunnable(int code, int kind, Object target, AndroidException cause) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.cause = cause;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        Object cause = this.cause;
        Object target = this.target;
        switch (kind) {
            case 0:
                androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) target;
                // Kind 0 needs cause to be a SendIntentException; any other AndroidException
                // subtype fails this cast.
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) cause;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                Intrinsics.checkNotNullParameter(exception, "$e");
                // Passes code and Activity.RESULT_CANCELED with an intent whose
                // action and extra carry the send exception. The exception is thereby delivered as
                // a result rather than thrown.
                registry.dispatchResult(code, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            default:
                ((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) target).onResultReceived(code, cause);
                return;
        }
    }
}
