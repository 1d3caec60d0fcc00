package contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickActionListener
import app.databinding.ContactItemBinding
import com.talvatec.data.ContactModel
import com.talvatec.mia.R

/**
 * Lists the contacts that match a filter, one name per row; tapping a row hands the contact and
 * its position to [listener].
 */
class ContactFilterAdapter(val contactFilterList: ArrayList<ContactModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told which contact of the filtered list was picked. */
    interface ContactSelectListener {
        fun onContactSelected(contact: ContactModel, position: Int)
    }

    var listener: ContactSelectListener? = null

    override fun getItemCount(): Int = contactFilterList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ContactItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.row_contactlist, parent, false
        )
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            holder.binding.setContact(contactFilterList[position])
            holder.binding.checkBox.visibility = View.GONE
            holder.binding.root.setOnClickListener(ClickActionListener(2, this, holder))
        }
    }

    class ContactViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root)
}
