/*
 * Handles the answer to a status-change confirmation: the status dialog is always dismissed, and
 * only a yes without a no goes further. It builds a ModelReqStatus for the chosen status with a
 * UTC timestamp and the activity's location. With a network it sends the status through the
 * activity's view model, but only when no offline statuses are pending. Without one it queues the
 * status, writes the new status into the out-data model and the activity's list row, and sets the
 * activity's result intent with the status details.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.ActivityStore
import androidx.appcompat.widget.AppCompatTextView
import analytics.Analytics
import app.data.ContactStore
import app.listeners.BackClickListener
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.google.gson.Gson
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * view is the clicked status row; its tag is read later as the index of the chosen status.
 */
class StatusDialogCallback(private val adapter: FeedbackStatusAdapter,
                           private val view: View
) : BackClickListener {
  override fun onClick(view: View, tvYes: AppCompatTextView?, tvNo: AppCompatTextView?) {
    val feedbackStatusAdapter = adapter
    feedbackStatusAdapter.dialog.dismiss()

    // Goes on only when tvYes is given and tvNo is not; any other combination just closes the
    // dialog.
    if (tvYes != null && tvNo == null) {
      val actionChatListActivity = feedbackStatusAdapter.activity

      // FeedbackStatusAdapter stores each row's position in this tag, so statusId here is an index
      // into mListFeedBack.
      val statusId = this.view.getTag() as Int

      val selectedStatus = feedbackStatusAdapter.mListFeedBack.get(statusId)

      val outModel = feedbackStatusAdapter.mModelRowInOut
      val status = ModelReqStatus()

      status.setReportId(outModel.getReportId())
      status.setAppUserId(actionChatListActivity.mAppUserId)

      val dt = Calendar.getInstance().time
      // Locale.US with UTC keeps the timestamp in ASCII digits and independent of the device's
      // time zone.
      val simpleDate = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
      simpleDate.timeZone = TimeZone.getTimeZone("UTC")
      val timestamp = simpleDate.format(dt)
      status.setStatusDateTime(timestamp)
      status.setStatusId(selectedStatus.getStatusId())
      status.setMessage("")
      status.setLatitude(actionChatListActivity.latitude)
      status.setLongitude(actionChatListActivity.longitude)

      if (AppUtils.isNetworkAvailable(actionChatListActivity.thisActivity)) {
        // The loading dialog singleton is created on first use.
        if (LoadingDialogManager.getInstance() == null) {
          LoadingDialogManager.setInstance(LoadingDialogManager())
        }

        val mOfflineStatuses = ActivityStore.getOfflineStatuses(actionChatListActivity.activityType, 0)

        // When an offline status is still pending, the live update is not sent; the user sees a
        // message instead.
        if (mOfflineStatuses == null || mOfflineStatuses.isEmpty()) {
          LoadingDialogManager.getInstance()?.show(actionChatListActivity.thisActivity)
          // The observer is bound to the activity's lifecycle and receives the response to the
          // update.
          actionChatListActivity.mViewModel.updateStatus(status).observe(actionChatListActivity, StatusResponseObserver(
            actionChatListActivity, outModel, selectedStatus, 0))
        } else {
          val title = actionChatListActivity.resources.getString(R.string.app_name)
          val message = actionChatListActivity.resources.getString(R.string.not_able_to_sync_status)
          AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE,
            actionChatListActivity,
            null,
            title,
            message,
            false)
        }


      } else {
        // Offline path: the status is queued under the activity id, and the change is then applied
        // locally.
        ActivityStore.saveOfflineStatus(status, actionChatListActivity.mActivityId)

        val outDataModel = OutDataModel()
        AppUtils.getCurrentDate()
        val formattedDate = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
        formattedDate.timeZone = TimeZone.getTimeZone("UTC")
        val localDateTime = formattedDate.format(Calendar.getInstance().time)
        // This first value is replaced below by the offset-adjusted time; it remains only if that
        // formatting throws.
        outDataModel.setStatusTime(localDateTime)
        // The counter restarts at 000:00:00 for the new status.
        outDataModel.setStatusCounter("000:00:00")
        outDataModel.setStatusImage(selectedStatus.getStatusImage())
        outDataModel.setStatusName(selectedStatus.getStatusName())
        outDataModel.setStatusId(selectedStatus.getStatusId())
        outModel.setStatusImage(selectedStatus.getStatusImage())
        outModel.setStatusName(selectedStatus.getStatusName())
        outModel.setStatusId(selectedStatus.getStatusId())

        // set current time
        val establishmentTimeOffset = ActivityStore.getEstablishmentTimeOffset(actionChatListActivity.outFormModel.getEstablishmentId())
        val date = Calendar.getInstance().time
        val formattedDateTime = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
        try {
          val time = SimpleDateFormat(AppConstants.STATUS_TIME_FORMAT, Locale.US)
          time.timeZone = TimeZone.getTimeZone("UTC")
          // A non-zero establishment offset is added to the current time before formatting in UTC;
          // with 0 the plain UTC time is used.
          outDataModel.setStatusTime(
            time.format(
              if (establishmentTimeOffset != 0) date?.let {ContactStore.addOffset(it, establishmentTimeOffset) } else date
            )
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }

        formattedDateTime.timeZone = TimeZone.getTimeZone("UTC")

        // The adapter's position, not a row of the status list, selects the out-form row; that row
        // is updated and then redrawn with notifyItemChanged.
        val position = feedbackStatusAdapter.position
        actionChatListActivity.adapterOutForm.mList[position].setStatusTime(outDataModel.getStatusTime())
        actionChatListActivity.adapterOutForm.mList[position].setStatusCounter(outDataModel.getStatusCounter())
        actionChatListActivity.adapterOutForm.mList[position].setStatusImage(outDataModel.getStatusImage())
        actionChatListActivity.adapterOutForm.mList[position].setStatusName(outDataModel.getStatusName())
        actionChatListActivity.adapterOutForm.mList[position].setStatusId(outDataModel.getStatusId())
        actionChatListActivity.adapterOutForm.notifyItemChanged(position)

        // The chosen status carries the new time into the JSON extra built below.
        selectedStatus.setStatusDateTime(outDataModel.getStatusTime())
        Analytics.track(outModel)

        val selectedStatusJson = Gson().toJson(selectedStatus)
        val outDataModelJson = Gson().toJson(actionChatListActivity.adapterOutForm.mList[position])
        val intent = Intent()
        intent.putExtra(AppConstants.OUT_DATA_MODEL, outDataModelJson)

        intent.putExtra(AppConstants.STATUS_COUNTER,  "000:00:00")
        intent.putExtra(AppConstants.STATUS_IMAGE, outDataModel.getStatusImage())
        intent.putExtra(AppConstants.STATUS_TIME, outDataModel.getStatusTime())
        intent.putExtra(AppConstants.STATUS_ID, outDataModel.getStatusId())
        intent.putExtra(AppConstants.SELECTED_POSITION,  actionChatListActivity.listPosition)
        intent.putExtra(AppConstants.STATUS_NAME, outDataModel.getStatusName())
        intent.putExtra(AppConstants.SELECTED_STATUS,selectedStatusJson)
        intent.putExtra(AppConstants.SOURCE_ID, actionChatListActivity.getSourceId())
        intent.putExtra(AppConstants.IS_FROM, false)
        intent.putExtra(AppConstants.FROM, AppConstants.FROM_STATUS)

        // Only the result is set here; the activity delivers it when it finishes.
        actionChatListActivity.setResult(Activity.RESULT_OK, intent)

      }
    }
  }
}
