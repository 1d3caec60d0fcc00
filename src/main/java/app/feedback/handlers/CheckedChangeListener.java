/*
 * Routes a checked-state change by kind, casting target to what that kind expects: kind 0 updates
 * the advance filter dialog, kind 1 the notification list, and any other kind mirrors the state
 * onto a chip. A target of the wrong type for its kind throws a ClassCastException on the first
 * change.
 */
package app.feedback.handlers;

import android.widget.CompoundButton;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.google.android.material.chip.Chip;
import com.talvatec.data.Model_AdvanceFilter;
import com.talvatec.mia.R;

import app.databinding.SearchListBinding3;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean b) {
        switch (kind) {
            case 0:
                AdvanceFilterDialogFragment fragment = (AdvanceFilterDialogFragment) target;
                final Model_AdvanceFilter advanceFilter = fragment.advanceFilter;
                // The PI form type is kept as the text "true" or "false", and the switch label
                // flips between the in and out strings to match.
                if (b) {
                    fragment.getBinding().switchEnabled.setText(fragment.getString(R.string.common_in));
                    advanceFilter.setPIFormTypeValue("true");
                } else {
                    advanceFilter.setPIFormTypeValue("false");
                    fragment.getBinding().switchEnabled.setText(fragment.getString(R.string.common_out));
                }
                break;
            case 1:
                NotificationListActivity activity = (NotificationListActivity) target;
                // Only the activity's own select-all box reaches setAllSelected; any other button
                // sharing this listener is ignored.
                if (Intrinsics.areEqual(v, ((SearchListBinding3) activity.getBinding()).selectAllCheckBox)) {
                    activity.setAllSelected(b);
                }
                break;
            default:
                Chip chip = (Chip) target;
                // The library's own forwarding to the chip's listeners is private; through the
                // public API the chip is kept in the button's checked state.
                chip.setChecked(b);
                break;
        }
    }
}
