/*
 * Shows one toggle row per ActivityModel in mActivityArrayList, inflated through data binding.
 * Each bind gives the row its model and a new OfflineToggleListener built with that model. A
 * recycled row therefore acts on the model it now shows. The list is a public mutable field that
 * nothing here fills or watches, so whoever changes it must notify the adapter.
 */
package app.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R
import app.databinding.ActivitySwitchBinding
import app.home.OfflineToggleListener

class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.ActivityViewHolder>() {

    val mActivityArrayList = ArrayList<ActivityModel>()

    override fun getItemCount(): Int {
        return mActivityArrayList.size
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        with(mActivityArrayList[position]) {
            holder.binding.apply {
                activitySwitchToggle.setOnCheckedChangeListener(OfflineToggleListener(1, this@with))
                setActivity(this@with)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val binding = DataBindingUtil.inflate<ActivitySwitchBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_setting_notification,
            parent,
            false
        )
        return ActivityViewHolder(binding)
    }

    class ActivityViewHolder(itemView: ActivitySwitchBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        /**
         * Keeps the binding so onBindViewHolder reaches the row's views without looking them up
         * again.
         */
        val binding = itemView
    }
}
