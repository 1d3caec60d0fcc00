package app.questions

import android.content.Context
import android.view.View
import compat.ColorResources
import app.databinding.QuestionBindingBase
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class FocusSaveListener(
    private val context: Context,
    private val binding: QuestionBindingBase, private val question: QuestionModel
) :
    View.OnFocusChangeListener {

    /**
     * Saves only when focus leaves the field, so the answer is stored once when editing ends. The
     * save runs in every mode. In answer edit mode it also marks the question edited and swaps the
     * field background.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val actionCallback = QuestionBinder.editActionCallback
            actionCallback?.onQuestionConfirmed(question, binding.ct11EdtText)
            if (QuestionBinder.isAnswerEditMode) {
                question.setAnswerEdited(true)
                binding.ct11EdtText.background =
                    ColorResources.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }
    }
}
