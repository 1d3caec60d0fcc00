package app.callbacks

import androidx.appcompat.widget.AppCompatEditText
import app.databinding.QuestionFormBinding
import com.talvatec.data.QuestionModel

/**
 * Checks a South African ID number once its field holds the full 13 characters: [mEditTextView] is the field of
 * [queModel] inside the question row [mBinding].
 */
interface SaIdValidator {
    fun validateIdNumber(queModel: QuestionModel, mEditTextView: AppCompatEditText, mBinding: QuestionFormBinding)
}
