/*
 * Routes answer, click and refresh events from question rows to SeenClientFragment. Clicks on
 * email and mobile questions open mail or a phone dialog with question.detail; other question
 * types ignore clicks.
 */
package app.questions

import app.listeners.QuestionAnswerListener
import app.listeners.QuestionClickListener
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.QuestionModel
import app.questions.ContactInfoAdapter.OnQuestionClickListener

class SeenClientActionListener(
    private val fragment: SeenClientFragment
) : QuestionAnswerListener, QuestionClickListener, OnQuestionClickListener {

    override fun onQuestionAnswered(question: QuestionModel?) {
        // The fragment is told about every answer, but the question is shown only once the form is
        // loaded.
        SeenClientFragment.onAnswerUpdated(fragment)
        if (fragment.isFormLoaded) {
            fragment.showQuestion(question)
        }
    }

    override fun onQuestionClick(question: QuestionModel) {
        when (question.questionTypeId) {
            AppConstants.QUESTION_TYPE_EMAIL -> {
                // Throws if the fragment has no activity.
                val act = fragment.mActivity!!
                AppUtils.sendEmail(act, question.detail)
            }
            AppConstants.QUESTION_TYPE_MOBILE -> {
                val act = fragment.mActivity!!
                AppUtils.showMobileDialog(act, question.detail)
            }
        }
    }

    override fun refreshAdapter() {
        fragment.adapterSeenClient.notifyDataSetChanged()
    }
}
