/*
 * Binds groups of feedback questions, with one row per SectionGroupQuestion. Each row holds a
 * nested FeedbackQuestionAdapter list that receives the same isExpanded flag. In blur mode,
 * isExpanded decides whether each group title is blurred or cleared.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import state.AnswerState
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.SectionGroupQuestion
import app.databinding.SectionGroupBinding
import app.util.AppConstants
import app.util.AppUtils

class FeedbackSectionGroupAdapter(
    private val mActivity: ActionChatListActivity,
    private val mList: ArrayList<SectionGroupQuestion>,
    private val isExpanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps only the binding from the latest onCreateViewHolder call, while binding work uses the
     * holder's own binding.
     */
    private lateinit var rowBinding: SectionGroupBinding

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionGroupViewHolder) {
            holder.mBinding.setSectionGroup(mList[position])
            // Safely check if AnswerState.mode is not null before comparing
            if (AnswerState.mode != null && AnswerState.mode == AppConstants.BLUR_MODE) {
                // Outside blur mode the title's earlier blur state is left as it was.
                if (isExpanded) {
                    AppUtils.applyBlurEffect(holder.mBinding.titleText)
                } else {
                    AppUtils.clearBlurEffect(holder.mBinding.titleText)
                }
            }
            // A new adapter is built on every bind. A null or empty group clears recyclerView's
            // adapter.
            if (mList[position].lstQuestionsGroup?.isNotEmpty() == true) {
                val feedbackQuestionAdapter = FeedbackQuestionAdapter(mActivity,  mList[position].lstQuestionsGroup,isExpanded)
                holder.mBinding.recyclerView.adapter = feedbackQuestionAdapter
                // Both setters turn off nested scrolling so the inner list moves with the outer
                // list.
                holder.mBinding.recyclerView.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(holder.mBinding.recyclerView, false)
            } else {
                holder.mBinding.recyclerView.adapter = null
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mActivity)
        // The binding is inflated against parent without attaching, so RecyclerView adds the row
        // itself.
        rowBinding = SectionGroupBinding.inflate(
            layoutInflater, parent, false
        )
        return SectionGroupViewHolder(rowBinding)
    }

    inner class SectionGroupViewHolder(val mBinding: SectionGroupBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
