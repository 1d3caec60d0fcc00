/*
 * Filters the mention suggestions of AutoCompleteUserAdapter. It matches users by name prefix
 * after stripping "@". Results are copied into the adapter's filteredUsers, and only input
 * containing "@" opens the dropdown and replaces the adapter's shown items.
 */
package app.callbacks

import android.widget.Filter
import com.talvatec.data.ModelAlertAppUser
import app.databinding.SearchFormBinding

internal class AutoCompleteFilter(private val adapter:AutoCompleteUserAdapter,private val dropdownBinding:SearchFormBinding): Filter() {
    /**
     * Picking a suggestion puts the user's name into the field, and the !! throws if that name is
     * null.
     */
    override fun convertResultToString(resultValue: Any): CharSequence {
        return (resultValue as ModelAlertAppUser).name!!
    }

    /**
     * The Filter contract runs this on a worker thread. It builds a new list of matches,
     * and publishResults copies them into the adapter's shared filteredUsers list.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        if (constraint != null) {
            val matches = ArrayList<ModelAlertAppUser>()
            for (user in adapter.allUsers) {
                // Every "@" is removed before a case-insensitive prefix match, so "@Ann" matches
                // "anna".
                val lowerCaseStr =  constraint.toString().replace("@", "")
                if (user.name!!.lowercase().startsWith(lowerCaseStr.lowercase(), false)) {
                    matches.add(user)
                }
            }
            val filterResults = FilterResults()
            filterResults.values = matches
            filterResults.count = matches.size
            return filterResults
        } else {
            // A null constraint returns results with null values, and publishResults skips null
            // constraints, so those values are never read.
            return FilterResults()
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        if (constraint != null) {
                // filteredUsers is rebuilt on every non-null constraint, even when the dropdown
                // ends up closed.
                adapter.filteredUsers.clear()
                for (user in results!!.values as ArrayList<*>) {
                    adapter.filteredUsers.add(user as ModelAlertAppUser)
                }
                if(constraint.contains("@", false)) {
                    dropdownBinding.searchTextInput.showDropDown()
                    val filteredList = results!!.values as ArrayList<*>
                    // With zero matches the dropdown still opens, but it keeps the items from the
                    // last query that had matches.
                    if (results.count > 0) {
                        adapter.clear()
                        for (user in filteredList) {
                            adapter.add(user as ModelAlertAppUser)
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    dropdownBinding.searchTextInput.dismissDropDown()
                }
            }
        }
}
