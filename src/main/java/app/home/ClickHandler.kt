/*
 * Routes clicks from many screens through one listener that picks its behaviour by the integer
 * kind and casts its two stored collaborators to the types that kind needs. Simple kinds dismiss a
 * dialog, clear a search, confirm removing a contact, swap an arrow icon, set a sort, or pass
 * question clicks to callbacks held statically on QuestionBinder. Kind 3 keeps an adapter's
 * checkedIds list in step with its rows' isChecked flags: only one choice is kept in transfer
 * mode, and otherwise a box tagged 0 selects every row. Kind 4 changes a feedback row's status.
 * Offline it writes the status and out data through ContactStore; online it sends a resolve
 * request and hands the reply to ResponseObserver through LiveData.
 */
package app.home

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.assign.contact.ActivityAdapter
import app.data.ContactStore
import app.databinding.AdvanceConstRowBinding
import app.databinding.MainScreenBinding
import app.databinding.QuestionBinding2
import app.databinding.QuestionDetailBindingBase
import app.databinding.QuestionFormBinding
import app.establishment.EstablishmentAdapter
import app.feedback.handlers.FeedbackListAdapter
import app.feedback.handlers.ResponseObserver
import app.feedbackdetail.OutFormAdapter
import app.network.AuthApiClient
import app.questions.QuestionBinder
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.ResolveUnresolvedRequestModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The meaning of first and second depends on kind, and each branch casts them when clicked. A
 * listener built with a pair that does not match its kind therefore throws ClassCastException at
 * click time, not when it is constructed.
 */
