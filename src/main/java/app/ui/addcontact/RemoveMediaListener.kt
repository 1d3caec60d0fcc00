/*
 * Handles the answer to the remove-image prompt. On a yes tap it deletes the media at position
 * from the question's list in the shared AppUtils.mediaByQuestion map. It then asks the activity
 * to refresh that question's answer.
 */
package app.ui.addcontact

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.talvatec.data.QuestionModel
import app.util.AppUtils

class RemoveMediaListener(
    private val activity: AddContactActivity,
    private val model: QuestionModel,
    private val position: Int
) : BackClickListener {
    override fun onClick(view: View, viewYes: AppCompatTextView?, viewNo: AppCompatTextView?) {
        // Acts only when the tapped view is the yes button and no "no" view was passed; any other
        // combination does nothing.
        if (view === viewYes && viewNo == null) {
            // If the question has no media entry, nothing is removed, but the answer is still
            // refreshed below.
            if (AppUtils.mediaByQuestion.containsKey(AppUtils.buildQuestionKey(model))) {
                val mediaModels = AppUtils.mediaByQuestion.getValue(AppUtils.buildQuestionKey(model))
                mediaModels.removeAt(position)
            }
            activity.updateQuestionAnswer(model)
        }
    }
}
