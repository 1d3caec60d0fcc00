package statussettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R

/**
 * One row per activity of [activities]: its name and a spinner choosing how the status time is
 * shown in lists (StatusSettings 0 = the status date, 1 = the status counter). The choice is
 * written straight into the activity model, which the screen then saves. Callers fill
 * [activities] directly and notify the adapter.
 */
class StatusTimeSettingAdapter(val context: Context) :
    RecyclerView.Adapter<StatusTimeSettingAdapter.StatusTimeViewHolder>() {

    val activities = ArrayList<ActivityModel>()

    override fun getItemCount(): Int = activities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusTimeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_status_time_setting, parent, false)
        return StatusTimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatusTimeViewHolder, position: Int) {
        val activityModel = activities[position]
        holder.label.text = activityModel.activityName
        // The listener is cleared first so setting the recycled spinner doesn't write into the
        // new row's model.
        holder.spinner.onItemSelectedListener = null
        holder.spinner.setSelection(if (activityModel.statusSettings == 0) 0 else 1, false)
        holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                activityModel.statusSettings = index
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    inner class StatusTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: AppCompatTextView = itemView.findViewById(R.id.status_time_label)
        val spinner: AppCompatSpinner = itemView.findViewById(R.id.status_time_spinner)

        init {
            spinner.adapter = ArrayAdapter(
                context, android.R.layout.simple_spinner_dropdown_item,
                context.resources.getStringArray(R.array.status_time_setting_options)
            )
        }
    }
}
