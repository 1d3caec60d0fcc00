/*
 * Builds the pickers used to enter question values: a dialog of radio buttons for PI values, and a
 * single-select spinner bound to a question. The PI rows come from the piValues list held by this
 * object and shared by every caller. initPiValues must fill that list before showPiDialog runs, or
 * the dialog opens empty. Each radio button carries a QuestionValueClickListener that holds the
 * target fields, the question and the dialog. The spinner writes the chosen option's name back
 * into the question's answer.
 */
package app.feedback.handlers

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.callbacks.QuestionCallback
import app.databinding.QuestionSpinnerBinding
import app.databinding.RadioButtonBindingBase
import app.util.AppConstants
import com.talvatec.data.ModelPiValue
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.mia.R

object QuestionDialogs {
    @JvmField var clickListener: QuestionCallback? = null

    @JvmField var piValues = ArrayList<ModelPiValue>()

    /**
     * Shows the PI value selection dialog.
     */
    @JvmStatic fun showPiDialog(
        context: Context,
        valueText: AppCompatTextView,
        firstValueField: AppCompatEditText,
        secondValueField: AppCompatEditText,
        questionTypeId: String,
        question: QuestionModel
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the dialog_pi layout visible. The window
        // is sized to full screen width and to the height of its content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_pi)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val radioGroup = dialog.findViewById<View>(R.id.dialog_pi_rGroup) as RadioGroup

        for (i in piValues.indices) {
            // Each row is inflated with the radio group as parent for layout parameters but is not
            // attached. Its radio button is added to the group at the end of the loop.
            val rowBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.row_dialog_pi, dialog.findViewById<RadioGroup>(R.id.dialog_pi_rGroup), false
            ) as RadioButtonBindingBase

            val piValue = piValues[i].PI_Value
            rowBinding.radioButton.setText(piValue)
            val id = piValues[i].id
            // The tag holds the PI id used to match the current value. The view id is the list
            // index, so ids run from 0 to size-1, and RadioGroup tracks its checked button by view
            // id.
            rowBinding.radioButton.setTag(id)

            rowBinding.radioButton.setId(i)

            // The current choice is read from valueText's tag. A row is pre-checked only when that
            // tag is non-empty and equals the row's id; for example, a tag equal to PI_ID_3 checks
            // the third row.
            if (valueText.tag != null && valueText.tag.toString().isNotEmpty() && valueText.tag == piValues[i].id) {
                rowBinding.radioButton.setChecked(true)
            }

            // Each button gets its own listener carrying both value fields, the type id,
            // valueText, the question and the dialog. This gives the click handler everything it
            // needs to update the form.
            rowBinding.radioButton.setOnClickListener(
                QuestionValueClickListener(
                    secondValueField,
                    questionTypeId,
                    firstValueField,
                    valueText,
                    question,
                    dialog
                )
            )
            radioGroup.addView(rowBinding.radioButton)
        }
        dialog.show()
    }

    /**
     * Initializes PI values list.
     */
    fun initPiValues() {
        // The list is replaced rather than cleared, so calling this again resets it to exactly
        // seven entries in this fixed order instead of appending duplicates.
        piValues = ArrayList<ModelPiValue>()
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_1, AppConstants.PI_ID_1))
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_2, AppConstants.PI_ID_2))
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_3, AppConstants.PI_ID_3))
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_4, AppConstants.PI_ID_4))
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_5, AppConstants.PI_ID_5))
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_6, AppConstants.PI_ID_6))
        piValues.add(ModelPiValue(AppConstants.PI_VALUE_7, AppConstants.PI_ID_7))
    }

    /**
     * Binds single-select spinner.
     */
    fun bindSingleSelectSpinner(mBinding: QuestionSpinnerBinding, question: QuestionModel, context: Context) {
        mBinding.setChecked(true)
        mBinding.setQuestion(question)
        mBinding.header.image.setVisibility(View.VISIBLE)
        mBinding.textView.setText(question.shortName)

        val list: ArrayList<String> = ArrayList<String>()
        for (questionOption: QuestionOptionsModel? in question.questionOptions) {
            // Options named "-- select --", in any letter case, are dropped, and the localized
            // selectone string is placed at index 0 instead. For example, ["-- Select
            // --","Red","Blue"] becomes [selectone,"Red","Blue"].
            if (!questionOption!!.optionName.equals("-- select --", true)) {
                list.add(questionOption.optionName)
            }
        }

        list.add(0, context.getResources().getString(R.string.selectone))
        val spinner: Spinner = mBinding.spinner
        spinner.setVisibility(View.VISIBLE)

        val mspinnerAdapter = ArrayAdapter<String?>(
            context,
            android.R.layout.simple_spinner_item,
            list as MutableList<String?>
        )
        mspinnerAdapter.setDropDownViewResource(R.layout.row_singleselectdropdown_item)

        spinner.setAdapter(mspinnerAdapter)
        // The adapter is kept in the spinner's tag, so code holding only the spinner can reach it.
        spinner.setTag(mspinnerAdapter)

        val optionName = question.detail
        if (optionName != null && optionName.length != 0) {
            // A saved detail selects the option with the same name. ArrayAdapter.getPosition
            // returns -1 when that name is not in the list.
            spinner.setSelection(mspinnerAdapter.getPosition(optionName))
        } else {
            spinner.setSelection(0)
        }

        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                j: Long
            ) {
                // List indices match adapter positions, so position 0 stores the selectone text
                // itself as the answer.
                question.setAnswer(list[position])
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })
    }
}
