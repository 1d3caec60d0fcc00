/*
 * Displays email history in a RecyclerView with two kinds of row: real entries and loading
 * placeholders, which are models whose tempPagerId is -99. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the real rows.
 * The models list is public and is appended to from outside, so each change to it must be followed
 * by a notify call on this adapter.
 */
package emailhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmailHistoryItemBinding
import app.databinding.FooterBinding
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.talvatec.data.EmailHistoryModel
import com.talvatec.mia.R
import java.util.ArrayList
import java.util.Locale

class EmailHistoryAdapter(val activity:EmailHistoryActivity,val models:ArrayList<EmailHistoryModel>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * View type for real rows; placeholders use 0.
     */
    val emailViewType = 1

    override fun getItemViewType(position: Int): Int {
        // Rows tagged with -99 are loading placeholders
        return if (models[position].tempPagerId==-99){
            0
        }else{
            emailViewType
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, inflait: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        // getItemViewType only returns 0 or emailViewType; any other value throws.
        return when (inflait) {
            emailViewType -> {
                val emailHistoryItemBinding: EmailHistoryItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_email_history, viewGroup, false)
                EmailViewHolder(emailHistoryItemBinding)
            }
            0 -> {
                LoadingViewHolder(FooterBinding.inflate(layoutInflater, viewGroup, false))
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Placeholder rows are left as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmailViewHolder) {
            val emailHistoryModel = models[position]
            val emailHistoryItemBinding = holder.binding
            emailHistoryItemBinding.setEmailHistory(emailHistoryModel)
            // Upper-cases the first character with Locale.ROOT so the result does not depend on
            // the device language, for example "opened" becomes "Opened"; an empty string is shown
            // unchanged.
            var str = emailHistoryModel.event.toString()
            if (str.isNotEmpty()) {
                val substring = str.substring(0, 1)
                val upperCase = substring.uppercase(Locale.ROOT)
                val substring2 = str.substring(1)
                str = "$upperCase$substring2"
            }
            emailHistoryItemBinding.readIcon.text = str
        }
    }

    inner class EmailViewHolder(val binding:EmailHistoryItemBinding):RecyclerView.ViewHolder(binding.root){

    }
    inner class LoadingViewHolder(binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
