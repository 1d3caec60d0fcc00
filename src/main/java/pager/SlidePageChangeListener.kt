package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.talvatec.data.ModelActivitySlides

/**
 * Keeps the tell-us start screen's step controls in line with a swiped-to slide, as the buttons
 * do on a tap: on the first slide the back control (buttonNext) is hidden, on the last slide the
 * forward control (buttonPrevious) is hidden.
 */
class SlidePageChangeListener(
    private val activity: StartTellUsActivity,
    private val slides: ArrayList<ModelActivitySlides>?
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val lastIndex = (slides?.size ?: 0) - 1
        activity.binding.buttonNext.visibility =
            if (position <= StartTellUsActivity.START_INDEX) View.GONE else View.VISIBLE
        activity.binding.buttonPrevious.visibility =
            if (position >= lastIndex) View.GONE else View.VISIBLE
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
