package app.questions

import android.content.Context
import android.view.View
import app.databinding.QuestionEditBinding2
import com.talvatec.data.QuestionModel

/**
 * Focus of a free-text question's field: when focus leaves it, the text is saved, as a question
 * row's field is ([QuestionFocusChangeListener]).
 */
class TextInputFocusListener(context: Context, binding: QuestionEditBinding2, question: QuestionModel) :
    View.OnFocusChangeListener by QuestionFocusChangeListener(context, binding.editText, question)
