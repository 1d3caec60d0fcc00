/*
 * Shows a list of activity models as data-bound rows in a RecyclerView. Every row gets fresh click
 * and checked-change handlers built from its current position and model. Selection changes reach
 * the screen through the ActivitySelectionListener interface.
 */
package app.notificationlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityItemBinding2
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R

class ActivityAdapter(
    val activity: ActivityActivitiesSelection,
    @JvmField val items: ArrayList<ActivityModel>,
    @JvmField val multiSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at -1, which matches no adapter position.
     */
    @JvmField var selectedPosition = -1
    /**
     * Nullable, so callers must set it before selection callbacks can reach the screen.
     */
    @JvmField var listener: ActivitySelectionListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder only creates ActivityViewHolder.
        val itemHolder = holder as ActivityViewHolder
        itemHolder.binding.setActivity(items[position])

        // Handlers are rebuilt on every bind because RecyclerView reuses holders. Without this, a
        // recycled row would keep the position and model of the row it showed before.
        itemHolder.binding.activityItemRoot.setOnClickListener(
            ClickHandler(this, position, items[position], holder)
        )
    itemHolder.binding.activityItemCheckbox.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                position,
                items[position]
            )
        )
    }

    /**
     * Only one row layout is used, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ActivityItemBinding2>(
            LayoutInflater.from(activity),
            R.layout.row_mullti_selection_list,
            parent,
            false
        )
        return ActivityViewHolder(binding)
    }

    /**
     * Receives the row position along with the model, so the implementer can refresh that single
     * row.
     */
    interface ActivitySelectionListener {
        fun onItemSelected(position: Int, model: ActivityModel)
    }

    class ActivityViewHolder(@JvmField val binding: ActivityItemBinding2) : RecyclerView.ViewHolder(binding.root)
}
