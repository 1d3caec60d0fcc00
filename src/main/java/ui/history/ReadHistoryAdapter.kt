/*
 * Shows ReadHistoryResult items in a RecyclerView, one row per list entry, each inflated from
 * row_read_history through data binding. onCreateViewHolder inflates the row with the activity's
 * inflater and wraps its binding. onBindViewHolder sets the item on the binding, shows or hides
 * the status text, and attaches a SwitchClickListener built from the constant 4, the current
 * onUserClick and the item. onUserClick is lateinit, so it must be assigned before the first row
 * is bound.
 */
package ui.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchClickListener
import app.databinding.ReadHistoryBindingBase
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.talvatec.data.ReadHistoryResult
import com.talvatec.mia.R

class ReadHistoryAdapter(formActivity: FormReadHistoryActivity, val historyList: ArrayList<ReadHistoryResult>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity

    /**
     * Read on every bind; binding before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onUserClick: OnHistoryClickListener

    override fun getItemCount(): Int = historyList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReadHistoryViewHolder
        val result: ReadHistoryResult = historyList[position]
        // A readOn of "-" means no read date, so the status text is hidden.
        val isReadDateAvailable: Boolean = result.readOn != "-"
        val binding = viewHolder.binding
        // INVISIBLE rather than GONE keeps the text's space, so rows keep the same height.
        if (isReadDateAvailable) binding.statusText.setVisibility(View.VISIBLE) else binding.statusText.setVisibility(View.INVISIBLE)
        val clickListener = onUserClick
        binding.readHistory = result
        val listener: SwitchClickListener = SwitchClickListener(4, clickListener, result)
        binding.rootLayout.setOnClickListener(listener)
    }


    interface OnHistoryClickListener {
        fun onItemClick(formId: String, readId: String)
    }


    init {
        activity = formActivity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity),
            R.layout.row_read_history,
            parent,
            false,
            null
        )
        // Throws ClassCastException if the layout's generated binding is not a
        // ReadHistoryBindingBase.
        return ReadHistoryViewHolder(binding as ReadHistoryBindingBase)
    }

    class ReadHistoryViewHolder(val binding: ReadHistoryBindingBase) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val defaultType = 0
        }
    }
}
