/*
 * Shows a searchable list of ContactModel rows, each with a checkbox, plus a footer row for
 * loading. Rows are read from filteredList, which starts as the same list object as
 * mContactListModel. ContactFilter builds a narrowed list from mContactListModel and swaps it into
 * filteredList before a full refresh. Binding records checked rows in selectedPosition and gives
 * each checkbox a ContactCheckChangeListener built from this adapter and the row's position.
 */
package app.assign.contact

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionClickListener
import app.databinding.ContactItemBinding2
import app.databinding.FooterBinding
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.talvatec.data.ContactModel
import com.talvatec.mia.R
import androidx.core.content.ContextCompat
import java.util.Locale

internal class AssignContactAdapter(val mActivity: AssignToContactSelectActivity, val mContactListModel: ArrayList<ContactModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{
    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var listener: SelectionListener;
    /**
     * This is updated only while binding, so it holds the position of the most recently bound
     * checked row. It keeps its old value when no checked row is bound.
     */
    var selectedPosition: Int = 0;

    val contactViewType = 1
    @JvmField var filteredList: ArrayList<ContactModel> = mContactListModel

    interface SelectionListener {
        fun onPositionChanged(oldPosition: Int, newPosition: Int)
    }

    override fun getFilter(): Filter {
        return ContactFilter()
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getItemViewType(position: Int): Int {
        // contactMasterId -99 marks the loading footer row
        return if (filteredList[position].contactMasterId == -99) 0  else contactViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val viewHolder = holder as ContactViewHolder?
            val contact = filteredList[position]
            val binding = viewHolder!!.mBinding
            binding.contact = contact

            val imageView = binding.icon

            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.groupicn)
            val height = drawable?.intrinsicHeight
            val width = drawable?.intrinsicWidth

            // Both icons take the intrinsic size of the group drawable, so rows line up whichever
            // image is shown. If the drawable is null, the inflated layout sizes stay.
            if (height != null) {
                imageView.layoutParams.height = height
            }
            if (width != null) {
                imageView.layoutParams.width = width
            }
            if (filteredList[position].isGroup) {
                imageView.setImageResource(R.drawable.groupicn)
            } else {
                imageView.setImageResource(R.drawable.conicn)
            }

            binding.title.setOnClickListener(
                ActionClickListener(
                    1,
                    viewHolder
                )
            )

            if(filteredList[position].isChecked){
                selectedPosition = position;
            }

            // The listener keeps the position from this bind, and that position indexes
            // filteredList, not mContactListModel.
            binding.checkBox.setOnCheckedChangeListener(ContactCheckChangeListener(this, position));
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
        // getItemViewType returns only 0 or contactViewType, so vh is set for every type this
        // adapter produces.
        return vh!!
    }

    internal inner class ContactViewHolder(val mBinding: ContactItemBinding2) :
        RecyclerView.ViewHolder(mBinding.root)

    internal inner class LoadingViewHolder(binding: FooterBinding) : RecyclerView.ViewHolder(binding.root);

    inner class ContactFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults{
            val charString = charSequence.toString()
            val result: ArrayList<ContactModel>

            // An empty query returns the full list object itself, which undoes any earlier filter.
            // Otherwise the name must contain the query anywhere, ignoring case under Locale.ROOT:
            // "ann" keeps "Joanna" and drops "Bob".
            if (TextUtils.isEmpty(charString)) {
                result = mContactListModel
            } else {

                val filteredList = java.util.ArrayList<ContactModel>()
                for (row in mContactListModel) {

                    if (row.name.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT), false)) {
                        filteredList.add(row)
                    }
                }

                result = filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults

        }

        /**
         * Android's Filter calls this on the UI thread, so filteredList is replaced there before
         * notifyDataSetChanged makes getItemCount and binding read the new list.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            filteredList = filterResults.values as ArrayList<ContactModel>
            notifyDataSetChanged()
        }
    }
}
