/*
 * Toggles between the recycler view and the empty-message text when the adapter reports its list
 * turning empty or non-empty.
 */
package app.contact

import android.view.View

class RecentListListener(
    private val fragment: RecentContactFragment
) : ContactListAdapter.EmptyStateListener {

    override fun onEmptyChanged(isEmpty: Boolean) {
        if (isEmpty) {
            fragment.binding.recyclerView.visibility = View.GONE
            fragment.binding.textView.visibility = View.VISIBLE
        } else {
            fragment.binding.textView.visibility = View.GONE
            fragment.binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
