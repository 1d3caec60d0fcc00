package app.questions

import android.content.Context
import android.view.View
import app.databinding.ActionRowBinding
import com.talvatec.data.QuestionModel

/**
 * Focus of a text field of an action row: when focus leaves it, the text is saved, as a question
 * row's field is ([QuestionFocusChangeListener]).
 */
class RowFocusListener(context: Context, binding: ActionRowBinding, question: QuestionModel) :
    View.OnFocusChangeListener by QuestionFocusChangeListener(context, binding.editText, question)
