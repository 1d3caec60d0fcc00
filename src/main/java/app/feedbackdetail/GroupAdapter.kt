/*
 * Lists question groups, binding a GroupQuestionModel to each row and filling that row's nested
 * RecyclerView with a FeedbackDetailGroupQuestionAdapter over the group's questions. The
 * hideHeader flag is passed down to every nested adapter, and it also decides whether the group
 * title is blurred or cleared while AnswerState.currentMode is the hide mode.
 */
package app.feedbackdetail

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import state.AnswerState
import app.databinding.GroupQuestionBinding3
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.talvatec.data.GroupQuestionModel
import com.talvatec.mia.R
import java.util.ArrayList

class GroupAdapter(
    private val activity: FeedbackDetailActivity,
    private val mList: ArrayList<GroupQuestionModel>,
    private val hideHeader: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding, and that binding is the one bind code uses.
     */
    lateinit var rowBinding: GroupQuestionBinding3

    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) {
            holder.binding.setGroup(mList[position])
            val binding = holder.binding
            val hideRState = AnswerState.currentMode

            // Outside hide mode the title blur is not touched, so a recycled row keeps whatever
            // state it had.
            if (hideRState != null && hideRState == AppConstants.HIDE_MODE) {
                if (hideHeader) {
                    AppUtils.applyBlurEffect(binding.titleText)
                } else {
                    AppUtils.clearBlurEffect(binding.titleText)
                }
            }

            // lstQuestionsWithGroup takes precedence, and the return skips lstQuestions. When both
            // are null or empty, the adapter is cleared in this bind.
            val list = mList[position].lstQuestionsWithGroup
            if (list != null && !list.isEmpty()) {
                binding.recyclerView.setAdapter(
                    FeedbackDetailGroupQuestionAdapter(
                        activity,
                        mList[position].lstQuestionsWithGroup,
                        hideHeader
                    )
                )
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer one; it is set both on the view and through ViewCompat.
                binding.recyclerView.setNestedScrollingEnabled(false)
                ViewCompat.setNestedScrollingEnabled(
                    binding.recyclerView,
                    false
                )
                return
            }

            // Fallback to lstQuestions only when it is non-null and non-empty; otherwise the run
            // block clears the adapter so a recycled row shows no stale questions.
            mList[position].lstQuestions?.takeIf { it.isNotEmpty() }?.let { questions ->
                binding.recyclerView.adapter =
                    FeedbackDetailGroupQuestionAdapter(activity, questions, hideHeader)
                binding.recyclerView.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
            } ?: run { binding.recyclerView.adapter = null }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        rowBinding =
            GroupQuestionBinding3.inflate(
                layoutInflater,
                parent,
                false
            )
        return GroupViewHolder(rowBinding)
    }

    inner class GroupViewHolder(val binding: GroupQuestionBinding3) :
        RecyclerView.ViewHolder(binding.root)
}
