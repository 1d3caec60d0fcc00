package app.callbacks

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppConstants
import app.util.AppUtils
import app.database.DatabaseQueries
import app.ui.handlers.EstablishmentUserAdapter
import app.ui.handlers.EstablishmentUserAdapter.RowHolder
import app.sync.upload.SyncOutDataAdapter
import app.databinding.EditQuestionBinding
import app.databinding.QuestionFormBinding
import app.databinding.QuestionStatusBinding
import permissions.PermissionHelper
import app.questions.QuestionBinder
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.UserModel
import com.talvatec.mia.R

/** Shared [View.OnClickListener] whose [mode] selects the click action run on [target] and [extra]. */
class ClickDispatcher(
    val mode: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    /**
     * Builds the mode-14 dispatcher; the arguments swap places, so the dialog becomes target and
     * the activity becomes extra, which is the order the mode-14 branch casts them back in.
     */
    constructor(activity: Activity, dialog: Dialog) : this(14, dialog, activity)

    /**
     * Each branch casts target and extra to the types that branch expects, so a dispatcher built
     * with a mode and objects that do not match throws ClassCastException on the first click. A
     * mode with no branch treats extra as a listener, forwards the click to it, then dismisses
     * target as a Snackbar.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val mActivity = target as Dialog
                val acty = extra as ActionChatListActivity
                val permReq = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                // The dialog is dismissed before the permission check, so it closes whether or not
                // the camera opens.
                mActivity.dismiss()
                // Camera and microphone access must both be granted for the capture screen to
                // launch; if either is missing, the rationale request is issued instead and this
                // click opens nothing.
                if (PermissionHelper.hasPermissions(acty, *permReq)) {
                    val intent = Intent(acty, CameraActivity::class.java)
                    acty.cameraResultLauncher.launch(intent)
                } else {
                    PermissionHelper.requestPermissions(
                        acty,
                        acty.getString(R.string.permission_rationale),
                        AppConstants.CAMERA_PERMISSION_REQUEST,
                        *permReq
                    )
                }
            }

            1 -> {
                val adapter = target as OutFormAdapter
                val dataModel = extra as OutDataModel

                // The more-options menu needs a connection, so offline clicks only show the
                // no-internet error and go no further.
                if (!AppUtils.isNetworkAvailable(adapter.mActivity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_ERROR,
                        adapter.mActivity,
                        null,
                        adapter.mActivity.resources.getString(R.string.app_name),
                        adapter.mActivity.resources.getString(R.string.msg_internet_unavailable_msg),
                        false
                    )
                } else {
                    adapter.mActivity.showMoreOptions(dataModel)
                }
            }

            // Handles a user-list checkbox; the activity's transfer flag switches between
            // single-choice selection and multi-choice selection with a select-all row.
            2 -> {
                val adapter = target as EstablishmentUserAdapter
                // A null transfer flag fails the == true test and takes the multi-choice path.
                if (adapter.activity.isForTransfer == true) {
                    // Single-choice step: before the new click is applied, the first selected id
                    // is cleared and its row unchecked. For example, with selectedIds [7] and the
                    // user with id 7 at index 3, index 3 is unchecked and the list empties. The id
                    // is removed only when a filtered user carries it.
                    if (adapter.selectedIds != null && adapter.selectedIds!!.size > 0) {
                        for (i in 0..adapter.filteredUsers.size - 1) {
                            if (adapter.selectedIds!![0] == adapter.filteredUsers[i].userId) {
                                adapter.filteredUsers[i].isChecked = false
                                adapter.selectedIds!!.removeAt(0)
                                break
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // The checkbox's tag holds the user id as an Int; after the earlier clearing
                    // step, checking a box leaves its id as the only selection.
                    val check = v as CheckBox
                    if (check.isChecked) {
                        adapter.selectedIds!!.add(check.tag as Int)
                        // extra is the row's holder, and its layout position indexes filteredUsers
                        // directly, so the adapter's positions must match that list.
                        adapter.filteredUsers[(extra as RowHolder).layoutPosition]
                            .isChecked = true

                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.filteredUsers[(extra as RowHolder).layoutPosition]
                            .isChecked = false
                        // The tag is passed as an object, so this removes the matching id value
                        // rather than the entry at that position.
                        adapter.selectedIds!!.remove(check.tag)

                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // A tag of 0 marks the select-all checkbox; any other tag is a single user's
                    // id.
                    if (v!!.tag == 0) {
                        val check = v as CheckBox
                        val isChecked = check.isChecked
                        // The selection is rebuilt from scratch. When checked, it holds 0 followed
                        // by each filtered user's id; when unchecked, it stays empty and every row
                        // is cleared.
                        adapter.selectedIds = ArrayList()
                        if (isChecked) {
                            adapter.selectedIds!!.add(0)
                        }
                        adapter.filteredUsers[0].isChecked = isChecked

                        for (i in 0..adapter.filteredUsers.size - 1) {
                            adapter.filteredUsers[i].isChecked = isChecked
                            if (isChecked) adapter.selectedIds!!
                                .add(adapter.filteredUsers[i].userId)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        // Changing any single row drops the select-all marker. The marker is taken
                        // from position 0, where the select-all pass put it, and row 0 is
                        // unchecked.
                        if (adapter.selectedIds!!.contains(0)) {
                            adapter.selectedIds!!.removeAt(0)
                            adapter.filteredUsers[0].isChecked = false
                        }
                        val check = v as CheckBox
                        if (check.isChecked) {
                            adapter.selectedIds!!.add(check.tag as Int)
                            adapter.filteredUsers[(extra as RowHolder).layoutPosition]
                                .isChecked = true
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.filteredUsers[(extra as RowHolder).layoutPosition]
                                .isChecked = false
                            adapter.selectedIds!!.remove(check.tag)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Dismisses the sheet and returns the fragment to its search view, with the progress
            // and root layouts hidden.
            3 -> {
                val mBottomSheetDialog = target as Dialog
                val feedbackFragment = extra as FeedbackFragment
                mBottomSheetDialog.dismiss()
                feedbackFragment.binding.searchBar.mainLayout
                    .visibility = View.VISIBLE
                feedbackFragment.binding.progressLayout.visibility =
                    View.GONE
                feedbackFragment.binding.rootLayout.visibility =
                    View.GONE
            }

            4 -> {
                // This adapter comes from the feedback-detail package and is a different type from
                // the adapter cast in mode 1.
                val `object` = target as app.feedbackdetail.OutFormAdapter
                val dataModel = extra as OutDataModel


                if (!AppUtils.isNetworkAvailable(`object`.activity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_ERROR,
                        `object`.activity,
                        null,
                        `object`.activity.resources.getString(R.string.app_name),
                        `object`.activity.resources.getString(R.string.threedotSettingValidation),
                        false
                    )
                } else {
                    // The clicked view's tag must be an Int; it is passed to the fragment together
                    // with false.
                    `object`.feedbackDetailFragment
                        .showMoreOptions(dataModel, ((v as View)!!.getTag() as Int), false)
                }
            }

            5 -> {
                // Opens a date picker that writes its result into the edited question's answer
                // text.
                AppUtils.showDatePickerForEdit(target as Context, (extra as EditQuestionBinding).answerText)
            }

            // Copies the header checkbox state onto every user in the list, then redraws the whole
            // list.
            6 -> {
                val userList = target as ArrayList<UserModel>
                val userSelection = extra as ActivityUserSelection
                for (userModel in userList) {
                    userModel
                        .isChecked = userSelection.mBinding.checkBox.isChecked
                }
                userSelection.userListAdapter.notifyDataSetChanged()
            }

            // The sort choice is set on the activity and also written to shared preferences before
            // loadSortPreference runs, so both hold the same value.
            7 -> {
                val activity = target as NotificationListActivity
                val dialog = extra as BottomSheetDialog

                activity.mSortBy = AppConstants.SORT_EVERYONE
                AppUtils.saveSharedAppPreference(activity, AppConstants.SORT_BY_PREF_KEY, AppConstants.SORT_EVERYONE)
                activity.loadSortPreference()
                dialog.dismiss()
            }

            8 -> {
                val fragment = target as SeenClientFragment
                val textViewTwo = extra as AppCompatTextView

                // The shown time, in 12-hour form with AM/PM, is reformatted to the app's time
                // format and then split on ':'. The first two parts must be numeric: for a result
                // of "14:30", hour is 14 and min is 30. Non-numeric parts throw
                // NumberFormatException.
                val timeString: String = AppUtils.reformatDate(
                    "hh:mm a",
                    AppConstants.TIME_FORMAT,
                    textViewTwo.getText().toString()
                )
                val time = timeString.split(":").toTypedArray()

                val hour: Int = time[0].toInt()
                val min: Int = time[1].toInt()

                // Shows a 24-hour picker seeded with the current value; the picked time goes to a
                // TimeSetListener built with the text view, the fragment and 1.
                val timePickerDialog = TimePickerDialog(
                    fragment.mActivity,
                    R.style.DatePickerDialog, TimeSetListener(textViewTwo, fragment, 1),
                    hour,
                    min, true
                )
                timePickerDialog.setTitle("Select Time")
                timePickerDialog.show()
            }


            // The bottom sheet is optional, and the safe call skips dismissal when it is null. The
            // host activity is still finished, and it must be non-null.
            9 -> {
                val bottomSheetDialog = extra as BottomSheetDialog?
                val seenClientFragment = target as SeenClientFragment

                // Opens the fixed web address in whatever app handles ACTION_VIEW for it.
                seenClientFragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://web.qc.formsapp.example/")
                    )
                )
                bottomSheetDialog?.dismiss()

                AppUtils.finishWithSlideOut(seenClientFragment.mActivity!!)
            }

            // The image callback is told about the selected question only when one is registered;
            // the answer is marked as edited in either case.
            10 -> {
                val model = target as QuestionModel
                val button = (extra as QuestionStatusBinding).labelRight
                QuestionBinder.imageCallback?.onQuestionSelected(model)

                QuestionBinder.markAnswerEdited(button, model)
            }

            11 -> {
                val dataModel = target as QuestionModel

                // Sends the answer input and its question to the camera callback; nothing happens
                // when no callback is registered.
                QuestionBinder.cameraCallback?.onEdited(
                    (extra as QuestionFormBinding).answerInput,
                    dataModel
                )
            }

            12 -> {
                val outDataModel = target as OutDataModel
                val outFormAdapter = extra as SyncOutDataAdapter
                // The checks run in order: a form-in record with submitted feedback is refused,
                // then any edit during a sync is refused, and only otherwise does the form open.
                if (outDataModel.isFormIn == 1 && DatabaseQueries
                        .hasSubmittedFeedback(outDataModel.captureID)
                ) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_ERROR, outFormAdapter.activity, null, outFormAdapter.activity.resources
                            .getString(R.string.app_name),
                        outFormAdapter.activity.resources
                            .getString(R.string.can_not_open_mobi_form),
                        false
                    )
                } else if (outFormAdapter.activity.isSyncing == true) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_ERROR, outFormAdapter.activity, null, "",
                        outFormAdapter.activity.getString(R.string.sync_edit_delete_restriction), false
                    )
                } else {
                    val intent = Intent(
                        outFormAdapter.activity,
                        SeenClientActivity::class.java
                    )
                    // EXTRA_IS_OUT carries the opposite of the model's isOut flag.
                    if (outDataModel.isOut) {
                        intent.putExtra(AppConstants.EXTRA_IS_OUT, false)
                    } else {
                        intent.putExtra(AppConstants.EXTRA_IS_OUT, true)
                    }
                    intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, outDataModel.captureID)
                    // The same answer master id is sent as an Int under both the answer-master and
                    // master keys.
                    intent.putExtra(
                        AppConstants.EXTRA_ANSWER_MASTER_ID,
                        outDataModel.mobiAnswerMasterId.toInt()
                    )
                    intent.putExtra(AppConstants.EXTRA_CHILD_ID, outDataModel.childId)
                    // The form always opens at index 0 and is flagged as opened from a
                    // notification and from opening feedback.
                    intent.putExtra(AppConstants.EXTRA_INDEX, 0)
                    intent.putExtra(AppConstants.EXTRA_MASTER_ID, outDataModel.mobiAnswerMasterId.toInt())
                    intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, outDataModel.contactMasterId)
                    // Any positive group count is sent as true.
                    intent.putExtra(AppConstants.EXTRA_IS_GROUP, outDataModel.isGroup > 0)
                    intent.putExtra(
                        AppConstants.EXTRA_ESTABLISHMENT_ID,
                        outDataModel.getEstablishmentId().toString()
                    )
                    intent.putExtra(AppConstants.EXTRA_IS_FROM_NOTIFICATION, true)
                    intent.putExtra(AppConstants.KEY_IS_FROM_OPENING_FEEDBACK, true)
                    intent.putExtra(AppConstants.EXTRA_FORM_IN_FLAG, outDataModel.isFormIn)
                    // The activity id is stored in shared preferences before the screen starts.
                    AppUtils.saveSharedAppPreference(
                        outFormAdapter.activity,
                        AppConstants.PREF_ACTIVITY_ID, outDataModel.getActivityId()
                    )
                    outFormAdapter.activity.startActivity(intent)
                }
            }

            13 -> {
                val activity = target as Activity
                val phoneNumber = extra as String
                // Opens the phone-number dialog for the number carried in extra.
                AppUtils.showMobileDialog(activity, phoneNumber)
            }

            14 -> {
                val activity = extra as Activity
                val dialog = target as Dialog

                // Local data is cleared before the login screen opens, and the current activity is
                // finished so it is removed from the back stack.
                AppUtils.clearLocalData(activity)
                dialog.dismiss()

                AppUtils.startActivityWithSlide(activity, Intent(activity, LoginActivity::class.java));
                activity.finish();
            }

            else -> { (extra as View.OnClickListener).onClick(v); (target as Snackbar).dismiss() }
        }
    }

}
