/*
 * Pushes offline captures to the server from a list screen. onResume loads the stored captures
 * into outDataList, outgoing ones first, and fills the shared AppUtils.mediaByQuestion map with
 * one not-uploaded MediaModel per attachment path. The sync menu item sets isSyncing and calls
 * startSync. startSync uploads the first media item still flagged as not uploaded, either through
 * a coroutine job or through VideoCompressor. Once no media is pending, it submits the form of
 * outDataList[0] through setMobiForm or the sync-form view model. markMediaUploaded flips the flag
 * that startSync scans, while resolve and feedback statuses are submitted by separate methods and
 * a snackbar shows the pending counts.
 */
package com.app.magnitudegoldkotlin.ui.sync

import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.network.AuthApiClient
import app.feedbackdetail.observer.BaseActivity
import app.callbacks.StatusResponseObserver
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.DataWrapper
import com.talvatec.data.MediaModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.SetMobiFormRequestModel
import com.talvatec.data.SetSyncFormRequestModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.database.OfflineCaptureStore
import app.databinding.ListIncludeBinding2
import app.draft.ResponseObserver
import app.draft.SyncResultObserver
import app.feedback.handlers.FeedbackStatusViewModel
import app.home.SyncResultObserver as RepetitiveSyncResultObserver
import app.home.ResponseObserver2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.BackClickListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.data.ContactStore
import app.sync.upload.RepetitiveImageUploadJob
import sync.SetMobiFormCallback
import app.sync.upload.SingleImageUploadJob
import app.sync.upload.SyncLoadingToggle
import app.sync.upload.SyncOutDataAdapter
import sync.SyncSubmitObserver
import app.sync.upload.SyncVideoCompressCallback
import app.sync.upload.SyncViewModel
import app.questions.UploadResponseCallback as UploadFileCallback
import app.questions.RepetitiveUploadCallback as UploadRepetitiveCallback
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import retrofit2.Call
import app.sync.upload.VideoCompressCallback
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class SyncActivity : BaseActivity<ListIncludeBinding2>() {

    // ---- Fields ----
    private lateinit var activity: SyncActivity
    /**
     * Created in onResume only when there are captures to show; startSync and resetSyncState use
     * it, so they rely on onResume having found at least one capture.
     */
    lateinit var adapter: SyncOutDataAdapter
    /**
     * True while a sync run is active. startSync checks it only once no media is pending, so
     * clearing it through the menu or the back dialog does not stop media uploads; it prevents the
     * next form submission and dismisses the loading dialog instead.
     */
    var isSyncing = false
    /**
     * Holds whichever options item was selected last; its title switches between the sync and
     * cancel strings as a run starts and ends.
     */
    var syncMenuItem: MenuItem? = null
    /**
     * Indefinite snackbar with the pending counts; showStatusSnackbar dismisses and replaces it on
     * every call.
     */
    var snackbar: Snackbar? = null
    /**
     * Captures shown in the list, outgoing ones first after onResume; startSync works only on
     * index 0, so this order decides which capture is submitted next.
     */
    var outDataList: ArrayList<OutDataModel>? = null
    lateinit var syncViewModel: SyncViewModel
    lateinit var feedbackViewModel: FeedbackStatusViewModel
    /**
     * Update-form statuses read from ContactStore on each resume.
     */
    var resolveStatuses: ArrayList<ObjUpdateFormStatu>? = null
    /**
     * Offline feedback statuses read once in onCreate.
     */
    var reqStatuses: ArrayList<ModelReqStatus>? = null
    /**
     * Set by startSync from the isFromIn column of the capture that owns the next media item, then
     * sent by both upload methods as a true or false text part.
     */
    @JvmField var isFromIn = false
    /**
     * Copied from the first capture when a form submission starts.
     */
    var seenClientAnswerMasterId = 0
    /**
     * statusCount counts offline feedback statuses and resolveStatusCount counts update-form
     * statuses; both are refreshed in showStatusSnackbar and in the empty-list branch of onResume.
     */
    @JvmField var statusCount = 0
    @JvmField var resolveStatusCount = 0
    /**
     * Content type used for the plain isFromIn text part of the upload requests.
     */
    val mediaType = "multipart/form-data".toMediaType()
    /**
     * Cleared in onCreate together with the shared media map.
     */
    val pendingPaths = ArrayList<String>()
    /**
     * Last text formatted for the snackbar.
     */
    var statusText = ""
    /**
     * Sent as attachment data with the forms and shared by the whole run, so whatever it holds
     * when a form is submitted goes out with that form, and with every capture entry of a
     * sync-form request.
     */
    @JvmField val attachmentJsonObject = JSONObject()

    companion object {
        // Value written into the ReportId of each matched update-form status before it is attached
        // to a sync-form request.
        const val INITIAL_STATE = 0
    }

    // ---- Back press ----
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // While syncing, back asks for confirmation instead of leaving; the confirm handler
            // only clears isSyncing, so the screen stays open and a second back press is needed to
            // close it.
            override fun handleOnBackPressed() {
                if (isSyncing) {
                    AppUtils.showMessageOnUi(
                        AppConstants.CONFIRM_DIALOG,
                        getActivity(),
                        object : BackClickListener {
                            override fun onClick(view: View, tvOK: AppCompatTextView?, tvCancel: AppCompatTextView?) {
                                // Clears the flag only when the clicked view is the OK button and
                                // tvCancel is passed as null; any other click leaves the run
                                // going.
                                if (view == tvOK && tvCancel == null) isSyncing = false
                            }
                        },
                        getActivity().resources.getString(R.string.app_name),
                        getString(R.string.msg_sync_in_progress),
                        false
                    )
                } else {
                    // Outside a run, back closes the screen with the slide-out transition.
                    AppUtils.finishWithSlideOut(getActivity())
                }
            }
        }

    // ---- Upload of single media files ----
    fun uploadFiles(files: ArrayList<MultipartBody.Part>, field: String, pos: Int) {
        // Both upload methods send the isFromIn flag as a separate text part next to the file
        // parts.
        val isFromInBody = if (isFromIn) {
            "true".toRequestBody(mediaType)
        } else {
            "false".toRequestBody(mediaType)
        }
        // Without network nothing is enqueued and no observer is attached, so the run does not
        // advance from this call.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            val uploadResponse = DataWrapper<UploadFileResponseModel>()
            // A fresh LiveData per call is handed to UploadFileCallback together with the wrapper
            // and observed by SyncResultObserver, which is bound to this activity's lifecycle and
            // gets the field and position of the uploaded item.
            val uploadLiveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
            (AuthApiClient.instance?.webService?.UploadFileMethod(files, isFromInBody) as Call<Any?>?)
                ?.enqueue(UploadFileCallback(uploadResponse, uploadLiveData))
            // If the API client or its web service is null, the safe calls skip enqueue and this
            // observer is registered but receives nothing.
            uploadLiveData.observe(this, SyncResultObserver(this, field, pos, 2))
        } else {
            AppUtils.showMessageOnUi(
                AppConstants.ALERT_DIALOG,
                getActivity(),
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        }
    }

    // ---- Upload of repetitive media files ----
    fun uploadRepetitiveFiles(files: ArrayList<MultipartBody.Part>, field: String, pos: Int) {
        // Mirrors uploadFiles but calls UploadFileRepetitiveMethod and routes the result to the
        // home-package SyncResultObserver with the value 1 instead of 2.
        val isFromInBody = if (isFromIn) {
            "true".toRequestBody(mediaType)
        } else {
            "false".toRequestBody(mediaType)
        }
        if (AppUtils.isNetworkAvailable(getActivity())) {
            val uploadResponse = DataWrapper<UploadFileResponseModel>()
            val uploadLiveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
            (AuthApiClient.instance?.webService?.UploadFileRepetitiveMethod(files, isFromInBody) as Call<Any?>?)
                ?.enqueue(UploadRepetitiveCallback(uploadResponse, uploadLiveData))
            uploadLiveData.observe(this, RepetitiveSyncResultObserver(this, field, pos, 1))
        } else {
            AppUtils.showMessageOnUi(
                AppConstants.ALERT_DIALOG,
                getActivity(),
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        }
    }

    /**
     * Returns the instance stored in onCreate; calling it before onCreate throws because the
     * backing field is lateinit.
     */
    fun getActivity(): SyncActivity = activity

    // ---- Helpers ----
    fun resetSyncState() {
        // Ends the run, clears the syncing mark on the first list row, restores the menu title and
        // tells the user the file is not supported; outDataList must be non-empty and the adapter
        // created.
        isSyncing = false
        outDataList!![0].inSync = false
        adapter.notifyDataSetChanged()
        syncMenuItem?.title = getString(R.string.sync_title)
        AppUtils.showMessageOnUi(
            AppConstants.ALERT_DIALOG,
            getActivity(),
            null,
            resources.getString(R.string.app_name),
            resources.getString(R.string.msg_fileNotSupported_sync),
            false
        )
    }

    // ---- Start standard sync ----
    fun startSync() {
        // Look for the first attachment that has not been uploaded yet
        var isPending = false
        // startSync is entered again after each step of a run. It first scans
        // AppUtils.mediaByQuestion in the map's iteration order for the first MediaModel whose
        // isUploaded is false and uploads it. Only when none is pending does it submit the form of
        // outDataList[0]. pos and field record the position and key of that pending item.
        var pos = 0
        var field = ""
        if (!AppUtils.mediaByQuestion.isNullOrEmpty()) {
            val size = AppUtils.mediaByQuestion.size
            // size is read once, and the i < size check inside skips indexes that no longer exist
            // if the map shrinks during the loop.
            for (i in 0 until size) {
                if (i < AppUtils.mediaByQuestion.size) {
                    // The i-th value is paired with the i-th key below, which relies on the map's
                    // keys and values iterating in the same order. Example: {k1: [uploaded], k2:
                    // [uploaded, pending]} gives i = 1, pos = 1, field = k2.
                    val models = AppUtils.mediaByQuestion.values.toTypedArray()[i]
                    if (models.isNotEmpty()) {
                        for (p in 0 until models.size) {
                            if (!models[p].isUploaded) {
                                isPending = true
                                pos = p
                                // Stops at the first pending item of this list; the outer loop
                                // then records the key and stops too.
                                break
                            }
                        }
                    }
                    if (isPending) {
                        field = AppUtils.mediaByQuestion.keys.toTypedArray()[i]
                        break
                    }
                }
            }
        }

        // Any pending media in the map is uploaded before any form is submitted.
        if (!AppUtils.mediaByQuestion.isNullOrEmpty() && isPending && !field.isNullOrEmpty()) {
            outDataList!![0].inSync = true
            adapter.notifyDataSetChanged()
            // The key is split on dashes. The fourth segment is read as the OfflineCapture Id and
            // the first segment picks the upload route, so the key needs at least four segments
            // and a numeric fourth one.
            val fieldArr = field.split("-") as ArrayList<String>
            val assignId = fieldArr[3].toInt()
            var tmpChck = true
            val dbChckFrmIn = TalvaTecApp.database
            // Reads isFromIn for that capture. No cursor, no row, a value of zero or less, or an
            // SQLiteException all give false; only a positive value sets isFromIn to true.
            val qryChckFrmIn = "Select isFromIn from OfflineCapture where Id=$assignId"
            val curChckFrmIn = dbChckFrmIn?.rawQuery(qryChckFrmIn, null)
            try {
                if (curChckFrmIn == null || !curChckFrmIn.moveToFirst()
                    || curChckFrmIn.getInt(curChckFrmIn.getColumnIndexOrThrow("isFromIn")) <= 0
                ) {
                    tmpChck = false
                }
            } catch (sqle: SQLiteException) {
                sqle.printStackTrace()
                tmpChck = false
            } finally {
                curChckFrmIn?.close()
            }
            isFromIn = tmpChck
            // A first segment of 0 sends the item through the repetitive upload path; anything
            // else goes through the single upload path.
            if (fieldArr[0] == "0") uploadRepeatedMediaFile(pos, field) else uploadMediaFile(pos, field)
        } else if (AppUtils.isNetworkAvailable(getActivity())) {
            // From here on no media is pending. With an empty list the title and loading dialog
            // are reset, and the isSyncing check below decides whether a form is sent.
            if (outDataList.isNullOrEmpty()) {
                syncMenuItem?.title = getString(R.string.sync_title)
                isSyncing = false
                // The loading dialog manager is a lazily created singleton, so it is created here
                // if absent before being dismissed.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(getActivity())
            }
            // A run cancelled through the menu or the back dialog ends here: the title is
            // restored, the loading dialog dismissed and no form is sent.
            if (!isSyncing) {
                syncMenuItem?.title = getString(R.string.sync_title)
                isSyncing = false
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismiss(getActivity())
            } else {
                outDataList!![0].captureDate
                // Marks the first row as syncing, shows the counts snackbar if hidden and turns
                // the menu item into a cancel button.
                outDataList!![0].inSync = true
                adapter.notifyDataSetChanged()

                if (!snackbar?.isShown!!) {
                    snackbar?.show()
                }
                syncMenuItem?.title = getString(R.string.common_cancel)
                if (outDataList != null) {
                    seenClientAnswerMasterId = outDataList!![0].seenClientAnswerMasterId
                }
                // Captures not marked isOut go through setMobiForm as one answer submission; isOut
                // captures go through submitSyncForm with their full capture record and the
                // offline contacts.
                if (!outDataList!![0].isOut) {
                    // Answers and repetitive answers are loaded from the store by capture ID and
                    // put into the request as JSON strings.
                    val ansObjct = OfflineCaptureStore.loadAnswerJson(
                        outDataList!![0].captureID
                    )
                    val repatJsonObject = OfflineCaptureStore.loadRepetitiveDetails(
                        outDataList!![0].captureID
                    )
                    val captureId = outDataList!![0].captureID
                    val dbOfflineContactDetails = TalvaTecApp.database
                    val jsonArrayContactDetail = JSONArray()
                    // Collects one JSON object per OfflineAssignContactDetails row of this
                    // capture; no rows or an SQLiteException leave the array empty or partial, and
                    // the request is still sent.
                    val qryOfflineContactDetails =
                        "Select * from OfflineAssignContactDetails where CaptureId=$captureId"
                    val curOfflineContactDetails =
                        dbOfflineContactDetails?.rawQuery(qryOfflineContactDetails, null)
                    try {
                        if (curOfflineContactDetails != null && curOfflineContactDetails.moveToFirst()) {
                            do {
                                val cd = JSONObject()
                                cd.put(
                                    AppConstants.DIRECT_RESPONDENT_ID_KEY,
                                    curOfflineContactDetails.getInt(
                                        curOfflineContactDetails.getColumnIndexOrThrow("DirectRespondentId")
                                    )
                                )
                                cd.put(
                                    AppConstants.QUESTION_ID_KEY,
                                    curOfflineContactDetails.getInt(
                                        curOfflineContactDetails.getColumnIndexOrThrow("QuestionId")
                                    ).toString()
                                )
                                cd.put(
                                    AppConstants.DIRECT_RESPONDENT_NAME_KEY,
                                    curOfflineContactDetails.getString(
                                        curOfflineContactDetails.getColumnIndexOrThrow("DirectRespondentName")
                                    )
                                )
                                // The stored integer becomes a boolean, where any non-zero value
                                // is true.
                                cd.put(
                                    AppConstants.DIRECT_RESPONDENT_IS_GROUP_KEY,
                                    curOfflineContactDetails.getInt(
                                        curOfflineContactDetails.getColumnIndexOrThrow("DirectRespondentIsGroup")
                                    ) != 0
                                )
                                jsonArrayContactDetail.put(cd)
                            } while (curOfflineContactDetails.moveToNext())
                        }
                    } catch (sqle: SQLiteException) {
                        sqle.printStackTrace()
                    } finally {
                        curOfflineContactDetails?.close()
                    }
                    val activityId = outDataList!![0].activityId
                    // The capture date looked up by activity and seen-client ID is passed through
                    // parseDateOrToday and formatUtcDate, and the request appends the +0000 offset
                    // to the result.
                    val mobDate = AppUtils.formatUtcDate(
                        AppUtils.parseDateOrToday(
                            DatabaseQueries.getOfflineCaptureDate(
                                activityId,
                                outDataList!![0].seenClientId
                            ).toString()
                        )
                    )
                    val fcssmr = SetMobiFormRequestModel()
                    // This request sends the user ID as -1, while the sync-form request below uses
                    // AppUtils.getUserId().
                    fcssmr.appUserId = -1
                    fcssmr.mobCaptureDate = mobDate + "+0000"
                    fcssmr.seenClientAnsMasterId = outDataList!![0].seenClientAnswerMasterId
                    // An empty or null child ID is sent as 0; otherwise the string is parsed with
                    // toInt, so it has to be numeric.
                    val ansIdnt =
                        if (!outDataList!![0].mobiAnswerChildId.isNullOrEmpty()) {
                            outDataList!![0].mobiAnswerChildId?.toInt()!!
                        } else {
                            0
                        }
                    fcssmr.seenClientAnswerChildId = ansIdnt
                    fcssmr.latitude = outDataList!![0].latitude
                    fcssmr.longitude = outDataList!![0].longitude
                    fcssmr.establishmentId = outDataList!![0].establishmentInId
                    fcssmr.formData = ansObjct.toString()
                    fcssmr.repeatedFormData = repatJsonObject.toString()
                    // Attachment data is whatever attachmentJsonObject holds at this moment.
                    fcssmr.attachmentFormData = attachmentJsonObject.toString()
                    fcssmr.dynamicDRFromData = jsonArrayContactDetail.toString()
                    fcssmr.platform = AppConstants.PLATFORM
                    // The setMobiForm result reaches ResponseObserver2 through this LiveData; as
                    // with the uploads, a null client skips the call and the observer never fires.
                    val mobiSyncFormResponse = MutableLiveData<Any?>()
                    AuthApiClient.instance?.webService?.setMobiForm(fcssmr)
                        ?.enqueue(
                            SetMobiFormCallback(
                                mobiSyncFormResponse
                            )
                        )
                    mobiSyncFormResponse.observe(this, ResponseObserver2(6, this))
                } else {
                    // Offline contacts go into the request as a single JSON string.
                    val group = AppUtils.getOfflineContactsJson().toString() ?: ""
                    val syncIdnt = outDataList!![0].captureID
                    val updAttObjct = attachmentJsonObject.toString()
                    val captureForm = JSONArray()
                    val dbOfflineContactsItem = TalvaTecApp.database
                    // Reads only the non-draft row with this capture's Id; an SQLiteException
                    // leaves the list partly filled or still null.
                    val qryOfflineCaptureOfflineContactsItem =
                        "Select * from OfflineCapture where isDraft=0 and Id=$syncIdnt"
                    val cUrsOfflineCaptureOfflineContactsItem =
                        dbOfflineContactsItem?.rawQuery(
                            qryOfflineCaptureOfflineContactsItem,
                            null
                        )

                    // Stays null when the query finds no row, in which case captureForm is sent as
                    // an empty JSON array.
                    var objOfflineCaptureList: ArrayList<ModelOfflineCapture?>? =
                        null

                    try {
                        if (cUrsOfflineCaptureOfflineContactsItem != null) {
                            if (cUrsOfflineCaptureOfflineContactsItem.moveToFirst()) {
                                objOfflineCaptureList = ArrayList()
                                do {
                                    val offlineCapture = ModelOfflineCapture()
                                    offlineCapture.captureFromId =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("Id")
                                        )
                                    offlineCapture.isofflineContact =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("IsofflineContact")
                                        )
                                    offlineCapture.contactMasterId =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("ContactMasterId")
                                        )
                                    offlineCapture.activityId =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("ActivityId")
                                        )
                                    offlineCapture.seenClientId =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("SeenClientId")
                                        )
                                    offlineCapture.establishmentId =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("EstablishmentId")
                                        )
                                    offlineCapture.isGroup =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("IsGroup")
                                        )
                                    offlineCapture.latitude =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("Latitude")
                                        )
                                    offlineCapture.longitude =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("Longitude")
                                        )
                                    offlineCapture.isSubmitNotify =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("isSubmitNotify")
                                        )
                                    offlineCapture.rRules =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("strRRules")
                                        )
                                    offlineCapture.startDate =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("strStartDate")
                                        )
                                    offlineCapture.endDate =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("strEndDate")
                                        )
                                    offlineCapture.removedOnlineId =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("RemovedOnlineId")
                                        )
                                    offlineCapture.removedOfflineId =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("RemovedOfflineId")
                                        )
                                    offlineCapture.mobileDate =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("strMobileDate")
                                        )
                                    offlineCapture.groupFieldJson =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("groupFieldJson")
                                        )
                                    offlineCapture.isDraft =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("isDraft")
                                        )
                                    offlineCapture.userId =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("UserId")
                                        )
                                    offlineCapture.mobCaptureDate =
                                        cUrsOfflineCaptureOfflineContactsItem.getString(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("strMobCaptureDate")
                                        )
                                    offlineCapture.reportId =
                                        cUrsOfflineCaptureOfflineContactsItem.getInt(
                                            cUrsOfflineCaptureOfflineContactsItem.getColumnIndexOrThrow("lgReportId")
                                        )
                                    // Form data and repetitive data are loaded from the store for
                                    // each row, keyed by that row's Id.
                                    offlineCapture.formData =
                                        OfflineCaptureStore.loadAnswerJson(offlineCapture.captureFromId)
                                            .toString()
                                    offlineCapture.repeatedFormData =
                                        OfflineCaptureStore.loadRepetitiveDetails(
                                            offlineCapture.captureFromId
                                        ).toString()
                                    objOfflineCaptureList.add(offlineCapture)
                                } while (cUrsOfflineCaptureOfflineContactsItem.moveToNext())
                            }
                        }
                    } catch (sqle: SQLiteException) {
                        sqle.printStackTrace()
                    } finally {
                        cUrsOfflineCaptureOfflineContactsItem?.close()
                    }
                    if (objOfflineCaptureList != null && objOfflineCaptureList.size > 0) {
                        for (index in 0 until objOfflineCaptureList.size) {
                            val offlineCapture = objOfflineCaptureList[index]!!
                            val offlineCaptureJSONObjectGroup = JSONObject()
                            // Both dates are normalised through parseDateOrToday and formatUtcDate
                            // before being written out.
                            offlineCapture.mobileDate =
                                AppUtils.formatUtcDate(AppUtils.parseDateOrToday(offlineCapture.mobileDate))
                            offlineCapture.mobCaptureDate =
                                AppUtils.formatUtcDate(AppUtils.parseDateOrToday(offlineCapture.mobCaptureDate))
                            offlineCaptureJSONObjectGroup.put("CaptureFromId", offlineCapture.captureFromId)
                            offlineCaptureJSONObjectGroup.put("ActivityId", offlineCapture.activityId)
                            offlineCaptureJSONObjectGroup.put("SeenClientId", offlineCapture.seenClientId)
                            offlineCaptureJSONObjectGroup.put("Latitude", offlineCapture.latitude)
                            offlineCaptureJSONObjectGroup.put("Longitude", offlineCapture.longitude)
                            offlineCaptureJSONObjectGroup.put(
                                "EstablishmentId",
                                offlineCapture.establishmentId
                            )
                            offlineCaptureJSONObjectGroup.put("ContactMasterId", offlineCapture.contactMasterId)
                            // Integer flags are sent as the strings True and False, and only the
                            // value 1 counts as True.
                            offlineCaptureJSONObjectGroup.put(
                                "IsContactGroup",
                                if (offlineCapture.isGroup == 1) "True" else "False"
                            )
                            offlineCaptureJSONObjectGroup.put(
                                "IsSubmitAndNotify",
                                if (offlineCapture.isSubmitNotify == 1) "True" else "False"
                            )
                            offlineCaptureJSONObjectGroup.put("RemovedOnlineId", offlineCapture.removedOnlineId)
                            offlineCaptureJSONObjectGroup.put(
                                "RemovedOfflineId",
                                offlineCapture.removedOfflineId
                            )
                            offlineCaptureJSONObjectGroup.put("RRules", offlineCapture.rRules)
                            offlineCaptureJSONObjectGroup.put("StartDate", offlineCapture.startDate)
                            offlineCaptureJSONObjectGroup.put("EndDate", offlineCapture.endDate)
                            offlineCaptureJSONObjectGroup.put(
                                "IsNewContact",
                                if (offlineCapture.isofflineContact == 1) "True" else "False"
                            )
                            offlineCaptureJSONObjectGroup.put(
                                "FormData",
                                offlineCapture.formData
                            )
                            offlineCaptureJSONObjectGroup.put(
                                "RepeatedFormData",
                                offlineCapture.repeatedFormData
                            )
                            offlineCaptureJSONObjectGroup.put(
                                "MobileDate",
                                offlineCapture.mobileDate
                            )
                            // ReportId is sent as the constant string 0, and every entry carries
                            // the same attachment JSON.
                            offlineCaptureJSONObjectGroup.put("ReportId", "0")
                            offlineCaptureJSONObjectGroup.put("AttachmentFormData", updAttObjct)
                            offlineCaptureJSONObjectGroup.put(
                                "MobCaptureDate",
                                offlineCapture.mobCaptureDate
                            )
                            captureForm.put(offlineCaptureJSONObjectGroup)
                        }
                    }
                    val captureFormJson = captureForm.toString() ?: ""
                    val fcssmrGroup = SetSyncFormRequestModel()
                    fcssmrGroup.appUserId = AppUtils.getUserId()
                    fcssmrGroup.contact = group
                    fcssmrGroup.captureForm = captureFormJson
                    fcssmrGroup.platform = AppConstants.PLATFORM
                    val seenClientAnswerMasterId = outDataList!![0].seenClientAnswerMasterId
                    val syncId = outDataList!![0].activityId
                    // Update-form statuses for this activity are filtered to those whose ReportId
                    // equals the capture's seenClientAnswerMasterId, and each match gets its
                    // ReportId reset to INITIAL_STATE before it is attached. Example: master ID 57
                    // keeps the statuses with ReportId 57 and sends them with ReportId 0.
                    val statuses = ContactStore.getUpdateFormStatuses(syncId, 0)
                    val objUpdateList = ArrayList<ObjUpdateFormStatu>()
                    if (!statuses.isNullOrEmpty()) {
                        for (obj in statuses) {
                            if (obj.ReportId == seenClientAnswerMasterId) {
                                obj.ReportId = INITIAL_STATE
                                objUpdateList.add(obj)
                            }
                        }
                    }
                    fcssmrGroup.updateFormStatus = objUpdateList
                    // The response goes to SyncSubmitObserver along with this capture's activity
                    // ID and master ID.
                    syncViewModel.submitSyncForm(fcssmrGroup).observe(
                        this,
                        SyncSubmitObserver(
                            this,
                            syncId,
                            seenClientAnswerMasterId
                        )
                    )
                }
            }
        } else {
            // Offline with no pending media, only an alert is shown and isSyncing is left
            // unchanged.
            AppUtils.showMessageOnUi(
                AppConstants.ALERT_DIALOG,
                getActivity(),
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        }
        // Reached on every path through startSync, including right after an upload starts, so the
        // counts refresh at each step.
        showStatusSnackbar()
    }

    // ---- Single media upload ----
    fun uploadMediaFile(pos: Int, field: String) {
        // Uploads the media item at pos under field. A file whose extension matches none of the
        // eight EXCLUDED_EXT constants goes to SingleImageUploadJob on a Main-dispatcher
        // coroutine. A matching file is first compressed by VideoCompressor at low quality and
        // passed on through VideoCompressCallback. The files list starts empty and is handed to
        // whichever job or callback runs.
        val fieldArr = field.split("-") as ArrayList<String>
        val files = ArrayList<MultipartBody.Part>()
        val models = AppUtils.mediaByQuestion[field]
        if (!models.isNullOrEmpty() && pos < models.size) {
            // pos < size was checked above, so the loop reaches z == pos and returns from inside
            // it.
            for (z in 0 until models.size) {
                if (z == pos) {
                    val compressedVideoFile = File(models[z].url)
                    val fileName = compressedVideoFile.name
                    // Takes the text after the last dot; a name without a dot yields the whole
                    // name, since lastIndexOf returns -1. Example: clip.final.mp4 gives mp4.
                    val ext = fileName.substring(
                        fileName.lastIndexOf(".") + 1,
                        fileName.length
                    )
                    if (ext != AppConstants.EXCLUDED_EXT_1 && ext != AppConstants.EXCLUDED_EXT_2 && ext != AppConstants.EXCLUDED_EXT_3 && ext != AppConstants.EXCLUDED_EXT_4 && ext != AppConstants.EXCLUDED_EXT_5 && ext != AppConstants.EXCLUDED_EXT_6 && ext != AppConstants.EXCLUDED_EXT_7 && ext != AppConstants.EXCLUDED_EXT_8
                    ) {
                        val ja = SingleImageUploadJob(
                            this,
                            files,
                            field,
                            pos,
                            compressedVideoFile,
                            fieldArr
                        )
                        // The coroutine scope is created per call and is not tied to the activity
                        // lifecycle.
                        CoroutineScope(Dispatchers.Main).launch { ja.execute() }
                        return
                    }
                    val mCompressVideoUri = Uri.fromFile(compressedVideoFile)
                    val videoList = ArrayList<Uri>()
                    videoList.add(mCompressVideoUri)
                    // The compressed output is stored in app-specific storage under the original
                    // file name, and the callback receives the key segments, position and parts
                    // list it needs to continue the upload.
                    VideoCompressor.start(
                        getActivity(), videoList, false,
                        AppSpecificStorageConfiguration(fileName),
                        Configuration(VideoQuality.LOW, false, null, false, false, null, null),
                        VideoCompressCallback(
                            this,
                            fieldArr, pos, files, field
                        )
                    )
                    return
                }
            }
            return
        }
        // When the key has no list or pos is out of range, nothing is uploaded and startSync scans
        // the map again.
        startSync()
    }

    // ---- Repetitive media upload ----
    fun uploadRepeatedMediaFile(pos: Int, field: String) {
        // Same steps as uploadMediaFile, but the two routes use RepetitiveImageUploadJob and
        // SyncVideoCompressCallback.
        val fieldArr = field.split("-") as ArrayList<String>
        val files = ArrayList<MultipartBody.Part>()
        val models = AppUtils.mediaByQuestion[field]
        if (!models.isNullOrEmpty() && pos < models.size) {
            for (z in 0 until models.size) {
                if (z == pos) {
                    val compressedVideoFile = File(models[z].url)
                    val fileName = compressedVideoFile.name
                    val ext = fileName.substring(
                        fileName.lastIndexOf(".") + 1,
                        fileName.length
                    )
                    if (ext != AppConstants.EXCLUDED_EXT_1 && ext != AppConstants.EXCLUDED_EXT_2 && ext != AppConstants.EXCLUDED_EXT_3 && ext != AppConstants.EXCLUDED_EXT_4 && ext != AppConstants.EXCLUDED_EXT_5 && ext != AppConstants.EXCLUDED_EXT_6 && ext != AppConstants.EXCLUDED_EXT_7 && ext != AppConstants.EXCLUDED_EXT_8
                    ) {
                        val ja = RepetitiveImageUploadJob(
                            this,
                            files,
                            field,
                            pos,
                            compressedVideoFile,
                            fieldArr
                        )
                        CoroutineScope(Dispatchers.Main).launch { ja.execute() }
                        return
                    }
                    val mCompressVideoUri = Uri.fromFile(compressedVideoFile)
                    val videoList = ArrayList<Uri>()
                    videoList.add(mCompressVideoUri)
                    VideoCompressor.start(
                        getActivity(), videoList, false,
                        AppSpecificStorageConfiguration(fileName),
                        Configuration(VideoQuality.LOW, false, null, false, false, null, null),
                        SyncVideoCompressCallback(
                            this,
                            fieldArr, pos, files, field
                        )
                    )
                    return
                }
            }
            return
        }
        // As in uploadMediaFile, a missing list or an out-of-range pos hands control back to
        // startSync.
        startSync()
    }

    // ---- Snackbar ----
    fun showStatusSnackbar() {
        // The three counts come from outDataList, the offline feedback statuses and the
        // update-form statuses, with null or empty counted as 0. Example: 3 captures, 2 feedback
        // statuses and no update-form statuses fill the string with 3, 2 and 0.
        val formStatuses = ActivityStore.getOfflineStatuses(0, 0)
        val objUpdCount = ContactStore.getUpdateFormStatuses(0, 0)

        // The previous snackbar is dismissed first so only one stays on screen.
        snackbar?.dismiss()

        val outDataCount = if (outDataList.isNullOrEmpty()) 0 else outDataList!!.size
        statusCount = if (formStatuses.isNullOrEmpty()) 0 else formStatuses.size
        resolveStatusCount = if (objUpdCount.isNullOrEmpty()) 0 else objUpdCount.size

        statusText = resources.getString(
            R.string.sync_status_and_resolve_status_count,
            outDataCount, statusCount, resolveStatusCount)
        // LENGTH_INDEFINITE keeps it visible until the next call replaces it.
        snackbar = Snackbar.make(binding.rootLayout, statusText, Snackbar.LENGTH_INDEFINITE)
        snackbar?.show()
    }

    // ---- Submit feedback statuses ----
    fun submitFeedbackStatus(j: Int, list: ArrayList<ModelReqStatus>) {
        // Submits the status at index j of list. The index is held in a Ref.IntRef passed to
        // StatusResponseObserver along with the list, so the observer shares the same mutable
        // index holder as this call.
        val indexRef = Ref.IntRef()
        indexRef.element = j
        // list must not be empty; reading index 0 throws on an empty list before the dialog is
        // shown.
        list[0]
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        // This method shows the loading dialog but does not dismiss it.
        LoadingDialogManager.instance?.show(this)
        feedbackViewModel.updateStatus(list[indexRef.element])
            .observe(this, StatusResponseObserver(this, indexRef, list, 1))
    }

    // ---- Submit resolve statuses ----
    fun submitResolveStatus(list: ArrayList<ObjUpdateFormStatu>) {
        // Sends all given update-form statuses in one request with the current user ID, and the
        // result goes to ResponseObserver with the value 4 and the request model.
        val uId = AppUtils.getUserId()
        val modelReqResolveStatus = ModelReqResolveStatus(list, uId)
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.show(this)
        feedbackViewModel.resolveStatus(modelReqResolveStatus).observe(
            this,
            ResponseObserver(4, this, modelReqResolveStatus)
        )
    }

    // ---- Media uploaded flag updater ----
    fun markMediaUploaded(field: String, url: String?, pos: Int, uploaded: Boolean) {
        // Sets the upload flag and server URL of one MediaModel, storing a null url as an empty
        // string. startSync scans this flag, so once an item is marked uploaded the next startSync
        // call skips it. A missing key or an out-of-range pos is ignored.
        val models = AppUtils.mediaByQuestion[field]
        if (!models.isNullOrEmpty() && pos < models.size) {
            models[pos].isUploaded = uploaded
            models[pos].uploadedUrl = url.orEmpty()
        }
    }

    // ---- Lifecycle ----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_sync)
        activity = this
        onBackPressedDispatcher.addCallback(getActivity(), backPressedCallback)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar!!.title = ""
        binding.toolbarInclude.title.text =
            getString(R.string.sync_header)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The shared media map and pending paths are cleared so that entries left from an earlier
        // screen instance are not uploaded; onResume fills the map again.
        AppUtils.mediaByQuestion.clear()
        pendingPaths.clear()
        // Both view models are scoped to this activity.
        syncViewModel = ViewModelProvider(this)[SyncViewModel::class.java]
        feedbackViewModel = ViewModelProvider(this)[FeedbackStatusViewModel::class.java]
        AppUtils.getPreference(
            getActivity(),
            AppConstants.PREF_SYNC_KEY, 0
        ) as Int
        // Read once here; onOptionsItemSelected fetches a fresh list instead of using this field.
        reqStatuses = ActivityStore.getOfflineStatuses(0, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sync, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selected item, including the home button, is stored as syncMenuItem, and any item
        // other than the sync action falls through to the superclass.
        syncMenuItem = item
        if (item.itemId == R.id.menu_sync_start) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                val offlineCount = AppUtils.getOfflineCount()
                val updateStatuses = ContactStore.getUpdateFormStatuses(0, 0)
                val reqStatusList = ActivityStore.getOfflineStatuses(0, 0)
                // There is nothing to sync when there are no offline captures, update-form
                // statuses or offline feedback statuses; the method then returns false without
                // calling the superclass.
                if (offlineCount <= 0 && updateStatuses.isNullOrEmpty() && reqStatusList.isNullOrEmpty()) {
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_DIALOG,
                        getActivity(),
                        null,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.no_sync_form_available),
                        false
                    )
                    return false
                }
                // The same item toggles: pressing it during a run clears isSyncing and restores
                // the title, and startSync honours that at its next form step.
                if (isSyncing) {
                    isSyncing = false
                    syncMenuItem?.title = getString(R.string.sync_title)
                } else {
                    try {
                        // Captures come first. With none left, update-form statuses are submitted,
                        // and only if there are none of those are feedback statuses submitted,
                        // starting at index 0.
                        if (!outDataList.isNullOrEmpty()) {
                            isSyncing = true
                            startSync()
                        } else {
                            val resolveList = ContactStore.getUpdateFormStatuses(0, 0)
                            if (!resolveList.isNullOrEmpty()) {
                                submitResolveStatus(resolveList)
                            } else if (!reqStatusList.isNullOrEmpty()) {
                                submitFeedbackStatus(0, reqStatusList)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                AppUtils.showMessageOnUi(
                    AppConstants.ALERT_DIALOG,
                    getActivity(),
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to the screen recreates it with the same intent, so onCreate clears the state
        // and onResume rebuilds it from the database.
        finish()
        startActivity(getIntent())
    }

    override fun onResume() {
        super.onResume()
        // Each synced capture is replaced by the entry with the same captureID from the full list,
        // with the last match winning; if there are no synced captures, the full list is used
        // instead.
        var result = OfflineCaptureStore.loadSyncedCaptures()
        val objOutdataAll =
            OfflineCaptureStore.loadAllCaptures()
        resolveStatuses = ContactStore.getUpdateFormStatuses(0, 0)

        for (i in result.indices) {
            val outdataSync: OutDataModel = result[i]
            for (outDataModels in objOutdataAll) {
                if (outdataSync.captureID == outDataModels.captureID) {
                    result[i] = outDataModels
                }
            }
        }
        if (result.isEmpty()) {
            result = OfflineCaptureStore.loadAllCaptures()
        }
        outDataList = result

        // For each capture, every attachment's comma-separated fileName is split and trimmed into
        // paths. Each path becomes a not-uploaded MediaModel under the key
        // buildQuestionKey(attachment) plus a dash and the captureID. Example: fileName a.jpg,
        // b.png on capture 12 adds two models under the key ending in -12.
        if (result.isNotEmpty()) {
            for (i in 0 until result.size) {
                val attachments = OfflineCaptureStore
                    .loadAttachments(outDataList!![i].captureID)
                for (outData in attachments) {
                    val paths = outData.fileName?.split(",")?.map { it.trim() } as ArrayList<String>
                    val field = AppUtils.buildQuestionKey(outData)
                    for (k in 0 until paths.size) {
                        val path = paths[k]
                        val sctvtyid = outDataList!![i].captureID.toString()
                        // files is used only when the key is new; for an existing key the model is
                        // appended to the list already in the map.
                        val files = ArrayList<MediaModel>()
                        val mediaByQuestion = AppUtils.mediaByQuestion
                        if (mediaByQuestion.containsKey(field + "-" + sctvtyid)) {
                            val media = MediaModel()
                            media.id = field + "-" + sctvtyid
                            media.url = path
                            media.isUploaded = false
                            mediaByQuestion.getValue(field + "-" + sctvtyid).add(media)
                        } else {
                            val media = MediaModel()
                            media.id = field + "-" + sctvtyid
                            media.url = path
                            media.isUploaded = false
                            files.add(media)
                            mediaByQuestion[field + "-" + sctvtyid] = files
                        }
                    }
                }
            }
        } else {
            // With no captures, the empty view shows the feedback and update-form status counts in
            // place of the list.
            val formStatuses = ActivityStore.getOfflineStatuses(0, 0)
            val objUpdCount = ContactStore.getUpdateFormStatuses(0, 0)
            statusCount = if (formStatuses.isNullOrEmpty()) 0 else formStatuses.size
            resolveStatusCount = if (objUpdCount.isNullOrEmpty()) 0 else objUpdCount.size
            binding.emptyView.text = resources.getString(
                R.string.status_and_resolve_status_count,
                statusCount, resolveStatusCount)
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }

        if (result.isNotEmpty()) {
            if (result.isNotEmpty()) {
                // Outgoing captures are listed before incoming ones
                val resultOut =
                    ArrayList<OutDataModel>()
                for (r in result) {
                    if (r.isOut) {
                        resultOut.add(r)
                    }
                }

                val mergedList = ArrayList<OutDataModel>()
                mergedList.addAll(resultOut)

                val resultInward =
                    ArrayList<OutDataModel>()
                for (r in result) {
                    if (!r.isOut) {
                        resultInward.add(r)
                    }
                }
                mergedList.addAll(resultInward)

                // A new adapter and list replace the previous ones on every resume, and
                // outDataList now follows the merged order.
                adapter = SyncOutDataAdapter(getActivity(), mergedList)
                outDataList = mergedList
                binding.recyclerView.adapter = adapter
                binding.recyclerView.clipToPadding = false
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
            // The adapter's listener is a SyncLoadingToggle built on this activity.
            adapter.listener = SyncLoadingToggle(this)
        }
        // The snackbar is rebuilt on each resume with the current counts.
        showStatusSnackbar()
    }
}
