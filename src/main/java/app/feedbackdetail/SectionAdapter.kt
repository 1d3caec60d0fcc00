/*
 * Shows one row per section, and each row holds its own nested list of questions. Each bind sets
 * the section on the data binding and may blur or clear the subtitle, depending on the shared
 * answer state and showHeader. It hides the title row when nothing failed, builds a new
 * FeedbackDetailAdapter for the section's questions, and attaches a toggle listener to the content
 * area.
 */
package app.feedbackdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ToggleClickListener
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionQuestion
import app.databinding.SectionQuestionBinding5
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils

class SectionAdapter(
    private val activity: FeedbackDetailActivity,
    private val sections: ArrayList<SectionQuestion>,
    val showHeader: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds only the most recently inflated binding. Each onCreateViewHolder call overwrites
     * it, so it does not track any particular bound row.
     */
    lateinit var rowBinding: SectionQuestionBinding5

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        rowBinding = SectionQuestionBinding5.inflate(inflater, parent, false)
        return SectionViewHolder(rowBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SectionViewHolder) return
        val section = sections[position]
        holder.binding.section = section

        val answerState = AnswerState.currentState
        // If the state is null or differs from the flag, blur is neither applied nor cleared, and
        // a recycled view keeps whatever blur it had.
        if (answerState != null && answerState == AppConstants.ANSWER_STATE_FLAG) {
            if (showHeader) AppUtils.applyBlurEffect(holder.binding.subtitleView)
            else AppUtils.clearBlurEffect(holder.binding.subtitleView)
        }

        // The failure marker is only shown when the section has failed questions
        val failedCount = section.noofQuestionFail
        // GONE also removes the title's space from the layout, and a negative count is hidden the
        // same way as zero.
        if (failedCount > 0) {
            holder.binding.titleView.setVisibility(View.VISIBLE)
        } else {
            holder.binding.titleView.setVisibility(View.GONE)
        }

        val lstQuestions: ArrayList<QuestionModel>? = section.lstQuestions
        // Clearing the adapter in the other branch stops a recycled row from still showing the
        // previous section's questions.
        if (!lstQuestions.isNullOrEmpty()) {
            val feedbackDetailAdapter =
                FeedbackDetailAdapter(activity, lstQuestions!!, showHeader)
            holder.binding.questionList.adapter = feedbackDetailAdapter
            // Nested scrolling is turned off both directly and through ViewCompat, so scroll
            // gestures on the inner list are not passed up as nested scrolls.
            holder.binding.questionList.setNestedScrollingEnabled(false)
            ViewCompat.setNestedScrollingEnabled(holder.binding.questionList, false)
        } else {
            holder.binding.questionList.adapter = null
        }

        // A new listener is created on each bind and replaces the one left on the recycled holder.
        holder.binding.contentLayout.setOnClickListener(ToggleClickListener(holder,2))
        }

    inner class SectionViewHolder(@JvmField val binding: SectionQuestionBinding5) :
        RecyclerView.ViewHolder(binding.getRoot())
}
