/*
 * Binds a contact list to a RecyclerView, with search filtering and an optional load-more footer
 * row, and returns the chosen contact to the caller. Both the full list and the filtered list are
 * kept; every position the adapter uses indexes the filtered list, and ContactFilter swaps that
 * list out and reports through emptyListener whether it is empty. The view type depends on the
 * paging state of the fragment's all-contacts child and on its scroll state; binding a footer asks
 * loadMoreListener for the next page. Row taps go to ActionClickListener, which either checks the
 * contact remotely or calls selectItem, and selectItem either switches the parent CaptureFragment
 * or finishes the activity with a result intent.
 */
package app.contact

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.capture.CaptureFragment
import app.databinding.ContactItemBinding
import app.databinding.FooterBinding
import app.databinding.ListTextBinding
import app.util.AppConstants
import app.util.AppUtils
import app.util.BaseBindingFragment
import com.talvatec.data.ContactModel
import com.talvatec.mia.R
import java.util.Locale
import resources.ResourceColorHelper
import text.StringUtils2

class ContactListAdapter(
    val activity: FragmentActivity,
    val fragment: ContactListFragment,
    val contacts: ArrayList<ContactModel>,
    val isEditable: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Told true whenever a footer row is bound on a non-recent tab, which is the cue to fetch the
     * next page.
     */
    @JvmField
    var loadMoreListener: LoadMoreListener? = null
    /**
     * Told after each filter pass whether the visible list ended up empty.
     */
    var emptyListener: EmptyStateListener? = null
    @JvmField
    var filteredList = ArrayList<ContactModel>()
    init {
        // Starts as the same list object as contacts, not a copy, so any change to contacts shows
        // up here until a filter pass replaces it.
        filteredList = contacts
    }
    override fun getItemCount(): Int {
        return filteredList.size
    }
    override fun getItemViewType(i: Int): Int {
        var i = i
        // True when contacts come from the database and no further page exists, meaning nothing is
        // left to load.
        val isTotalLoadedFromApi =
            fragment.getAllContactFragment().isLoadingFromDb &&
                !fragment.getAllContactFragment().hasNextPage
        // True when contacts are not coming from the database and the current page counter has
        // gone past offset.
        val isAllDispatchedFromBatch =
            !fragment.getAllContactFragment().isLoadingFromDb &&
                fragment.getAllContactFragment().currentPage > fragment.getAllContactFragment().offset
        val baseBindingFragment: BaseBindingFragment<*> = fragment.getAllContactFragment()
        val layList =
            (baseBindingFragment.binding as ListTextBinding).itemList.layoutManager as LinearLayoutManager
        val lastVisibleItem = layList.findLastVisibleItemPosition()
        val recyclerView =
            (baseBindingFragment.binding as ListTextBinding).itemList
        // True when nothing is laid out yet (-1), or when the last visible row is the last
        // attached child and its bottom fits inside the list, meaning the whole list is on screen
        // and a footer would not help.
        val isDisplayEndVisible =
            lastVisibleItem == -1 || (
                lastVisibleItem == recyclerView.childCount - 1 &&
                    recyclerView.getChildAt(lastVisibleItem).bottom <= recyclerView.height
                )
        // Any of the three end conditions forces a normal row; otherwise only the last position on
        // a non-recent tab becomes the footer. For example, with 20 rows on the all tab, a next
        // page pending and the screen filled, position 19 gets FOOTER_TYPE and 0–18 get ITEM_TYPE.
        if (isTotalLoadedFromApi || isAllDispatchedFromBatch || isDisplayEndVisible) {
            i = ITEM_TYPE
        } else {
            if (i == filteredList.size - 1 && !fragment.isRecentTabSelected()) {
                i = FOOTER_TYPE
            } else {
                i = ITEM_TYPE
            }
        }
        return i
    }
    override fun getFilter(): Filter {
        return ContactFilter(this)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val contact = filteredList[position]
            val binding = holder.binding
            val count = itemCount - 1
            // Hides the separator under the last row only.
            if (position == count) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
            binding.setContact(contact)
            binding.executePendingBindings()
            // Action type 0 makes the listener read this adapter and the contact back from its
            // untyped fields.
            binding.rootLayout.setOnClickListener(
                ActionClickListener(
                    position,
                    0,
                    this,
                    contact
                )
            )
            binding.avatarIcon.setOnClickListener(
                RowClickListener(
                    this,
                    position,
                    binding,
                    0
                )
            )
            // Groups and single contacts get different leading icons on the name label.
            if (contact.isGroup) {
                binding.nameLabel.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceColorHelper.DrawableLoader.getDrawable(activity.resources, R.drawable.groupicon, null),
                    null,
                    null,
                    null
                )
            } else {
                binding.nameLabel.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceColorHelper.DrawableLoader.getDrawable(activity.resources, R.drawable.contact, null),
                    null,
                    null,
                    null
                )
            }
            binding.nameLabel.compoundDrawablePadding = activity.resources.getDimension(R.dimen._15sdp)
                .toInt()
            binding.avatarIcon.setImageResource(R.drawable.editcont)
            binding.avatarIcon.visibility = View.VISIBLE
            // The checkbox is hidden, but its checked state still follows the model so it stays
            // correct if shown.
            binding.checkBox.visibility = View.INVISIBLE
            binding.checkBox.isChecked = contact.isChecked
            // Overrides the VISIBLE set just above, so the edit icon shows only when the list is
            // editable.
            if (isEditable) {
                binding.avatarIcon.visibility = View.VISIBLE
            } else {
                binding.avatarIcon.visibility = View.GONE
            }
        } else if (holder is FooterViewHolder) {
            // Binding the footer means the user has reached the end of the loaded rows; recent
            // tabs report false because they do not page.
            if (!fragment.isRecentTabSelected()) loadMoreListener?.onLoadMoreChanged(
                true
            ) else loadMoreListener?.onLoadMoreChanged(false)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val holder: RecyclerView.ViewHolder
        // Any type other than ITEM_TYPE is inflated as the footer.
        if (viewType == ITEM_TYPE) {
            val binding: ContactItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.row_contactlist, parent, false, null)
            holder = ItemViewHolder(binding)
        } else {
            val binding: FooterBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.row_recyclerview_footer,
                    parent,
                    false,
                    null
                )
            holder = FooterViewHolder(binding)
        }
        return holder
    }
    class FooterViewHolder(binding: FooterBinding) : RecyclerView.ViewHolder(binding.root)
    class ItemViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The contact is read from the filtered list, so position must come from the currently
     * displayed data.
     */
    fun selectItem(position: Int) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            // Offline inside a capture flow, the choice is written to the parent fragment and the
            // flow moves on with switchFragment(3), with the contact's isOffline flag stored as
            // captureMode, instead of closing the activity.
            if (fragment.parentFragment is CaptureFragment) {
                val captureFragment = fragment.parentFragment as CaptureFragment?
                captureFragment!!.contactMasterId = filteredList[position].contactMasterId
                captureFragment.isGroup = filteredList[position].isGroup
                captureFragment.captureMode = filteredList[position].isOffline
                captureFragment.switchFragment(3)
            } else {
                // Otherwise the group flag and master id are returned to the caller as an OK
                // result and the activity closes.
                val backIntent = Intent()
                backIntent.putExtra(
                    AppConstants.KEY_IS_GROUP,
                    filteredList[position].isGroup
                )
                backIntent.putExtra(
                    AppConstants.KEY_CONTACT_MASTER_ID,
                    filteredList[position].contactMasterId
                )
                activity.setResult(Activity.RESULT_OK, backIntent)
                activity.finish()
            }
        } else {
            val backIntent = Intent()
            backIntent.putExtra(
                AppConstants.KEY_IS_GROUP,
                filteredList[position].isGroup
            )
            backIntent.putExtra(
                AppConstants.KEY_CONTACT_MASTER_ID,
                filteredList[position].contactMasterId
            )
            activity.setResult(Activity.RESULT_OK, backIntent)
            activity.finish()
        }
    }
    interface EmptyStateListener {
        fun onEmptyChanged(isEmpty: Boolean)
    }
    interface LoadMoreListener {
        fun onLoadMoreChanged(loadMore: Boolean)
    }
    class ContactFilter(private val adapter: ContactListAdapter) : Filter() {
        /**
         * Matches the query as a case-insensitive substring of either name or detail, lowercasing
         * both sides with Locale.ROOT so the result does not vary with the device language; for
         * example "ann" matches a name "Joanne". An empty query returns the contacts list object
         * itself, not a copy.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val query = charSequence.toString()
            val filteredList: ArrayList<ContactModel>
            if (TextUtils.isEmpty(query)) {
                filteredList = adapter.contacts
            } else {
                filteredList = ArrayList()
                for (contactModel in adapter.contacts) {
                    if (StringUtils2.contains(
                            contactModel.name.lowercase(Locale.ROOT),
                            query.lowercase(Locale.ROOT),
                            false
                        ) || StringUtils2.contains(
                            contactModel.detail.lowercase(Locale.ROOT),
                            query.lowercase(Locale.ROOT),
                            false
                        )
                    ) {
                        filteredList.add(contactModel)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Replaces the list the adapter reads, then redraws every row, since positions may all
            // have shifted.
            adapter.filteredList = filterResults.values as ArrayList<ContactModel>
            adapter.notifyDataSetChanged()
            // Reports emptiness after each pass, so an empty-state view can be shown when the
            // search matches nothing.
            if (adapter.filteredList.size > 0) {
                if (adapter.emptyListener != null) adapter.emptyListener!!.onEmptyChanged(
                    false
                )
            } else {
                if (adapter.emptyListener != null) adapter.emptyListener!!.onEmptyChanged(true)
            }
        }
    }
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        //AdapterType
        const val ITEM_TYPE = 1
        const val FOOTER_TYPE = 0
    }
}
