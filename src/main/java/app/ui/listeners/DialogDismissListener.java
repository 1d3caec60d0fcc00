/*
 * Click handler that dismisses its dialog; both kind values end with dismiss().
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    /**
     * kind only selects which switch branch runs; both branches check the dialog for null and then
     * dismiss it.
     */
    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Throws NullPointerException if the dialog is null, instead of dismissing.
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            default:
                AppUtils appUtils = AppUtils.INSTANCE;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
        }
    }
}
