package sync

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import app.data.ContactStore
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.talvatec.mia.R
import com.talvatec.data.MainModel
import org.json.JSONException

/**
 * Answer of SetSyncForm for the head "out" capture of the sync screen's queue. On success the
 * capture leaves the database, the queue and the list, the resolve statuses sent with it
 * (activity [syncId], report [seenClientAnswerMasterId]) are dropped, and the next capture is
 * synced 1.5 s later; once the queue is empty the pending form and feedback statuses are sent. On
 * failure the capture is marked as not syncing and the server's message is shown.
 */
class SyncSubmitObserver(
    private val activity: SyncActivity,
    private val syncId: Int,
    private val seenClientAnswerMasterId: Int
) : Observer<MainModel?> {

    override fun onChanged(value: MainModel?) {
        with(activity) {
            LoadingDialogManager.getInstance()?.dismiss(getActivity())
            if (value == null || value.status != "Success") {
                if (!outDataList.isNullOrEmpty()) outDataList!![0].inSync = false
                adapter.notifyDataSetChanged()
                syncMenuItem?.setTitle(getString(R.string.sync_title))
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_DIALOG_TYPE, getActivity(), null,
                    resources.getString(R.string.app_name), value?.errorText.toString(), false
                )
                return
            }
            ContactStore.updateResolveStatus(syncId, seenClientAnswerMasterId)
            if (!outDataList.isNullOrEmpty()) {
                DatabaseQueries.deleteOfflineCaptureById(outDataList!![0].captureID)
                outDataList!!.removeAt(0)
                adapter.notifyItemRemoved(0)
            }
            Handler(Looper.getMainLooper()).postDelayed({ startSync() }, 1500)
            if (outDataList.isNullOrEmpty()) {
                adapter.listener?.onLoadingChanged(true)
                val formStatusList = ContactStore.getUpdateFormStatuses(0, 0)
                resolveStatuses = formStatusList
                if (formStatusList.isNotEmpty()) {
                    submitResolveStatus(formStatusList)
                } else if (!reqStatuses.isNullOrEmpty()) {
                    submitFeedbackStatus(0, reqStatuses!!)
                }
            } else {
                adapter.listener?.onLoadingChanged(false)
            }
            try {
                if (!DatabaseQueries.hasOfflineCaptures()) AppUtils.clearAppFolder(getActivity())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
