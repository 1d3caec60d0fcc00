/*
 * Stores the question's answer after each edit of the answer field by joining the shared prefix
 * and the field's text.
 */
package app.question

import android.text.Editable
import android.text.TextWatcher
import com.talvatec.data.QuestionModel
import app.databinding.QuestionBinding
import kotlin.jvm.internal.Ref

class EditTextAnswerWatcher(private val question: QuestionModel, private val prefix: Ref.ObjectRef<String>, private val binding: QuestionBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {

        var inputText = prefix.element

        // For prefix Yes and field text abc, the answer becomes Yes~abc; the field is read
        // directly, not the passed Editable.
        inputText += "~" + binding.inputAnswer.text

        question.answer = inputText
    }
}
