/*
 * Reacts to a change of the checked radio option in a question form. It stores the checked button
 * in the passed-in reference, shows the free-text input only when the localized yes label is
 * chosen, and saves the answer as the button text plus the input text. It then reads an expected
 * pair from the question's detail, sets the row background and tells QuestionBinder the answer was
 * edited.
 */
package app.questions

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.databinding.QuestionBinding
import kotlin.jvm.internal.Ref.ObjectRef
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener

class RadioAnswerListener constructor(@JvmField val buttonView: ObjectRef<View?>, @JvmField val binding: QuestionBinding, @JvmField val context: Context, @JvmField val question: QuestionModel) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val optionGroup = binding.optionGroup

        // Stored in the passed-in reference, so whoever holds that reference sees the checked
        // button.
        buttonView.element = group!!.findViewById(optionGroup.checkedRadioButtonId)

        var checkedRadioButton = group!!.findViewById<View>(group.checkedRadioButtonId) as RadioButton

        // An exact, case-sensitive match against the localized yes string.
        val isYesSelected = checkedRadioButton.text.toString().equals(context.resources.getString(R.string.common_yes))
        val inputAnswer = binding.inputAnswer

        when {
            isYesSelected -> inputAnswer.visibility = View.VISIBLE
            else -> {
                // Clearing the text matters because the answer below still appends the input;
                // stale text would otherwise be saved with a non-yes choice.
                inputAnswer.visibility = View.GONE
                inputAnswer.setText("")
            }
        }
        // E.g. button "Yes" with input "12" gives "Yes,12"; a choice "No" gives "No," since the
        // input was just cleared.
        question.answer = (buttonView.element as RadioButton).text.toString().trim() + "," + inputAnswer.text

        var first = ""
        var second = ""
        try {
            // The detail is either a JSON array such as ["Yes","12"] or plain text such as
            // "Yes,12"; both give first "Yes" and second "12".
            val jsonDetails = JSONTokener(question.detail).nextValue()
            if (jsonDetails is JSONArray) {
                val jsonArray = JSONArray(question.detail)
                first = jsonArray.getString(0).trim { it <= ' ' }
                second = jsonArray.getString(1).trim { it <= ' ' }
            } else {
                val mArr = question.detail.split(",").toTypedArray()
                first = mArr[0]
                second = mArr[1]
            }
        } catch (e: JSONException) {
            // A JSON failure is only logged; any value not yet read stays an empty string.
            e.printStackTrace()
        }

        if (first.equals((buttonView.element as RadioButton).text.toString(), true)) {
            if (first.equals((buttonView.element as RadioButton).hint.toString(), true) || second == inputAnswer.text.toString()) {
                binding.layoutTop.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
            } else {
                binding.layoutTop.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
            }
        } else {
            binding.layoutTop.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
        }
        // Called after question.answer is updated, so it receives the new answer.
        QuestionBinder.markAnswerEdited(optionGroup, question)

    }
}
