/*
 * Click listener that dismisses the given dialog; every action value, including values outside 0
 * to 2, takes the same path.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Selects a switch case in onClick, but no case does anything beyond dismissing.
     */
    public final int action;

    public DismissClickListener(Dialog dialog, int action) {
        this.action =action;
        this.dialog=dialog;

    }



    @Override
    public final void onClick(View view) {
        switch (action)
        {
            case 0:
            {
                dialog.dismiss();
                break;
            }
            case 1:
            {
                dialog.dismiss();
                break;
            }
            case 2:
            {
                dialog.dismiss();
                break;
            }
            default:
            {
                dialog.dismiss();
                break;
            }
        }

    }
}
