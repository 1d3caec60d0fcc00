/*
 * Resizes an image view once, after its first layout, to a size scaled from the display density,
 * with the width capped at the measured width.
 */
package app.util

import android.content.Context
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.floor

class ScaleImageLayoutListener(private val height: Double, private val width: Double, private val mContext: Context, private val mImageView: AppCompatImageView) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first makes this run only once, so changing layoutParams does not
        // set off another resize.
        mImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val viewWidth = mImageView.measuredWidth

        val viewHeight = mImageView.measuredHeight


        val deviceDensity = mContext.resources.displayMetrics.density


        // For example, at density 3.0 and a height of 100 this gives (3.0 − 0.5) × 100 = 250 px.
        val densityHeight: Int = ((deviceDensity - 0.5) * height).toInt()

        val densityWidth: Int = ((deviceDensity - 0.5) * width).toInt()

        mImageView.layoutParams.height = floor(densityHeight.toDouble()).toInt()

        // A scaled width wider than the measured view is capped at the view's measured width.
        if (densityWidth > viewWidth) {

            mImageView.layoutParams.width = viewWidth
        } else {

            mImageView.layoutParams.width = floor(densityWidth.toDouble()).toInt()
        }

    }
}
