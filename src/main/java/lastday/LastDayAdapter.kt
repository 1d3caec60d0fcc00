package lastday

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityEditBinding
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R

/**
 * One row per activity of [allActivities]: its name and an edit box for its LastDays value. The
 * row binding writes the typed value back into the activity model, which the screen then saves.
 * Callers fill [allActivities] directly and notify the adapter.
 */
class LastDayAdapter : RecyclerView.Adapter<LastDayAdapter.LastDayViewHolder>() {

    val allActivities = ArrayList<ActivityModel>()

    override fun getItemCount(): Int = allActivities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastDayViewHolder {
        val binding = DataBindingUtil.inflate<ActivityEditBinding>(
            LayoutInflater.from(parent.context), R.layout.row_last_days, parent, false
        )
        return LastDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LastDayViewHolder, position: Int) {
        holder.binding.setActivityModel(allActivities[position])
        holder.binding.executePendingBindings()
    }

    class LastDayViewHolder(val binding: ActivityEditBinding) : RecyclerView.ViewHolder(binding.root)
}
