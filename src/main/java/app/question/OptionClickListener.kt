package app.question

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.mia.R
import app.databinding.QuestionTagsBinding
import app.questions.QuestionBinder
import app.util.AppUtils

/**
 * Handles a click on one option. Kind 0 leaves single selection to AppUtils; any other kind
 * updates the rows of the flow layout here.
 */
class OptionClickListener(
    private val question: QuestionModel,
    private val binding: QuestionTagsBinding,
    private val option: QuestionOptionsModel,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> question.answer = AppUtils.selectRadioOption(
                binding.ct1FlowLayout,
                view,
                option
            )
            else -> {
                // Clear earlier selections; when the clicked option has an image, checked rows only get their default look back
                for (i in 0 until binding.ct1FlowLayout.childCount) {
                    val frameLayout = binding.ct1FlowLayout.getChildAt(i) as FrameLayout
                    // Only children whose first view is a ConstraintLayout hold a rating radio
                    // row; other children are left as they are.
                    if (frameLayout.getChildAt(0) is ConstraintLayout) {
                        val radioRow =
                            frameLayout.findViewById<View>(R.id.ct_row_rating_radioBtn) as AppCompatRadioButton
                        if (radioRow.isChecked) {
                            // This tests the clicked option's image path, not the row's, so every
                            // row is treated the same way for one click.
                            if (!option.optionImagePath.isNullOrEmpty()) {
                                // Restores the default look that the image highlight replaces:
                                // full alpha, normal scale, 16sp text and no padding.
                                radioRow.alpha = 1.0f
                                radioRow.scaleX = 1.0f
                                radioRow.scaleY = 1.0f
                                radioRow.textSize = 16.0f
                                radioRow.setPadding(
                                    0,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                radioRow.isChecked = false
                            }
                        } else {
                            radioRow.isChecked = false
                        }
                    }
                }

                // The picked option is checked, or highlighted by alpha, scale, text size and padding when it has an image
                val radioOptionText = view as AppCompatRadioButton
                if (option.optionImagePath.isNullOrEmpty()) {
                    radioOptionText.isChecked = true
                } else {
                    radioOptionText.alpha = 0.5f
                    radioOptionText.scaleX = 1.2f
                    radioOptionText.scaleY = 1.2f
                    radioOptionText.textSize = 12.0f
                    radioOptionText.setPadding(
                        15,
                        0,
                        25,
                        30
                    )
                }

                // The cast needs the button text to be a String; any other CharSequence type would
                // throw here.
                question.answer = radioOptionText.text as String

                // Only this branch notifies the answer callback; kind 0 sets the answer without
                // calling it.
                QuestionBinder.answerCallback?.refreshQuestion(question)
            }
        }
    }
}
