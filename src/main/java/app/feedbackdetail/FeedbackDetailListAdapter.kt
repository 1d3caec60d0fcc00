/*
 * Binds a simpler question list in its given order, without sorting. Every row first shows the
 * bold title and the detail parsed as HTML. Outside preview, the clickable and tappable types are
 * rebound with an underlined detail and an AppUtils listener. In preview every row stays plain
 * text with no listener attached.
 */
package app.feedbackdetail

import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactInfoRowBinding
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.QuestionModel

class FeedbackDetailListAdapter(
    private val activity: FeedbackDetailActivity?,
    private val questions: ArrayList<QuestionModel>,
    private val isPreview: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds the binding from the most recent onCreateViewHolder call. Each holder keeps its own
     * binding, so binding code reads holder.binding instead.
     */
    lateinit var rowBinding: ContactInfoRowBinding
    // This function returns the number of recycler view items
    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ItemViewHolder) {

            // This default text is set first, so every type and every preview row shows the title
            // and detail.
            holder.binding.titleText.text = HtmlCompat.fromHtml("<b>${questions[position].questionTitle}</b>: ${questions[position].detail}", HtmlCompat.FROM_HTML_MODE_LEGACY)
            if (!isPreview)
            {
                if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_CLICKABLE_TEXT)
                {
                    holder.binding.titleText.text = HtmlCompat.fromHtml("<b>${questions[position].questionTitle}</b>: <u>${questions[position].detail}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // Clickable rows pass the whole shown text, title included, to setDetailClick,
                    // while tappable rows below pass only detail.
                    AppUtils.setDetailClick(activity,holder.binding.titleText,holder.binding.titleText.text.toString())
                }
                if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_TAPPABLE_DETAIL)
                {
                    holder.binding.titleText.text = HtmlCompat.fromHtml("<b>${questions[position].questionTitle}</b>: <u>${questions[position].detail}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // The text is set first, and the tap listener receives the raw detail rather
                    // than the displayed string.
                    AppUtils.setDetailTapListener(activity,holder.binding.titleText,questions[position].detail)
                }
            }


        }
    }

    // this function inflateas the layout(giving a look to our rows)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        rowBinding = ContactInfoRowBinding.inflate(inflater, parent, false)
        // Return a new holder instance


        return ItemViewHolder(rowBinding)
    }

    // Holds the row binding
    inner class ItemViewHolder(val binding: ContactInfoRowBinding) : RecyclerView.ViewHolder(binding.root)

}
