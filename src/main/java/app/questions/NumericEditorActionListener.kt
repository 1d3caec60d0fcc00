package app.questions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.QuestionInputBinding3
import com.talvatec.data.QuestionModel

/**
 * Done key of a numeric question's field: saves the typed text through the shared callback, if one is set.
 */
class NumericEditorActionListener(
    private val question: QuestionModel,
    private val binding: QuestionInputBinding3
) : TextView.OnEditorActionListener {
    /**
     * Returns false so the default Done handling still runs after the save.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(question, binding.inputText)
        }
        return false
    }
}
