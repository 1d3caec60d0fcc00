/*
 * Places child views in rows that wrap when the next child would pass the available width.
 * onMeasure walks the visible children to sum row heights and find the widest row. onLayout
 * repeats the walk in the same order, with an equivalent wrap test, to set each child's bounds.
 * Both passes cast to MarginLayoutParams, which the layout-param overrides ensure, and the two
 * wrap tests must stay equivalent or placement will not match the measured size.
 */
package com.app.magnitudegoldkotlin.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.talvatec.mia.R
import kotlin.math.max

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not
 * fit the width. The gap between children in a row is app:flChildSpacing and the gap between rows
 * app:flRowSpacing (both 0 by default); child margins are honoured.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * Pixel gaps read once in init; both stay 0 when the view is built from code without
     * attributes.
     */
    private var childSpacing = 0
    private var rowSpacing = 0

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, ATTRS)
            try {
                // Indices come from indexOf because ATTRS is sorted, so its order need not match
                // the order the two ids are written in.
                childSpacing = a.getDimensionPixelSize(ATTRS.indexOf(R.attr.flChildSpacing), 0)
                rowSpacing = a.getDimensionPixelSize(ATTRS.indexOf(R.attr.flRowSpacing), 0)
            } finally {
                // Recycled in finally so the TypedArray goes back even if a read throws.
                a.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no width limit every visible child stays on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }
        var rowWidth = 0
        var rowHeight = 0
        var widestRow = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Width used is 0 because the child's row is not known yet, so every child is offered
            // the full width less padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // rowWidth > 0 keeps at least one child per row. Example: maxWidth 300, childSpacing
            // 10, three children 120 wide give 120, then 250, then 250 + 10 + 120 = 380 > 300, so
            // the third starts row two.
            if (rowWidth > 0 && rowWidth + childSpacing + w > maxWidth) {
                widestRow = max(widestRow, rowWidth)
                height += rowHeight + rowSpacing
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += (if (rowWidth > 0) childSpacing else 0) + w
            rowHeight = max(rowHeight, h)
        }
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children the size is just the padding.
        widestRow = max(widestRow, rowWidth)
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widestRow + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x already holds the gap after the previous child, so this matches the test in
            // onMeasure when the laid-out width equals the measured limit.
            if (x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += rowHeight + rowSpacing
                rowHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w + childSpacing
            rowHeight = max(rowHeight, h)
        }
    }

    /**
     * Returning false for other params makes ViewGroup convert them through
     * generateLayoutParams(p), so the casts in both passes hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    companion object {
        /** obtainStyledAttributes needs the attribute ids in ascending order. */
        private val ATTRS = intArrayOf(R.attr.flChildSpacing, R.attr.flRowSpacing).apply { sort() }
    }
}
