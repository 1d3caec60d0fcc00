/*
 * Shows a list of QuestionModel rows in a RecyclerView, each inflated from
 * row_seenclient_contactinfo. Binding a row sets its question, underlines link-type titles when
 * the list is editable, attaches a click listener, and picks the title text from the constructor
 * flags. The list passed in is read directly by position, so later changes to it need an adapter
 * notify call before they show.
 */
package app.questions

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionRowBinding2
import app.feedback.handlers.RowClickListener
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * Adapter for holding questions.
 */
class ContactInfoAdapter(@JvmField val host: FragmentActivity, @JvmField val readOnly: Boolean, @JvmField val questions: ArrayList<QuestionModel>, @JvmField val contactInfoVisible: Boolean, @JvmField val mIsAgentLeft: Boolean) : RecyclerView.Adapter<ContactInfoAdapter.ContactInfoViewHolder>() {

    @JvmField
    var listener: OnQuestionClickListener? = null

    interface OnQuestionClickListener {
        fun onQuestionClick(question: QuestionModel)
    }

    override fun onBindViewHolder(holder: ContactInfoViewHolder, i: Int) {
        holder.binding.question = questions[i]
        // Assigning the flag outright replaces every other paint flag on the title rather than
        // adding underline to them.
        if(questions[i].questionTypeId == AppConstants.LINK_TYPE_ID && !readOnly){
            holder.binding.titleText!!.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        else if(questions[i].questionTypeId == AppConstants.SECONDARY_LINK_TYPE_ID && !readOnly){
            holder.binding.titleText!!.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        else{
            // Clears only the underline bit, so a recycled row that was earlier bound to a link
            // loses it while its other paint flags stay.
            holder.binding.titleText!!.paintFlags = holder.binding.titleText!!.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        // The listener keeps the position as it was at this bind.
        holder.binding.titleText!!.setOnClickListener(RowClickListener(this, i, 1))
        // The suffix is added only when the agent has not left, contact info is shown and
        // contactMasterId is nonzero; e.g. a contact question with detail D shows D, a comma and
        // contactSuffix(). Other types show detail unchanged.
        if(!mIsAgentLeft && contactInfoVisible && questions[i].contactMasterId != 0){
            if (questions[i].questionTypeId==AppConstants.CONTACT_TYPE_ID){
                holder.binding.titleText!!.setText(questions[i].detail+","+ AppUtils.contactSuffix())
            }else if(questions[i].questionTypeId==AppConstants.LINK_TYPE_ID){
                holder.binding.titleText!!.setText(questions[i].detail+","+AppUtils.linkSuffix())
            }else
                holder.binding.titleText!!.setText(questions[i].detail)
        }
        else
            holder.binding.titleText!!.setText(questions[i].detail)

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ContactInfoViewHolder {

        // The cast assumes this layout's generated binding is QuestionRowBinding2; any other
        // binding type throws here.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(host), R.layout.row_seenclient_contactinfo, parent, false, null) as QuestionRowBinding2
        return ContactInfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    inner class ContactInfoViewHolder(binding: QuestionRowBinding2) : RecyclerView.ViewHolder(binding.root) {

        @JvmField
        val binding: QuestionRowBinding2

        init {
            this.binding = binding
        }
    }
}
