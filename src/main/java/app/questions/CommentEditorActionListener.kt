/*
 * Forwards the keyboard Done action from a comment field to the shared QuestionBinder edit
 * callback, with the question and its comment EditText; with no callback set nothing happens.
 */
package app.questions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.QuestionBindingBase
import com.talvatec.data.QuestionModel

class CommentEditorActionListener(
    private val question: QuestionModel,
    private val binding: QuestionBindingBase
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val actionCallback = QuestionBinder.editActionCallback
            actionCallback?.onQuestionConfirmed(question, binding.commentEditText)
        }
        // Returning false lets the system still apply its default handling of the action.
        return false
    }
}
