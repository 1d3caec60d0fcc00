package app.questions

import android.content.Context
import android.view.View
import app.databinding.QuestionCheckBinding
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class QuestionFocusChangeListener(
    private val context: Context,
    private val binding: QuestionCheckBinding,
    private val question: QuestionModel,

    ) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus commits the answer like the Done action; in edit mode it also marks the
        // question edited and swaps the background.
        if (!hasFocus) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(question, binding.ct10EditText)

            if (QuestionBinder.isAnswerEditMode) {
                question.isAnswerEdited = true
                binding.ct10EditText.background =
                    y.a_2.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }
    }


}
