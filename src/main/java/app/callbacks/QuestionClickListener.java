/*
 * Runs one of several unrelated click handlers for question screens, chosen by the integer action
 * code. The three Object fields carry context whose type depends on the action, and each branch
 * casts them to the types it expects. The caller must pair each action with matching objects,
 * because a mismatch throws ClassCastException only when the view is clicked. The three
 * constructors fill these fields in different argument orders, so the constructor chosen decides
 * which field holds which value. Most branches hand off to static helpers or to the owning screen,
 * while case 9 applies a network response to a fragment.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity;
import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;
import com.talvatec.data.RepetitiveDetailModel;
import com.talvatec.data.SeenClientResponseModel;
import com.talvatec.data.StatusListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.databinding.AdvanceConstRowBinding;
import app.databinding.BaseContentBinding;
import app.databinding.FlowQuestionBaseBinding;
import app.databinding.QuestionFlowBinding2;
import app.databinding.QuestionInputBinding5;

import app.questions.QuestionBinder;

import app.callbacks.AnswerCallback;
import app.listeners.BackClickListener;

import adapters.StatusExpandableListAdapter;

import app.feedback.handlers.QuestionDialogs;
import app.feedbackdetail.FeedbackDetailAdapter;
import app.feedbackdetail.FeedbackDetailAdapter4;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import retrofit2.Response;

/**
 * Click listener shared by question adapters, binders, dialogs and screens.
 *
 * The {@link #action} field selects the behaviour of {@link #onClick}:
 *
 *   0, 4, 5: Open a question's file for download
 *   1, 11: Start the picker of the add-contact or tell-us screen
 *   2: Status checkbox selection
 *   3: Selection dialog of a comparison row
 *   6, 10: Option selection in a flow layout
 *   7: Time picker of a time question
 *   8: Date range picker
 *   9: Apply the seen-client response to its fragment
 *   other: Dismiss a dialog and report the button click
 */
public final class QuestionClickListener implements View.OnClickListener {

    /**
     * The type of click action to perform when onClick is invoked.
     */
    public final int action;

    /**
     * Second context value, specific to the action type.
     */
    public final Object options;

    /**
     * First context value, specific to the action type.
     */
    public final Object owner;

    /**
     * Third context value, specific to the action type.
     */
    public final Object list;

    /**
     * Puts the question model into options, the binding into owner and the option model into list.
     * Cases 6 and 10 read the fields in exactly this way.
     */
    public QuestionClickListener(QuestionModel model, ViewDataBinding binding, QuestionOptionsModel optionModel, int action) {
        this.action = action;
        this.options = model;
        this.owner = binding;
        this.list = optionModel;
    }

