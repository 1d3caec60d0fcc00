/*
 * Supplies mention suggestions to an autocomplete field. The dropdown shows names from items,
 * which AutoCompleteFilter rewrites on each query. The filter searches allUsers, a copy made once
 * at construction.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.talvatec.data.ModelAlertAppUser
import com.talvatec.mia.R
import app.databinding.SearchFormBinding

internal class AutoCompleteUserAdapter(context: Context?, val items:ArrayList<ModelAlertAppUser>, dropdownBinding: SearchFormBinding) : ArrayAdapter<ModelAlertAppUser>(context!!,
    android.R.layout.simple_dropdown_item_1line, items) {
    /**
     * A separate list, so clearing and refilling items during filtering never shrinks the pool
     * that later queries search.
     */
    val allUsers =ArrayList<ModelAlertAppUser>(items.size)
    val filteredUsers = ArrayList<ModelAlertAppUser>()
    /**
     * Built before the init block fills allUsers, which is safe because the filter only stores the
     * reference until a query runs.
     */
    private val filter = AutoCompleteFilter(this, dropdownBinding)
    init {
        //Keep a copy of every user for the filter to search in
        for(user in items)
            allUsers.add(user.copy())
    }
    /**
     * The same filter instance is returned every time, so its state is tied to this adapter.
     */
    override fun getFilter(): Filter {
        return filter
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A null parent leaves the row without parent layout params; the lint warning for this
            // is suppressed above.
            view = inflater.inflate(R.layout.popup_layout, null)
        }
        val user = items[position]
        val txtViewUser = view!!.findViewById<View>(R.id.txtViewPopup) as TextView
        txtViewUser.text = user.name
        return view
    }
}
