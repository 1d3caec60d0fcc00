/*
 * Every public method builds a Retrofit Call from AuthApiClient's web service and hands it to
 * answerOf, which returns a new LiveData at once and fills it later. Requests are passed through
 * with their arguments unchanged, and nothing is cached between calls. A call is missing when the
 * client, its web service or a nullable request model is null; answerOf then posts a failure
 * instead of sending anything. getInOutRespondCount is the one method outside this path, using its
 * own callback and result type.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.home.LiveDataCallback
import app.network.AuthApiClient
import app.util.ResponseCallback
import com.talvatec.data.DeleteNotificationReqModel
import com.talvatec.data.EstablishmentByActivitySearchRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.MobiFormRequestModel
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.SetActivitySequenceRequestModel
import retrofit2.Call

/**
 * Repository of the home, establishment and notification screens. Each call is sent at once
 * through AuthApiClient's web service; the returned LiveData gets the server's answer, or a failed
 * answer carrying the reason when no answer came (no client, no body or a network failure).
 */
class Objects {

    fun getActivitiesUpdate(
        appUserId: Int, groupId: Int, lastUpdateDate: String, algoLastRunDate: Int,
        resetBadge: String, appVersionCommon: String
    ): MutableLiveData<MainModel> = answerOf(
        AuthApiClient.instance?.webService?.getActivitiesUpdate(
            appUserId, groupId, lastUpdateDate, algoLastRunDate, resetBadge, appVersionCommon
        )
    )

    fun setActivitySequence(model: SetActivitySequenceRequestModel): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.setActivitySequence(model))

    fun getActionTemplate(activityId: Int): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.getActionTemplate(activityId))

    fun getCaptureContactQuestions(
        appUserId: Int, activityId: Int, groupId: Int, lastUpdateDate: String, contactFormId: Int
    ): MutableLiveData<MainModel> = answerOf(
        AuthApiClient.instance?.webService?.getCaptureContactQuestions(
            appUserId, activityId, groupId, lastUpdateDate, contactFormId
        )
    )

    fun getEstablishment(
        appUserId: Int, activityId: Int, resolution: String, lastUpdateDate: String,
        isPaging: Boolean, isAreaManager: Boolean
    ): MutableLiveData<MainModel> = answerOf(
        AuthApiClient.instance?.webService?.getEstablishment(
            appUserId, activityId, resolution, lastUpdateDate, isPaging, isAreaManager
        )
    )

    /**
     * A null model produces no call, so the caller gets the "No connection to the server" failure
     * and no logout request is sent.
     */
    fun logout(model: ModelRequestLogout?): MutableLiveData<MainModel> =
        answerOf(model?.let { AuthApiClient.instance?.webService?.logout(it) })

    /**
     * Like logout, a null model skips the request and yields the connection failure.
     */
    fun getMobiFormQuestion(model: MobiFormRequestModel?): MutableLiveData<MainModel> =
        answerOf(model?.let { AuthApiClient.instance?.webService?.getMobiFormQuestion(it) })

    fun getEstablishmentByActivity(model: EstablishmentByActivitySearchRequestModel): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.getEstablishmentByActivity(model))

    fun notificationDelete(notificationIds: String): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.notificationDelete(DeleteNotificationReqModel(notificationIds)))

    fun getNotificationList(model: com.talvatec.data.NotificationListRequestModel): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.getNotificationList(model))

    fun notificationReadUnread(model: com.talvatec.data.NotificationListRequestModel): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.notificationReadUnread(model))

    /**
     * answerOf sits in the companion so Analytics can share it as Objects.answerOf without
     * creating an instance; internal keeps it within the module.
     */
    companion object {
        /** Sends [call]; the LiveData gets the answer, or a failed answer with the reason. */
        internal fun answerOf(call: Call<MainModel>?): MutableLiveData<MainModel> {
            // A fresh LiveData is made per request, so answers from separate calls never overwrite
            // one another.
            val answer = MutableLiveData<MainModel>()
            if (call == null) {
                // The failure is set with setValue, synchronously, so this path must run on the
                // main thread, as LiveData requires.
                answer.value = ResponseCallback.failure("No connection to the server")
                return answer
            }
            // enqueue returns at once, so the caller receives the LiveData before any answer;
            // LiveDataCallback supplies the value when the call completes.
            call.enqueue(LiveDataCallback(answer))
            return answer
        }
    }

    fun setNotificationStatus(appUserId: Int, notificationOnIds: String, notificationOffIds: String): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.setNotificationStatus(appUserId, notificationOnIds, notificationOffIds))

    fun isContactInformationProper(seenClientId: Int, contactMasterId: Int, isGroup: Boolean): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.isContactInformationProper(seenClientId, contactMasterId, isGroup))

    fun selectFlagUnFlag(model: com.talvatec.data.ModelRequestFlagSelect): MutableLiveData<MainModel> =
        answerOf(AuthApiClient.instance?.webService?.selectFlagUnFlag(model))

    /** The In/Out/Respond counts of the activity; the first list entry of the answer, or null. */
    fun getInOutRespondCount(appUserId: Int, activityId: Int): MutableLiveData<com.talvatec.data.RequestCountModel> {
        val answer = MutableLiveData<com.talvatec.data.RequestCountModel>()
        // The unchecked cast lets RequestCountCallback be enqueued on the count call as a Call of
        // Any.
        @Suppress("UNCHECKED_CAST")
        (AuthApiClient.instance?.webService?.getInOutRespondCount(appUserId, activityId) as Call<Any>?)
            ?.enqueue(app.home.RequestCountCallback(answer))
        // When no call could be built, nothing is posted here, unlike answerOf, so observers
        // receive no value.
        return answer
    }

    /**
     * formType may be null and is handed to the web service unchanged.
     */
    fun syncActivityData(
        appUserId: Int, activityId: Int, formType: String?, establishmentTypeIds: String,
        isContact: Boolean, lastSyncTime: String
    ): MutableLiveData<MainModel> = answerOf(
        AuthApiClient.instance?.webService?.syncActivityData(
            appUserId, activityId, formType, establishmentTypeIds, isContact, lastSyncTime
        )
    )
}
