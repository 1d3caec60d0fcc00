/*
 * Reacts to the server's reply to a flag request for a feedback row. After dismissing the shared
 * loading dialog, it changes local flag state only for a non-null reply with error code 0 that
 * showServerMessage does not flag. A flagged reply has its error text toasted instead. In the
 * in-form case it sets the flag on the nested entry at rowIndex and, when flagging on, also marks
 * the outer row at position. Otherwise it copies the requested flag onto the row object itself.
 * The adapter must exist, because checkNotNull throws when it is null.
 */
package app.feedback.handlers;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelRequestFlagSelect;
import com.talvatec.data.OutDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class FlagResponseObserver implements Observer<MainModel> {
    public final FeedbackFragment fragment;
    public final boolean inForm;
    public final ModelRequestFlagSelect flagRequest;
    public final int position;
    public final int rowIndex;
    public final OutDataModel row;

    /**
     * When inForm is true, position indexes the outer list and rowIndex the nested in-form list.
     * When it is false, rowIndex is the outer row's own index.
     */
    public FlagResponseObserver(FeedbackFragment feedbackFragment, boolean inForm, ModelRequestFlagSelect flagRequest, int position, int rowIndex, OutDataModel outDataModel) {
        this.fragment = feedbackFragment;
        this.inForm = inForm;
        this.flagRequest = flagRequest;
        this.position = position;
        this.rowIndex = rowIndex;
        this.row = outDataModel;
    }

    @Override
    public final void onChanged(MainModel data) {
        MainModel mainModel = data;
        FeedbackFragment fragment = this.fragment;
        ModelRequestFlagSelect reqModelFlag = this.flagRequest;
        OutDataModel modelRowInOut = this.row;
        int tag = FeedbackFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(reqModelFlag, "$reqModelFlag");
        Intrinsics.checkNotNullParameter(modelRowInOut, "$modelRowInOut");
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager companion = LoadingDialogManager.instance;
        if (companion != null) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            companion.dismiss(requireActivity);
        }
        if (mainModel != null && mainModel.getErrorCode() == 0) {
            AppUtils appUtils = AppUtils.INSTANCE;
            FragmentActivity requireActivity2 = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            // Returning true means the server reported a problem; the toast replaces any flag
            // update.
            if (AppUtils.showServerMessage(requireActivity2, mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                FragmentActivity requireActivity3 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                String errorText = mainModel.getErrorText();
                Intrinsics.checkNotNull(errorText);
                AppUtils.showShortToast(requireActivity3, errorText);
            } else if (this.inForm) {
                // Only setting a flag reaches the outer row. Clearing one nested entry leaves the
                // parent's flag as it was, so the parent stays marked.
                if (reqModelFlag.getIsFlag()) {
                    FeedbackListAdapter feedbackOutAdapter = fragment.adapter;
                    Intrinsics.checkNotNull(feedbackOutAdapter);
                    feedbackOutAdapter.mListFeedBack.get(this.position).setIsFlag(true);
                    RecyclerView.Adapter adapter = fragment.adapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyItemChanged(this.position);
                }
                FeedbackListAdapter feedbackOutAdapter2 = fragment.adapter;
                Intrinsics.checkNotNull(feedbackOutAdapter2);
                boolean isFlag = reqModelFlag.getIsFlag();
                FeedbackInFormAdapter adapterInForm = feedbackOutAdapter2.inFormAdapter;
                // adapterInForm is a lateinit property, so it throws here if the nested adapter
                // was never created.
                if (adapterInForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
                    throw null;
                }
                // The requested value is written whether it sets or clears the flag, so the nested
                // entry always matches the request.
                adapterInForm.items.get(this.rowIndex).setIsFlag(isFlag);
                RecyclerView.Adapter adapterInForm2 = feedbackOutAdapter2.inFormAdapter;
                if (adapterInForm2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
                    throw null;
                }
                adapterInForm2.notifyItemChanged(this.rowIndex);
            } else {
                // The redraw at rowIndex shows this change only if that position holds this same
                // row object.
                modelRowInOut.setIsFlag(reqModelFlag.getIsFlag());
                RecyclerView.Adapter adapter2 = fragment.adapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyItemChanged(this.rowIndex);
            }
        }
    }
}
