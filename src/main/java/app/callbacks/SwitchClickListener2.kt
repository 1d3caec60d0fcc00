/*
 * Routes a click to one of several screen-specific actions, chosen by the integer kind given at
 * construction. The untyped target and payload are cast in each branch to the types that branch
 * expects, so kind, target and payload must be passed as a matching set or the cast throws
 * ClassCastException. Most branches read or change state on the target (flags, sort fields,
 * question answers) and then launch a picker, show a dialog or message, reload data or submit a
 * form. Any kind without its own branch falls through to the final branch, which treats target as
 * an Activity and payload as a String.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.activity.ActivityStore
import androidx.recyclerview.widget.RecyclerView

import app.databinding.AdvanceConstRowBinding
import app.databinding.QuestionInputBinding2
import app.draft.DraftAdapter
import app.feedback.handlers.FeedbackListAdapter
import app.feedback.handlers.SortByAdapter
import app.feedbackdetail.FeedbackDetailInFormAdapter
import app.questions.QuestionBinder
import app.util.AppConstants
import app.util.AppUtils

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * kind picks the branch in onClick; target is the object acted on and payload is the extra data or
 * dialog, and each branch casts them with no type check first.
 */
class SwitchClickListener2(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    /**
     * The arguments are swapped on purpose: the fragment becomes target and the dialog becomes
     * payload, matching the casts in branch 7.
     */
    constructor(dialog: Dialog, fragment: SeenClientFragment) : this(7, fragment, dialog)

    /**
     * view is read only in branch 5, through its tag; the other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // --- ActionChatListActivity: chooser dismiss + file picker ---
                val activity = target as ActionChatListActivity
                val chooserDialog = payload as Dialog

                // The pending flag is cleared before the chooser is dismissed and the picker is
                // launched.
                activity.flagPending = false

                chooserDialog.dismiss()

                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    type = "*/*"
                }
                activity.galleryResultLauncher.launch(intent)
            }
            1 -> {
                // --- DraftAdapter: click -> eventHandler.onDraftClick(item) ---
                val adapter = target as DraftAdapter
                val item = payload as OutDataModel
                // If eventHandler is null the click does nothing.
                adapter.eventHandler?.openDraft(item)
            }
            2 -> {
                // --- FeedbackListAdapter: status check + status dialog ---
                val adapter = target as FeedbackListAdapter
                val holder = payload as RecyclerView.ViewHolder
                val h = holder as FeedbackListAdapter.FeedbackRowViewHolder

                // layoutPosition is used as the index into mListFeedBack here and again for each
                // later lookup.
                val pos = h.layoutPosition
                val outData = adapter.mListFeedBack[pos]

                // A row that is in sync while the network is up only gets the message, and the
                // early return skips the status dialog.
                if (outData.isInSync && AppUtils.isNetworkAvailable(adapter.activity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE,
                        adapter.activity!!,
                        null,
                        adapter.activity!!.resources.getString(R.string.app_name),
                        adapter.activity!!.resources.getString(R.string.msg_form_not_sync_msg_online),
                        false
                    )
                    return
                }

                val fragment = adapter.feedbackFragment
                // While the fragment's isFirstLoad is true, the click has no further effect.
                if (!fragment.isFirstLoad) {
                    val offlineStatuses = ActivityStore.getOfflineStatuses(
                        adapter.mListFeedBack[h.layoutPosition].activityId,
                        adapter.mListFeedBack[h.layoutPosition].reportId
                    )

                    // Online with no offline statuses opens the status dialog; online with pending
                    // offline statuses shows not_able_to_sync_status instead; offline always opens
                    // the dialog, whatever the offline statuses are.
                    if (AppUtils.isNetworkAvailable(adapter.activity!!)) {
                        if (offlineStatuses.isNullOrEmpty()) {
                            fragment.showStatusDialog(
                                adapter.activity!!,
                                adapter.mListFeedBack[h.layoutPosition],
                                h.layoutPosition,
                                adapter.mListFeedBack[h.layoutPosition].reportId.toString()
                            )
                        } else {
                            AppUtils.showMessageOnUi(
                                AppConstants.MESSAGE_TYPE,
                                adapter.activity,
                                null,
                                adapter.activity!!.resources.getString(R.string.app_name),
                                adapter.activity!!.resources.getString(R.string.not_able_to_sync_status),
                                false
                            )
                        }
                    } else {
                        fragment.showStatusDialog(
                            adapter.activity!!,
                            adapter.mListFeedBack[h.layoutPosition],
                            h.layoutPosition,
                            adapter.mListFeedBack[h.layoutPosition].reportId.toString()
                        )
                    }
                }
            }
            5 -> {
                // --- FeedbackDetailInFormAdapter: click -> showMoreOptions(item, position) ---
                val adapter = target as FeedbackDetailInFormAdapter
                val item = payload as OutDataModel
                // The view's tag must hold an Int position; a null view or a tag of another type
                // makes this cast throw.
                val position = view?.tag as Int
                adapter.fragment.showMoreOptions(item, position, true)
            }
            3 -> {
                // --- Copy text into answer + detail ---
                val value = target as QuestionModel
                val row = payload as AdvanceConstRowBinding

                // The same field text is written to both answer and detail, so the two always
                // match after this click.
                val text = row.compareValue1.text.toString()
                value.answer = text
                value.detail = text
            }
            4 -> {
                // --- SortByAdapter: click -> listener.onSelected(id, name, dialog) ---
                val adapter = target as SortByAdapter
                val holder = payload as RecyclerView.ViewHolder

                // A null listener ends the click before the holder is cast or the list is read.
                val listener = adapter.listener ?: return
                val h = holder as SortByAdapter.SortByViewHolder
                val item = adapter.questions[h.layoutPosition]

                // The adapter's dialog is passed along so the listener can handle it together with
                // the chosen id and name.
                listener.onSelected(item.questionId, item.questionName, adapter.dialog)
            }
            8 -> {
                // --- QuestionBinder: QR code row click -> callback ---
                val input = target as QuestionInputBinding2
                val question = payload as QuestionModel
                // dateCallback is nullable, so the scan request is made only when a callback is
                // set.
                QuestionBinder.dateCallback?.openScanQr(question)
            }
            7 -> {
                // --- SeenClientFragment: pick video ---
                val bottomSheet = payload as Dialog
                val fragment = target as SeenClientFragment
                bottomSheet.dismiss()
                // The bottom sheet is dismissed and the pending flag cleared before either
                // launcher runs.
                fragment.isPickerPending = false

                // Android 11+: if any of the checks passes, launch the picker request;
                // otherwise open documents directly.
                val needPermission =
                    Build.VERSION.SDK_INT >= 30 &&
                            fragment.requireContext().let { context ->
                                ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
                            }

                if (needPermission) {
                    // The picker request is limited to videos through VideoOnly.
                    fragment.videoLauncher.launch(PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly).build())
                } else {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "video/*"
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    fragment.documentLauncher.launch(intent)
                }
            }
            9 -> {
                // --- TransparentAddGroupActivity: validation + submit ---
                val activity = target as TransparentAddGroupActivity
                val dialog = payload as Dialog

                // Questions are checked in list order, and the loop stops at the first failure, so
                // only one message is shown per click.
                var ok = true
                for (index in activity.mListQuestions.withIndex()) {
                    val q = index.value
                    val pos = index.index

                    // A required question with a null or empty answer shows "Please enter"
                    // followed by its title, and the list scrolls to that question's position.
                    if (q.required && (q.answer == null || q.answer!!.isEmpty())) {
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE,
                            activity.mActivity,
                            null,
                            activity.mActivity.resources.getString(R.string.app_name),
                            activity.mActivity.resources.getString(R.string.msg_Please_enter) + " " + q.questionTitle + ".",
                            false
                        )
                        activity.groupRecyclerview.smoothScrollToPosition(pos)
                        ok = false
                        break
                    }

                    // The email format is checked only for required email questions; an empty
                    // required answer has already failed the check above.
                    if (q.required && q.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL && !AppUtils.isValidEmail(q.answer)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE,
                            activity.mActivity,
                            null,
                            activity.mActivity.resources.getString(R.string.app_name),
                            activity.mActivity.resources.getString(R.string.msg_enter_valid_email),
                            false
                        )
                        activity.groupRecyclerview.smoothScrollToPosition(pos)
                        ok = false
                        break
                    }
                }

                // The form is submitted and the dialog closed only when every question passed;
                // otherwise the dialog stays open for correction.
                if (ok) {
                    activity.submitForm()
                    dialog.dismiss()
                }
            }
            6 -> {
                // --- FormReadHistoryActivity: sort toggle + reload + dismiss ---
                val activity = target as FormReadHistoryActivity
                val bottomSheet = payload as BottomSheetDialog

                // Sorting switches to count, and the order toggles: "ASC" becomes "DESC", and any
                // other value, including "DESC", becomes "ASC".
                activity.sortOption = AppConstants.SORT_BY_COUNT
                activity.sortBy = "TotalCount"
                activity.sortOrder = if (activity.sortOrder == "ASC") "DESC" else "ASC"
                // The reload runs after the sort fields are set, so it reads the new values before
                // the sheet is dismissed.
                activity.loadReadHistory("")

                bottomSheet.dismiss()
            }
            else -> {
                // --- Send detail text ---
                val activity = target as Activity
                val email = payload as String
                AppUtils.sendEmail(activity, email)
            }
        }
    }
}
