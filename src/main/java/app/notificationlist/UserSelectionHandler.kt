/*
 * Refreshes the changed user row, then checks the header box only when every user is checked.
 */
package app.notificationlist

import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.talvatec.data.UserModel

class UserSelectionHandler(private val activity: ActivityUserSelection) :
    UserAdapter.UserSelectionListener {
    override fun onItemSelected(model: UserModel, position: Int) {
        val adapter = activity.userListAdapter
        adapter.notifyItemChanged(position)
        // An empty user list counts as all selected, so the box is checked.
        val allSelected = adapter.users.all { it.isChecked }
        activity.mBinding.checkBox.isChecked = allSelected
    }
}
