package sync

import androidx.lifecycle.Observer
import app.data.ContactStore
import app.home.ResponseObserver2
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.talvatec.data.MainModel

/**
 * Answer of SetSyncForm for the head "out" capture of the sync screen's queue. On success the
 * resolve statuses sent with it (activity [syncId], report [seenClientAnswerMasterId]) are dropped;
 * the rest is the sync screen's handling of a synced capture ([ResponseObserver2] kind 6: the
 * capture leaves the queue and the next is synced, or the server's message is shown).
 */
class SyncSubmitObserver(
    activity: SyncActivity,
    private val syncId: Int,
    private val seenClientAnswerMasterId: Int
) : Observer<MainModel?> {
    private val syncedCapture = ResponseObserver2(6, activity)

    override fun onChanged(value: MainModel?) {
        if (value?.status == "Success") ContactStore.updateResolveStatus(syncId, seenClientAnswerMasterId)
        syncedCapture.onChanged(value)
    }
}
