package app.edithistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowEditHistoryBinding
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.talvatec.data.EditHistoryModel
import com.talvatec.mia.R

/**
 * Rows of the edit history: each shows the question title with its previous and edited answer.
 * Who edited and when is drawn above the first row of each edit by SpaceItemDecoration.
 */
class EditHistoryAdapter(
    val activity: EditHistoryActivity,
    val items: ArrayList<EditHistoryModel>,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<EditHistoryAdapter.HistoryViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding: RowEditHistoryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.row_edit_history, parent, false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.binding.setHistory(items[position])
        holder.binding.executePendingBindings()
    }

    /** True when the row at position starts an edit: the first row, or another editor or time than the row before. */
    fun isFirstOfEdit(position: Int): Boolean {
        if (position <= 0) return position == 0
        val item = items[position]
        val previous = items[position - 1]
        return item.EditedBy != previous.EditedBy || item.CreatedOn != previous.CreatedOn
    }

    class HistoryViewHolder(val binding: RowEditHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
