/*
 * Routes clicks from many screens to one handler per integer action code, which is fixed when the
 * listener is built. Each branch casts target and payload to the types it expects. A listener must
 * therefore be built with the pair that matches its code, or the first click throws
 * ClassCastException. Most branches read state from an adapter, fragment or activity and then do
 * one of three things: show a message through AppUtils, open a picker or screen through an
 * activity result launcher, or update a model and refresh a list row. The largest path, code 10,
 * toggles a form's resolved state: locally when offline, and through an enqueued network call
 * observed via LiveData when online. No state is kept between clicks beyond the three constructor
 * values.
 */
package app.callbacks

import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.FormQuestionLoader
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.ResolveUnresolvedRequestModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import contacts.ContactFilterAdapter
import app.databinding.AdvanceOptionsBinding
import app.databinding.AdvanceConstRowBinding
import app.databinding.QuestionBinding2
import app.draft.DraftAdapter
import app.assign.contact.EstablishmentAdapter
import app.feedback.handlers.FeedbackListAdapter
import app.feedbackdetail.OutFormAdapter
import app.feedbackdetail.LocationSettingsClickListener
import feedbackdetail.ResolveUnresolveCallback
import app.feedbackdetail.StatusObserver
import analytics.Analytics
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Job
import app.listener.AttachmentActionListener
import app.network.AuthApiClient
import app.questions.QuestionBinder
import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

/**
 * Click listener shared by several screens; [action] selects which handler runs,
 * [target] and [payload] carry the objects that handler works on.
 */
