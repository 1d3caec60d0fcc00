/*
 * Shows user models as data-bound rows for multi-selection. Each bind attaches a click handler
 * built from the row's model, holder, this adapter and position. Selection changes reach the
 * screen through UserSelectionListener, whose implementer refreshes the row and the header
 * checkbox.
 */
package app.notificationlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserItemBinding
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.talvatec.data.UserModel
import com.talvatec.mia.R

class UserAdapter(
    val activity: ActivityUserSelection,
    val users: ArrayList<UserModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned from outside. It stays null until then.
     */
    @JvmField var listener: UserSelectionListener? = null

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder only returns UserViewHolder.
        val itemHolder = holder as UserViewHolder
        itemHolder.binding.user = users[position]

        // Rebuilt on every bind so that a recycled holder does not keep the previous row's user
        // and position.
        itemHolder.binding.container.setOnClickListener(
            ActionClickListener(users[position], holder, this, position)
        )
    }

    /**
     * One layout serves all rows, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<UserItemBinding>(
            LayoutInflater.from(activity),
            R.layout.row_multi_selection_user,
            parent,
            false
        )
        return UserViewHolder(binding)
    }

    interface UserSelectionListener {
        /**
         * Parameter order is model then position, the reverse of the activity adapter's listener.
         */
        fun onItemSelected(model: UserModel, position: Int)
    }

    class UserViewHolder(@JvmField val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)
}
