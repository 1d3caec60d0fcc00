/*
 * Opens MultiSelectionActivity when a question is picked on the advanced search filter screen. The
 * question type chooses one of the activity's three launchers: the second-list type uses
 * questionAnswerLauncher, the third-list type uses questionDetailLauncher, and any other type uses
 * questionListLauncher. Every branch builds the intent the same way. When online, the whole
 * question goes as Gson JSON. When offline, its id, type id, answer and box id go as separate
 * extras. The title and a false selection flag are always added.
 */
package app.feedback.handlers

import android.content.Intent
import app.callbacks.QuestionCallback
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

class QuestionLauncher(val activity: AdvanceSearchFormFilterActivity) : QuestionCallback {
    override fun onQuestionSelected(queModel: QuestionModel) {
        try {
            // Type ids are compared with ==, so a null questionTypeId falls through to the final
            // branch.
            if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_SECOND_LIST) {
                val intent = Intent(activity.thisActivity, MultiSelectionActivity::class.java)
                // Network state decides the intent's shape. The receiving screen gets either the
                // single JSON extra or the separate field extras, never both.
                if (AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    val json = Gson().toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_SELECTION_FLAG, false)
                activity.questionAnswerLauncher.launch(intent)
            } else if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_THIRD_LIST) {
                val intent = Intent(activity.thisActivity, MultiSelectionActivity::class.java)
                if (AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    val json = Gson().toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_SELECTION_FLAG, false)
                activity.questionDetailLauncher.launch(intent)
            } else {
                val intent = Intent(activity.thisActivity, MultiSelectionActivity::class.java)
                if (AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    val json = Gson().toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, json)
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    // This is the only branch that adds the single-select flag as its own extra
                    // when offline. When online, the flag travels inside the JSON.
                    intent.putExtra(AppConstants.EXTRA_IS_SINGLE_SELECT, queModel.isSingleSelect)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_SELECTION_FLAG, false)
                activity.questionListLauncher.launch(intent)
            }
        } catch (e: Exception) {
            // The exception is printed and swallowed. A failure before launch means no screen
            // opens, and the caller gets no signal.
            e.printStackTrace()
        }
    }
}
