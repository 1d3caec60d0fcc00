package app.feedbackdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feedback.handlers.ReportRequests
import app.network.AuthApiClient
import app.repository.Objects
import com.talvatec.data.MainModel

class FeedbackViewModel : ViewModel() {
    /**
     * Created with the ViewModel, so it survives configuration changes.
     */
    @JvmField val activityStore: androidx.activity.ActivityStore = androidx.activity.ActivityStore()

    /**
     * The report's detail (user, message, date, in- and out-forms); filled when the call completes.
     */
    fun getReportDetails(appUserId: Int, reportId: Int, isOut: Boolean): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.getReportDetails(appUserId, reportId, isOut))

    /**
     * Marks the report as read (or not) for the user.
     */
    fun readFormData(appUserId: Int, reportId: Int, isRead: Boolean): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.readFormData(appUserId, reportId, isRead))

    fun captureResend(reportId: Int): MutableLiveData<MainModel> = ReportRequests.captureResend(reportId)

    fun removeRecursion(reportId: Int): MutableLiveData<MainModel> = ReportRequests.removeRecursion(reportId)

    /**
     * Deletes the report; this screen passes the report id first and the user id last.
     */
    fun feedbackDelete(reportId: Int, isOut: Boolean, appUserId: Int): MutableLiveData<MainModel> =
        ReportRequests.feedbackDelete(appUserId, isOut, reportId)
}