    /**
     * Handles click events by dispatching to the appropriate handler based on {@link #action}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // Every case ends in return, so no branch falls through, and any code not listed reaches
        // the default dialog branch.
        switch (action) {
            case 0: {
                // Download/open a file from the feedback question adapter.
                String path = (String) owner;
                QuestionModel questionModel = (QuestionModel) options;
                FeedbackQuestionAdapter adapter = (FeedbackQuestionAdapter) list;
                try {
                    // The trimmed path has its spaces encoded before it is appended to the
                    // question's base URL, so " my file.pdf " becomes "my%20file.pdf" in the URL.
                    // The trimmed but unencoded path is passed as the display name.
                    String headerName = path.trim().replace(" ", "%20");
                    Log.i("iscancel", headerName);
                    // Signature questions never open the download dialog, so clicking one does
                    // nothing.
                    if (!questionModel.getIsSignature()) {
                        AppUtils.showNamedDownloadDialog(
                                adapter.activity,
                                questionModel.getURL() + headerName,
                                path.trim());
                    }
                } catch (Exception ex) {
                    // Any exception here, including a null path or model, is only logged, and the
                    // click is then ignored.
                    ex.printStackTrace();
                }
                return;
            }

            case 1:
                // Start the image picker of the add-contact screen.
                AddContactActivity.startImagePicker((AddContactActivity) owner, (Dialog) options, (Activity) list);
                return;

            case 2: {
                // Toggle status checkbox state and refresh the expandable list.
                AppCompatCheckBox checkbox = (AppCompatCheckBox) owner;
                StatusListModel mListEstabilshment = (StatusListModel) options;
                StatusExpandableListAdapter mAdapter = (StatusExpandableListAdapter) list;
                int initialValue = StatusExpandableListAdapter.initialValue;
                // Checking only sets the checked flag. Unchecking clears both the checked and the
                // enabled flags. Both paths then refresh the adapter so the list redraws from the
                // model.
                if (checkbox.isChecked()) {
                    mListEstabilshment.setIsChecked(true);
                } else {
                    mListEstabilshment.setIsChecked(false);
                    mListEstabilshment.setIsEnable(false);
                }
                mAdapter.refresh();
                return;
            }

            case 3: {
                // Show the selection dialog of the comparison row.
                Context context = (Context) owner;
                AdvanceConstRowBinding mBinding = (AdvanceConstRowBinding) list;
                QuestionModel queModel = (QuestionModel) options;
                // The comparison row's selection view and both compare-value views are handed to
                // the dialog together with the question, so the dialog can fill them in directly.
                QuestionDialogs.showPiDialog(
                        context,
                        mBinding.selection,
                        mBinding.compareValue1,
                        mBinding.compareValue2,
                        "22",
                        queModel);
                return;
            }

            case 4: {
                // Download/open a file from the feedback detail adapter.
                String path = (String) owner;
                QuestionModel questionModel = (QuestionModel) options;
                // Same download logic as case 0; only the adapter type that supplies the activity
                // differs.
                FeedbackDetailAdapter adapter = (FeedbackDetailAdapter) list;
                try {
                    String headerName = path.trim().replace(" ", "%20");
                    Log.i("iscancel", headerName);
                    if (!questionModel.getIsSignature()) {
                        AppUtils.showNamedDownloadDialog(
                                adapter.activity,
                                questionModel.getURL() + headerName,
                                path.trim());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            case 5: {
                // Download/open a file from the feedback detail adapter (secondary list).
                String path = (String) owner;
                QuestionModel questionModel = (QuestionModel) options;
                // Same download logic again, here with the activity taken from the secondary
                // detail adapter.
                FeedbackDetailAdapter4 adapter = (FeedbackDetailAdapter4) list;
                try {
                    String headerName = path.trim().replace(" ", "%20");
                    Log.i("iscancel", headerName);
                    if (!questionModel.getIsSignature()) {
                        AppUtils.showNamedDownloadDialog(
                                adapter.activity,
                                questionModel.getURL() + headerName,
                                path.trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 6: {
                // Select an option in the question flow layout and update the answer.
                QuestionModel queModel = (QuestionModel) options;
                QuestionFlowBinding2 mBinding = (QuestionFlowBinding2) owner;
                QuestionOptionsModel optionModel = (QuestionOptionsModel) list;
                FlowLayout layout = mBinding.flowLayout;
                // The value returned by the radio selection helper becomes the question's answer.
                // Unlike case 10, nothing else is notified.
                queModel.setAnswer(AppUtils.selectRadioOption(layout, view, optionModel));
                return;
            }

            case 7: {
                // Show time picker for time input question and set answer.
                QuestionInputBinding5 mBinding = (QuestionInputBinding5) owner;
                Context context = (Context) list;
                QuestionModel queModel = (QuestionModel) options;
                // The picker writes into the binding's edit text and receives the question model,
                // so it can update that question.
                AppUtils.showTimePicker(context, mBinding.editText, queModel);
                return;
            }

            case 8: {
                // Show the date range picker for the start and end date views.
                SeenClientFragment fragment = (SeenClientFragment) owner;
                AppCompatTextView txtStartDate = (AppCompatTextView) options;
                AppCompatTextView txtEndDate = (AppCompatTextView) list;
                int initialValue = SeenClientFragment.initialValue;
                // The final true argument is passed to the fragment's picker unchanged; the two
                // text views receive the start and end dates.
                fragment.showDatePicker(txtStartDate, txtEndDate, true);
                return;
            }

            case 9: {
                // Apply the seen-client response to the fragment.
                BottomSheetDialog dialog = (BottomSheetDialog) owner;
                Response<List<SeenClientResponseModel>> response = (Response<List<SeenClientResponseModel>>) options;
                SeenClientFragment fragment = (SeenClientFragment) list;
                int initialValue = SeenClientFragment.initialValue;
                // The bottom sheet may be null, in which case only the rest of the handling runs.
                if (dialog != null) {
                    dialog.dismiss();
                }

                // hideLoading is posted to the main looper, so it runs after this handler returns
                // rather than immediately.
                new Handler(Looper.getMainLooper()).post(() -> fragment.hideLoading());

                // Only the first element of the body is used. A null body makes requireNonNull
                // throw NullPointerException, and an empty list makes get(0) throw.
                Collection<?> outData = Objects.requireNonNull(response.body()).get(0).getOutData();
                // The fragment's image list is replaced only when the response carries non-empty
                // out data; otherwise the earlier list is kept.
                if (outData != null && !outData.isEmpty()) {
                    if (Objects.requireNonNull(response.body()).get(0).getOutData().size() > 0) {
                        fragment.imageOutList = Objects.requireNonNull(response.body()).get(0).getOutData();
                    }
                }
                Collection<?> questions = fragment.allSeenClientQuestions;
                // Questions are loaded only when the fragment has none yet, so a later response
                // does not overwrite them.
                if (questions == null || questions.isEmpty()) {
                    fragment.allSeenClientQuestions = Objects.requireNonNull(response.body()).get(0).getQuestions();
                }
                ArrayList<QuestionModel> copiedCaptureData =
                        Objects.requireNonNull(response.body()).get(0).getCopiedCaptureData();
                ArrayList<RepetitiveDetailModel> copiedRepetitiveDetails =
                        Objects.requireNonNull(response.body()).get(0).getCopiedRepetitiveDetails();
                fragment.onSeenClientGroupDetailsResult(
                        Objects.requireNonNull(response.body()).get(0).getGroupContactDetails());
                // Copied answers are applied only when captured answers is non-zero, the copied
                // capture data is non-empty and the contact was not skipped. The repetitive list
                // is modified first, and the answer list then receives both lists. In every other
                // case the adapter is cleared and the loading dialog is dismissed.
                if (AppConstants.capturedAnswers != 0
                        && copiedCaptureData != null && !copiedCaptureData.isEmpty()
                        && !AppConstants.skippedContact) {
                    fragment.getModifiedRepetitiveList(copiedRepetitiveDetails);
                    fragment.getModifiedAnswerList(copiedCaptureData, copiedRepetitiveDetails);
                } else {
                    fragment.clearAdapter();
                    // The loading manager is created lazily on first use and stored in its static
                    // instance field.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    Objects.requireNonNull(loadingDialogManager);
                    Activity fragmentActivity = fragment.mActivity;
                    Objects.requireNonNull(fragmentActivity);
                    loadingDialogManager.dismiss(fragmentActivity);
                }
                Collection<?> imageOutList = fragment.imageOutList;
                // The subtitle is shown only when the image list is non-empty after the update.
                // For example, an empty out-data response with no earlier list hides it.
                if (imageOutList == null || imageOutList.isEmpty()) {
                    ((BaseContentBinding) fragment.getBinding()).subtitleView.setVisibility(View.GONE);
                } else {
                    ((BaseContentBinding) fragment.getBinding()).subtitleView.setVisibility(View.VISIBLE);
                }
                // This dismissal runs on both paths, so in the else path dismiss is called twice
                // for the same activity.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                Objects.requireNonNull(loadingDialogManager);
                Activity fragmentActivity = fragment.mActivity;
                Objects.requireNonNull(fragmentActivity);
                loadingDialogManager.dismiss(fragmentActivity);
                return;
            }

            case 10: {
                // Select an option, report the answer and mark the layout as edited.
                QuestionModel queModel = (QuestionModel) options;
                FlowQuestionBaseBinding mBinding = (FlowQuestionBaseBinding) owner;
                QuestionOptionsModel optionModel = (QuestionOptionsModel) list;
                FlowLayout layout = mBinding.optionsLayout;
                queModel.setAnswer(AppUtils.selectRadioOption(layout, view, optionModel));
                // The shared callback is static and may be null; markAnswerEdited runs whether or
                // not it was notified.
                AnswerCallback answerCallback = QuestionBinder.answerCallback;
                if (answerCallback != null) {
                    answerCallback.refreshQuestion(queModel);
                }
                QuestionBinder.markAnswerEdited(layout, queModel);
                return;
            }

            case 11:
                // Launch file picker from the tell-us questionnaire.
                TellUsQuestionActivity.launchFilePicker((TellUsQuestionActivity) owner, (Dialog) options, (Activity) list);
                return;

            default: {
                // Dismiss the dialog and report the click to the listener, if any.
                Dialog dialog1 = (Dialog) owner;
                BackClickListener listener = (BackClickListener) options;
                AppCompatTextView txtOk = (AppCompatTextView) list;
                // The dialog is closed before the listener hears of the click. With a null
                // listener the click only closes the dialog.
                dialog1.dismiss();
                if (listener != null) {
                    listener.onClick(view, txtOk, null);
                }
                return;
            }
        }
    }

    /**
     * The first two arguments go to owner and list and the model to options, an order that differs
     * from the first constructor.
     */
    public QuestionClickListener(Object owner, Object list, QuestionModel model, int action) {
        this.action = action;
        this.owner = owner;
        this.list = list;
        this.options = model;
    }

    /**
     * Stores each argument in the field of the same name, for actions whose context holds no
     * question model in a fixed slot.
     */
    public QuestionClickListener(Object owner, Object options, Object list, int action) {
        this.action = action;
        this.owner = owner;
        this.options = options;
        this.list = list;
    }
}
