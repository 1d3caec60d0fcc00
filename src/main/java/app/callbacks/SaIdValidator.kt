package app.callbacks

import androidx.appcompat.widget.AppCompatEditText
import app.databinding.QuestionFormBinding
import com.talvatec.data.QuestionModel

/**
 * Checks a South African ID number typed in [mEditTextView] for the question [queModel] (shown
 * by [mBinding]) with the server, and shows the outcome on the question.
 */
interface SaIdValidator {
    fun validateIdNumber(queModel: QuestionModel, mEditTextView: AppCompatEditText, mBinding: QuestionFormBinding)
}
