/*
 * Shows ModelMobiList rows in a RecyclerView and supports text search over them. allItems holds
 * the full list, and mListActivities holds the rows currently shown. Both start as the same list
 * object. MobieListFilter builds a subset of allItems, swaps it into mListActivities and refreshes
 * the list. It also shows or hides an empty-state text on the activity's binding. Each bound row
 * combines user and contact names, the first segment of displayText, a form label with mobiLink,
 * and the report id. A tap on a row reaches OnItemClickListener.
 */
package mobilelist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import com.talvatec.data.ModelMobiList
import com.talvatec.mia.R
import app.databinding.MobiListItemBinding
import app.databinding.PairTextBinding
import java.util.Locale
import analytics.Analytics

class MobieListAdapter(
    val mobieListActivity: MobieListActivity,
    val allItems : ArrayList<ModelMobiList>?,
    private val onItemClick: OnItemClickListener
) :
    RecyclerView.Adapter<MobieListAdapter.ViewHolder>(), Filterable {
    /**
     * Each call returns a new filter bound to this adapter.
     */
    override fun getFilter(): Filter {
        return MobieListFilter(this)
    }

    override fun getItemCount(): Int {
        // Counts the rows shown after filtering, not allItems.
        return mListActivities.size
    }

    var mListActivities : ArrayList<ModelMobiList> = ArrayList()

    init {
        // allItems must be non-null, since casting null to the non-null list type throws.
        mListActivities = allItems as ArrayList<ModelMobiList>
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = mListActivities[position]

        var userName: String
        // If userName is empty, the anonymous label is shown unless contact data replaces it below.
        if (!TextUtils.isEmpty(itemData.userName)) {
            userName = itemData.userName
            holder.rowMobieListBinding.detailView.text = userName
            holder.rowMobieListBinding.detailView.setTextColor(ContextCompat.getColor(mobieListActivity, R.color.color_text_black))
        } else {
            userName = ""
            holder.rowMobieListBinding.detailView.text = mobieListActivity.getString(R.string.anonyms)
            holder.rowMobieListBinding.detailView.setTextColor(ContextCompat.getColor(mobieListActivity, R.color.color_light_black_new))
        }

        //contacts
        if (!TextUtils.isEmpty(itemData.contactGropName) || !TextUtils.isEmpty(itemData.contactDetails)) {
            var selectedContactName =""
            if(!TextUtils.isEmpty(itemData.contactGropName)) {
                if(TextUtils.isEmpty(userName)) {
                    userName = itemData.contactGropName
                } else {
                    userName = userName + " To " + itemData.contactGropName
                }
            } else {
                if (!TextUtils.isEmpty(itemData.contactDetails)) {
                    // With userName "Ann" and contactDetails "Bob,Carol", the row shows "Ann To
                    // Bob". With no user name, the whole string "Bob,Carol" is shown.
                    val contactArray = itemData.contactDetails.split(",")
                    selectedContactName = contactArray[0]
                    // If the first entry is empty, as in ",Bob", the name stays as it was.
                    if(!TextUtils.isEmpty(selectedContactName)) {
                        if(TextUtils.isEmpty(userName)) {
                            userName = itemData.contactDetails
                        } else {
                            userName = userName + " To " + selectedContactName
                        }
                    }

                }
            }
            // Recomputes the label and colour, because the contact merge may have changed the
            // result set above.
            if(TextUtils.isEmpty(userName)){
                holder.rowMobieListBinding.detailView.text = mobieListActivity.getString(R.string.anonyms)
                holder.rowMobieListBinding.detailView.setTextColor(ContextCompat.getColor(mobieListActivity, R.color.color_light_black_new))
            } else {
                holder.rowMobieListBinding.detailView.text = userName
                holder.rowMobieListBinding.detailView.setTextColor(ContextCompat.getColor(mobieListActivity, R.color.color_text_black))
            }
        }




        // Only the part of the display text before the first '*' is shown
        val displayTexts = itemData.displayText.replace("\\n", "\n")
        // For "12 Jan*Note", the first segment "12 Jan" is shown. Trailing empty segments are
        // dropped, so an empty displayText leaves an empty array and firstOrNull falls back to "".
        val eventTextData = displayTexts.split(Regex("\\*")).dropLastWhile { it.isEmpty() }.toTypedArray()
        holder.rowMobieListBinding.dateView.text = AppUtils.stripBrackets(eventTextData.firstOrNull() ?: "")

        val responseForm = mobieListActivity.getString(R.string.advancesearch_responseform)
        // Uses the Analytics label when it is non-empty, otherwise the local response-form string.
        // The subtitle becomes label, dash string, then mobiLink.
        val tempTitle = if (!TextUtils.isEmpty(Analytics.getLabel(
                mobieListActivity, AppConstants.LabelKey.Mobi_Form.value))) Analytics.getLabel(mobieListActivity,
            AppConstants.LabelKey.Mobi_Form.value) else responseForm
        val tempSubTitle = StringBuilder(tempTitle)
            .append(mobieListActivity.getString(R.string.dash))
            .append(itemData.mobiLink).toString()
        holder.rowMobieListBinding.subtitleView.text = tempSubTitle


        // Concatenating with "" turns reportId into a String for setReportIdText.
        AppUtils.setReportIdText(mobieListActivity, holder.rowMobieListBinding.amountView, ""+itemData.reportId,false, false)

        // A new listener is made on each bind so the click reports this row's current item, not
        // one from an earlier bind of the recycled view.
        holder.rowMobieListBinding.root.setOnClickListener(ItemClickListener(onItemClick, itemData))

        holder.rowMobieListBinding.model = itemData
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The row_mobie_list layout must produce a MobiListItemBinding, or this cast throws.
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_mobie_list,
            parent,
            false, null
        ) as MobiListItemBinding
        return ViewHolder(
            itemView
        )
    }

    interface OnItemClickListener {
        fun onItemClick(model: ModelMobiList)
    }

    class ViewHolder(val rowMobieListBinding: MobiListItemBinding) : RecyclerView.ViewHolder(rowMobieListBinding.root)

    class MobieListFilter(private val adapter: MobieListAdapter) : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            // Whitespace is trimmed, so a blank query restores the full allItems list.
            var charString = charSequence.trim().toString()
            val resultList: ArrayList<ModelMobiList>
            if (!TextUtils.isEmpty(charString)) {
                val filteredList = ArrayList<ModelMobiList>()
                // Each of the four fields and the query are lowercased with Locale.ROOT, and a
                // match on any field keeps the row. For example, "ab" matches reportId "AB12".
                for (model in adapter.allItems!!) {
                    if (model.displayText.lowercase(Locale.ROOT)
                            .contains(charString.lowercase(Locale.ROOT))
                        || model.reportId.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))
                        || model.establishmentName.lowercase(Locale.ROOT)
                            .contains(charString.lowercase(Locale.ROOT))
                        || model.captureDate.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))
                    ) {
                        filteredList.add(model)
                    }
                }
                resultList = filteredList

            } else {
                resultList = adapter.allItems!!
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            return filterResults
        }

        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {
            // Filter delivers results on the main thread, so replacing the list and notifying here
            // is done on the UI thread.
            adapter.mListActivities = filterResults.values as ArrayList<ModelMobiList>
            adapter.notifyDataSetChanged()

            // The activity's binding must be a PairTextBinding. Its secondText appears only when
            // no row matches.
            if (adapter.mListActivities.isEmpty()) {
                (adapter.mobieListActivity.binding as PairTextBinding).secondText.visibility = View.VISIBLE
            } else {
                (adapter.mobieListActivity.binding as PairTextBinding).secondText.visibility = View.GONE
            }
        }
    }

}
