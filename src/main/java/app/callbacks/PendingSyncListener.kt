package app.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.ModelReqStatus

/**
 * Answer of the "unsynced status updates" dialog shown after the chat's offline actions were sent:
 * the positive button sends the pending statuses one by one (the first now, the rest as each
 * answer arrives); the other button only reloads the action list.
 */
class PendingSyncListener(
    private val activity: ActionChatListActivity,
    private val pendingStatuses: ArrayList<ModelReqStatus>
) : BackClickListener {

    override fun onClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) {
        if (positive != null && view === positive) {
            activity.deleteRemainingAction(pendingStatuses)
        } else {
            activity.getActionChatList(true, true)
        }
    }
}
