package app.questions

import android.view.KeyEvent
import android.widget.TextView
import app.databinding.QuestionFormBinding
import com.talvatec.data.QuestionModel

class QuestionEditorActionListener5(private val qs: QuestionModel, private val binding: QuestionFormBinding) : TextView.OnEditorActionListener {
    /**
     * Returns false so the default handling of the action still runs.
     */
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // 6 is the IME "done" action
        if (i == 6) {
            // With no listener set, nothing is saved.
            QuestionBinder.editActionCallback?.onQuestionConfirmed(qs, binding.ct4EdtText)
        }
        return false
    }
}
