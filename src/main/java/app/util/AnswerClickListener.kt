/*
 * Trims or clears a question's answer when a BackClickListener click arrives. A click with only a
 * title keeps the answer cut to maxLength, and a click with only a button empties it. Both update
 * answer and detail together and notify QuestionBinder.defaultHandler. Other combinations of title
 * and button do nothing.
 */
package app.util

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import app.questions.QuestionBinder
import com.talvatec.data.QuestionModel

class AnswerClickListener(
    val question: QuestionModel,
    val maxLength: Int
) :
    BackClickListener {

    override fun onClick(
        view: View,
        title: AppCompatTextView?,
        button: AppCompatTextView?,
    ) {
        if (title != null && button == null) {
            // For example, "abcdef" with maxLength 4 gives "abcd". A negative maxLength makes take
            // throw.
            val answer = question.answer.take(maxLength)
            question.answer = answer
            question.detail = answer

            QuestionBinder.defaultHandler?.onAction()
        }
        else if(title==null && button!=null){
            question.answer = ""
            question.detail = ""
            QuestionBinder.defaultHandler?.onAction()

        }

    }
}
