/*
 * Drives validation of a question's ID text field by its length. After each edit, the text is
 * copied into question.answer. One to twelve characters show a character-limit hint. Exactly
 * thirteen characters hide the keyboard and ask the optional SaIdValidator to validate, once per
 * distinct value. question.previousId is the shared state that remembers the value last sent for
 * validation.
 */
package app.questions

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.databinding.QuestionFormBinding
import app.callbacks.SaIdValidator
import app.util.AppUtils
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * context must be an Activity, because reaching thirteen characters casts it for hideKeyboard. Any
 * other Context throws ClassCastException there.
 */
internal class CharacterLimitWatcher(
    private val mBinding: QuestionFormBinding,
    private val question: QuestionModel,
    private val editText: AppCompatEditText,
    private val listener: SaIdValidator?,
    private val context: Context
) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        val length = editable.length
        val text = editable.toString()
        // answer is updated on every change except when the text equals previousId, the value last
        // sent for validation.
        if (text != question.previousId) {
            question.answer = text
        }

        // Lengths 1 to 12 clear previousId and saIdResult. For example, deleting one digit of a
        // validated 13-character value and typing it back triggers validation again.
        if (length in 1..12) {
            mBinding.subtitleText.visibility = View.VISIBLE
            mBinding.footerContainer.visibility = View.GONE
            mBinding.subtitleText.text =
                context.resources.getString(R.string.character_limit)
            question.previousId = ""
            question.saIdResult = ""
        } else {
            mBinding.subtitleText.text = ""
            mBinding.subtitleText.visibility = View.GONE


            // Fires once per distinct 13-character value. Length 0 or more than 13 hides the
            // subtitle, clears previousId and does not restore the footer.
            if (length != 13) {
                question.previousId = ""
            }
            if (length == 13 && text != question.previousId) {
                question.previousId = text

                AppUtils.hideKeyboard(context as Activity)
                editText.clearFocus()
                if (listener != null) {
                    listener.validateIdNumber(question, editText, mBinding)
                }
            }
        }
    }
}
