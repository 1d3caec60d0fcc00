package app.assign.contact

import android.widget.CompoundButton

/**
 * Keeps one contact checked in the assign-to-contact list: checking the row at [position]
 * unchecks the previously selected row and tells the adapter's listener which two rows changed.
 */
internal class ContactCheckChangeListener(
    private val adapter: AssignContactAdapter,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val list = adapter.filteredList
        if (position >= list.size) return
        if (!isChecked) {
            list[position].isChecked = false
            return
        }
        if (list[position].isChecked) return
        val oldPosition = adapter.selectedPosition
        if (oldPosition != position && oldPosition < list.size) {
            list[oldPosition].isChecked = false
        }
        list[position].isChecked = true
        adapter.selectedPosition = position
        adapter.listener.onPositionChanged(oldPosition, position)
    }
}
