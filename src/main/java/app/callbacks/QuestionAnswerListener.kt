package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the user taps the scan row of a QR-code question, so the screen can open the scanner for [question].
 */
interface QuestionAnswerListener {
    fun openScanQr(question: QuestionModel)
}
