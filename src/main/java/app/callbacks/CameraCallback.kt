package app.callbacks

import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.data.QuestionModel

/**
 * Told when the camera action of the answer field [editText] of [question] is tapped.
 */
interface CameraCallback {
    fun onEdited(editText: AppCompatEditText, question: QuestionModel)
}
