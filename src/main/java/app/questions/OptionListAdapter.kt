/*
 * Shows question options with check boxes in a RecyclerView, draws items whose optionId is 0 as a
 * footer row, and narrows the options by text through a Filter. displayList is what the view
 * shows: it starts as the same list object as optionList and is replaced by OptionFilter after
 * each filtering pass. selectedOptions is the shared list of chosen names; clicks add to it and
 * filtering reads it to restore each item's isChecked, both under a lock on that list because
 * Filter runs performFiltering on a worker thread.
 */
package app.questions

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowMultiSelectItemBinding
import app.databinding.RowRecyclerviewFooterBinding
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.mia.R

class OptionListAdapter(
    val context: Activity,
    val optionList: ArrayList<QuestionOptionsModel>,
    @JvmField val selectedOptions: ArrayList<String>,
    @JvmField val limit: Int,
    @JvmField var enabled: Boolean,
    val filterDoneListener: OnFilterDoneListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private val footerViewType: Int = 1
    var displayList: ArrayList<QuestionOptionsModel> = optionList
    @JvmField var filterListener: OnOptionClickListener? = null

    override fun getItemCount(): Int = displayList.size

    override fun getItemViewType(position: Int): Int {
        // View type 0 is an option row and footerViewType is a footer; onCreateViewHolder treats
        // any type other than 0 as a footer.
        return if (displayList[position].optionId == 0) footerViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OptionViewHolder -> {
                val model = displayList[position]
                holder.binding.checkBox.isChecked = model.isChecked
                holder.binding.titleView.text = model.optionName
                // A click only ever checks the item: it ticks the box, notifies filterListener
                // with the position in displayList, then records the name as selected.
                holder.binding.rootLayout.setOnClickListener {
                    holder.binding.checkBox.isChecked = true
                    filterListener?.onOptionClick(model, position)
                    synchronized(selectedOptions) {
                        model.isChecked = true
                        updateSelectedOption(model.optionName, true)
                    }
                }
            }

            is FooterViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.row_multi_select_item, parent, false, null
            ) as RowMultiSelectItemBinding
            OptionViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.row_recyclerview_footer, parent, false, null
            ) as RowRecyclerviewFooterBinding
            FooterViewHolder(binding)
        }
    }

    fun updateSelectedOption(optionName: String, isAdd: Boolean) {
        synchronized(selectedOptions) {
            // Matching trims stored names and ignores case, so with " Red " stored, adding "red"
            // adds nothing; removal drops one exact copy of optionName and one of its lowercase
            // form.
            val found = selectedOptions.any { option -> option.trim().lowercase() == optionName.lowercase() }
            if (!found && isAdd) {
                selectedOptions.add(optionName)
            } else if (!isAdd) {
                selectedOptions.remove(optionName)
                selectedOptions.remove(optionName.lowercase())
            }
        }
    }

    override fun getFilter(): Filter = OptionFilter(this)

    inner class FooterViewHolder(binding: RowRecyclerviewFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class OptionViewHolder(@JvmField val binding: RowMultiSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class OptionFilter(private val adapter: OptionListAdapter) : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val fullList = adapter.optionList
            // Checked flags are rebuilt on the whole list, not just the filtered part, so items
            // hidden now show the right state when the filter is cleared.
            synchronized(adapter.selectedOptions) {
                fullList.forEach { item ->
                    item.isChecked = adapter.selectedOptions.any { option ->
                        option.trim().lowercase() == item.optionName.trim().lowercase()
                    }
                }
            }
            // The match is a case-insensitive substring test on trimmed text, so " re " keeps
            // "Green" and "Red"; an empty constraint returns optionList itself.
            val filtered: ArrayList<QuestionOptionsModel> = if (constraint.isNotEmpty()) {
                ArrayList(fullList.filter { item ->
                    item.optionName.trim().uppercase().contains(
                        constraint.toString().trim().uppercase()
                    )
                })
            } else {
                fullList
            }
            results.count = filtered.size
            results.values = filtered
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter calls this on the UI thread, so the list swap and the full refresh happen
            // there.
            adapter.displayList = results.values as ArrayList<QuestionOptionsModel>
            adapter.notifyDataSetChanged()
            adapter.filterDoneListener?.onFilterDone()
        }
    }

    interface OnFilterDoneListener {
        fun onFilterDone()
    }

    interface OnOptionClickListener {
        fun onOptionClick(option: QuestionOptionsModel, position: Int)
    }
}
