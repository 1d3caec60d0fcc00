package app.drag

import app.home.ActivityListAdapter

/**
 * Told when a row's handle is touched while reordering is on, so that the host starts dragging
 * that row.
 */
interface DragListener {
    fun startDrag(viewHolder: ActivityListAdapter.ActivityViewHolder)
}
