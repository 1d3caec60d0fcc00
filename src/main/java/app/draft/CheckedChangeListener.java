/*
 * Responds to a draft row's checkbox toggle by storing the checked state on that row's
 * OutDataModel, then asking the adapter's DraftFragment to refresh its selected count and its
 * select-all checkbox.
 */
package app.draft;

import android.widget.CompoundButton;

import com.talvatec.data.OutDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final DraftAdapter owner;
    public final OutDataModel model;

    public CheckedChangeListener(DraftAdapter draftAdapter, OutDataModel outDataModel) {
        this.owner = draftAdapter;
        this.model = outDataModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DraftAdapter draftAdapter = this.owner;
        OutDataModel outDataModel = this.model;
        Intrinsics.checkNotNullParameter(draftAdapter, "this$0");
        Intrinsics.checkNotNullParameter(outDataModel, "$model");
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        DraftFragment draftFragment = draftAdapter.draftFragment;
        // With no fragment attached the model is left unchanged. The count is refreshed only after
        // the model is written, so it includes this row's new state.
        if (draftFragment != null) {
            outDataModel.setIsSelected(isChecked);
            draftFragment.updateSelectedCount();
        }
        if (draftFragment != null) {
            draftFragment.updateSelectAllCheckbox();
        }
    }
}
