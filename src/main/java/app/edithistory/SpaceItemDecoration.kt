/*
 * Keeps a gap above header rows and paints a header there. getItemOffsets and onDraw each ask the
 * callback per row, so both must agree for a header to fit its gap.
 */
package app.edithistory

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels above every row the callback calls a header row, and draws the callback's
 * header view in that space.
 */
class SpaceItemDecoration(val space: Int, val callback: HeaderCallback) : RecyclerView.ItemDecoration() {

    interface HeaderCallback {
        fun isHeader(position: Int): Boolean
        fun getHeaderView(position: Int, parent: ViewGroup): View
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION, such as a row being removed, gets no gap. Non-header rows get 0, so a
        // recycled view drops any earlier gap.
        outRect.top = if (position != RecyclerView.NO_POSITION && callback.isHeader(position)) space else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !callback.isHeader(position)) continue
            // A new header view is requested for every visible header row on every draw; nothing
            // is cached.
            val header = callback.getHeaderView(position, parent)
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            header.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(space, View.MeasureSpec.AT_MOST)
            )
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            c.save()
            // With child.top 120 and space 40, the header is drawn at y 80, inside the reserved
            // gap.
            c.translate(parent.paddingLeft.toFloat(), (child.top - space).toFloat())
            header.draw(c)
            c.restore()
        }
    }
}
