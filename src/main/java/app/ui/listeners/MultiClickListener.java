/*
 * Click handler that packs three loosely typed arguments and a kind selector into one class.
 * onClick casts the arguments according to kind. Depending on kind it opens the AddGroupActivity
 * or TellUsQuestionActivity pickers, or toggles a draft row's selection. It can also record a
 * radio choice on a question, open a dialog for an advanced question row, open the read history
 * for a report, or hand an attachment image to QuestionBinder's imageLoader. Each branch first
 * checks its casted arguments for null with Intrinsics, which throws NullPointerException on
 * failure.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ImageCallback;

import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity;
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity;
import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;
import com.talvatec.mia.R;


import app.databinding.AdvanceConstRowBinding;
import app.databinding.ImageRowBindingBase;
import app.databinding.OutDataFormBinding;
import app.databinding.QuestionFlowBinding2;

import app.draft.DraftAdapter;
import app.draft.DraftFragment;

import app.feedback.handlers.QuestionDialogs;

import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;

import app.questions.QuestionBinder;

import app.util.AppConstants;
import app.util.AppUtils;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object thirdArg;
    public final Object secondArg;
    public final Object firstArg;

    /**
     * Argument order: three payload objects first and kind last; their meaning and types depend on
     * kind.
     */
    public MultiClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the arguments straight to AddGroupActivity.launchFilePicker as
                // activity, dialog and host activity.
                AddGroupActivity.launchFilePicker((AddGroupActivity) this.firstArg, (Dialog) this.secondArg, (Activity) this.thirdArg);
                return;
            case 1:
                DraftAdapter draftAdapter = (DraftAdapter) this.firstArg;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.secondArg;
                OutDataModel outDataModel = (OutDataModel) this.thirdArg;
                Intrinsics.checkNotNullParameter(draftAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(outDataModel, "$model");
                DraftFragment draftFragment = draftAdapter.draftFragment;
                // Throws NullPointerException when the adapter has no draftFragment.
                Intrinsics.checkNotNull(draftFragment);
                // Only in select mode does a row tap toggle its checkbox; outside select mode the
                // tap does nothing here.
                if (draftFragment.selectMode) {
                    // The cast requires the holder to be a DraftAdapter.DraftViewHolder.
                    OutDataFormBinding outDataFormBinding = ((DraftAdapter.DraftViewHolder) holder).getMBinding();
                    // performClick toggles the checkbox first, so isChecked() below reads the new
                    // state that is copied into the model.
                    outDataFormBinding.checkBox.performClick();
                    outDataModel.setIsSelected(outDataFormBinding.checkBox.isChecked());
                    // The count and the select-all checkbox are refreshed after the model changes,
                    // so both reflect this row.
                    draftFragment.updateSelectedCount();
                    draftFragment.updateSelectAllCheckbox();
                    return;
                }
                return;
            case 2:
                QuestionModel questionModel = (QuestionModel) this.firstArg;
                QuestionFlowBinding2 questionFlowBinding2 = (QuestionFlowBinding2) this.secondArg;
                QuestionOptionsModel questionOptionsModel = (QuestionOptionsModel) this.thirdArg;
                QuestionDialogs questionDialogs = QuestionDialogs.INSTANCE;
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                Intrinsics.checkNotNullParameter(questionFlowBinding2, "$mBinding");
                Intrinsics.checkNotNullParameter(questionOptionsModel, "$optionModel");
                AppUtils appUtils = AppUtils.INSTANCE;
                FlowLayout flowLayout = questionFlowBinding2.flowLayout;
                Intrinsics.checkNotNullExpressionValue(flowLayout, "mBinding.ct6FlowLayout");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // selectRadioOption is called twice with the same layout, view and option; answer
                // and detail each take the result of their own call.
                questionModel.setAnswer(AppUtils.selectRadioOption(flowLayout, view, questionOptionsModel));
                questionModel.setDetail(AppUtils.selectRadioOption(flowLayout, view, questionOptionsModel));
                return;
            case 3:
                Context context = (Context) this.firstArg;
                AdvanceConstRowBinding advanceConstRowBinding = (AdvanceConstRowBinding) this.secondArg;
                QuestionModel questionModel2 = (QuestionModel) this.thirdArg;
                QuestionDialogs questionDialogs2 = QuestionDialogs.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(advanceConstRowBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(questionModel2, "$queModel");
                QuestionDialogs questionDialogs3 = QuestionDialogs.INSTANCE;
                AppCompatTextView appCompatTextView = advanceConstRowBinding.selection;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mBinding.rowTxtSelection");
                AppCompatEditText appCompatEditText = advanceConstRowBinding.compareValue1;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "mBinding.rowEdtCompareValue1");
                AppCompatEditText appCompatEditText2 = advanceConstRowBinding.compareValue2;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "mBinding.rowEdtCompareValue2");
                // The pi dialog receives the selection text view and both compare-value fields, so
                // it can write the user's choice back into this row.
                QuestionDialogs.showPiDialog(context, appCompatTextView, appCompatEditText, appCompatEditText2, "1", questionModel2);
                return;
            case 4:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.firstArg;
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.secondArg;
                OutDataModel outDataModel2 = (OutDataModel) this.thirdArg;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel2, "$modelRowInOut");
                // The sheet is dismissed before the network check, so it closes whether or not the
                // history screen opens.
                bottomSheetDialog.dismiss();
                AppUtils appUtils2 = AppUtils.INSTANCE;
                // Without a network connection, a message dialog is shown and no activity is
                // started.
                if (!AppUtils.isNetworkAvailable(feedbackFragment.getActivity())) {
                    FragmentActivity requireActivity = feedbackFragment.requireActivity();
                    String appName = feedbackFragment.getResources().getString(R.string.app_name);
                    String string = feedbackFragment.getResources().getString(R.string.msg_internet_unavailable_msg);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, requireActivity, null, appName, string, false);
                    return;
                }
                Intent intent = new Intent(feedbackFragment.getActivity(), FormReadHistoryActivity.class);
                // The report id travels as an intent extra to FormReadHistoryActivity.
                intent.putExtra(AppConstants.KEY_REPORT_ID, outDataModel2.getReportId());
                feedbackFragment.startActivity(intent);
                return;
            case 5:
                ImageRowBindingBase imageRowBindingBase = (ImageRowBindingBase) this.firstArg;
                QuestionModel questionModel3 = (QuestionModel) this.secondArg;
                String str = (String) this.thirdArg;
                QuestionBinder questionBinder = QuestionBinder.INSTANCE;
                Intrinsics.checkNotNullParameter(imageRowBindingBase, "$rowAttachment");
                Intrinsics.checkNotNullParameter(questionModel3, "$queModel");
                Intrinsics.checkNotNullParameter(str, "$value");
                Intrinsics.checkNotNullExpressionValue(imageRowBindingBase.rightIcon, "rowAttachment.rowAttachImgView");
                try {
                    // Signature questions return without changes; other questions get the image
                    // path set and are then passed to imageLoader.
                    if (!questionModel3.getIsSignature()) {
                        questionModel3.setImagePath(str);
                        // imageLoader is shared state on QuestionBinder; when it is null the path
                        // is still stored but no viewer is opened.
                        ImageCallback imageCallback = QuestionBinder.imageLoader;
                        if (imageCallback != null) {
                            imageCallback.onImageClick(questionModel3);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Any kind above 5 delegates to TellUsQuestionActivity.launchImagePicker with
                // activity, dialog and host activity.
                TellUsQuestionActivity.launchImagePicker((TellUsQuestionActivity) this.firstArg, (Dialog) this.secondArg, (Activity) this.thirdArg);
                return;
        }
    }
}
