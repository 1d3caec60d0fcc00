/*
 * Handles a two-option dialog. The first option alone passes statusList to deleteRemainingAction,
 * and the second alone reloads the action chat list with both flags true. Any other combination of
 * options is ignored.
 */
package app.callbacks

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.ModelReqStatus

import app.listeners.BackClickListener

class ReqStatusClickListener(
    @JvmField val activity: ActionChatListActivity,
    @JvmField val statusList: ArrayList<ModelReqStatus>
) : BackClickListener {
    override fun onClick(view: View, firstOption: AppCompatTextView?, secondOption: AppCompatTextView?) {
        val activity = this.activity
        if (firstOption != null && secondOption == null) {
            activity.deleteRemainingAction(statusList)
        } else if (secondOption != null && firstOption == null) {
            activity.getActionChatList(true, true)
        }
    }
}
