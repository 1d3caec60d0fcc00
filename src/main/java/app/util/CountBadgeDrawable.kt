/*
 * Draws a red filled circle with a centred white count string near the top-right of its bounds, as
 * a layer in an icon. Callers set count and visible, then invalidate; each draw pass reads both.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.talvatec.mia.R

class CountBadgeDrawable(context: HomeScreenActivity) : Drawable() {
    /**
     * Checked first in draw; while false nothing is painted, whatever count holds.
     */
    var visible = false
    private val badgePaint: Paint
    private val textPaint: Paint
    private val textBounds = Rect()
    /**
     * Its length, not its numeric value, picks the circle size in draw.
     */
    var count: String = ""

    init {
        val textSize =
            context.resources.getDimension(R.dimen._8sdp)

        badgePaint = Paint()
        badgePaint.color =
            ContextCompat.getColor(context, R.color.color_text_red)
        badgePaint.setAntiAlias(true)
        badgePaint.style = Paint.Style.FILL
        val whitePaint = Paint()
        whitePaint.color = Color.WHITE
        whitePaint.isAntiAlias = true
        whitePaint.style = Paint.Style.FILL
        textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = textSize.toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (!visible) {
            return
        }

        val bounds = bounds
        val width = (bounds.right - bounds.left).toFloat()
        val height = (bounds.bottom - bounds.top).toFloat()

        // Position the badge in the top-right quadrant of the icon.

        /*Using Math.max rather than Math.min */
        val radius: Float = Math.max(width, height) / 4.5f
        // Example: 90 by 90 bounds give radius 20, centre x 79 and y 5, so the circle may reach
        // past the top edge; positions are measured from the canvas origin, not bounds.left.
        val centerX = width - radius - 1 + 10
        val centerY = radius - 15
        // Up to two characters use radius minus 1 (19 above); longer text uses radius plus 8.5,
        // truncated (28).
        if (count.length <= 2) {
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, (radius - 1).toInt().toFloat(), badgePaint)
        } else {
            // Longer counts get a larger circle.
            canvas.drawCircle(centerX, centerY, (radius + 8.5).toInt().toFloat(), badgePaint)
        }
        textPaint.getTextBounds(count, 0, count.length, textBounds)
        val textHeight = textBounds.bottom - textBounds.top
        // Lowering the baseline by half the measured glyph height centres the text vertically on
        // centerY.
        val textY = centerY + (textHeight / 2f)

        canvas.drawText(count, centerX, textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
