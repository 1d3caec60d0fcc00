package app.feedback.handlers

import androidx.activity.ActivityStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AuthApiClient
import app.repository.Objects
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.DataWrapper
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.GetDynamicMessagesResponseModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelResolveStatusResponse
import retrofit2.Call

class FeedbackStatusViewModel : ViewModel() {
    val activityStore = ActivityStore()
    /**
     * Returns at once; the value arrives later through ResolveStatusCallback.
     */
    fun resolveStatus(model: ModelReqResolveStatus): MutableLiveData<DataWrapper<ModelResolveStatusResponse>> {
        val dataWrapper = DataWrapper<ModelResolveStatusResponse>()
        val liveData = MutableLiveData<DataWrapper<ModelResolveStatusResponse>>()
        // If the client or its web service is null, no call is enqueued and the returned LiveData
        // never emits.
        val apiService: WebServiceAPI? = AuthApiClient.instance?.webService
        (apiService?.updateResolveStatus(model) as Call<Any?>?)
            ?.enqueue(ResolveStatusCallback(dataWrapper, liveData))
        return liveData
    }

    /**
     * Same pattern as resolveStatus: an empty LiveData is returned and filled when the call
     * completes.
     */
    fun updateStatus(secondModel: ModelReqStatus?): MutableLiveData<MainModel> {
        val liveData = MutableLiveData<MainModel>()
        val apiService: WebServiceAPI? = AuthApiClient.instance?.webService
        apiService?.statusUpdate(secondModel)?.enqueue(ItemAdapterHolder(liveData))
        return liveData
    }

    /**
     * One page of the feedback list the request describes (rows, total count).
     */
    fun getFeedbackList(model: FeedbackListReqModel): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.getFeedbackList(model))

    /**
     * The release and expiry messages of a report; filled through DynamicMessagesCallback.
     */
    fun getDynamicMessages(reportId: Int): MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>> {
        val wrapper = DataWrapper<GetDynamicMessagesResponseModel?>()
        val liveData = MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>>()
        (AuthApiClient.instance?.webService?.getDynamicMessages(reportId) as Call<Any?>?)
            ?.enqueue(DynamicMessagesCallback(wrapper, liveData))
        return liveData
    }

    /**
     * The questions of the activity the list can be sorted by.
     */
    fun getSortByQuestion(activityId: Int, activityType: String): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.getSortByQuestion(activityId, activityType))

    /**
     * Stores the user's sort choice for the activity on the server.
     */
    fun setSortByQuestion(sortById: String, sortByName: String, activityId: Int, appUserId: Int): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.setSortByQuestion(sortById, sortByName, activityId, appUserId))

    /**
     * Sends a captured form to its respondent again.
     */
    fun captureResend(reportId: Int): MutableLiveData<MainModel> = ReportRequests.captureResend(reportId)

    fun feedbackDelete(appUserId: Int, isOut: Boolean, reportId: Int): MutableLiveData<MainModel> =
        ReportRequests.feedbackDelete(appUserId, isOut, reportId)

    /**
     * Stops the recurrence of a recurring capture.
     */
    fun removeRecursion(reportId: Int): MutableLiveData<MainModel> = ReportRequests.removeRecursion(reportId)

    /**
     * Flags or unflags the given reports for the user.
     */
    fun flagUnflag(model: ModelRequestFlagSelect): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.selectFlagUnFlag(model))

    /**
     * Takes a report out of (or back into) the statistics.
     */
    fun removeFromStatistics(model: com.talvatec.data.ModelReqRemoveFromStatistics): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.removeStatistics(model))
}

/**
 * The report requests of the feedback list (FeedbackStatusViewModel) and the feedback detail
 * screen (FeedbackViewModel), sent from here only.
 */
object ReportRequests {
    fun captureResend(reportId: Int): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.captureResend(reportId))

    fun feedbackDelete(appUserId: Int, isOut: Boolean, reportId: Int): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.feedbackDelete(appUserId, isOut, reportId))

    fun removeRecursion(reportId: Int): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.removeRecursion(reportId))
}
