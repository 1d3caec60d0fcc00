/*
 * Binds each GroupQuestionModel of mList to one GroupQuestionBinding3 row and gives that row's
 * inner RecyclerView a new FeedbackQuestionAdapter over the group's questions, with the readOnly
 * flag passed on. The title blur depends on both the global AnswerState.mode and readOnly. The
 * adapter keeps no state besides the list it was given, so the row count always follows mList.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupQuestionBinding3
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.GroupQuestionModel
import state.AnswerState

/**
 * One row per question group of a chat report, each nesting a FeedbackQuestionAdapter over the
 * group's questions. In read-only mode the group titles are blurred.
 */
class GroupQuestionAdapter(
    private val activity: ActionChatListActivity,
    private val mList: ArrayList<GroupQuestionModel>,
    private val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) {
            holder.binding.setGroup(mList[position])
            // The blur is only touched in BLUR_MODE; in any other mode the title's current blur is
            // left as it is.
            if (AnswerState.mode != null && AnswerState.mode == AppConstants.BLUR_MODE) {
                if (readOnly) {
                    AppUtils.applyBlurEffect(holder.binding.titleText)
                } else {
                    AppUtils.clearBlurEffect(holder.binding.titleText)
                }
            }
            // The questions with their groups take precedence over the plain question list.
            val questions = mList[position].lstQuestionsWithGroup.takeIf { it.isNotEmpty() }
                ?: mList[position].lstQuestions
            // Example: lstQuestionsWithGroup empty and lstQuestions holding 3 questions gives an
            // inner list of those 3.
            if (questions.isNotEmpty()) {
                holder.binding.recyclerView.adapter = FeedbackQuestionAdapter(activity, questions, readOnly)
                // Both calls turn off nested scrolling, so the inner list scrolls with the outer
                // one instead of on its own.
                holder.binding.recyclerView.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(holder.binding.recyclerView, false)
            } else {
                // A recycled row must not go on showing the questions of the group it was last
                // bound to.
                holder.binding.recyclerView.adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GroupViewHolder(GroupQuestionBinding3.inflate(LayoutInflater.from(activity), parent, false))

    inner class GroupViewHolder(val binding: GroupQuestionBinding3) : RecyclerView.ViewHolder(binding.root)
}
