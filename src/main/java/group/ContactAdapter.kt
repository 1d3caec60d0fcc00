package group

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactBinding2
import com.talvatec.data.ContactModel
import com.talvatec.mia.R
import java.util.Locale

/**
 * The contacts of a group being added or edited, one checked row each (row_add_group_contact).
 * Unchecking a row reports the contact to [onRemoveListener], which removes it from [contacts].
 * A search ([ContactFilter]) narrows the rows shown; an empty query shows every contact again.
 */
class ContactAdapter(val activity: Activity, var contacts: ArrayList<ContactModel>) :
    RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

    var onRemoveListener: OnContactRemovedListener? = null

    /** The rows of the last non-empty search, or null to show all [contacts]. */
    var filteredList: ArrayList<ContactModel>? = null

    interface OnContactRemovedListener {
        fun onContactRemoved(contact: ContactModel, position: Int)
    }

    /** Told when the add row is clicked (ListItemClickListener mode 0). */
    @JvmField var listener: OnAddClickListener? = null

    interface OnAddClickListener {
        fun onAddClick()
    }

    private fun shown(): ArrayList<ContactModel> = filteredList ?: contacts

    override fun getItemCount(): Int = shown().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = DataBindingUtil.inflate<ContactBinding2>(
            LayoutInflater.from(parent.context), R.layout.row_add_group_contact, parent, false
        )
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = shown()[position]
        holder.binding.setContact(contact)
        holder.binding.executePendingBindings()
        // The listener is cleared first so checking a recycled box reports nothing.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = true
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                filteredList?.remove(contact)
                // The position reported is the contact's index in the full list.
                val index = contacts.indexOf(contact)
                if (index >= 0) onRemoveListener?.onContactRemoved(contact, index)
            }
        }
    }

    class ContactViewHolder(val binding: ContactBinding2) : RecyclerView.ViewHolder(binding.root) {
        val checkBox: AppCompatCheckBox = binding.root.findViewById(R.id.row_multi_chkbox)
    }

    /** Case-insensitive search on the contact's name and detail. */
    class ContactFilter(private val adapter: ContactAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.lowercase(Locale.ROOT) ?: ""
            val results = FilterResults()
            results.values = if (TextUtils.isEmpty(query)) null else ArrayList(adapter.contacts.filter {
                it.name.lowercase(Locale.ROOT).contains(query) || it.detail.lowercase(Locale.ROOT).contains(query)
            })
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.filteredList = results.values as ArrayList<ContactModel>?
            adapter.notifyDataSetChanged()
        }
    }
}
