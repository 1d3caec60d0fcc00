/*
 * When the answer field loses focus, reports the question and field to
 * QuestionBinder.editActionCallback, if one is set; gaining focus does nothing. In answer edit
 * mode it also marks the question as edited and restyles the field.
 */
package app.questions

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.databinding.QuestionCheckBinding
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class QuestionFocusChangeListener(
    private val context: Context,
    private val editText: AppCompatEditText,
    private val question: QuestionModel,

    ) : View.OnFocusChangeListener {

    /** The answer field of a question row. */
    constructor(context: Context, binding: QuestionCheckBinding, question: QuestionModel) :
        this(context, binding.editText, question)

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(question, editText)

            // The flag is set after the callback has run, and only while
            // QuestionBinder.isAnswerEditMode is true.
            if (QuestionBinder.isAnswerEditMode) {
                question.isAnswerEdited = true
                editText.background =
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }
    }


}
