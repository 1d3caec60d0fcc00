/*
 * A RecyclerView adapter that shows each ActivityModel in activities as one row, inflated through
 * data binding, and gives each row's root view an ActionClickListener built from the adapter, the
 * row position and that row's model.
 */
package activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contact.ActionClickListener
import app.databinding.BaseActivityBinding
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R

/**
 * Lists [activities] by name, one row each; tapping a row hands its activity to
 * [selectedActivity].
 */
class ActivityFragment(val selectedActivity: ActivityClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told which activity row was tapped. */
    interface ActivityClickListener {
        fun onClickActivity(model: ActivityModel?)
    }

    /**
     * Callers fill this list directly, and nothing here calls notifyDataSetChanged, so changes
     * show only after the caller notifies the adapter.
     */
    val activities: ArrayList<ActivityModel> = ArrayList()

    override fun getItemCount(): Int = activities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BaseActivityBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.row_how_it_works, parent, false
        )
        return ActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ActivityViewHolder, so this check always passes.
        if (holder is ActivityViewHolder) {
            holder.binding.setActivity(activities[position])
            // A new listener is attached on every bind, so a recycled row carries its current
            // position and model, not those of the previous item.
            holder.binding.root.setOnClickListener(ActionClickListener(this, position, activities[position]))
        }
    }

    class ActivityViewHolder(@JvmField val binding: BaseActivityBinding) : RecyclerView.ViewHolder(binding.root)
}
