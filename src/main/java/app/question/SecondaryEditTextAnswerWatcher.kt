/*
 * Stores the question's answer after each edit of a secondary input field by joining the shared
 * prefix and that field's text.
 */
package app.question

import android.text.Editable
import android.text.TextWatcher
import com.talvatec.data.QuestionModel
import app.databinding.QuestionInputBinding4
import kotlin.jvm.internal.Ref

class SecondaryEditTextAnswerWatcher(private val binding: QuestionInputBinding4, private val question: QuestionModel, private val prefix: Ref.ObjectRef<String>) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {

        var inputText = prefix.element

        // For prefix No and field text late, the answer becomes No~late; the field is read
        // directly, not the passed Editable.
        inputText += "~" + binding.inputText.text

        question.answer = inputText
    }
}
