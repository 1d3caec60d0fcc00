/*
 * Dispatches view clicks for several screens from one listener class: the constructor fixes an
 * action number and two untyped objects, and onClick picks a branch by that number and casts the
 * objects to the types that branch expects. The branches toggle question options, open a feedback
 * detail screen, copy an entered compare value into a question, sort read history or pick a
 * reader, choose chat images, and dismiss a sheet before a follow-up action. If the action number
 * and the object types don't match, the constructor accepts them anyway and the mismatch fails
 * with a ClassCastException only when the click happens.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdvanceConstRowBinding;
import app.databinding.ContactItemBaseBinding;
import app.feedback.handlers.FeedbackListAdapter;
import app.questions.OptionListAdapter;
import app.util.AppConstants;
import app.util.AppUtils;
import androidx.activity.result.PickVisualMediaRequest;
import text.StringUtils2;
import androidx.activity.result.contract.ActivityResultContracts;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;
import com.talvatec.data.ReadHistoryResult;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Objects;

import ui.history.ReadHistoryAdapter;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch. Values 0 to 5 each have their own case, and every other value runs the
     * default branch.
     */
    public final int action;

    /**
     * Its meaning depends on action: the Dialog in case 0, the adapter in cases 1 and 5, the
     * QuestionModel in case 2, the activity in case 3, the history listener in case 4, and the
     * sheet in the default branch.
     */
    public final Object first;

    /**
     * Its meaning depends on action: the activity in case 0, the view holder in cases 1 and 5, the
     * row binding in case 2, the sheet in case 3, the history row in case 4, and the fragment in
     * the default branch.
     */
    public final Object second;

    public SwitchClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default: {
                // The dialog may be null and is then skipped. The fragment must have a non-null
                // activity, or requireNonNull throws before performAction runs.
                BottomSheetDialog dialog = (BottomSheetDialog) first;
                SeenClientFragment fragment = (SeenClientFragment) second;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity activity = fragment.activity;
                Objects.requireNonNull(activity);
                AppUtils.performAction(activity);
                return;
            }
            case 5: {
                OptionListAdapter adapter = (OptionListAdapter) first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                // Single-choice mode applies when limit equals singleSelectType, or when the
                // adapter is enabled and limit equals limitAll. Otherwise each click toggles only
                // its own option and leaves the others as they were.
                if (AppConstants.singleSelectType == adapter.limit || (adapter.enabled && AppConstants.limitAll == adapter.limit)) {
                    // Single choice: toggle the clicked option and clear all others
                    OptionListAdapter.OptionViewHolder optionHolder = (OptionListAdapter.OptionViewHolder) holder;
                    int layoutPosition = optionHolder.getLayoutPosition();
                    // The set is cleared under its own lock, and the loop below rebuilds it with
                    // one updateSelectedOption call per option.
                    synchronized (adapter.selectedOptions) {
                        adapter.selectedOptions.clear();
                    }
                    int size = adapter.getDisplayList().size();
                    for (int i = 0; i < size; i++) {
                        ContactItemBaseBinding binding = optionHolder.binding;
                        if (i == layoutPosition) {
                            // The new state is the negation of the old one, so clicking an already
                            // checked option in single-choice mode unchecks it and leaves nothing
                            // selected.
                            adapter.getDisplayList().get(i).setChecked(!adapter.getDisplayList().get(layoutPosition).isChecked());
                            binding.checkBox.setChecked(adapter.getDisplayList().get(layoutPosition).isChecked());
                            adapter.updateSelectedOption(StringUtils2.trim(adapter.getDisplayList().get(i).getOptionValue()).toString(),
                                    adapter.getDisplayList().get(layoutPosition).isChecked());
                            adapter.notifyItemChanged(i);
                        } else {
                            adapter.getDisplayList().get(i).setChecked(false);
                            binding.checkBox.setChecked(false);
                            adapter.updateSelectedOption(StringUtils2.trim(adapter.getDisplayList().get(i).getOptionValue()).toString(), false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                    adapter.notifyItemChanged(optionHolder.getLayoutPosition());
                } else {
                    ArrayList<QuestionOptionsModel> options = adapter.getDisplayList();
                    OptionListAdapter.OptionViewHolder optionHolder = (OptionListAdapter.OptionViewHolder) holder;
                    // In multi-choice mode only the clicked option flips: with A checked and B
                    // unchecked, clicking B leaves both checked.
                    options.get(optionHolder.getLayoutPosition()).setChecked(!adapter.getDisplayList().get(optionHolder.getLayoutPosition()).isChecked());
                    optionHolder.binding.checkBox.setChecked(adapter.getDisplayList().get(optionHolder.getLayoutPosition()).isChecked());
                    adapter.updateSelectedOption(StringUtils2.trim(adapter.getDisplayList().get(optionHolder.getLayoutPosition()).getOptionValue()).toString(),
                            adapter.getDisplayList().get(optionHolder.getLayoutPosition()).isChecked());
                }
                // This runs after the state change, so the listener receives the option with its
                // new checked value, along with its layout position.
                OptionListAdapter.OnOptionClickListener listener = adapter.filterListener;
                if (listener != null) {
                    ArrayList<QuestionOptionsModel> options = adapter.getDisplayList();
                    OptionListAdapter.OptionViewHolder optionHolder = (OptionListAdapter.OptionViewHolder) holder;
                    QuestionOptionsModel option = options.get(optionHolder.getLayoutPosition());
                    listener.onOptionClick(option, optionHolder.getLayoutPosition());
                }
                return;
            }
            case 4: {
                // The listener must be a FormReadHistoryActivity, because readerId is set on it
                // through a cast before onItemClick receives the name and count.
                ReadHistoryAdapter.OnHistoryClickListener onUserClick = (ReadHistoryAdapter.OnHistoryClickListener) first;
                ReadHistoryResult modelHistory = (ReadHistoryResult) second;
                String name = modelHistory.getName();
                String count = modelHistory.getCount();
                // the reader whose reads the dialog asks for
                ((FormReadHistoryActivity) onUserClick).readerId = modelHistory.getId();
                onUserClick.onItemClick(name, count);
                return;
            }
            case 3: {
                FormReadHistoryActivity activity = (FormReadHistoryActivity) first;
                BottomSheetDialog dialog = (BottomSheetDialog) second;
                activity.setSortBy(AppConstants.sortColumnKey);
                activity.setSortOption("ReadBy");
                // Any value other than "ASC", including null, becomes "ASC". So starting from
                // null, the first click sorts ascending and the next one descending.
                activity.sortOrder = "ASC".equals(activity.sortOrder) ? "DESC" : "ASC";
                // The reload runs after all three sort fields are set, so this load uses the new
                // order. The sheet closes only afterwards.
                activity.loadReadHistory("");
                dialog.dismiss();
                return;
            }
            case 2: {
                QuestionModel queModel = (QuestionModel) first;
                AdvanceConstRowBinding mBinding = (AdvanceConstRowBinding) second;
                AppCompatEditText text = mBinding.compareValue1;
                // Answer and detail both take the field's current text, and String.valueOf turns a
                // null text into the string "null" instead of throwing.
                queModel.setAnswer(String.valueOf(text.getText()));
                queModel.setDetail(String.valueOf(text.getText()));
                return;
            }
            case 1: {
                FeedbackListAdapter adapter = (FeedbackListAdapter) first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                FeedbackListAdapter.FeedbackRowViewHolder rowHolder = (FeedbackListAdapter.FeedbackRowViewHolder) holder;
                int layoutPosition = rowHolder.getLayoutPosition();
                ArrayList<OutDataModel> listFeedBack = adapter.mListFeedBack;
                FragmentActivity activity = adapter.getActivity();
                // The checks run in order: a row already in sync only shows the sync message, a
                // missing network shows the unavailable message, and only otherwise does the
                // detail screen open.
                if (listFeedBack.get(layoutPosition).isInSync()) {
                    AppUtils.showSyncMessage(activity);
                } else if (!AppUtils.isNetworkAvailable(activity)) {
                    Objects.requireNonNull(activity);
                    String appName = activity.getResources().getString(R.string.app_name);
                    String message = androidx.activity.ViewHelpers.getResourceString(activity, R.string.msg_internet_unavailable_msg, "activity!!.resources.get…internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.messageType, activity, null, appName, message, false);
                } else {
                    // The shared static list is emptied first, so it holds exactly this adapter's
                    // rows, in order, for the detail screen.
                    AppConstants.outDataList.clear();
                    for (OutDataModel outDataModel : listFeedBack)
                        AppConstants.outDataList.add(outDataModel);
                    Intent intent = new Intent(activity, FeedbackDetailActivity.class);
                    // The same position goes under both keys: tapping the third row sends 2 as
                    // both the position and the index.
                    intent.putExtra(AppConstants.positionKey, rowHolder.getLayoutPosition());
                    intent.putExtra(AppConstants.indexKey, rowHolder.getLayoutPosition());
                    // The outstanding flag is cleared before launch, and adapter.notifyDataSetChanged() is called
                    // only when the flag actually changed.
                    if (listFeedBack.get(rowHolder.getLayoutPosition()).getIsOutStanding()) {
                        listFeedBack.get(rowHolder.getLayoutPosition()).setIsOutStanding(false);
                        adapter.notifyDataSetChanged();
                    }
                    // Launching through the fragment's registered launcher, instead of starting
                    // the activity directly, delivers the detail screen's result to that
                    // launcher's callback.
                    adapter.feedbackFragment.getRefreshLauncher().launch(intent);
                }
                return;
            }
            case 0: {
                Dialog dialog = (Dialog) first;
                ActionChatListActivity activity = (ActionChatListActivity) second;
                dialog.dismiss();
                // The flag is set before either picker opens, so it is already true when any
                // result comes back.
                activity.flagPending = true;
                // The photo picker is used only on API 30 or higher when it reports itself
                // available, and only for images. Otherwise the document picker opens for any
                // image type with multiple selection allowed.
                if (Build.VERSION.SDK_INT >= 30
                        && ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    activity.mediaPickerLauncher.launch(request);
                } else {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    activity.galleryResultLauncher.launch(intent);
                }
                return;
            }
        }
    }
}
