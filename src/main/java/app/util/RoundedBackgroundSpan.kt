package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws the spanned text as a badge: [textColor] text on a rounded rectangle of
 * [backgroundColor], with a little padding on each side. Used for the coloured status value that
 * follows "<title>: " in the question rows.
 */
class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (text == null) return 0
        return (paint.measureText(text, start, end) + 2 * padding(paint)).roundToInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null) return
        val pad = padding(paint)
        val width = paint.measureText(text, start, end)
        val rect = RectF(x, top.toFloat(), x + width + 2 * pad, bottom.toFloat())
        val oldColor = paint.color
        paint.color = backgroundColor
        val radius = paint.textSize / 3
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + pad, y.toFloat(), paint)
        paint.color = oldColor
    }

    private fun padding(paint: Paint): Float = paint.textSize / 3
}
