/*
 * Fires the question-confirmed callback with the question model and answer field when the
 * keyboard's Done action arrives.
 */
package app.questions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.QuestionFormBinding
import com.talvatec.data.QuestionModel

class QuestionEditorActionListener5(private val qs: QuestionModel, private val binding: QuestionFormBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(qs, binding.answerInput)
        }
        // Returning false leaves the event unconsumed, so the keyboard's default Done handling
        // still runs.
        return false
    }
}
