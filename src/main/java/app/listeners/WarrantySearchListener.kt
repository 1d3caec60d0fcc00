package app.listeners

import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.data.QuestionModel

/**
 * Told when the user asks to look up the warranty card number typed in [edtWarrantyCardNo] for
 * the question [question].
 */
interface WarrantySearchListener {
    fun onWarrantySearch(edtWarrantyCardNo: AppCompatEditText, question: QuestionModel)
}
