package app.callbacks

import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.data.QuestionModel

/**
 * Told when the user taps the clear icon of a looked-up answer field: the screen resets [editText]
 * and the answer of [question].
 */
interface CameraCallback {
    fun onEdited(editText: AppCompatEditText, question: QuestionModel)
}
