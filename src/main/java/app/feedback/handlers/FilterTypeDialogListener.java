/*
 * Applies the form-type choice from a list dialog to the advance filter, then opens the advanced
 * search form filter screen with it. The filter travels as Gson JSON in the intent extra, and the
 * screen starts through the fragment's filterLauncher with a slide animation.
 */
package app.feedback.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity;
import com.google.gson.Gson;
import com.talvatec.data.Model_AdvanceFilter;
import com.talvatec.mia.R;

import app.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class FilterTypeDialogListener implements DialogInterface.OnClickListener {
    public final CharSequence[] items;
    public final String outFormTitle;
    public final AdvanceFilterDialogFragment fragment;

    public FilterTypeDialogListener(CharSequence[] items, String outFormTitle, AdvanceFilterDialogFragment fragment) {
        this.items = items;
        this.outFormTitle = outFormTitle;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdvanceFilterDialogFragment fragment = this.fragment;
        CharSequence[] items = this.items;
        final Model_AdvanceFilter advanceFilter = fragment.advanceFilter;

        // which indexes items; only the entry equal to outFormTitle plus a space plus the
        // form_question string, e.g. "Audit Questions", selects the question type, and every other
        // entry selects the form type.
        if (Intrinsics.areEqual(items[which], outFormTitle + " " + fragment.getString(R.string.form_question))) {
            advanceFilter.formType = AppConstants.FORM_TYPE_QUESTION;
        } else {
            advanceFilter.formType = AppConstants.FORM_TYPE_FORM;
        }
        Intent intent = new Intent(fragment.getActivity(), AdvanceSearchFormFilterActivity.class);
        intent.putExtra(AppConstants.EXTRA_ADVANCE_FILTER, new Gson().toJson(advanceFilter));
        fragment.filterLauncher.launch(intent);
        // From API 34 the open transition (type 0) is set with overrideActivityTransition; older
        // releases use overridePendingTransition.
        if (Build.VERSION.SDK_INT >= 34) {
            fragment.requireActivity().overrideActivityTransition(0, R.anim.push_in_from_left, R.anim.push_out_to_right);
        } else {
            fragment.requireActivity().overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
        }
    }
}
