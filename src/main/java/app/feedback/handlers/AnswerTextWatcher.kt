/*
 * Keeps a question model's answer in step with a text field. After each edit it stores the shared
 * reference's string, a tilde and the field's text as both the answer and the detail.
 */
package app.feedback.handlers

import android.text.Editable
import android.text.TextWatcher
import app.databinding.QuestionInputBinding4
import com.talvatec.data.QuestionModel
import kotlin.jvm.internal.Ref

class AnswerTextWatcher(
    val binding: QuestionInputBinding4,

    val model: QuestionModel,
    val answerRef: Ref.ObjectRef<String?>
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // No action needed
    }

    override fun afterTextChanged(editable: Editable) {
        // For example, a reference holding "3" and the typed text "abc" give "3~abc". A null
        // element gives "null~abc" through Kotlin string concatenation.
        val valueText1: String = answerRef.element + "~" + binding.inputText.getText()
        model.setAnswer(valueText1)
        model.setDetail(answerRef.element + "~" + binding.inputText.getText())
    }
}
