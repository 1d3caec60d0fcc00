/*
 * Confirms a filter dialog. It stores the shown date as the fragment's endDate. It then passes the
 * checked radio button's label, or an empty string when none is checked, to onFilterSelected
 * together with the date text, and closes the dialog.
 */
package app.questions;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import app.util.AppConstants;
import app.util.AppUtils;

public final class RadioDialogConfirmListener implements View.OnClickListener {
    public final SeenClientFragment fragment;
    public final AppCompatTextView txtSelectedDate;
    public final RadioGroup radioGroup;
    public final Dialog dialog;

    public RadioDialogConfirmListener(SeenClientFragment seenClientFragment, AppCompatTextView appCompatTextView, RadioGroup radioGroup, Dialog dialog) {
        this.fragment = seenClientFragment;
        this.txtSelectedDate = appCompatTextView;
        this.radioGroup = radioGroup;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeenClientFragment seenClientFragment = this.fragment;
        AppUtils appUtils = AppUtils.INSTANCE;
        // endDate is set before onFilterSelected runs, so the callback already sees the new value.
        seenClientFragment.endDate = appUtils.reformatDate(AppConstants.DATE_FORMAT_SHORT, AppConstants.DATE_FORMAT_DISPLAY, this.txtSelectedDate.getText().toString());
        // RadioGroup reports -1 when no button is checked.
        if (this.radioGroup.getCheckedRadioButtonId() == -1) {
            this.fragment.onFilterSelected("", this.txtSelectedDate.getText().toString());
        } else {
            int checkedRadioButtonId = this.radioGroup.getCheckedRadioButtonId();
            // The checked id is looked up among the dialog's views, so the group's buttons must
            // belong to this dialog.
            View selectedButton = this.dialog.findViewById(checkedRadioButtonId);
            this.fragment.onFilterSelected(((RadioButton) selectedButton).getText().toString(), this.txtSelectedDate.getText().toString());
        }
        // Dismisses on both paths.
        this.dialog.dismiss();
    }
}
