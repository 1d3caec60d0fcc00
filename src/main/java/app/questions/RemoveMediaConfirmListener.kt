/*
 * After confirmation, removes one stored media item for a question and asks the activity to
 * refresh that question's answer.
 */
package app.questions

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.talvatec.data.QuestionModel

class RemoveMediaConfirmListener(
    private val activity: TransparentAddGroupActivity,
    private val question: QuestionModel,
    private val position: Int
) :
    BackClickListener {
    override fun onClick(
        clickedView: View,
        leftTarget: AppCompatTextView?,
        rightTarget: AppCompatTextView?
    ) {
        // Only a tap on the left target with no right target counts; any other combination leaves
        // the media untouched.
        if (clickedView === leftTarget && rightTarget == null) {
            // With no entry for the question's key, nothing is removed, but the answer is still
            // refreshed; a position outside the list throws.
            if (AppUtils.mediaByQuestion
                    .containsKey(AppUtils.buildQuestionKey(question))
            ) AppUtils.mediaByQuestion.getValue(AppUtils.buildQuestionKey(question))
                .removeAt(position)
            activity.updateQuestionAnswer(question)
        }
    }
}
