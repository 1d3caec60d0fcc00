package app.questions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.QuestionInputBinding2
import com.talvatec.data.QuestionModel

class QuestionEditorActionListener4(
    private val model: QuestionModel,
    private val binding: QuestionInputBinding2
) : TextView.OnEditorActionListener {

    /**
     * Saves the answer on the Done action only. Returning false leaves the action unconsumed, so
     * the default Done handling still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (QuestionBinder.editActionCallback != null) {
                QuestionBinder.editActionCallback?.onQuestionConfirmed(
                    model,
                    binding.ct3EdtText
                )
            }
        }
        return false
    }
}
