/*
 * Routes one delivered result, a MainModel, to the screen that asked for it, with the integer type
 * choosing how the untyped target is cast and handled: 0 for an ActionChatListActivity, 1 for an
 * AddContactActivity, 2 for a NotificationListActivity and any other value for a
 * SeenClientFragment. Most branches close the shared LoadingDialogManager singleton, creating it
 * first when none exists, and then copy the model's data into the screen's fields, views or result
 * intent. The seen-client branch also writes returned contacts into ContactStore and the database
 * and clears offline capture rows once a report is saved. It then picks where navigation goes from
 * the host activity's class and the AppConstants flags. Pairing a type with the wrong kind of
 * target fails at the cast with a ClassCastException.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import app.data.ContactStore
import app.database.DatabaseQueries
import app.notificationlist.NotificationAdapter
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

/**
 * The type and target are fixed at construction, so one observer instance serves one screen, and
 * each onChanged call casts the target again.
 */
class ResultObserver(val type: Int, val target: Any?) : Observer<Any> {
    override fun onChanged(o: Any) {
        when (type) {
            0 -> {
                run {
                    // The cast throws if the target is not this activity, and the result is read
                    // as a MainModel that must be present.
                    val mainActivity = target as ActionChatListActivity
                    val resultModel = o as MainModel?
                    val isTrue = AppUtils.showServerMessage(mainActivity, resultModel!!.status, resultModel.errorCode, resultModel.errorText!!)
                    if (isTrue) {
                        // The singleton is created on demand so that dismiss always has an
                        // instance to call on; every branch below repeats this pattern.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismiss(mainActivity)
                    } else {
                        // Status fields are written through mOutModel and later read back through
                        // mainActivity.outFormModel when the result intent is built.
                        val mOutModel = mainActivity.outFormModel
                        mOutModel!!.answerStatus = mainActivity.escalation
                        val currentTime = Calendar.getInstance().time
                        // When the establishment has no statuses, only answerStatus changes, and
                        // the image, name, id and time keep their previous values.
                        val outputStatusList: List<StatusListModel> = ContactStore.getStatusList(mainActivity.outFormModel!!.establishmentId)
                        val simpleDateFormat = SimpleDateFormat(AppConstants.STATUS_TIME_FORMAT, Locale.US)
                        if (!outputStatusList.isEmpty()) {
                            // The loop keeps the last flagged entry, not the first: if statuses A
                            // and B both have defaultStartStatus, B is used. If none is flagged,
                            // the blank StatusListModel's values are written.
                            var defaultModel = StatusListModel()
                            // START_STATUS and RESUME_STATUS pick the default start status; any
                            // other escalation value picks the default end status.
                            if (mainActivity.escalation == AppConstants.START_STATUS || mainActivity.escalation == AppConstants.RESUME_STATUS) {
                                for (status in outputStatusList) {
                                    if (status.defaultStartStatus) defaultModel = status
                                }
                            } else {
                                for (status in outputStatusList) {
                                    if (status.defaultEndStatus) defaultModel = status
                                }
                            }
                            // The time is formatted with Locale.US so the digits do not depend on
                            // the device locale, and the counter restarts at zero.
                            mOutModel.statusTime = simpleDateFormat.format(currentTime)
                            mOutModel.statusCounter = "000:00:00"
                            mOutModel.statusImage = defaultModel.statusImage
                            mOutModel.statusName = defaultModel.statusName
                            mOutModel.statusId = defaultModel.statusId
                            mainActivity.binding.setOutData(mOutModel)
                        }
                        // The chat list is reloaded through the activity's own getActionChatList,
                        // with both of its flags passed as false.
                        mainActivity.getActionChatList(false, false)
                        // The result carries the whole model as JSON plus each status field on its
                        // own, tagged RESULT_TYPE_STATUS. setResult only stores the result; the
                        // activity is not finished here.
                        val intent = Intent()
                        val jsonActionChat = Gson().toJson(mainActivity.outFormModel)
                        intent.putExtra(AppConstants.KEY_OUT_DATA, jsonActionChat)
                        intent.putExtra(AppConstants.KEY_POSITION, mainActivity.listPosition)
                        intent.putExtra(AppConstants.KEY_RESULT_TYPE, AppConstants.RESULT_TYPE_STATUS)
                        intent.putExtra(AppConstants.KEY_STATUS_COUNTER, "000:00:00")
                        intent.putExtra(AppConstants.KEY_STATUS_IMAGE, mainActivity.outFormModel!!.statusImage)
                        intent.putExtra(AppConstants.KEY_STATUS_TIME, mainActivity.outFormModel!!.statusTime)
                        intent.putExtra(AppConstants.KEY_STATUS_ID, mainActivity.outFormModel!!.statusId)
                        intent.putExtra(AppConstants.KEY_ANSWER_STATUS, mainActivity.escalation)
                        intent.putExtra(AppConstants.KEY_STATUS_NAME, mainActivity.outFormModel!!.statusName)
                        mainActivity.setResult(Activity.RESULT_OK, intent)
                    }
                }
            }
            1 -> {
                run {
                    val mainActivity = target as AddContactActivity
                    val resultModel = o as MainModel?
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismiss(mainActivity)
                    // Only errorCode 0 goes through showServerMessage, and a true return shows the
                    // error text as a long toast instead of the questions. Any other code goes to
                    // the else branch, which loads the questions as well.
                    if (resultModel != null && resultModel.errorCode == 0) {
                        val showServer = AppUtils.showServerMessage(mainActivity, resultModel.status, resultModel.errorCode, resultModel.errorText.toString())
                        if (showServer) {
                            Toast.makeText(mainActivity, resultModel.errorText, Toast.LENGTH_LONG).show()
                        } else {
                            mainActivity.mListQuestions = resultModel.questions
                            // Contact details are replaced only when the server sends some, so an
                            // empty or null list leaves the earlier details in place.
                            if (!resultModel.contactDetails.isNullOrEmpty()) mainActivity.ContactDetails = resultModel.contactDetails
                            mainActivity.showQuestions()
                        }
                    } else {
                        mainActivity.mListQuestions = resultModel!!.questions
                        if (!resultModel.contactDetails.isNullOrEmpty()) mainActivity.ContactDetails = resultModel.contactDetails
                        mainActivity.showQuestions()
                    }
                }
            }
            2 -> {
                val mainActivity = target as NotificationListActivity
                val resultModel = o as MainModel?
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(mainActivity)
                // The server message is checked only when errorCode is 0; a true return ends
                // handling before any list or title changes.
                if (resultModel != null && resultModel.errorCode == 0) {
                    if (AppUtils.showServerMessage(mainActivity, resultModel.status, resultModel.errorCode, resultModel.errorText.toString())) return
                }
                // Ends a pull-to-refresh: the layout stays visible, the spinner stops and the flag
                // is cleared so later pages skip this step.
                if (mainActivity.isDataLoading) {
                    mainActivity.binding.refreshLayout.setVisibility(View.VISIBLE)
                    mainActivity.binding.refreshLayout.setRefreshing(false)
                    mainActivity.isDataLoading = false
                }
                var arrayListSub = resultModel!!.notificationRows
                val totalCount = resultModel.notificationBadge
                // The filter string picks the title label: "1" gives the read label, "0" the
                // unread label and any other value the all label. For example, filter "0" with a
                // badge of 12 gives the unread label followed by " 12".
                val filterNotification = mainActivity.notificationReqModel!!.isRead
                // The title and filter label are set only for the first page; later pages leave
                // them as they are.
                if (mainActivity.mPage == 1) {
                    val stringId: String
                    if (filterNotification == "1") stringId = mainActivity.resources!!.getString(R.string.notification_read) else if (filterNotification == "0") stringId = mainActivity.resources!!.getString(R.string.notification_unreads) else stringId = mainActivity.resources!!.getString(R.string.notification_all)
                    mainActivity.mNotificationFilter = stringId
                    mainActivity.binding.toolbar.title.setText(mainActivity.mNotificationFilter + " " + totalCount)
                }
                // For later pages, the last adapter item is removed before the new rows are
                // appended. With 21 items, removeAt(20) leaves 20, and notifyItemRemoved(20) then
                // names the old last index. If the adapter list is empty, nothing is appended and
                // isLoading stays set.
                if (mainActivity.mPage > 1) {
                    if (!mainActivity.adapterNotification.notifications.isNullOrEmpty()) {
                        mainActivity.adapterNotification.notifications.removeAt(mainActivity.adapterNotification.notifications.size - 1)
                        mainActivity.adapterNotification.notifyItemRemoved(mainActivity.adapterNotification.notifications.size)
                        mainActivity.adapterNotification.notifications.addAll(arrayListSub!!)
                        mainActivity.adapterNotification.notifyDataSetChanged()
                        mainActivity.isLoading = false
                    }
                } else if (mainActivity.mPage <= 1) {
                    // The first page always builds a new adapter, replacing any earlier one; an
                    // empty page shows the empty layout instead of the list.
                    if (!arrayListSub.isNullOrEmpty()) {
                        mainActivity.binding.recyclerView.setVisibility(View.VISIBLE)
                        mainActivity.binding.emptyLayout.setVisibility(View.GONE)
                        mainActivity.adapterNotification = NotificationAdapter(mainActivity, arrayListSub)
                        mainActivity.binding.recyclerView.setAdapter(mainActivity.adapterNotification)
                    } else {
                        mainActivity.binding.recyclerView.setVisibility(View.GONE)
                        mainActivity.binding.emptyLayout.setVisibility(View.VISIBLE)
                    }
                }
                // The page number advances only when rows arrived, so after an empty page the next
                // request asks for the same page again.
                if (!arrayListSub.isNullOrEmpty()) mainActivity.mPage++
                // The list is complete when no rows came back or every notification is loaded
                if (arrayListSub.isNullOrEmpty() || mainActivity.adapterNotification.notifications.size == totalCount) {
                    // For example, with a notificationBadge of 45 and 45 rows held by the adapter
                    // after several pages, the flag is set.
                    mainActivity.isSkipOnResume = true
                }
            }
            else -> {
                val seenClientFragment = target as SeenClientFragment
                val resultModel = o as MainModel?
                if (resultModel!!.status.toString() == "Fail") {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismiss(seenClientFragment.hostActivity!!)
                    seenClientFragment.resetState()
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_MESSAGE, seenClientFragment.hostActivity!!, null, seenClientFragment.resources.getString(R.string.app_name), resultModel.errorText.toString(), false)
                }
                if (resultModel.status == "Success") {
                    try {
                        if (!resultModel.contactList.isNullOrEmpty()) {
                            // Non-group contacts are saved with type 0 and their contactInfo.
                            // Groups are saved with CONTACT_TYPE_GROUP, and their members are
                            // stored through DatabaseQueries. updateContactDetails runs once,
                            // after every contact is saved.
                            for (contactModel in resultModel.contactList!!) {
                                if (!contactModel.isGroup) {
                                    val modelContactJson = contactModel.contactInfo
                                    ContactStore.saveContactInfo(modelContactJson, 0, contactModel.contactMasterId)
                                } else {
                                    ContactStore.saveContactInfo(contactModel.contactGroupInfo, AppConstants.CONTACT_TYPE_GROUP, contactModel.contactMasterId)
                                    DatabaseQueries.saveGroupContacts(contactModel.contactMasterId, contactModel.groupContactDetails)
                                }
                            }
                            AppUtils.updateContactDetails()
                        }
                    } catch (e: IOException) {
                        AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_MESSAGE, seenClientFragment.hostActivity!!, seenClientFragment, AppUtils.getGroupName(), e.message!!, false)
                    } catch (e: XmlPullParserException) {
                        AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_MESSAGE, seenClientFragment.hostActivity!!, seenClientFragment, AppUtils.getGroupName(), e.message!!, false)
                    }
                    // The report id is recorded globally and the fragment is marked as saved only
                    // for background submits.
                    if (resultModel.reportId.toString().isNotEmpty() && AppConstants.isBackgroundSubmit) {
                        val reportId = resultModel.reportId
                        AppConstants.lastReportId = reportId
                        seenClientFragment.isReportSaved = true
                        // The report reached the server, so its offline copy is dropped
                        if (reportId > 0 && !seenClientFragment.isFromDraft) {
                            // All three offline tables are cleared for the same capture id. When
                            // TalvaTecApp.database is null, the safe calls skip every delete
                            // without error.
                            val offlineCaptureId = seenClientFragment.offlineCaptureId
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            database?.execSQL("delete from OfflineCapture where Id=$offlineCaptureId")
                            database?.execSQL("delete from OfflineCaptureDetails where CaptureId=$offlineCaptureId")
                            database?.execSQL("delete from OfflineAssignContactDetails where CaptureId=$offlineCaptureId")
                        }
                    }
                    // Navigation depends on the host: a CaptureMainActivity switches tabs, a
                    // SeenClientActivity finishes, and any other host opens a CaptureMainActivity.
                    if (seenClientFragment.hostActivity is CaptureMainActivity) {
                        val contactModel = ContactStore.getContactById(AppConstants.CONTACT_LOOKUP_TYPE, seenClientFragment.contactId)
                        // A contact that is now marked deleted is recorded in preferences, and the
                        // host is closed instead of switching tabs.
                        if (contactModel.isDeleted) {
                            AppUtils.savePreference(seenClientFragment.hostActivity, AppConstants.PREF_CONTACT_DELETED, true)
                            AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                        } else {
                            // A background submit with no capture open only closes the dialog and
                            // returns, which also skips the draft finish at the end.
                            if ( AppConstants.isBackgroundSubmit && !seenClientFragment.isCaptureOpened) {
                                if (LoadingDialogManager.instance == null) {
                                    LoadingDialogManager.instance = LoadingDialogManager()
                                }
                                LoadingDialogManager.instance?.dismiss(seenClientFragment.hostActivity!!)
                                return
                            }
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismiss(seenClientFragment.hostActivity!!)
                            seenClientFragment.resetState()
                            val captureActivity = seenClientFragment.hostActivity as CaptureMainActivity
                            // The shared static value is set before selectTab so that tab 1 opens
                            // in the start state.
                            CaptureMainActivity.sharedValue = AppConstants.START_STATUS
                            captureActivity.selectTab(1, false)
                        }
                    } else if (seenClientFragment.hostActivity is SeenClientActivity) {
                        // A background submit here only closes the dialog. Otherwise offline rows
                        // are deleted based on offlineCaptureId being positive, not on the report
                        // id, and the host is finished.
                        if (AppConstants.isBackgroundSubmit) {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismiss(seenClientFragment.hostActivity!!)
                        } else {
                            val offlineCaptureId = seenClientFragment.offlineCaptureId
                            if (offlineCaptureId > 0 && !seenClientFragment.isFromDraft) {
                                val database: SQLiteDatabase? = TalvaTecApp.database
                                database?.execSQL("delete from OfflineCapture where Id=$offlineCaptureId")
                                database?.execSQL("delete from OfflineCaptureDetails where CaptureId=$offlineCaptureId")
                                database?.execSQL("delete from OfflineAssignContactDetails where CaptureId=$offlineCaptureId")
                            }
                            AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                        }
                    } else {
                        // Same early return as for the capture host; otherwise a new
                        // CaptureMainActivity opens in capture mode from the seen-client source,
                        // and the current host is finished.
                        if ( AppConstants.isBackgroundSubmit && !seenClientFragment.isCaptureOpened) {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismiss(seenClientFragment.hostActivity!!)
                            return
                        }
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismiss(seenClientFragment.hostActivity!!)
                        seenClientFragment.resetState()
                        val captureIntent = Intent(seenClientFragment.hostActivity, CaptureMainActivity::class.java)
                        captureIntent.putExtra(AppConstants.KEY_OPEN_CAPTURE, true)
                        captureIntent.putExtra(AppConstants.KEY_CAPTURE_TYPE, AppConstants.START_STATUS)
                        captureIntent.putExtra(AppConstants.KEY_SOURCE, AppConstants.SOURCE_SEEN_CLIENT)
                        AppUtils.startActivityWithSlide(seenClientFragment.hostActivity!!, captureIntent)
                        AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                    }
                    // Every Success path that did not return early finishes the host again when
                    // the capture came from a draft.
                    if (seenClientFragment.isFromDraft) AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                }
            }
        }
    }
}
