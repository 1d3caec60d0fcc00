package app.listener

import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.talvatec.data.QuestionModel

/**
 * What a screen does with an attachment question: [onRemoveClick] when the user removes the attachment at [position]
 * (screens ask for confirmation first), [onAttachmentClick] when the user taps the question's attachment tiles in
 * [layout] to add one.
 */
interface AttachmentActionListener {
    fun onRemoveClick(position: Int, model: QuestionModel)
    fun onAttachmentClick(position: Int, layout: FlowLayout, model: QuestionModel)
}
