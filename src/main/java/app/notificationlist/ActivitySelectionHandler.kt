/*
 * Keeps the screen's "select all" checkbox in sync with the activity rows after one row changes.
 */
package app.notificationlist

import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.talvatec.data.ActivityModel

class ActivitySelectionHandler(private val activity: ActivityActivitiesSelection) :
    ActivityAdapter.ActivitySelectionListener {
    override fun onItemSelected(position: Int, model: ActivityModel) {
        val adapter = activity.mActivityAdapter
        adapter.notifyItemChanged(position)
        // all() returns true on an empty list, so with no items the header box ends up checked.
        val allSelected = adapter.items.all { it.isChecked }
        activity.mBinding.checkBox.isChecked = allSelected
    }
}
