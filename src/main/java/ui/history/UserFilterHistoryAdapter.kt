/*
 * Lists UserResult rows from row_user_filter_history and narrows them by name through an Android
 * Filter. users keeps the list passed in, and filteredUsers starts as that same instance. The item
 * count and binding both read filteredUsers, which UserFilter.publishResults replaces before
 * redrawing the whole list. Each row's checkbox gets an ActivityActionClickListener carrying the
 * bound position, the constant 2, the user and this adapter.
 */
package ui.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActivityActionClickListener
import app.databinding.BaseUserBinding
import com.talvatec.data.UserResult
import com.talvatec.mia.R
import java.util.Locale

class UserFilterHistoryAdapter(mActivity: Activity, historyList: ArrayList<UserResult>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    val activity: Activity

    val users: ArrayList<UserResult>

    @JvmField var filteredUsers: ArrayList<UserResult>

    /**
     * Read when holders are created, so it must be set before the list is first laid out.
     */
    lateinit var onUserClick: OnUserClickListener

    override fun getItemCount(): Int = filteredUsers.size



    interface OnUserClickListener {
        fun onUserSelected(selectedUser: UserResult)
    }

    class UserFilter(private val adapter: UserFilterHistoryAdapter) : Filter() {
        /**
         * Android runs this on a worker thread. A user matches when the query is a substring of
         * the name, with both sides uppercased in Locale.ROOT. For example, "an" matches "Ana" and
         * "Johanna".
         */
        override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
            val filterResults = Filter.FilterResults()
            val mTaskResults: ArrayList<UserResult> = adapter.users
            if (charSequence.length > 0) {
                val filteredResults = ArrayList<UserResult>()
                for (user in mTaskResults) {
                    val isFound: Boolean = user.name.uppercase(
                        Locale.ROOT
                    ).contains(charSequence.toString().uppercase(Locale.ROOT), false)
                    if (isFound) filteredResults.add(user)
                }
                filterResults.count = filteredResults.size
                filterResults.values = filteredResults
            } else {
                filterResults.count = mTaskResults.size
                filterResults.values = mTaskResults
            }
            return filterResults
        }

        /**
         * The cast holds because performFiltering puts an ArrayList<UserResult> into values in
         * both branches.
         */
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
            // publishResults runs on the UI thread, so replacing the list and notifying here does
            // not race with binding.
            adapter.filteredUsers = filterResults.values as ArrayList<UserResult>
            adapter.notifyDataSetChanged()
        }
    }

    class UserFilterViewHolder(val binding: BaseUserBinding, listener: OnUserClickListener) : RecyclerView.ViewHolder(
        binding.root
    )

    init {
        activity = mActivity
        users = historyList
        filteredUsers = historyList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity),
            R.layout.row_user_filter_history,
            parent,
            false,
            null
        )
        return UserFilterViewHolder(
            binding as BaseUserBinding,
            onUserClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserFilterViewHolder
        val result: UserResult = filteredUsers[position]
        val binding = viewHolder.binding
        binding.user = result

        // The position is fixed at bind time. Each filter publish calls notifyDataSetChanged, so
        // rows are rebound and this listener is rebuilt.
        val listener: ActivityActionClickListener = ActivityActionClickListener(
            position,
            2,
            result,
            this
        )
        binding.checkBox.setOnClickListener(listener)

    }

    override fun getFilter(): Filter {
        // Every call returns a new UserFilter that reads and writes this adapter's lists.
        return UserFilter(this)
    }

}
