/*
 * Reacts to app bar scrolling by showing the fragment's header, subtitle and currentNote title at
 * full collapse, and hiding them and clearing the title once the bar moves away.
 */
package app.feedbackdetail

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val fragment: FeedbackDetailFragment) :
    AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 marks the range as not yet read; it is taken from the first callback and reused after
     * that.
     */
    private var scrollRange = -1
    /**
     * Set true at full collapse and false after hiding, so the else branch does its work once per
     * departure instead of on every offset.
     */
    private var isExpanded = true

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }

        // Offsets run from 0 down to minus the range, e.g. range 300 and offset -300 sum to 0.
        if (scrollRange + verticalOffset == 0) {
            // COLLAPSED
            fragment.binding.headerText.visibility = View.VISIBLE
            fragment.binding.subtitleText.visibility = View.VISIBLE
            isExpanded = true
            fragment.binding.toolbar.title = fragment.currentNote
        } else {
            // EXPANDED
            if (isExpanded) {
                fragment.binding.headerText.visibility = View.GONE
                fragment.binding.subtitleText.visibility = View.GONE
                isExpanded = false
                fragment.binding.toolbar.title = ""
            }
        }
    }

}
