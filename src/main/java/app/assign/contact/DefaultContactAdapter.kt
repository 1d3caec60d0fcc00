/*
 * Lists ContactModel rows for choosing a default contact, with a group or contact icon per row and
 * a footer row for loading. There is no filtering: rows are read straight from contactListModel,
 * which EndlessScrollListener appends to while paging. Each checkbox gets a ToggleClickListener,
 * and each row gets a RowClickListener built from this adapter and the bound position.
 */
package app.assign.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ToggleClickListener
import app.contact.RowClickListener
import app.databinding.ContactItemBinding2
import app.databinding.FooterBinding
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.talvatec.data.ContactModel
import com.talvatec.mia.R
import androidx.core.content.ContextCompat

class DefaultContactAdapter(
    val mActivity: DefaultContactSelectActivity,
    @JvmField val contactListModel: ArrayList<ContactModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val contactViewType = 1

    override fun getItemCount(): Int {
        return contactListModel.size
    }

    override fun getItemViewType(position: Int): Int {
        // contactMasterId -99 marks the loading footer row
        return if (contactListModel[position].contactMasterId == -99) 0 else contactViewType
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val viewHolder = holder as ContactViewHolder?
            val contact = contactListModel[position]
            val binding = viewHolder!!.mBinding;
            binding.contact = contact

            val imageView = binding.icon

            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.groupicn)
            val height = drawable?.intrinsicHeight
            val width = drawable?.intrinsicWidth

            // The icon takes the group drawable's intrinsic size for both images, and the !!
            // operators throw if that drawable cannot be resolved.
            imageView.layoutParams.height = height!!
            imageView.layoutParams.width = width!!
            if (contactListModel[position].isGroup) {
                imageView.setImageResource(R.drawable.groupicn)
            } else {
                imageView.setImageResource(R.drawable.conicn)
            }

            binding.checkBox.setOnClickListener(
                ToggleClickListener(holder, 1)
            )
            // rootLayout is nullable in this binding; when it is absent, the row gets no click
            // listener.
            binding.rootLayout?.setOnClickListener(
                RowClickListener(this, position, holder, 1)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(mActivity)
        var vh: RecyclerView.ViewHolder? = null
        if (viewType == contactViewType) {
            val binding: ContactItemBinding2 = DataBindingUtil.inflate(
                inflater, R.layout.row_default_contact_list, parent, false
            )
            vh = ContactViewHolder(binding)
        } else if (viewType == 0) {
            val ac = FooterBinding.inflate(inflater, parent as RecyclerView);
            vh = LoadingViewHolder(ac)
        }
        // Only view types 0 and contactViewType come from getItemViewType, so vh is set for every
        // type this adapter produces.
        return vh!!
    }

    internal inner class ContactViewHolder(val mBinding: ContactItemBinding2) :
        RecyclerView.ViewHolder(mBinding.root)

    internal inner class LoadingViewHolder(binding: FooterBinding) : RecyclerView.ViewHolder(binding.root)
}