class ClickHandler(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    /**
     * Each branch returns after its own work. The else branch handles every kind outside 0 to 9.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Closes the dialog, then hides the fragment's header and shows the activity's tab
            // layout again.
            0 -> {
                (first as Dialog).dismiss()
                val fragment = second as ActivityListFragment
                fragment.binding.headerLayout.setVisibility(View.GONE)
                fragment.mActivity.setTabLayoutVisible(true)
                return
            }
            // Only shows a confirmation message here. Any removal is left to the
            // ClearDefaultContactListener, which is given this row's holder and the adapter.
            1 -> {
                val adapter = first as ActivityAdapter
                val holder = second as RecyclerView.ViewHolder
                val activity = adapter.mActivity
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_REMOVE_CONTACT, activity,
                    ActivityAdapter.ClearDefaultContactListener(holder, adapter),
                    "", activity.getResources().getString(R.string.msg_default_contact_remove), false
                )
                return
            }
            // Acts as a clear-or-close button. The first tap clears a non-empty query, and the
            // next tap, with the query now empty, collapses the SearchView.
            2 -> {
                val v = first as SearchView
                val viewPagerFragment = second as EditHistoryActivity
                if (v.query.length == 0) {
                    v.setIconified(true)
                    return
                }
                // Passing false clears the text without submitting it. loadHistory("") then
                // reloads the history with no filter.
                v.setQuery("", false)
                viewPagerFragment.loadHistory("")
                v.setInputType(InputType.TYPE_CLASS_TEXT)
                return
            }
            // A CheckBox's checked state has already toggled when its click listener runs, so
            // isChecked below is the new state. Each box's tag holds that row's establishment id.
            3 -> {
                val adapterActivity = first as EstablishmentAdapter
                val holder = second as RecyclerView.ViewHolder
                if (adapterActivity.fragment.isForTransfer) {
                    // Only one establishment may stay selected: drop the previous choice first
                    val appMode = adapterActivity.checkedIds
                    // In transfer mode checkedIds holds at most one id. The loop finds the row
                    // whose establishmentId equals checkedIds[0], unticks it and empties the list.
                    // Example: with checkedIds [7], ticking the row with id 9 unticks row 7,
                    // clears the list, and the code below then adds 9.
                    if (appMode != null && appMode.size > 0) {
                        for (i in 0 until adapterActivity.visibleEstablishments.size) {
                            if (appMode.get(0) == adapterActivity.visibleEstablishments.get(i).establishmentId) {
                                adapterActivity.visibleEstablishments.get(i).isChecked = false
                                appMode.removeAt(0)
                                break
                            }
                        }
                        adapterActivity.notifyDataSetChanged()
                    }
                    val checkBoxView = view as CheckBox
                    // Ticked: the id is recorded and the row at the holder's layout position is
                    // marked. Unticked: the row is cleared and its id is removed by value, because
                    // the tag is not a position.
                    if (checkBoxView.isChecked) {
                        appMode!!.add(checkBoxView.tag as Int)
                        adapterActivity.visibleEstablishments.get((holder as EstablishmentAdapter.ItemViewHolder).getLayoutPosition()).isChecked = true
                        adapterActivity.notifyDataSetChanged()
                    } else {
                        adapterActivity.visibleEstablishments.get((holder as EstablishmentAdapter.ItemViewHolder).getLayoutPosition()).isChecked = false
                        appMode!!.remove(checkBoxView.tag)
                        adapterActivity.notifyDataSetChanged()
                    }
                } else {
                    // 0 is used both as the tag of the select-all box and as its row index, so row
                    // 0 is the select-all row.
                    var appMode = 0
                    // The box tagged 0 selects or clears every establishment
                    if (view.tag == appMode) {
                        val isChecked = (view as CheckBox).isChecked
                        // Select-all rebuilds checkedIds from scratch. When ticked, the list holds
                        // 0 followed by each visible row's establishmentId, row 0 included. When
                        // cleared, the list is empty and every row is unticked.
                        adapterActivity.checkedIds = ArrayList<Int>()
                        if (isChecked) {
                            adapterActivity.checkedIds!!.add(appMode)
                        }
                        adapterActivity.visibleEstablishments.get(appMode).isChecked = isChecked
                        val siz = adapterActivity.visibleEstablishments.size
                        for (i2 in 0 until siz) {
                            adapterActivity.visibleEstablishments.get(i2).isChecked = isChecked
                            if (isChecked) {
                                adapterActivity.checkedIds!!.add(adapterActivity.visibleEstablishments.get(i2).establishmentId)
                            }
                        }
                        adapterActivity.notifyDataSetChanged()
                    } else {
                        // When select-all was ticked, the 0 it added sits at index 0. Changing any
                        // single box removes that 0 and unticks row 0, so the select-all box no
                        // longer shows as ticked.
                        if (adapterActivity.checkedIds!!.contains(appMode)) {
                            adapterActivity.checkedIds!!.removeAt(0)
                            adapterActivity.visibleEstablishments.get(0).isChecked = false
                        }
                        // Single-row handling is the same as in transfer mode, but earlier choices
                        // are kept.
                        val checkBoxView2 = view as CheckBox
                        if (checkBoxView2.isChecked) {
                            adapterActivity.checkedIds!!.add(checkBoxView2.tag as Int)
                            adapterActivity.visibleEstablishments.get((holder as EstablishmentAdapter.ItemViewHolder).getLayoutPosition()).isChecked = true
                            adapterActivity.notifyDataSetChanged()
                        } else {
                            adapterActivity.visibleEstablishments.get((holder as EstablishmentAdapter.ItemViewHolder).getLayoutPosition()).isChecked = false
                            adapterActivity.checkedIds!!.remove(checkBoxView2.tag)
                            adapterActivity.notifyDataSetChanged()
                        }
                    }
                }
                return
            }
            // Changes a feedback row's status. The steps run in order: a guard for in-sync rows
            // while online, a resolve-rights and first-load check, a GPS check, and then either
            // the offline path or the online path.
            4 -> {
                val holder = first as RecyclerView.ViewHolder
                val adapter = second as FeedbackListAdapter
                val viewHolder = holder as FeedbackListAdapter.FeedbackRowViewHolder
                if (viewHolder.feedBackListBinding.footerLayout.getVisibility() == View.GONE) {
                    viewHolder.feedBackListBinding.footerLayout.setVisibility(View.GONE)
                } else {
                    viewHolder.feedBackListBinding.footerLayout.setVisibility(View.VISIBLE)
                }
                // A row with isInSync set is stopped with an error while the network is up. While
                // offline, it falls through to the local path.
                if (adapter.mListFeedBack.get(viewHolder.getLayoutPosition()).isInSync) {
                    if (AppUtils.isNetworkAvailable(adapter.activity)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.DIALOG_ERROR, adapter.activity!!, null,
                            adapter.activity!!.resources.getString(R.string.app_name),
                            adapter.activity!!.resources.getString(R.string.msg_form_not_sync_msg_online),
                            false
                        )
                        return
                    }
                }
                // The user needs resolve rights and the fragment must have finished its first
                // load. If either fails, control falls through to the toast at the end of this
                // branch.
                if (AppUtils.hasResolveRights()) {
                    if (!adapter.feedbackFragment.isFirstLoad) {
                        val objFeedBack = adapter.mListFeedBack.get(viewHolder.getLayoutPosition())
                        val position = viewHolder.getLayoutPosition()
                        val feedbackFragment = adapter.feedbackFragment
                        // The status carries the fragment's latitude and longitude. With location
                        // off, a confirm dialog using SettingsDialogListener kind 1 is shown and
                        // nothing else changes.
                        if (!AppUtils.isLocationEnabled(feedbackFragment.requireActivity())) {
                            AppUtils.showConfirmDialog(
                                feedbackFragment.requireActivity(), feedbackFragment.getString(R.string.msg_turn_on_gps),
                                SettingsDialogListener(1, feedbackFragment)
                            )
                            return
                        }
                        if (!AppUtils.isNetworkAvailable(feedbackFragment.requireActivity())) {
                            // Offline: store the new status locally
                            var answerStatus = ""
                            // Offline mapping: draft or submitted becomes STATUS_SYNCED, and any
                            // other status becomes STATUS_PENDING_SYNC.
                            if (objFeedBack.answerStatus == AppConstants.STATUS_DRAFT ||
                                objFeedBack.answerStatus == AppConstants.STATUS_SUBMITTED) {
                                answerStatus = AppConstants.STATUS_SYNCED
                            } else {
                                answerStatus = AppConstants.STATUS_PENDING_SYNC
                            }
                            val reportIdOffline: Int
                            // The same isInSync flag picks the stored id: seenClientAnswerMasterId
                            // when set, reportId otherwise. It is also passed to the model as 1 or
                            // 0.
                            if (objFeedBack.isInSync) {
                                reportIdOffline = objFeedBack.seenClientAnswerMasterId
                            } else {
                                reportIdOffline = objFeedBack.reportId
                            }
                            val statusModel = ObjUpdateFormStatu(
                                objFeedBack.IsOut, reportIdOffline, answerStatus,
                                if (objFeedBack.isInSync) 1 else 0, AppUtils.getCurrentDate()
                            )
                            // The status is stored under the row's activityId. The row's own
                            // answerStatus is then updated so the redraw below shows it.
                            ContactStore.saveStatus(statusModel, objFeedBack.activityId)
                            Analytics.logEvent("AnswerStatus", reportIdOffline, answerStatus)
                            objFeedBack.answerStatus = answerStatus
                            android.util.Log.d("ObjUpdateFormStatu", statusModel.toString())
                            val list = ContactStore.getStatusesByEstablishment(objFeedBack.establishmentId)
                            // If the establishment has no statuses, the status name, image and
                            // time fields keep their old values and only the row is redrawn.
                            if (!list.isEmpty()) {
                                var statusListModel = StatusListModel()
                                // STATUS_SYNCED takes the establishment's default start status;
                                // anything else takes the default end status. When several match,
                                // the last one wins. When none match, the empty StatusListModel's
                                // values are used.
                                if (answerStatus == AppConstants.STATUS_SYNCED) {
                                    for (model in list) {
                                        if (model.defaultStartStatus) {
                                            statusListModel = model
                                        }
                                    }
                                } else {
                                    for (model in list) {
                                        if (model.defaultEndStatus) {
                                            statusListModel = model
                                        }
                                    }
                                }
                                val requestModel = ModelReqStatus()
                                requestModel.reportId = objFeedBack.reportId
                                requestModel.appUserId = feedbackFragment.userId
                                var currentDate = AppUtils.getCurrentDate()
                                val date = Calendar.getInstance().getTime()
                                val format1: DateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                                currentDate = format1.format(AppUtils.parseDateOrToday(currentDate))
                                requestModel.statusDateTime = currentDate
                                requestModel.statusId = statusListModel.statusId
                                requestModel.message = ""
                                requestModel.latitude = java.lang.String.valueOf(feedbackFragment.currentLatitude)
                                requestModel.longitude = java.lang.String.valueOf(feedbackFragment.currentLongitude)
                                android.util.Log.d("FeedFrag", "" + feedbackFragment.currentLatitude)
                                val outModel = OutDataModel()
                                // diff is the establishment's time offset. A nonzero value shifts
                                // the current time through ContactStore.shiftTime before it is
                                // formatted in UTC with UTC_DATE_FORMAT. If formatting throws,
                                // statusTime is left unset.
                                val diff: Int = androidx.activity.ActivityStore.getEstablishmentTimeOffset(objFeedBack.establishmentId)
                                val new_date: Date = Calendar.getInstance().getTime()
                                try {
                                    val new_format: DateFormat = SimpleDateFormat(AppConstants.UTC_DATE_FORMAT, Locale.US)
                                    new_format.setTimeZone(TimeZone.getTimeZone("UTC"))
                                    outModel.statusTime = new_format.format(if (diff != 0) ContactStore.shiftTime(new_date, diff) else new_date)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val format2: DateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
                                format2.setTimeZone(TimeZone.getTimeZone("UTC"))
                                outModel.statusTime = outModel.statusTime
                                // The new status starts with a counter of 000:00:00, and the row
                                // is given the same time, name, image and id as the out model.
                                outModel.statusCounter = "000:00:00"
                                outModel.statusImage = statusListModel.statusImage
                                outModel.statusName = statusListModel.statusName
                                outModel.statusId = statusListModel.statusId
                                objFeedBack.statusTime = outModel.statusTime
                                objFeedBack.statusCounter = "000:00:00"
                                objFeedBack.statusImage = outModel.statusImage
                                objFeedBack.statusName = outModel.statusName
                                objFeedBack.statusId = outModel.statusId
                                objFeedBack.answerStatus = answerStatus
                                outModel.answerStatus = answerStatus
                                // The separate out model is saved only for rows not flagged
                                // isInSync. The row itself is saved either way, after being
                                // logged.
                                if (!objFeedBack.isInSync) {
                                    ContactStore.saveOutData(outModel)
                                }
                                Analytics.logOutDataStatus(objFeedBack)
                                ContactStore.saveOutData(objFeedBack)
                            }
                            // Only the changed row is redrawn, at the position captured before any
                            // changes.
                            feedbackFragment.adapter!!.notifyItemChanged(position)
                        } else {
                            // Online: the status can only change once no offline statuses are pending
                            val outStatusList = ContactStore.getOfflineStatuses(objFeedBack.activityId, objFeedBack.reportId)
                            if (outStatusList != null && !outStatusList.isEmpty()) {
                                AppUtils.showMessageOnUi(
                                    AppConstants.DIALOG_ERROR, feedbackFragment.requireActivity(), null,
                                    feedbackFragment.resources.getString(R.string.app_name),
                                    feedbackFragment.getResources().getString(R.string.not_able_to_sync_status),
                                    false
                                )
                            } else {
                                var answerStatus = ""
                                // Online mapping is the reverse grouping: draft or submitted
                                // becomes STATUS_PENDING, and anything else becomes
                                // STATUS_SUBMITTED. The row's answerStatus is not changed here;
                                // the new value goes to ResponseObserver.
                                if (objFeedBack.answerStatus != AppConstants.STATUS_DRAFT &&
                                    objFeedBack.answerStatus != AppConstants.STATUS_SUBMITTED) {
                                    answerStatus = AppConstants.STATUS_SUBMITTED
                                } else {
                                    answerStatus = AppConstants.STATUS_PENDING
                                }
                                val resolveUnresolvedRequestModel = ResolveUnresolvedRequestModel()
                                resolveUnresolvedRequestModel.reportId = objFeedBack.reportId
                                resolveUnresolvedRequestModel.answerStatus = answerStatus
                                resolveUnresolvedRequestModel.appUserId = feedbackFragment.userId
                                resolveUnresolvedRequestModel.IsOut = objFeedBack.IsOut
                                resolveUnresolvedRequestModel.latitude = java.lang.String.valueOf(feedbackFragment.currentLatitude)
                                resolveUnresolvedRequestModel.longitude = java.lang.String.valueOf(feedbackFragment.currentLongitude)
                                // The loading dialog is shown before the request is queued, and
                                // only when a LoadingDialogManager instance exists.
                                val loadingDialogManager = LoadingDialogManager.getInstance()
                                if (loadingDialogManager != null) {
                                    loadingDialogManager.show(feedbackFragment.activity as Activity)
                                }
                                // LiveDataCallback writes the Retrofit result into this LiveData.
                                // Because it is observed with the fragment as lifecycle owner,
                                // ResponseObserver gets the value only while the fragment is
                                // started and is removed when the fragment is destroyed. If there
                                // is no web service, nothing is sent and the observer never fires.
                                val observer = MutableLiveData<Any>()
                                val webService = AuthApiClient.instance?.webService
                                if (webService != null) {
                                    webService.resoveUnresolve(resolveUnresolvedRequestModel)?.enqueue(LiveDataCallback(observer))
                                }
                                observer.observe(feedbackFragment, ResponseObserver(feedbackFragment, answerStatus, position, objFeedBack))
                            }
                            // The row is saved locally on the online path whether or not a request
                            // was sent.
                            ContactStore.saveOutData(objFeedBack)
                        }
                        return
                    }
                }
                // Reached when the user lacks resolve rights or the fragment's first load is still
                // in progress.
                AppUtils.showShortToast(adapter.activity!!, adapter.activity!!.getString(R.string.msg_resolve_rights))
                return
            }
            // Appends "," and the compareValue2 text to a non-empty detail. For example, detail
            // "10" with field text "20" becomes "10,20". A null or empty detail is left unchanged.
            5 -> {
                val questionModel = first as QuestionModel
                val binding = second as AdvanceConstRowBinding
                val sb = StringBuilder()
                val text = questionModel.detail
                if (text != null && text.length != 0) {
                    questionModel.detail = sb.append(questionModel.detail).append("," + binding.compareValue2.text).toString()
                    return
                }
                return
            }
            6 -> {
                val adapter = first as OutFormAdapter
                val holder = second as OutFormAdapter.OutFormViewHolder
                android.util.Log.d("Press", "dsv")
                val feedbackDetailFragment = adapter.feedbackDetailFragment
                // The arrow and loader follow secondList's current visibility. If it is visible,
                // the right arrow is shown and setLoaderVisible(false) is called; otherwise the
                // down arrow is shown and setLoaderVisible(true) is called.
                if (feedbackDetailFragment.binding.secondList.getVisibility() == View.VISIBLE) {
                    holder.binding.imageView1.setImageResource(R.drawable.rightarw_double)
                    feedbackDetailFragment.setLoaderVisible(false)
                } else {
                    holder.binding.imageView1.setImageResource(R.drawable.downarw_double)
                    feedbackDetailFragment.setLoaderVisible(true)
                }
                return
            }
            7 -> {
                val activity = first as NotificationListActivity
                val bottomSheetDialog = second as BottomSheetDialog
                // Nothing happens when no sort is set. "For me" is saved before loadSortPreference
                // runs so that the reload reads it, and the sheet closes only in this case.
                if (!TextUtils.isEmpty(activity.mSortBy)) {
                    activity.mSortBy = AppConstants.SORT_ME
                    AppUtils.savePreference(activity, AppConstants.PREF_SORT_BY, activity.mSortBy)
                    activity.loadSortPreference()
                    bottomSheetDialog.dismiss()
                }
                return
            }
            // Opens the QR scan for this question through the shared QuestionBinder.dateCallback.
            // If no callback is registered, the click does nothing.
            8 -> {
                val binding = first as QuestionDetailBindingBase
                val questionModel = second as QuestionModel
                val cb = QuestionBinder.dateCallback
                if (cb != null) {
                    cb.openScanQr(questionModel)
                }
                return
            }
            // Passes the question id and the options layout to the shared selection callback when
            // one exists. The answer is marked edited even when no callback is set.
            9 -> {
                val binding = first as QuestionBinding2
                val questionModel = second as QuestionModel
                val selectionCallback = QuestionBinder.selectionCallback
                if (selectionCallback != null) {
                    selectionCallback.onAttachmentClick(questionModel.questionId, binding.optionsLayout, questionModel)
                }
                QuestionBinder.markAnswerEdited(binding.contentLayout, questionModel)
                return
            }
            else -> {
                // Every kind outside 0 to 9, including negative values, is treated like kind 8,
                // but with a QuestionFormBinding.
                val binding = first as QuestionFormBinding
                val questionModel = second as QuestionModel
                val cb = QuestionBinder.dateCallback
                if (cb != null) {
                    cb.openScanQr(questionModel)
                }
                return
            }
        }
    }
}
