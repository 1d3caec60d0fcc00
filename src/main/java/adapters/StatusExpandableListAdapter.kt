/*
 * Backs an expandable list whose groups are bold text titles and whose children are check boxes,
 * both built in code and reused through convertView. The full group list and map are kept in
 * allGroupNames and allDetail, while groupNamesValue and expandableListDetailValue hold what is on
 * screen. Every count, group and child lookup reads only that shown pair. StatusFilter builds a
 * new map on the filter's worker thread, then swaps both shown fields together in publishResults.
 */
package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.QuestionClickListener
import com.app.magnitudegoldkotlin.ui.establishstatus.EstablishmentStatusFilterActivity
import com.talvatec.data.StatusListModel
import java.util.Locale

/**
 * Statuses grouped by establishment name, one check box per status. Ticking a box goes through
 * QuestionClickListener (kind 2), which updates the model and calls refresh. StatusFilter narrows
 * the shown statuses by name; the models stay the same objects, so checks survive filtering.
 */
class StatusExpandableListAdapter(
    private val context: Context,
    groupNames: ArrayList<String>,
    val activity: EstablishmentStatusFilterActivity,
    expandableListDetail: HashMap<String, List<StatusListModel>>,
    // The preselected ids; the screen already applies them to the models before building this.
    val statusIds: String
) : BaseExpandableListAdapter() {

    companion object {
        @JvmField
        val initialValue = 0
    }

    /**
     * These are never reassigned, so every filter starts from the full data. The shown fields
     * point at these same objects until the first publishResults.
     */
    private val allGroupNames: ArrayList<String> = groupNames
    private val allDetail: HashMap<String, List<StatusListModel>> = expandableListDetail

    /** The groups shown now (all of them unless a filter is applied). */
    var groupNamesValue: ArrayList<String> = groupNames

    /** The statuses shown now, by group name. */
    var expandableListDetailValue: HashMap<String, List<StatusListModel>> = expandableListDetail

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = groupNamesValue.size

    /**
     * A group name missing from the shown map counts as zero children instead of failing.
     */
    override fun getChildrenCount(groupPosition: Int): Int =
        expandableListDetailValue[groupNamesValue[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = groupNamesValue[groupPosition]

    /**
     * Unlike getChildrenCount, this uses !!, so it throws when the group has no entry in the shown
     * map.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        expandableListDetailValue[groupNamesValue[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    /**
     * Ids are plain positions, and a filter that drops groups changes them, so they are reported
     * as unstable.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only when it is already a text view. Otherwise a new one gets
        // 12dp padding, tripled on the left to indent the title: at density 1 that is 36px left
        // and 12px elsewhere.
        val title = convertView as? AppCompatTextView ?: AppCompatTextView(context).apply {
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding * 3, padding, padding, padding)
            setTypeface(typeface, Typeface.BOLD)
        }
        title.text = getGroup(groupPosition) as String
        return title
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val status = getChild(groupPosition, childPosition) as StatusListModel
        val checkBox = convertView as? AppCompatCheckBox ?: AppCompatCheckBox(context).apply {
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        checkBox.text = status.statusName
        // The checked state comes from the model before a fresh listener is attached, so a
        // recycled box shows its own status rather than the last one it held.
        checkBox.isChecked = status.isChecked
        checkBox.setOnClickListener(QuestionClickListener(checkBox, status, this, 2))
        return checkBox
    }

    /** Keeps the statuses whose name contains the query (case-insensitive); an empty query shows all. */
    inner class StatusFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as an empty query. Locale.ROOT keeps lowercasing the same
            // whatever the device locale is.
            val query = constraint?.toString()?.trim()?.lowercase(Locale.ROOT) ?: ""
            val filtered = HashMap<String, List<StatusListModel>>()
            if (query.isEmpty()) {
                filtered.putAll(allDetail)
            } else {
                for ((group, statuses) in allDetail) {
                    val matching = statuses.filter { it.statusName.lowercase(Locale.ROOT).contains(query) }
                    // Groups with no match are left out, so the group list shrinks as well. For
                    // example, the query "open" against A {Open, Closed} and B {Closed} keeps only
                    // A, holding [Open].
                    if (matching.isNotEmpty()) filtered[group] = matching
                }
            }
            val results = FilterResults()
            results.values = filtered
            // This counts groups, not statuses.
            results.count = filtered.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val filtered = results.values as HashMap<String, List<StatusListModel>>
            expandableListDetailValue = filtered
            // Group names are rebuilt from allGroupNames rather than from the map's keys, because
            // HashMap keys have no order. This keeps the groups in their original order.
            groupNamesValue = ArrayList(allGroupNames.filter { filtered.containsKey(it) })
            notifyDataSetChanged()
        }
    }
}
