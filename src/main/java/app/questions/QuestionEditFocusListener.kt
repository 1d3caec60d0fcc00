package app.questions

import android.content.Context
import android.view.View
import app.databinding.QuestionInputBinding3
import com.talvatec.data.QuestionModel

/**
 * Focus of a numeric question's field: when focus leaves it, the text is saved, as a question
 * row's field is ([QuestionFocusChangeListener]).
 */
class QuestionEditFocusListener(context: Context, binding: QuestionInputBinding3, question: QuestionModel) :
    View.OnFocusChangeListener by QuestionFocusChangeListener(context, binding.inputText, question)
