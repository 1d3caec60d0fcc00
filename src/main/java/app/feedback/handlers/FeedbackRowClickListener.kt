package app.feedback.handlers

import android.view.View

/**
 * Row container (type 0) and expand/collapse button (type 1) of a feedback list row with IN forms:
 * a click flips the row's expanded state and rebinds the row, which then shows (expandRow) or
 * hides (collapseRow) its IN forms. Rows without IN forms are left as they are.
 */
class FeedbackRowClickListener(
    private val adapter: FeedbackListAdapter,
    private val holder: FeedbackListAdapter.FeedbackRowViewHolder,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.layoutPosition
        if (position < 0 || position >= adapter.mListFeedBack.size) return
        val row = adapter.mListFeedBack[position]
        if (row.INForm.isNullOrEmpty()) return
        row.isRowExpanded = !row.isRowExpanded
        adapter.notifyItemChanged(position)
    }
}
