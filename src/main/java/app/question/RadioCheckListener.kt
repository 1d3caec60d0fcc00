/*
 * Shows the answer field only when the Yes option is checked, and clears and hides it otherwise.
 * The checked button and its trimmed label go into shared references. A new EditTextAnswerWatcher
 * that reads that label is then attached to the field, replacing the previous one.
 */
package app.question

import analytics.Analytics
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.databinding.QuestionBinding
import kotlin.jvm.internal.Ref

class RadioCheckListener (
    private val buttonView: Ref.ObjectRef<View?>,
    private val binding: QuestionBinding,
    private val context: Context,
    private val selectedItem: Ref.ObjectRef<String>,
    private val queModel: QuestionModel
) : RadioGroup.OnCheckedChangeListener{

    /**
     * Holds the watcher this listener attached last, so each change swaps it out instead of
     * stacking watchers on the field.
     */
    private var answerWatcher: EditTextAnswerWatcher? = null

    override fun onCheckedChanged(group: RadioGroup?, checkedId :Int) {

        // Both lookups use the group's current checked id rather than the checkedId parameter.
        buttonView.element = group!!.findViewById(binding.optionGroup.checkedRadioButtonId)

        val checkedRadioButton = group.findViewById<View>(group.checkedRadioButtonId) as RadioButton
        if(checkedRadioButton.text.toString() == context.resources.getString(R.string.common_yes))
        {
            binding.inputAnswer.visibility = View.VISIBLE
        }
        else
        {
            binding.inputAnswer.visibility = View.GONE
            binding.inputAnswer.setText("")
        }
        selectedItem.element = (buttonView.element as RadioButton).text.toString().trim()
        answerWatcher?.let { binding.inputAnswer.removeTextChangedListener(it) }
        val watcher = EditTextAnswerWatcher(queModel, selectedItem, binding)
        answerWatcher = watcher
        binding.inputAnswer.addTextChangedListener(watcher)

        Analytics.updateOptionInput(queModel, context, buttonView.element as RadioButton, binding.inputAnswer, binding.layoutTop)
    }
}
