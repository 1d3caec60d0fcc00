package app.questions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.QuestionInputBinding2
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class QuestionFocusListener(
private val context: Context,
private val binding: QuestionInputBinding2,
private val model: QuestionModel
) : View.OnFocusChangeListener {

    /**
     * The answer is saved only when the field loses focus. In advance search, the model is also
     * marked edited and the field gets the advance-search background.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (QuestionBinder.editActionCallback != null) {
                QuestionBinder.editActionCallback?.onQuestionConfirmed(
                    model,
                    binding.ct3EdtText
                )
            }
            if (QuestionBinder.isAdvanceSearch) {
                model.answerEdited = true

                binding.ct3EdtText.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.drawable_edittext_advancesearch
                    )
            }

        }

    }
}
