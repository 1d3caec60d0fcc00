package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the user taps a QR-code question to scan its answer: the screen opens the scanner
 * for [question].
 */
interface QuestionAnswerListener {
    fun openScanQr(question: QuestionModel)
}
