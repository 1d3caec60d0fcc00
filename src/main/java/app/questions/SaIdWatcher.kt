package app.questions

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import app.callbacks.SaIdValidator
import app.databinding.QuestionFormBinding
import app.util.AppUtils
import com.talvatec.data.QuestionModel

/**
 * Text watcher of an SA ID question: the typed text becomes the answer, and once all 13 digits are
 * in, the keyboard closes and the number is sent to [validator] for checking.
 */
class SaIdWatcher(
    private val binding: QuestionFormBinding,
    private val question: QuestionModel,
    private val edit: AppCompatEditText,
    private val validator: SaIdValidator?,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        if (text != question.answer) {
            question.answer = text
        }
        if (text.length == SA_ID_LENGTH) {
            if (context is Activity) AppUtils.hideKeyboard(context)
            validator?.validateIdNumber(question, edit, binding)
        }
    }

    companion object {
        /** An SA ID number has 13 digits (the field's input filter allows no more). */
        const val SA_ID_LENGTH = 13
    }
}
