package mobilelist

import android.view.View
import com.talvatec.data.ModelMobiList

/** The click listener of a mobi list row: hands the row's record to the list's activity. */
class ItemClickListener(
    private val listener: MobieListAdapter.OnItemClickListener,
    private val model: ModelMobiList
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onItemClick(model)
    }
}
