package app.questions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.QuestionCheckBinding
import com.talvatec.data.QuestionModel

class QuestionEditorActionListener(
    private val question: QuestionModel,
    private val binding: QuestionCheckBinding,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action commits the answer.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(question, binding.ct10EditText)
        }
        // Returning false leaves the default Done handling, such as hiding the keyboard, to run.
        return false
    }

}
