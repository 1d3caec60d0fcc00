/*
 * Binds ReadUserHistoryResult items to rows inflated from row_user_history through data binding.
 * Each row only gets its item set through setHistory and has no click handling. The list is held
 * by reference, so later changes to it appear only after the adapter is notified.
 */
package ui.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HistoryItemBaseBinding
import com.talvatec.data.ReadUserHistoryResult
import com.talvatec.mia.R

class UserHistoryAdapter(mActivity: Activity, historyList: ArrayList<ReadUserHistoryResult>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity

    val historyList: ArrayList<ReadUserHistoryResult>

    override fun getItemCount(): Int = historyList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserHistoryViewHolder
        val result: ReadUserHistoryResult = historyList[position]
        val binding = viewHolder.binding
        binding.setHistory(result)
    }

    class UserHistoryViewHolder(val binding: HistoryItemBaseBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    init {
        activity = mActivity
        /**
         * this. is needed because the constructor parameter has the same name as the property.
         */
        this.historyList = historyList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity),
            R.layout.row_user_history,
            parent,
            false,
            null
        )
        // Throws ClassCastException if the row layout's binding is not a HistoryItemBaseBinding.
        return UserHistoryViewHolder(binding as HistoryItemBaseBinding)
    }

}
