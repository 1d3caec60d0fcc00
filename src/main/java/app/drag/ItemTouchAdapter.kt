package app.drag

/**
 * An adapter whose rows can be reordered by dragging.
 */
interface ItemTouchAdapter {
    /** A dragged row passed over another: the row at fromPosition now stands at toPosition. */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /** The drag ended and the row was dropped. */
    fun onItemClear()
}
