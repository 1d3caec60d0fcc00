package app.home

import android.view.View

/**
 * Taps on a part of an activity tile. kind 0 is the tile's title, which opens the activity like a
 * tap on the tile itself.
 */
class TitleClickListener(
    private val adapter: ActivityListAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> adapter.host.onActivityItemClick(position)
        }
    }
}
