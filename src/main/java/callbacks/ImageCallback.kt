package callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the user taps a question's image, to show it.
 */
interface ImageCallback {
    @Throws(java.io.UnsupportedEncodingException::class)
    fun onImageClick(model: QuestionModel)
}
