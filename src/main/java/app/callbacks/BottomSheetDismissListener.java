/*
 * Closes a bottom sheet dialog when the view it is attached to is clicked. The mode 0 branch and
 * the default branch run the same null check and dismissal, so the mode value never changes the
 * outcome.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BottomSheetDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // Throws at once if the listener was built with a null dialog, before dismiss is
                // attempted.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
        }
    }
}
