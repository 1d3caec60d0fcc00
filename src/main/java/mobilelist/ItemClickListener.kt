package mobilelist

import android.view.View

/**
 * The click listener of a mobi list row. MobieListAdapter.OnItemClickListener, which the list's
 * activity implements, declares no callback, so a row click has nothing to report and does nothing;
 * setting the listener still makes the row clickable (ripple feedback).
 */
class ItemClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