class ClickActionListener(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    /**
     * Codes 0 through 15 have their own branches. Any other value, negative or larger, falls into
     * the final else branch, which casts target to an ObjectRef of Job and payload to a Dialog.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Code 0 only forwards the row's model to the adapter's activity; the choice of
                // options is made there, not here.
                val adapter = target as app.callbacks.OutFormAdapter
                val model = payload as OutDataModel
                adapter.mActivity.showMoreOptions(model)
            }
            1 -> {
                val dialog = target as Dialog
                val listener = payload as ActionChatListActivity
                dialog.dismiss()

                // flagPending is cleared before either launcher runs, so it is already false when
                // the picker result comes back.
                listener.flagPending = false

                // The system photo picker is used only on API 30 or later, and only when the
                // platform reports it available for this activity. Both paths ask for video only.
                if (Build.VERSION.SDK_INT >= 30 &&
                    ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(listener)
                ) {
                    listener.documentPickerLauncher.launch(
                        PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly).build()
                    )
                } else {
                    // Fallback document chooser filtered to any video MIME type, with multiple
                    // selection allowed. Its result goes to galleryResultLauncher, while the photo
                    // picker path returns to documentPickerLauncher.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "video/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    listener.galleryResultLauncher.launch(intent)
                }
            }
            2 -> {
                val adapter = target as ContactFilterAdapter
                val holder = payload as ContactFilterAdapter.ContactViewHolder
                // With no listener set, the click does nothing. Both the list index and the
                // position passed on come from absoluteAdapterPosition, so they name the same row
                // at click time.
                val l = adapter.listener
                if (l != null) {
                    l.onContactSelected(
                        adapter.contactFilterList[holder.absoluteAdapterPosition],
                        holder.absoluteAdapterPosition
                    )
                }
            }
            3 -> {
                val adapter = target as EstablishmentAdapter
                val holder = payload as RecyclerView.ViewHolder
                // Code 3 only asks for confirmation, and the click itself changes no data. Any
                // follow-up runs through the ClearEstablishmentContactListener given to the dialog
                // with this row's holder and adapter. The empty string is the dialog title.
                val messageToDeleteDefaultContact =
                    adapter.activity.resources.getString(R.string.msg_default_contact_remove)
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_CONFIRM,
                    adapter.activity,
                    EstablishmentAdapter.ClearEstablishmentContactListener(holder, adapter),
                    "",
                    messageToDeleteDefaultContact,
                    false
                )
            }
            4 -> {
                val adapter = target as DraftAdapter
                val holder = payload as RecyclerView.ViewHolder
                // Same confirm pattern as code 3, for a draft row. The dialog gets a
                // DraftRowListener bound to this adapter and holder, and this click removes
                // nothing itself.
                val messageToDeleteDraft =
                    adapter.mContext.resources.getString(R.string.msg_confirm_removereDraft)
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_CONFIRM,
                    adapter.mContext,
                    DraftAdapter.DraftRowListener(adapter, holder),
                    "",
                    messageToDeleteDraft,
                    false
                )
            }
            5 -> {
                val adapter = target as FeedbackListAdapter
                val holder = payload as FeedbackListAdapter.FeedbackRowViewHolder
                // The row's sync flag is tested first. A row still syncing therefore shows the
                // sync message even when the device is offline, and only unsynced rows reach the
                // network check.
                val isInSync = adapter.mListFeedBack[holder.layoutPosition].isInSync
                if (isInSync) {
                    AppUtils.showSyncMessage(adapter.activity)
                } else if (!AppUtils.isNetworkAvailable(adapter.activity)) {
                    // Offline case: an info dialog with the app name as title and the
                    // internet-unavailable text, with no callback.
                    val title = adapter.activity!!.resources.getString(R.string.app_name)
                    val messageToSubmit =
                        adapter.activity!!.resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_INFO,
                        adapter.activity,
                        null,
                        title,
                        messageToSubmit,
                        false
                    )
                } else if (!adapter.feedbackFragment.isFirstLoad) {
                    // Options open only after the fragment's first load has finished. While
                    // isFirstLoad is true, an online click on an unsynced row does nothing. The
                    // layout position is passed in both the second and fourth arguments.
                    adapter.feedbackFragment.showMoreOptions(
                        adapter.mListFeedBack[holder.layoutPosition],
                        holder.layoutPosition,
                        false,
                        holder.layoutPosition
                    )
                }
            }
            6 -> {
                val adapter = target as FeedbackListAdapter
                val holder = payload as FeedbackListAdapter.FeedbackRowViewHolder
                // A null activity counts as limit not reached, so the click goes on to the network
                // checks. When the limit is reached the whole branch is skipped without any
                // message.
                val isLimitReached = adapter.activity != null && AppUtils.isSubmissionLimitReached(adapter.activity!!)
                if (!isLimitReached) {
                    // Online order of checks: a syncing row shows the capture-offline message; an
                    // unreleased row fetches dynamic messages with false; a released but
                    // mobi-expired row fetches them with true. Only a released, unexpired row
                    // opens the capture screen.
                    if (AppUtils.isNetworkAvailable(adapter.activity)) {
                        if (AppUtils.isNetworkAvailable(adapter.activity) && adapter.mListFeedBack[holder.layoutPosition].isInSync) {
                            val title = adapter.activity!!.resources.getString(R.string.app_name)
                            val messageToSubmit =
                                adapter.activity!!.resources.getString(R.string.capture_is_offline)
                            AppUtils.showMessageOnUi(
                                AppConstants.DIALOG_INFO,
                                adapter.activity!!,
                                null,
                                title,
                                messageToSubmit,
                                false
                            )
                        } else if (!adapter.mListFeedBack[holder.layoutPosition].isReleased) {
                            // The boolean separates the two fetch cases: false for a row not yet
                            // released, true for a released row whose mobi flag has expired.
                            adapter.feedbackFragment.fetchDynamicMessages(
                                adapter.mListFeedBack[holder.layoutPosition],
                                false
                            )
                        } else if (adapter.mListFeedBack[holder.layoutPosition].isMobiExpired) {
                            adapter.feedbackFragment.fetchDynamicMessages(
                                adapter.mListFeedBack[holder.layoutPosition],
                                true
                            )
                        } else {
                            // Opens SeenClientActivity in report mode with the row's report, child
                            // and establishment ids. The establishment id is sent as a String, so
                            // the receiving screen has to read it with getStringExtra. Launching
                            // through captureLauncher returns the result to the feedback fragment.
                            val i = Intent(
                                adapter.activity,
                                SeenClientActivity::class.java
                            )
                            i.putExtra(AppConstants.EXTRA_OPEN_REPORT, true)
                            i.putExtra(
                                AppConstants.EXTRA_REPORT_ID,
                                adapter.mListFeedBack[holder.layoutPosition].reportId
                            )
                            i.putExtra(
                                AppConstants.EXTRA_CHILD_ID,
                                adapter.mListFeedBack[holder.layoutPosition].childId
                            )
                            i.putExtra(
                                AppConstants.EXTRA_ESTABLISHMENT_ID,
                                adapter.mListFeedBack[holder.layoutPosition].establishmentId.toString()
                            )
                            adapter.feedbackFragment.captureLauncher.launch(i)
                        }
                    } else if (AppUtils.isNetworkAvailable(adapter.activity) && adapter.mListFeedBack[holder.layoutPosition].isInSync) {
                        val title = adapter.activity!!.resources.getString(R.string.app_name)
                        val messageToSubmit =
                            adapter.activity!!.resources.getString(R.string.capture_is_offline)
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_INFO,
                            adapter.activity!!,
                            null,
                            title,
                            messageToSubmit,
                            false
                        )
                    } else {
                        // Offline: the form can only be opened if it has questions available offline
                        val query =
                            "select * from FormQuestion where ActivityID= " + adapter.feedbackFragment.activityId + " AND  IsMobi = 1"
                        // The number of FormQuestion rows for the fragment's activityId with
                        // IsMobi = 1 decides whether the form can open offline. The activity id
                        // comes from the fragment, not from the clicked row. If the database is
                        // null, no cursor is made and count stays 0.
                        val cursor = TalvaTecApp.database?.rawQuery(query, null)
                        var count = 0
                        if (cursor != null) {
                            // Only reading the count is guarded. An SQLiteException there is
                            // logged and treated as zero rows, and the finally block closes the
                            // cursor on both outcomes.
                            try {
                                count = cursor.count
                            } catch (e: SQLiteException) {
                                e.printStackTrace()
                                count = 0
                            } finally {
                                cursor.close()
                            }
                        }
                        // Zero covers three cases: no matching questions, no database and a failed
                        // count. All three show the same cannot-open message.
                        if (count == 0) {
                            val title = adapter.activity!!.resources.getString(R.string.app_name)
                            val messageToSubmit =
                                adapter.activity!!.getString(R.string.msg_notopenhomescreen2)
                            AppUtils.showMessageOnUi(
                                AppConstants.DIALOG_INFO,
                                adapter.activity!!,
                                null,
                                title,
                                messageToSubmit,
                                false
                            )
                        } else {
                            // Same intent and launcher as the online path. Offline, the released
                            // and expiry checks are not made; only the question count gates the
                            // launch.
                            val i = Intent(adapter.activity, SeenClientActivity::class.java)
                            i.putExtra(AppConstants.EXTRA_OPEN_REPORT, true)
                            i.putExtra(
                                AppConstants.EXTRA_REPORT_ID,
                                adapter.mListFeedBack[holder.layoutPosition].reportId
                            )
                            i.putExtra(
                                AppConstants.EXTRA_CHILD_ID,
                                adapter.mListFeedBack[holder.layoutPosition].childId
                            )
                            i.putExtra(
                                AppConstants.EXTRA_ESTABLISHMENT_ID,
                                adapter.mListFeedBack[holder.layoutPosition].establishmentId.toString()
                            )
                            adapter.feedbackFragment.captureLauncher.launch(i)
                        }
                    }
                }
            }
            7 -> {
                val questionModel = target as QuestionModel
                val binding = payload as AdvanceConstRowBinding
                val sb = StringBuilder()
                // detail is extended only when it already holds text. For example, detail "10"
                // with compareValue2 showing "20" becomes "10,20", and a second click gives
                // "10,20,20". A null or empty detail stays as it is.
                if (!questionModel.detail.isNullOrEmpty()) {
                    questionModel.detail = sb.append(questionModel.detail)
                        .append("," + binding.compareValue2.text).toString()
                }
            }
            8 -> {
                val dialog = target as Dialog
                val frag = payload as FeedbackFragment
                val guideline = dialog.findViewById<Guideline>(R.id.guideLine)
                val textView1 = dialog.findViewById<AppCompatTextView>(R.id.tv1)
                val textView2 = dialog.findViewById<AppCompatTextView>(R.id.tv2)
                val animation = dialog.findViewById<LottieAnimationView>(R.id.animation)
                val constraintLayout = dialog.findViewById<ConstraintLayout>(R.id.constraintLayoutAnimation)
                // The current guide percent is read from a ConstraintSet cloned from the layout.
                // Each click therefore starts from the percent that the previous click set with
                // setGuidelinePercent.
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                val param = constraintSet.getConstraint(guideline.id).layout
                // Each click moves the guideline 0.22 further. Starting from 0.0, the steps are
                // 0.22, 0.44, 0.66 and 0.88, one in each of the four text bands below, and the
                // fifth click reaches 1.10 and ends this dialog. From 0.05 instead, the third
                // click gives 0.71, so the pending step is skipped and the draft step follows the
                // home step.
                val guidePercent = param.guidePercent + 0.22f
                Log.d("showFirstTimeDialogue", "showFirstTimeDialogue: $guidePercent")
                guideline.setGuidelinePercent(guidePercent)

                // Bands are tested in ascending order against 0.3, 0.5, 0.7 and 0.9. Each percent
                // thus maps to exactly one title, description and animation set.
                if (guidePercent < 0.3) {
                    textView1.text =
                        frag.mActivity.resources.getString(R.string.unresolved_list_title)
                    textView2.text =
                        frag.mActivity.resources.getString(R.string.unresolved_list_description)
                    animation.setAnimation(R.raw.list_animation)
                    animation.playAnimation()
                } else if (guidePercent < 0.5) {
                    textView1.text =
                        frag.mActivity.resources.getString(R.string.home_button_title)
                    textView2.text =
                        frag.mActivity.resources.getString(R.string.home_button_description)
                    animation.setAnimation(R.raw.home_animation)
                    animation.playAnimation()
                } else if (guidePercent < 0.7) {
                    textView1.text =
                        frag.mActivity.resources.getString(R.string.pending_title)
                    textView2.text =
                        frag.mActivity.resources.getString(R.string.pending_description)
                    animation.setAnimation(R.raw.pending_animation)
                    animation.playAnimation()
                } else if (guidePercent < 0.9) {
                    textView1.text =
                        frag.mActivity.resources.getString(R.string.common_draft)
                    textView2.text =
                        frag.mActivity.resources.getString(R.string.draft_description)
                    animation.setAnimation(R.raw.draft_animation)
                    animation.playAnimation()
                } else {
                    // At 0.9 or above, the step dialog is dismissed and replaced by a new dialog
                    // aligned to the top, with a transparent background and no dimming behind it.
                    // Touching outside does not close it; its close button gets the listener set
                    // below.
                    dialog.dismiss()
                    val sortByDialog = Dialog(
                        frag.mActivity,
                        R.style.feedback_detail_dialog
                    )
                    // requestWindowFeature must be called before setContentView, and that order is
                    // kept here.
                    sortByDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    sortByDialog.window!!.setGravity(Gravity.TOP)
                    sortByDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    sortByDialog.setContentView(R.layout.dialog_sortby_animation)
                    sortByDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                    sortByDialog.setCanceledOnTouchOutside(false)


                    sortByDialog.show()


                    // While the second dialog is shown, the fragment shows its progress layout and
                    // hides the search icon as INVISIBLE, so the icon keeps its space in the
                    // layout.
                    frag.binding.progressLayout.visibility =
                        View.VISIBLE
                    frag.binding.searchBar.iconImage.visibility =
                        View.INVISIBLE
                    val btnClose =
                        sortByDialog.findViewById<AppCompatButton>(R.id.btnClose)
                    // The close button's listener is a FeedbackRequestHelper built with code 3,
                    // the new dialog and the fragment. This branch does not restore the two
                    // visibility changes above itself.
                    btnClose.setOnClickListener(
                        FeedbackRequestHelper(
                            3,
                            sortByDialog,
                            frag
                        )
                    )
                }
            }
            9 -> {
                val frag = target as FeedbackFragment
                val resolveStatus = payload as ModelReqResolveStatus
                // Offline statuses are resolved only with a network. Without one, the user gets
                // the internet-unavailable message and resolveStatus is not used.
                if (AppUtils.isNetworkAvailable(frag.requireActivity())) {
                    frag.resolveOfflineStatuses(resolveStatus)
                } else {
                    val title = frag.requireActivity().resources.getString(R.string.app_name)
                    val messageToSubmit =
                        frag.requireActivity().resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_INFO, frag
                            .requireActivity(), null, title, messageToSubmit, false
                    )
                }
            }
            10 -> {
                val adapter = target as OutFormAdapter
                val outDataModel = payload as OutDataModel
                // Users without resolve rights get a toast and nothing else changes.
                if (AppUtils.hasResolveRights()) {
                    // The position comes from the clicked view's tag, so whoever attached this
                    // listener must have stored the row position there as an Int. Any other tag
                    // type makes this cast throw.
                    val position = view.tag as Int
                    val fragment = adapter.feedbackDetailFragment
                    val hostActivity = fragment.activity
                    // With no host activity, such as when the fragment is not attached, the click
                    // is ignored. GPS is checked before the network, so with GPS off the user gets
                    // the location prompt even when offline.
                    if (hostActivity != null) {
                        if (!AppUtils.isGpsEnabled(hostActivity)) {
                            val message = fragment.getString(R.string.msg_turn_on_gps)
                            AppUtils.showGpsDialog(hostActivity, message, LocationSettingsClickListener(fragment))
                        } else if (!AppUtils.isNetworkAvailable(hostActivity)) {
                            // Offline: toggle the status locally and keep it for a later sync
                            val answerStatus =
                                if (outDataModel.answerStatus != AppConstants.ANSWER_STATUS_RESOLVED_ALT &&
                                    outDataModel.answerStatus != AppConstants.ANSWER_STATUS_RESOLVED
                                ) AppConstants.ANSWER_STATUS_RESOLVED_OFFLINE
                                else AppConstants.ANSWER_STATUS_UNRESOLVED_OFFLINE
                            // Offline toggle rule: either resolved constant becomes
                            // UNRESOLVED_OFFLINE, and any other value becomes RESOLVED_OFFLINE.
                            // The saved record carries isOut, the report id, the new status, the
                            // sync flag as 1 or 0 and the current time, keyed by the row's
                            // activityId.
                            val formStatus = ObjUpdateFormStatu(
                                outDataModel.isOut,
                                outDataModel.reportId,
                                answerStatus,
                                if (outDataModel.isInSync) 1 else 0,
                                AppUtils.getCurrentDateTime()
                            )
                            // The new status is written to the status store, the analytics field
                            // and the row model before the status list is consulted.
                            ContactStore.saveStatus(formStatus, outDataModel.activityId)
                            Analytics.updateField("AnswerStatus", outDataModel.reportId, answerStatus)
                            outDataModel.answerStatus = answerStatus
                            Log.d("ObjUpdateFormStatu", formStatus.toString())
                            fragment.adapterOutForm.mList[position].answerStatus = answerStatus
                            // The status list for the row's establishment picks what the row
                            // shows. When unresolving, it is the last entry flagged
                            // defaultStartStatus; when resolving, the last entry flagged
                            // defaultEndStatus. If no entry is flagged, selectedStatus stays a
                            // fresh StatusListModel and its defaults are copied below. An empty
                            // list skips every status display update.
                            val statusList = ContactStore.getStatusList(outDataModel.establishmentId)
                            if (!statusList.isEmpty()) {
                                var selectedStatus = StatusListModel()
                                if (answerStatus == AppConstants.ANSWER_STATUS_UNRESOLVED_OFFLINE) {
                                    for (item in statusList) {
                                        if (item.defaultStartStatus) {
                                            selectedStatus = item
                                        }
                                    }
                                } else {
                                    for (item in statusList) {
                                        if (item.defaultEndStatus) {
                                            selectedStatus = item
                                        }
                                    }
                                }
                                val reqStatus = ModelReqStatus()
                                reqStatus.reportId = outDataModel.reportId
                                reqStatus.appUserId = AppUtils.getAppUserId()
                                val currentTime = AppUtils.getCurrentDateTime()
                                // The current time string is parsed by convertStringtodate and
                                // formatted again with DATE_TIME_FORMAT. Locale.US keeps the
                                // digits and month names independent of the device language.
                                val spf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                                reqStatus.statusDateTime = spf.format(AppUtils.convertStringtodate(currentTime))
                                reqStatus.statusId = selectedStatus.statusId
                                reqStatus.message = ""
                                reqStatus.latitude = fragment.latitude.toString()
                                reqStatus.longitude = fragment.longitude.toString()
                                Log.d("FeedFrag", "" + fragment.latitude)
                                Analytics.updateField("AnswerStatus", outDataModel.reportId, answerStatus)
                                val statusModel = OutDataModel()
                                val time = Calendar.getInstance().time
                                val format: DateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                                try {
                                    // The status time is formatted in UTC with
                                    // UTC_DATE_TIME_FORMAT. A non-zero timeOffSet on the row first
                                    // shifts the clock through applyTimeOffset, while 0 uses the
                                    // clock as it is. If formatting throws, the exception is
                                    // logged and statusTime keeps whatever value the new
                                    // OutDataModel started with.
                                    val spf2: DateFormat = SimpleDateFormat(AppConstants.UTC_DATE_TIME_FORMAT, Locale.US)
                                    spf2.timeZone = TimeZone.getTimeZone("UTC")
                                    val targetTime = if (outDataModel.timeOffSet != 0)
                                        ContactStore.applyTimeOffset(time, outDataModel.timeOffSet) else time
                                    statusModel.statusTime = spf2.format(targetTime)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                statusModel.statusTime = statusModel.statusTime
                                // The counter restarts at "000:00:00" for the new status. Time,
                                // counter, image, name and id are then copied onto the row's model
                                // so the row shows the chosen status.
                                statusModel.statusCounter = "000:00:00"
                                statusModel.statusImage = selectedStatus.statusImage
                                statusModel.statusName = selectedStatus.statusName
                                statusModel.statusId = selectedStatus.statusId
                                outDataModel.statusTime = statusModel.statusTime
                                statusModel.statusCounter = "000:00:00"
                                outDataModel.statusCounter = "000:00:00"
                                outDataModel.statusImage = statusModel.statusImage
                                outDataModel.statusName = statusModel.statusName
                                outDataModel.statusId = statusModel.statusId
                            }
                            // The model is saved whether or not a status list was found. The
                            // adapter's item at the tagged position gets the status again, and
                            // only that row is redrawn.
                            Analytics.saveOutData(outDataModel)
                            fragment.adapterOutForm.mList[position].answerStatus = answerStatus
                            fragment.adapterOutForm.notifyItemChanged(position)
                        } else {
                            // Online, any pending offline status for this activity and report
                            // blocks the toggle and shows the not-able-to-sync message instead.
                            val pendingItems =
                                ContactStore.getOfflineStatuses(outDataModel.activityId, outDataModel.reportId)
                            if (pendingItems.isNullOrEmpty()) {
                                // Online toggle rule: either resolved constant becomes UNRESOLVED,
                                // and anything else, offline values included, becomes RESOLVED.
                                val newStatus =
                                    if (outDataModel.answerStatus == AppConstants.ANSWER_STATUS_RESOLVED_ALT) {
                                        AppConstants.ANSWER_STATUS_UNRESOLVED
                                    } else if (outDataModel.answerStatus == AppConstants.ANSWER_STATUS_RESOLVED) {
                                        AppConstants.ANSWER_STATUS_UNRESOLVED
                                    } else {
                                        AppConstants.ANSWER_STATUS_RESOLVED
                                    }
                                val requestModel = ResolveUnresolvedRequestModel()
                                requestModel.reportId = outDataModel.reportId
                                requestModel.answerStatus = newStatus
                                requestModel.appUserId = AppUtils.getAppUserId()
                                // isOut is the opposite of what FormQuestionLoader reports for the
                                // row's activity. Latitude and longitude are the fragment's
                                // current values, sent as strings.
                                requestModel.isOut = !FormQuestionLoader.isActivityInForm(outDataModel.activityId)
                                requestModel.latitude = fragment.latitude.toString()
                                requestModel.longitude = fragment.longitude.toString()
                                // The loading dialog manager is created on first use and then
                                // reused by later clicks. It is shown before the request is made.
                                if (LoadingDialogManager.instance == null) {
                                    LoadingDialogManager.instance = LoadingDialogManager()
                                }
                                val loader = LoadingDialogManager.instance!!
                                loader.show(hostActivity)
                                val viewModel = fragment.viewModel
                                if (viewModel != null) {
                                    val liveData = MutableLiveData<Any?>()
                                    // The request is enqueued, so its response arrives
                                    // asynchronously through a ResolveUnresolveCallback that is
                                    // given liveData. If the client or its web service is null, no
                                    // call is made but the observer below is still registered.
                                    val api: WebServiceAPI? = AuthApiClient.instance?.webService
                                    if (api != null) {
                                        val call = api.resoveUnresolve(requestModel)
                                        call?.enqueue(ResolveUnresolveCallback(liveData))
                                    }
                                    // With the fragment as lifecycle owner, StatusObserver
                                    // receives values only while the fragment is at least started,
                                    // and it is removed when the fragment is destroyed. The
                                    // observer gets the host activity, row model, new status,
                                    // fragment and position.
                                    liveData.observe(
                                        fragment,
                                        StatusObserver(hostActivity, outDataModel, newStatus, fragment, position)
                                    )
                                }
                            } else {
                                val title = fragment.resources.getString(R.string.app_name)
                                val message = fragment.resources.getString(R.string.not_able_to_sync_status)
                                AppUtils.showMessageOnUi(
                                    AppConstants.DIALOG_INFO,
                                    hostActivity,
                                    null,
                                    title,
                                    message,
                                    false
                                )
                            }
                        }
                    }
                } else {
                    // The toast uses the adapter's activity, which is used without a null check.
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.msg_resolve_rights), Toast.LENGTH_SHORT).show()
                }
            }
            11 -> {
                val activity = target as FormReadHistoryActivity
                val dialog = payload as BottomSheetDialog
                // Code 11 always sorts by the read-on column and flips the order: "ASC" becomes
                // "DESC", and any other value, including an unset one, becomes "ASC". The list
                // reloads with an empty argument before the sheet closes.
                activity.sortBy = AppConstants.SORT_COLUMN_READ_ON
                activity.sortOption = "ReadOn"
                activity.sortOrder = if (activity.sortOrder == "ASC") "DESC" else "ASC"
                activity.loadReadHistory("")
                dialog.dismiss()
            }
            12 -> {
                val q = target as QuestionModel
                val b = payload as QuestionBinding2
                // The attachment callback is a shared static on Analytics, and when none is set
                // the click does nothing. Otherwise it gets the question id, the binding's options
                // layout and the question.
                val callback: AttachmentActionListener? = Analytics.attachmentListener
                if (callback != null) callback.onAttachmentClick(
                    q.questionId,
                    b.optionsLayout,
                    q
                )
            }
            13 -> {
                val dialog = target as Dialog
                val fragment = payload as SeenClientFragment
                dialog.dismiss()
                // pickingImage is set before either launcher runs, so the fragment already sees it
                // as true when the result returns.
                fragment.pickingImage = true

                // granted is true only on API level R or later with the photo picker available.
                // This is the same test as code 1, written with the named constant.
                val granted = run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val context = fragment.requireContext()
                        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
                    } else false
                }

                if (granted) {
                    fragment.storageLauncher.launch(
                        PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                    )
                } else {
                    // The fallback opens the document chooser for any image type with multiple
                    // selection, returning to imageLauncher. The photo picker path returns to
                    // storageLauncher instead.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    fragment.imageLauncher.launch(intent)
                }
            }
            14 -> {
                val b = target as AdvanceOptionsBinding
                val q = payload as QuestionModel
                val dropdown = b.icon
                val dropdownListener = QuestionBinder.imageCallback
                // The question callback is optional, but markAnswerEdited runs on every click with
                // the binding's icon view and the question.
                if (dropdownListener != null) {
                    dropdownListener.onQuestionSelected(q)
                }
                QuestionBinder.markAnswerEdited(dropdown, q)
            }
            15 -> {
                val dialog = target as Dialog
                val activity = payload as TransparentAddGroupActivity
                // Code 15 closes the dialog first and then ends the activity that owns it.
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                // Handles every code not matched above. The ObjectRef holds a Job that may be
                // null; if a job is present it is cancelled with no cause, and the dialog is
                // dismissed either way.
                val downloadJob = target as ObjectRef<Job?>
                val dialog = payload as Dialog
                downloadJob.element?.cancel(null)
                dialog.dismiss()
            }
        }
    }

}
