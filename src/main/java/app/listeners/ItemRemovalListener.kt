package app.listeners

/**
 * Host of the feedback detail pages: a page whose report was deleted (or taken out of the list)
 * asks the host to drop the page it is showing.
 */
interface ItemRemovalListener {

    fun removeCurrentPage()
}
