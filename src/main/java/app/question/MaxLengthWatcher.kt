/*
 * After each edit, copies the text into the question's answer and turns the detail indicator off
 * when a saved detail no longer matches. For the listed text-like question types, it also checks
 * the answer against a length limit. Over that limit, it shows a one-button dialog whose listener
 * receives the question and the limit.
 */
package app.question

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.util.AnswerClickListener
import app.util.AppConstants
import app.util.AppUtils

class MaxLengthWatcher(
    private val view: View,
    private val queModel: QuestionModel
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }


    override fun afterTextChanged(newText: Editable) {

        val currentText = newText.toString()

        if (currentText != queModel.answer) {
            queModel.answer = currentText
        }

        val detail = queModel.detail
        // A null or blank detail never turns the indicator off, and a detail equal to the new text
        // leaves it as it is.
        if (!detail.isNullOrBlank() && detail != currentText) {
            AppUtils.updateDetailIndicator(view, false)
        }


        if (queModel.questionTypeId == AppConstants.MultiLineText
            || queModel.questionTypeId == AppConstants.SingleLineText
            || queModel.questionTypeId == AppConstants.Number
            || queModel.questionTypeId == AppConstants.Phone
            || queModel.questionTypeId == AppConstants.Custom
            || queModel.questionTypeId == AppConstants.Number
        ) {
            val maxLength: Int
            val strCharacterCount: String
            // A limit of 0 means unset: multi-line text falls back to 250 and the other listed
            // types fall back to 50, so a 260-character multi-line answer with no limit set opens
            // the dialog.
            if (queModel.maxLength == 0 && queModel.questionTypeId == AppConstants.MultiLineText) {
                maxLength = 250
            } else if (queModel.maxLength == 0) {
                maxLength = 50
            } else {
                maxLength = queModel.maxLength
            }


            // QR-type questions get a different message text for the same limit.
            if (queModel.isQRType) {
                strCharacterCount =
                    view.context.getString(R.string.msg_character_should_be_lessthan_count,
                        maxLength.toString())
            } else {
                strCharacterCount =
                    view.context.getString(R.string.msg_text_length_validation, maxLength.toString())
            }

            // Validation happens only if the input is not null/empty and longer than the maximum limit
            if (!queModel.answer.isNullOrEmpty() && queModel.answer.length > maxLength) {
                AppUtils.commonOneButtonDialogForInput(view.context,strCharacterCount, view.context.resources.getString(R.string.app_name) ,queModel.isQRType,
                    AnswerClickListener(question = queModel,maxLength = maxLength))
            }
        }
    }


}
