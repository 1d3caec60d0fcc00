package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the user taps a QR code question's row, to scan its answer (QuestionBinder.dateCallback).
 */
interface QuestionAnswerListener {
    fun onQrCodeClick(question: QuestionModel)
}
