/*
 * Shows a filterable list of users as check-box rows, followed by a loading footer whose binding
 * asks the activity to fetch more users. Each user's check state is kept on the user item and
 * mirrored into selectedIds. Preselected ids, read from the activity's comma-separated string, are
 * applied once per user the first time that row binds. Filtering swaps filteredUsers for a subset
 * of users and redraws the list.
 */
package app.ui.handlers

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CheckBoxItemBinding
import app.databinding.FooterBinding
import app.util.AppUtils

import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity
import com.talvatec.data.ActivityEstablishmentUser

import java.util.Locale

/**
 * context and activity have the same type: context is used for inflation and network checks, and
 * activity supplies the paging and search state and the fetch call.
 */
class EstablishmentUserAdapter(private val context: EstablishmentUserActivity, val activity: EstablishmentUserActivity, users: ArrayList<ActivityEstablishmentUser>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Full list that every filter runs over; filteredUsers is the part on screen.
     */
    private val users: ArrayList<ActivityEstablishmentUser>
    /**
     * Starts as the very same list as users (see init), so an unfiltered view shows every user.
     */
    var filteredUsers: ArrayList<ActivityEstablishmentUser> = ArrayList()
    /**
     * Ids of checked users; the last init block sets it to an empty list, so it is non-null after
     * construction.
     */
    var selectedIds: ArrayList<Int>?
    private val appliedPreselectedIds = HashSet<Int>()
    /**
     * Latest inflated row binding; RowHolder takes its root view from here, so it must be assigned
     * just before each RowHolder is built.
     */
    private lateinit var rowSelectEstablishmentBinding: CheckBoxItemBinding

    init {
        this.users = users
        filteredUsers = users
    }

    /**
     * Rows plus one footer slot when there are rows and the slot after the last one is type 0,
     * e.g. 10 rows with the footer gives 11.
     */
    override fun getItemCount(): Int {
        return filteredUsers.size + if (filteredUsers.isNotEmpty() && getItemViewType(filteredUsers.size) == 0) 1 else 0
    }

    /**
     * Type 0 is the loading footer and type 1 is a user row. The footer appears only when search
     * is allowed, the network is up and page <= pageCount. It then takes the position after the
     * last row, e.g. position 10 after 10 rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (!activity.searchAllowed) {
            return 1
        } else if (!activity.searchAllowed || AppUtils.isNetworkAvailable(context)) {
            // A page number above pageCount gives no footer, e.g. page 4 with pageCount 3.
            if (activity.page > activity.pageCount) {
                return 1
            }
        } else {
            return 1
        }
        return if (position == filteredUsers.size) 0 else 1
    }

    override fun getFilter(): Filter {
        return filter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowHolder) {
            val rowHolder = holder
            val chkBox = rowHolder.binding.checkBox
            // position indexes filteredUsers directly because the footer can only sit after the
            // last row.
            rowHolder.binding.textLabel.text = filteredUsers[position].name
            val id = filteredUsers[position].userId
            chkBox.tag = id
            // tapping the row toggles its check box
            rowHolder.binding.layoutRoot.setOnClickListener { holder.binding.checkBox.performClick() }
            // selectedUserIds holds strings, so userId is compared through toString(). The id is
            // appended only on the first bind of a preselected row.
            if (activity.selectedUserIds != null && activity.selectedUserIds.isNotEmpty() && activity.selectedUserIds.split(",").contains(filteredUsers[position].userId.toString()) && appliedPreselectedIds.add(filteredUsers[position].userId)) {
                //add user id in selected ids
                filteredUsers[position].isChecked = true
                selectedIds!!.add(filteredUsers[position].userId)
            }
            chkBox.isChecked = filteredUsers[position].isChecked
            chkBox.setOnClickListener(View.OnClickListener {
                // Position is read at click time because the position captured at bind can be
                // stale after later list changes.
                val checkedPosition = holder.adapterPosition
                if (holder.binding.checkBox.isChecked) {
                    //add user id in selected ids
                    filteredUsers[checkedPosition].isChecked = true
                    selectedIds!!.add(filteredUsers[checkedPosition].userId)
                } else {
                    //remove user id from selected ids
                    filteredUsers[checkedPosition].isChecked = false
                    selectedIds!!.remove(filteredUsers[checkedPosition].userId)
                }
            })
        } else if (holder is HeaderHolder && activity.searchAllowed) {
            // Binding the footer, i.e. it scrolling into view, triggers the next fetch.
            activity.fetchUsers("", false, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val footerBinding = FooterBinding.inflate(layoutInflater, parent, false)
                viewHolder = HeaderHolder(footerBinding)
            }
            1 -> {
                // Must run before RowHolder is constructed, as RowHolder reads this field's root.
                rowSelectEstablishmentBinding = CheckBoxItemBinding.inflate(layoutInflater, parent, false)
                viewHolder = RowHolder(rowSelectEstablishmentBinding)
            }
        }
        // getItemViewType returns only 0 or 1, so one branch above has always set the holder.
        return viewHolder!!
    }

    /**
     * Filters the users by name, case-insensitively.
     */
    private inner class filter : Filter() {
        @SuppressLint("DefaultLocale")
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            // Runs off the main thread. publishResults assigns the result on the main thread
            // before notifying.
            val filtered = if (TextUtils.isEmpty(charString)) {
                // An empty query returns the full list itself, not a copy.
                users
            } else {
                val filteredList = ArrayList<ActivityEstablishmentUser>()
                for (userEntity in users) {
                    // Both sides are lowercased with Locale.ROOT, so "ann" matches "Joanne".
                    if (userEntity.name!!.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))) {
                        filteredList.add(userEntity)
                    }
                }
                filteredList
            }
            val results = FilterResults()
            results.values = filtered
            return results
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Check marks survive filtering because isChecked lives on the user objects shared by
            // both lists.
            filteredUsers = filterResults.values as ArrayList<ActivityEstablishmentUser>
            notifyDataSetChanged()
        }
    }

    private inner class HeaderHolder(binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RowHolder(binding: CheckBoxItemBinding) :
        RecyclerView.ViewHolder(rowSelectEstablishmentBinding.root) {
        @JvmField val binding: CheckBoxItemBinding

        init {
            this.binding = binding
        }
    }

    init {
        // Runs after the first init block, since init blocks run in declaration order.
        selectedIds = ArrayList()
    }
}
