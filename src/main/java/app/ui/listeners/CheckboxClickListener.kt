package app.ui.listeners

import android.view.View
import app.databinding.CheckQuestionBinding
import app.databinding.QuestionFlowBinding
import app.questions.QuestionBinder
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel

/**
 * Click on the check box of one option of a check-box question. The answer is the comma list of the checked
 * options' optionValue (the form QuestionBinder.bindCheckboxOption reads back): a checked box adds its value, an
 * unchecked one removes it. The shared answer callback is then told and the answer marked edited.
 */
class CheckboxClickListener(
    private val mBinding: QuestionFlowBinding,
    private val checkBinding: CheckQuestionBinding,
    private val question: QuestionModel,
    private val option: QuestionOptionsModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val values = ArrayList<String>()
        val answer = question.answer
        if (!answer.isNullOrEmpty()) {
            for (part in answer.split(",")) {
                val value = part.trim()
                if (value.isNotEmpty()) values.add(value)
            }
        }
        val value = option.optionValue
        if (checkBinding.checkBox.isChecked) {
            if (!values.contains(value)) values.add(value)
        } else {
            values.remove(value)
        }
        question.answer = values.joinToString(",")
        QuestionBinder.answerCallback?.refreshQuestion(question)
        QuestionBinder.markAnswerEdited(mBinding.flowLayout, question)
    }
}
