/*
 * Shows establishments as check-box rows and shows rows whose establishmentId is 0 with the footer
 * layout. visibleEstablishments starts as mListEsta itself. The filter swaps it for a name-matched
 * subset of mListEsta and then tells the Callback. Binding pre-checks rows named in the fragment's
 * comma-separated filterEstablishmentIds, once per id. Check-box clicks keep checkedIds in step
 * with each item's isChecked flag, so checks survive filtering because the item objects are
 * shared.
 */
package app.establishment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxItemBinding
import app.databinding.FooterBinding
import com.talvatec.data.ActivityEstablishment
import java.util.Locale

class EstablishmentAdapter(
    private val context: FragmentActivity?,
    val fragment: EstablishmentFragment,
    val mListEsta: ArrayList<ActivityEstablishment>,
    val mListener: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * This is the same list object as mListEsta, so rows added through it land in mListEsta too,
     * until a non-empty filter result replaces it.
     */
    var visibleEstablishments: ArrayList<ActivityEstablishment> = mListEsta
    /**
     * An id is appended on each check and one occurrence of it is removed on each uncheck.
     */
    var checkedIds = ArrayList<Int>()
    /**
     * Records ids already pre-checked, so a later rebind does not re-check a row the user cleared
     * or add its id twice.
     */
    private val preselectedIds = HashSet<Int>()

    override fun getItemCount(): Int = visibleEstablishments.size

    override fun getItemViewType(position: Int): Int = when(visibleEstablishments[position].establishmentId){0 -> TYPE_HEADER else -> TYPE_ITEM}

    lateinit var rowSelectEstablishmentBinding : CheckBoxItemBinding

    /**
     * The superclass view comes from the shared field rather than this binding, so the field must
     * hold this same binding before construction, as onCreateViewHolder ensures.
     */
    inner class ItemViewHolder(val binding: CheckBoxItemBinding) : RecyclerView.ViewHolder(rowSelectEstablishmentBinding.root)
    inner class HeaderViewHolder(binding: FooterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                // An empty constraint returns mListEsta itself, not a copy. Otherwise, "ca"
                // matches both "Café Central" and "Arcade", while rows with a null name never
                // match.
                val filtered = if (!TextUtils.isEmpty(charString)) {
                    val filteredList = ArrayList<ActivityEstablishment>()
                    for (row in mListEsta) {
                        // case-insensitive match on the establishment name
                        val name = (row.establishmentName ?: "").lowercase(Locale.ROOT)
                        if (name.contains(charString.lowercase(Locale.ROOT))) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                } else {
                    mListEsta
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
                // Android's Filter calls this on the main thread, so replacing the list and
                // notifying here is in step with the RecyclerView.
                visibleEstablishments = results.values as ArrayList<ActivityEstablishment>
                notifyDataSetChanged()
                if (mListener != null)
                    mListener.onSelectionChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val binding = holder.binding
            binding.textLabel.text = visibleEstablishments[position].establishmentName

            val establishmentId = visibleEstablishments[position].establishmentId

            binding.checkBox.tag = establishmentId
            // tapping the row acts like tapping its check box
            binding.layoutRoot.setOnClickListener { holder.binding.checkBox.performClick() }

            // Ids are matched as strings, so id 12 matches "12". Preselected rows are
            // checked and their id added on their first bind only.
            if(fragment.filterEstablishmentIds != null && fragment.filterEstablishmentIds.isNotEmpty() &&
                fragment.filterEstablishmentIds.split(",").contains("$establishmentId") && preselectedIds.add(establishmentId)){
                visibleEstablishments[position].isChecked = true
                checkedIds.add(visibleEstablishments[position].establishmentId)
            }
            // This runs after pre-selection, so a recycled view always shows the item's own state
            // rather than the previous row's.
            binding.checkBox.isChecked = visibleEstablishments[position].isChecked


            binding.checkBox.setOnClickListener {
                // adapterPosition is read at click time, not bound at bind time, so the right item
                // is used after rows above it are inserted or removed.
                val item = visibleEstablishments[holder.adapterPosition]
                item.isChecked = holder.binding.checkBox.isChecked
                if (item.isChecked) {
                    checkedIds.add(item.establishmentId)
                } else {
                    checkedIds.remove(item.establishmentId)
                }
            }
        } else if (holder is HeaderViewHolder) {
            // header rows have nothing to bind
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_HEADER -> {
                val footer = FooterBinding.inflate(layoutInflater,parent,false)
                viewHolder = HeaderViewHolder(footer)
            }
            TYPE_ITEM -> {
                rowSelectEstablishmentBinding = CheckBoxItemBinding.inflate(layoutInflater,parent,false)
                viewHolder = ItemViewHolder(rowSelectEstablishmentBinding)
            }
        }
        // getItemViewType only yields the two constants, so one branch always sets the holder.
        return viewHolder!!
    }

    /**
     * Invoked after every published filter result, whether or not the visible rows changed.
     */
    interface Callback {
        fun onSelectionChanged()
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
