/*
 * Shows one row per section group and nests a FeedbackDetailGroupQuestionAdapter inside each row,
 * built from that group's lstQuestions_2. Binding sets the group on the data binding, then blurs
 * or clears the title text only when the shared answer state equals the flag, using showHeader to
 * choose which. The same showHeader value is passed down to the nested adapter.
 */
package app.feedbackdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.SectionGroupQuestion
import app.databinding.SectionGroupBinding
import state.AnswerState
import app.util.AppConstants
import app.util.AppUtils

class SectionGroupAdapter(
    private val activity: FeedbackDetailActivity,
    private val sectionGroups: ArrayList<SectionGroupQuestion>,
    val showHeader: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This keeps only the last inflated binding, because every onCreateViewHolder call replaces
     * it.
     */
    lateinit var rowBinding: SectionGroupBinding

    override fun getItemCount(): Int = sectionGroups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        rowBinding =
            SectionGroupBinding.inflate(inflater, parent, false)
        return SectionGroupViewHolder(rowBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SectionGroupViewHolder is ever created here, and any other holder type is skipped
        // without binding.
        if (holder is SectionGroupViewHolder) {
            holder.binding.setSectionGroup(sectionGroups[position])

            val answerState = AnswerState.currentState
            if (answerState != null && answerState == AppConstants.ANSWER_STATE_FLAG) {
                // When the answer state does not match the flag, the title's blur is left as it
                // was from any earlier bind.
                if (showHeader) AppUtils.applyBlurEffect(holder.binding.titleText)
                else AppUtils.clearBlurEffect(holder.binding.titleText)
            }

            val lstQuestions2 = sectionGroups[position].lstQuestions_2
            // A null or empty list clears the nested adapter for this bind.
            if (!lstQuestions2.isNullOrEmpty()) {
                // A fresh nested adapter is built on every bind, so a recycled row never keeps the
                // previous group's questions.
                val feedbackOutAdapter =
                    FeedbackDetailGroupQuestionAdapter(activity, lstQuestions2, showHeader)
                holder.binding.recyclerView.adapter = feedbackOutAdapter
                holder.binding.recyclerView.setNestedScrollingEnabled(false)
                ViewCompat.setNestedScrollingEnabled(holder.binding.recyclerView, false)
            } else {
                holder.binding.recyclerView.adapter = null
            }
        }
    }

    inner class SectionGroupViewHolder(val binding: SectionGroupBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
