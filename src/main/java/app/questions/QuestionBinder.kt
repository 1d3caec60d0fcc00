/*
 * Binds each kind of form question onto its data-binding layout and connects the widgets back to
 * the question model. Every bind method follows roughly the same path: hand the QuestionModel to
 * the binding, restore the saved answer string into the widgets, apply the enable, highlight and
 * advance-search styling rules, and then attach listeners that write to question.answer or pass
 * events to the nullable callbacks. Multi-part answers are kept as one comma-joined string, so
 * every restore splits on commas and trims each part. The rules read shared mutable flags on the
 * object, mainly isAnswerEditMode, isAdvanceSearch and currentMode, at bind time. A caller must
 * therefore set those flags before binding, and must bind again after changing them.
 */
package app.questions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.callbacks.ActionClickListener2
import app.callbacks.ClickActionListener
import app.callbacks.ClickActionListener2
import app.callbacks.SwitchClickListener2
import app.ui.listeners.ActivityClickListener
import app.ui.listeners.MultiClickListener
import app.callbacks.AnswerCallback
import app.callbacks.AnswerSaveListener
import app.listener.AttachmentActionListener
import app.callbacks.CameraCallback
import app.callbacks.DefaultCallback
import app.listener.GroupActionListener
import callbacks.ImageCallback
import app.callbacks.QuestionAnswerListener
import app.callbacks.QuestionCallback
import app.callbacks.QuestionChangeListener
import app.callbacks.SaIdValidator
import app.callbacks.ValueCallback
import app.databinding.ActionRowBinding
import app.databinding.AdvanceOptionsBinding
import app.databinding.BaseQuestionDateBinding
import app.databinding.CheckQuestionBinding
import app.databinding.QuestionBindingBase
import app.databinding.EditQuestionBinding
import app.databinding.QuestionCheckBinding
import app.databinding.FlowQuestionBaseBinding
import app.databinding.ImageRowBindingBase
import app.databinding.QuestionItemBaseBinding
import app.databinding.QuestionBinding
import app.databinding.QuestionBinding2
import app.databinding.QuestionBinding4
import app.databinding.QuestionDetailBindingBase
import app.databinding.QuestionEditBinding
import app.databinding.QuestionEditBinding2
import app.databinding.QuestionFlowBinding
import app.databinding.QuestionFlowBinding2
import app.databinding.QuestionFormBinding
import app.databinding.QuestionInputBinding2
import app.databinding.QuestionInputBinding3
import app.databinding.QuestionInputBinding4
import app.databinding.QuestionItemBinding
import app.databinding.QuestionInputBinding5
import app.databinding.QuestionOptionBinding
import app.databinding.QuestionOptionBinding2
import app.databinding.QuestionRadioBinding2
import app.databinding.QuestionStatusBinding
import app.databinding.QuestionTagsBinding
import app.databinding.TextQuestionBinding
import app.home.ClickHandler
import app.image.engine.GlideCacheStrategy
import app.question.MaxLengthWatcher
import app.question.OptionClickListener
import app.contact.RowClickListener
import app.ui.listeners.CheckboxClickListener
import app.util.AppConstants
import app.util.AppUtils
import questions.OutFormAdapter
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.mia.R
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Declared as a Kotlin object, so each flag, callback and cache below exists once per process and
 * is shared by every screen that binds questions. The last value assigned is what every later bind
 * sees.
 */
object QuestionBinder {

    /**
     * Nullable listener slots shared by all binds. Where this file calls one
     * (answerCallback.refreshQuestion, editActionCallback.onQuestionConfirmed), it uses ?., so an
     * unset slot drops that event without error.
     */
    @JvmField var kListener: GroupActionListener? = null
    @JvmField var answerCallback: AnswerCallback? = null
    var valueCallback: ValueCallback? = null
    @JvmField var imageCallback: QuestionCallback? = null
    var dateCallback: QuestionAnswerListener? = null
    @JvmField var selectionCallback: AttachmentActionListener? = null
    @JvmField var imageLoader: ImageCallback? = null
    /**
     * Gets onQuestionConfirmed(question, field) when the IME Done action fires or when a text
     * field loses focus in the radio-with-text binders. Both events report, so one edit can
     * produce two confirmations.
     */
    var editActionCallback: AnswerSaveListener? = null
    var uploadCallback: QuestionChangeListener? = null
    var cameraCallback: CameraCallback? = null
    /**
     * Read once, when bindSaIdField builds a CharacterLimitWatcher. Assigning it after the bind
     * does not reach watchers that already exist.
     */
    var saIdValidator : SaIdValidator? = null
    /**
     * isAdvanceSearch usually works together with currentMode == advanceSearchMode to select the
     * advance-search drawables. In bindNumericField it also works alone: when set, a field outside
     * that mode gets the calculated-total style.
     */
    var isAdvanceSearch = false
    /**
     * Drives the rule every binder repeats. A field is disabled if question.isDisable is set, or
     * if this flag is on and allowEdit is off. With this flag on, allowEdit on and isAnswerEdited
     * off, the field gets a red border instead. It also turns on the pass/fail badge.
     */
    var isAnswerEditMode = false
    var defaultHandler: DefaultCallback? = null
    /**
     * Compared with AppConstants.advanceSearchMode to choose layouts and styles. It is also passed
     * into option rows through setSelectedValue and setAnswer, so rows inflated under different
     * modes can render differently.
     */
    var currentMode = ""

    /**
     * Adapter caches keyed by string. They sit on the object, so whatever is put in them lives
     * until it is removed or the process ends.
     */
    @JvmField val entryCache = HashMap<String, QuestionAdapter>()
    @JvmField val answerCache = HashMap<String, OutFormAdapter>()
    @JvmField val choiceCache = HashMap<String, SeenClientQuestionAdapter>()
    /**
     * Per-key lists of integer indexes, shared across binds in the same way as the caches above.
     */
    val selectedIndexes = HashMap<String, ArrayList<Int>>()
    val pendingIndexes = HashMap<String, ArrayList<Int>>()
    val savedIndexes = HashMap<String, ArrayList<Int>>()

    /**
     * Binds a two-choice radio group with a free-text field, stored as "<choice>,<text>". The
     * choice part comes from the selectedOption holder that is shared with AnswerRadioListener.
     * The text part comes from inputText. A saved answer is split back into the choice and the
     * text, and edit-mode locking disables the group together with each of its buttons.
     */
    @JvmStatic
    fun bindRadioTextQuestion(mBinding: QuestionInputBinding4, pQuestion: QuestionModel, pContext: Context) {
        mBinding.question = pQuestion
        // Copies isAdvanceSearch at bind time. The text watcher below reads the live field
        // instead, so the two can disagree if the flag changes after binding.
        var isNegative = isAdvanceSearch
        val choiceA = mBinding.radioYes
        val choiceB = mBinding.radioNo
        val answerField = mBinding.inputText
        // In advance-search mode the standard radio circle is removed (buttonDrawable = null).
        // Each choice is drawn only by the selector background, with centered text.
        if (isNegative && currentMode == AppConstants.advanceSearchMode) {
            answerField.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
            choiceB.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_selector_radio)
            choiceB.textAlignment = View.TEXT_ALIGNMENT_CENTER
            choiceB.buttonDrawable = null
            choiceA.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_selector_radio)
            choiceA.textAlignment = View.TEXT_ALIGNMENT_CENTER
            choiceA.buttonDrawable = null
        }
        // The same holder objects go to AnswerRadioListener and to the text watcher. Whatever that
        // listener puts into selectedOption becomes the choice part the watcher writes.
        val pendingAnswer = Ref.ObjectRef<String>()
        val selectedOption = Ref.ObjectRef<String>()
        // selectedOption starts empty and pendingAnswer starts unset. Until something stores a
        // choice, typing into the field does not change pQuestion.answer.
        selectedOption.element = ""
        val pSelectAnswer = AnswerRadioListener(pendingAnswer, mBinding, pQuestion, pContext, selectedOption)
        mBinding.radioGroup.setOnCheckedChangeListener(pSelectAnswer)
        answerField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The watcher returns early when no choice has been recorded, so text typed before
                // a radio is checked is never saved on its own.
                if (selectedOption.element == null || selectedOption.element.isBlank()) {
                    return
                }
                // Either way the answer ends up as choice, comma, current text. For example,
                // choice "Yes" with text "12" gives "Yes,12"; after clearing the text it becomes
                // "Yes,".
                if (isAdvanceSearch && s.toString() != pQuestion.answer) {
                    pQuestion.answer = selectedOption.element + "," + mBinding.inputText.text
                }
                pQuestion.answer = selectedOption.element + "," + mBinding.inputText.text
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Returning false leaves the action unconsumed, so the platform's default Done handling
        // still runs after the callback.
        answerField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    var pTempText = mBinding.inputText
                    editActionCallback?.onQuestionConfirmed(pQuestion, pTempText)
                }
                return false
            }
        })
        // Losing focus confirms the answer just as Done does, so leaving the field without
        // pressing Done still reports the edit.
        answerField.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    var pTempText = mBinding.inputText
                    editActionCallback?.onQuestionConfirmed(pQuestion, pTempText)
                }
            }
        }
        when {
            // The restore runs after the listeners are attached. Checking a radio here therefore
            // reaches AnswerRadioListener, and setText reaches the watcher above. For example,
            // "No, late" splits to ["No", "late"], checks choiceB and shows "late". An answer such
            // as "No,a,b" shows only "a", because only the second part is used.
            !pQuestion.answer.isNullOrBlank() -> {
                val pSplitAnswer = pQuestion.answer.split(",")
                var list = ArrayList<String>()
                for (item in pSplitAnswer) {
                    list.add(item.trim())
                }
                // The match is case-insensitive against each radio's displayed label, so a saved
                // choice of "yes" still checks a button labelled "Yes". A first part that matches
                // neither label leaves both unchecked.
                if (list[0].equals(choiceB.text.toString(), true)) {
                    choiceB.isChecked = true
                } else if (list[0].equals(choiceA.text.toString(), true)) {
                    choiceA.isChecked = true
                }
                // The text part is optional. An answer of "Yes" alone checks the choice and leaves
                // the field as it was inflated.
                if (list.size > 1) {
                    answerField.setText(list[1])
                }
            }
            else -> {
                answerField.setText("")
            }
        }
        val isDisabled = pQuestion.isDisable
        val answerEdit = isAnswerEditMode
        val editAllowed = pQuestion.allowEdit
        val answered = pQuestion.isAnswerEdited
        // && binds tighter than ||, so this reads isDisabled || (answerEdit && !editAllowed). The
        // buttons are disabled one by one because View.setEnabled on a RadioGroup does not pass
        // down to its children.
        if (isDisabled || answerEdit && !editAllowed) {
            mBinding.radioGroup.isEnabled = false
            answerField.isEnabled = false
            val childCount = mBinding.radioGroup.childCount
            for (i in 0 until childCount) {
                val view = mBinding.radioGroup.getChildAt(i)
                view.isEnabled = false
            }
        } else if (answerEdit && editAllowed && !answered) {
            val bground = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            mBinding.rootLayout.background = bground
        }
        // The pass/fail badge appears only in answer-edit mode and comes from isQuestionPassed.
        if (isAnswerEditMode) {
            AppUtils.setPassFailBadge(mBinding.titleText, pQuestion.isQuestionPassed)
        }
        answerField.setOnTouchListener(NoOpTouchListener())
    }

    /**
     * Binds a date answer. The saved value is parsed with storedDateFormat and shown in
     * displayDateFormat. A blank answer shows the display pattern as the hint. Clicks go to
     * ActionClickListener2 with code 6.
     */
    @JvmStatic
    fun bindDateField(mBinding: BaseQuestionDateBinding, pQuestion: QuestionModel, pContext: Context) {
        mBinding.setQuestion(pQuestion)
        val answerText = pQuestion.answer
        val hasAnswer = !(answerText == null || answerText.isBlank())
        val dateField = mBinding.editText
        // Only a non-blank answer is reformatted. It is trimmed first, so surrounding spaces in
        // the stored value do not reach AppUtils.reformatDate.
        if (hasAnswer) {
            val formattedDate = AppUtils.reformatDate(AppConstants.storedDateFormat, AppConstants.displayDateFormat, pQuestion.answer.trim().toString())
            dateField.setText(formattedDate)
        } else {
            // The hint is the display format pattern itself, which shows the user the expected
            // shape of the date.
            dateField.hint = AppConstants.displayDateFormat
            dateField.setText(pQuestion.answer)
        }
        val isDisabled = pQuestion.isDisable
        val answerEdit = isAnswerEditMode
        val editAllowed = pQuestion.allowEdit
        val answered = pQuestion.isAnswerEdited
        // This is the shared enable rule, applied to the date field. A disabled field also stops
        // receiving the click that would change it.
        if (isDisabled || answerEdit && !editAllowed) {
            dateField.isEnabled = false
        } else if (answerEdit && editAllowed && !answered) {
            dateField.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
        // This runs after the red-border branch, so in advance-search mode its background and
        // calendar icon replace the edit-mode highlight.
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            dateField.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
            dateField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(pContext, R.drawable.calendaricn), null)
        }
        dateField.setOnClickListener(ActionClickListener2(pQuestion, mBinding, pContext, 6))
        dateField.addTextChangedListener(MaxLengthWatcher(dateField, pQuestion))
    }

    /**
     * Binds a time answer in the same sequence as bindDateField. The saved value is parsed with
     * storedTimeFormat and shown as 24-hour "HH:mm", which is also the hint. Clicks go to
     * ClickActionListener2 with code 8.
     */
    @JvmStatic
    fun bindTimeField(mBinding: QuestionInputBinding5, pQuestion: QuestionModel, pContext: Context) {
        mBinding.setQuestion(pQuestion)
        val answerText = pQuestion.answer
        val hasAnswer = !(answerText == null || answerText.isBlank())
        val timeField = mBinding.editText
        if (hasAnswer) {
            // Example: the trimmed stored value is reformatted to hours and minutes, so an
            // afternoon time shows as "14:05" rather than with an AM/PM marker.
            val formattedTime = AppUtils.reformatDate(AppConstants.storedTimeFormat, "HH:mm", pQuestion.answer.trim().toString())
            timeField.setText(formattedTime)
        } else {
            timeField.hint = "HH:mm"
            timeField.setText(pQuestion.answer)
        }
        val isDisabled = pQuestion.isDisable
        val answerEdit = isAnswerEditMode
        val editAllowed = pQuestion.allowEdit
        val answered = pQuestion.isAnswerEdited
        if (isDisabled || answerEdit && !editAllowed) {
            timeField.isEnabled = false
        } else if (answerEdit && editAllowed && !answered) {
            timeField.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            timeField.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
            timeField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(pContext, R.drawable.timeicn), null)
        }
        timeField.setOnClickListener(ClickActionListener2(pQuestion, mBinding, pContext, 8))
        timeField.addTextChangedListener(MaxLengthWatcher(timeField, pQuestion))
    }

    /**
     * A view holds a single touch listener, so this replaces any listener set earlier. Calling it
     * on a field that was given a NoOpTouchListener swaps that one out.
     */
    @JvmStatic
    fun attachTouchListener(pView: View) {
        pView.setOnTouchListener(ViewTouchListener(pView))
    }

    /**
     * Acts only in answer-edit mode. It marks the question as re-answered and clears the view's
     * background (resource 0), which removes a red border placed by a binder. Later binds then
     * skip the red-border branch because isAnswerEdited is true.
     */
    @JvmStatic fun markAnswerEdited(pBg: View, pQuestion: QuestionModel) {
        if (isAnswerEditMode) {
            pQuestion.isAnswerEdited = true
            pBg.setBackgroundResource(0)
        }
    }


    /**
     * Binds a plain text answer. It restores the saved text with the cursor at the end, applies
     * the shared enable and highlight rules, and attaches an editor-action listener and a focus
     * listener. MaxLengthWatcher is given the surrounding layoutEnd rather than the edit text
     * itself.
     */
    fun bindEditTextA(
        context: Context,
        mBinding: QuestionCheckBinding,
        question: QuestionModel
    ) {
        mBinding.setQuestion(question)
        val hasAnswer = !question.answer.isNullOrBlank()
        val editText = mBinding.editText
        if (hasAnswer) {
            editText.setText(question.answer)
            // setSelection comes after setText, and both use the same string, so the index equals
            // the text length and the cursor sits just after the last character.
            editText.setSelection(question.answer.length)
        } else {
            editText.hint = question.hint
            editText.setText(question.answer)
        }

        // The shared enable rule: disabled wins over the red border, and the border appears only
        // in edit mode for an editable question that has not been re-answered yet.
        if (question.isDisable || (isAnswerEditMode && !question.allowEdit)) {
            editText.isEnabled = false
        } else if (isAnswerEditMode && question.allowEdit && !question.isAnswerEdited) {
            editText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        // This comes after the border step, so the advance-search background replaces the red
        // border when both apply.
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode)
            editText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)

        // The watcher is added after the restore, so loading the saved text does not pass through
        // it. Only later edits do.
        editText.addTextChangedListener(MaxLengthWatcher(mBinding.layoutEnd, question))
        editText.setOnEditorActionListener(QuestionEditorActionListener(question, mBinding))
        editText.onFocusChangeListener =
            QuestionFocusChangeListener(context, mBinding, question)
    }


    /**
     * Follows the same restore, enable and style order as bindEditTextA for the comment field. It
     * adds NoOpTouchListener and uses CommentEditorActionListener and FocusSaveListener, both of
     * which are given the whole binding.
     */
    fun bindEditTextB(
        context: Context,
        mBinding: QuestionBindingBase,
        question: QuestionModel
    ) {
        mBinding.question = question
        val hasAnswer = !question.answer.isNullOrBlank()
        val editText = mBinding.commentEditText
        if (hasAnswer) {
            editText.setText(question.answer)
            editText.setSelection(question.answer.length)
        } else {
            editText.hint = question.hint
            editText.setText(question.answer)
        }

        when {
            question.isDisable || (isAnswerEditMode && !question.allowEdit) -> editText.isEnabled = false
            isAnswerEditMode && question.allowEdit && !question.isAnswerEdited ->
                editText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode)
            editText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)

        // The touch listener is set before the text watcher and focus listener. Touch handling is
        // independent of both, so this order has no effect on them.
        editText.setOnTouchListener(NoOpTouchListener())
        editText.addTextChangedListener(MaxLengthWatcher(mBinding.commentLayout, question))
        editText.setOnEditorActionListener(CommentEditorActionListener(question, mBinding))
        editText.onFocusChangeListener =
            FocusSaveListener(context, mBinding, question)
    }

    /**
     * Same sequence again for answerText, but with no editor-action listener. Saving and styling
     * on focus change go through FocusBackgroundListener alone.
     */
    fun bindEditTextC(
        context: Context,
        mBinding: TextQuestionBinding,
        q: QuestionModel
    ) {
        mBinding.setQuestion(q)
        val hasAnswer = !q.answer.isNullOrBlank()
        val editText = mBinding.answerText
        if (hasAnswer) {
            editText.setText(q.answer)
            editText.setSelection(q.answer.length)
        } else {
            editText.hint = q.hint
            editText.setText(q.answer)
        }

        when {
            q.isDisable || (isAnswerEditMode && !q.allowEdit) -> editText.isEnabled = false
            isAnswerEditMode && q.allowEdit && !q.isAnswerEdited ->
                editText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode)
            editText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)

        editText.setOnTouchListener(NoOpTouchListener())
        editText.addTextChangedListener(MaxLengthWatcher(mBinding.answerLayout, q))
        // The focus listener is assigned last, after the restore. The initial setText therefore
        // cannot fire a focus event here.
        editText.onFocusChangeListener =
            FocusBackgroundListener(context, mBinding, q)
    }

    /**
     * Same text binding for answerInput, with MaxLengthWatcher tied to the container layout and
     * AnswerFocusListener handling focus changes.
     */
    fun bindEditTextD(
        context: Context,
        mBinding: QuestionEditBinding,
        q: QuestionModel
    ) {
        mBinding.setQuestion(q)
        val hasAnswer = !q.answer.isNullOrBlank()
        val editText = mBinding.answerInput
        if (hasAnswer) {
            editText.setText(q.answer)
            editText.setSelection(q.answer.length)
        } else {
            editText.hint = q.hint
            editText.setText(q.answer)
        }

        when {
            q.isDisable || (isAnswerEditMode && !q.allowEdit) -> editText.isEnabled = false
            isAnswerEditMode && q.allowEdit && !q.isAnswerEdited ->
                editText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode)
            editText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)

        editText.setOnTouchListener(NoOpTouchListener())
        editText.addTextChangedListener(MaxLengthWatcher(mBinding.container, q))
        editText.onFocusChangeListener =
            AnswerFocusListener(context, mBinding, q)
    }

    /**
     * Binds a radio pair with a text field, storing "<choice>,<text>". Here the choice part starts
     * as the restored selection, so editing the text alone keeps the saved choice. On restore, a
     * matching yes choice shows the text field in a disabled state.
     */
    @JvmStatic
    fun bindRadioGroupEdit(mBinding: QuestionRadioBinding2, q: QuestionModel, context: Context) {
        mBinding.setQuestion(q)
        var btnText = ""
        if (!q.answer.isNullOrBlank()) {
            val split = q.answer.split(",")
            val parts = ArrayList<String>().apply {
                for (t in split) {
                    add(t.trim())
                }
            }
            // split always returns at least one element, so parts[0] exists for any non-blank
            // answer. parts[1] is read only when a comma was present.
            btnText = parts[0]
            val tv = mBinding.answerEdit
            when {
                // A saved "yes" choice makes the text field visible but disabled. A saved "no"
                // choice only checks its button and leaves the field's visibility as inflated.
                btnText.equals(mBinding.yesRadio.text.toString(), true) -> {
                    mBinding.yesRadio.isChecked = true
                    tv.visibility = View.VISIBLE
                    tv.isEnabled = false
                }
                btnText.equals(mBinding.noRadio.text.toString(), true) -> {
                    mBinding.noRadio.isChecked = true
                }
            }
            if (parts.size > 1) {
                val txt = parts[1]
                tv.setText(txt)
            }
        }

        val edit = mBinding.answerEdit
        // Only the group itself is disabled here, and its buttons are not looped over. Disabling
        // one view does not pass the state down to its children.
        if (q.isDisable || isAnswerEditMode && !q.allowEdit) {
            mBinding.radioGroup.isEnabled = false
        } else if (isAnswerEditMode && q.allowEdit && !q.isAnswerEdited) {
            mBinding.radioGroup.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        // checked is shared with RadioCheckListener, so a choice stored there becomes the option
        // part that the watcher below writes.
        val pending = Ref.ObjectRef<String>()
        val checked = Ref.ObjectRef<String>().apply { element = btnText }
        mBinding.radioGroup.setOnCheckedChangeListener(RadioCheckListener(pending, mBinding, q, context, checked))

        // The setText restore above runs before this watcher exists, so loading does not rewrite
        // the answer. The option part starts as the restored choice; with no saved answer and
        // nothing checked, it is "" and typing "5" stores ",5".
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val sel = checked.element
                q.answer = "$sel,${mBinding.answerEdit.text}"
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Done and focus loss both send the question and the text field to editActionCallback.
        // Returning false lets the default IME handling continue.
        edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editActionCallback?.onQuestionConfirmed(q, mBinding.answerEdit)
                }
                return false
            }
        })

        // Focus loss is reported just as Done is, so moving to another field also confirms the
        // typed text.
        edit.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    editActionCallback?.onQuestionConfirmed(q, mBinding.answerEdit)
                }
            }
        })

        edit.setOnTouchListener(NoOpTouchListener())
    }

    /**
     * Restores a yes/no radio answer with an optional text part, applies the enable and highlight
     * rules to optionGroup, and leaves choice handling to RadioAnswerListener. No text watcher is
     * attached here, so typing into inputAnswer does not change q.answer in this method.
     */
    @JvmStatic
    fun bindRadioGroup(mBinding: QuestionBinding, q: QuestionModel, context: Context) {
        mBinding.setQuestion(q)
        var selectedOption = ""
        if (!q.answer.isNullOrBlank()) {
            val parts = q.answer.split(",")
            val splitParts = ArrayList<String>().apply {
                parts.forEach { part -> add(part.trim()) }
            }
            selectedOption = splitParts[0]
            when {
                selectedOption.equals(mBinding.optionYes.text.toString(), true) -> {
                    mBinding.optionYes.isChecked = true
                    val txtField = mBinding.inputAnswer
                    txtField.visibility = View.VISIBLE
                    txtField.isEnabled = false
                }
                // Case-insensitive match against the no-button label. A first part matching
                // neither label leaves both buttons unchecked and the text field as inflated.
                selectedOption.equals(mBinding.optionNo.text.toString(), true) ->
                    mBinding.optionNo.isChecked = true
            }
            if (splitParts.size > 1) {
                val txt = splitParts[1]
                mBinding.inputAnswer.setText(txt)
            }
        }
        val radioGroup = mBinding.optionGroup

        val isDisabled = q.isDisable
        val constrainEdit = isAnswerEditMode && !q.allowEdit
        // The shared rule, with constrainEdit covering the answer-edit-mode lock. Only optionGroup
        // is disabled, not its buttons.
        if (isDisabled || constrainEdit) {
            radioGroup.isEnabled = false
        } else if (isAnswerEditMode && q.allowEdit && !q.isAnswerEdited) {
            val bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
            radioGroup.background = bgDrawable
        }

        // A holder for a View that starts as null. It is handed to RadioAnswerListener, which can
        // keep a view in it between checks.
        val selectedValue = Ref.ObjectRef<View?>()
        radioGroup.setOnCheckedChangeListener(RadioAnswerListener(selectedValue, mBinding, context, q))
        mBinding.inputAnswer.setOnTouchListener(NoOpTouchListener())
    }

    /**
     * Only hands the question to the binding. The context parameter is not used.
     */
    @JvmStatic
    fun bindSectionHeader(mBinding: QuestionItemBaseBinding, q: QuestionModel, context: Context) {
        mBinding.question = q
    }

    /**
     * Binds an attachment question. It sets the edit lock and the button look, then rebuilds the
     * list of attachment rows. A disabled question lists the comma-separated paths saved in its
     * answer and stops there. Otherwise the rows come from AppUtils.mediaByQuestion under the key
     * built by AppUtils.buildQuestionKey.
     */
    @JvmStatic
    fun bindAttachments(mBinding: QuestionBinding2, q: QuestionModel, context: Context) {
        mBinding.setQuestion(q)
        val editEnabled = isAnswerEditMode
        val container = mBinding.contentLayout
        val attachBtn = mBinding.actionButton

        // This lock checks only answer-edit mode and allowEdit. isDisable is handled further down,
        // by hiding the button in the advance-search block and by hiding each row's left icon.
        if (editEnabled && !q.allowEdit) {
            container.isEnabled = false
            attachBtn.isEnabled = false
        } else if (isAnswerEditMode && q.allowEdit && !q.isAnswerEdited) {
            container.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        container.setOnTouchListener(QuestionTouchListener(q, mBinding))
        attachBtn.setOnClickListener(ClickHandler(9, mBinding, q))

        // These steps apply only with isAdvanceSearch and a non-null detail. Later assignments
        // win. An isRonAI question with an answer ends on "recapture", without an answer on
        // "capture", and any other question in advance-search mode gets the attachment text.
        if (isAdvanceSearch && q.detail != null) {
            if (currentMode == AppConstants.advanceSearchMode) {
                val txt = ContextCompat.getDrawable(context, R.drawable.uploadicn)
                attachBtn.setText(R.string.attachment_btn_text)
                attachBtn.setCompoundDrawablesWithIntrinsicBounds(txt, null, null, null)
            }
            // This assignment overrides the advance-search text set just above whenever isRonAI is
            // true.
            if (q.isRonAI) {
                attachBtn.setText(R.string.capture_photo)
                val captureR = ContextCompat.getDrawable(context, R.drawable.uploadicn)
                attachBtn.setCompoundDrawablesWithIntrinsicBounds(captureR, null, null, null)
            }
            val ans = q.answer
            if (!ans.isNullOrEmpty() && q.isRonAI) {
                attachBtn.setText(R.string.recapture_photo)
                val reCap = ContextCompat.getDrawable(context, R.drawable.uploadicn)
                attachBtn.setCompoundDrawablesWithIntrinsicBounds(reCap, null, null, null)
            }
            if (q.isDisable) {
                attachBtn.visibility = View.GONE
            } else {
                attachBtn.visibility = View.VISIBLE
            }
        }

        // Checked after the advance-search block, so a signature question always shows the
        // signature label. The icon set earlier, if any, stays.
        if (q.isSignature)
            attachBtn.setText(R.string.btnname_signature)

        val imageContainer = mBinding.optionsLayout
        // All rows are cleared first, so binding again does not stack a second set of attachment
        // rows.
        imageContainer.removeAllViews()
        // For a disabled question, the rows come from the answer string, not from the live media
        // map. For example, "a/b.jpg, c/d.png" gives two rows labelled "b.jpg" and "d.png".
        if (q.isDisable) {
            val ans = q.answer
            if (!ans.isNullOrBlank()) {
                val parts = ans.split(",")
                val split = ArrayList<String>().apply {
                    parts.forEach { part -> add(part.trim()) }
                }
                if (split.isNotEmpty()) {
                    var pos = 0
                    for (urlPath in split) {
                        val rowAttachment: ImageRowBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.ct_row_attachment, imageContainer, false, null)
                        // File(...).name takes the part after the last separator, so only the file
                        // name is shown, not the full path or URL.
                        val imgName = File(urlPath).name
                        rowAttachment.labelText.text = imgName
                        AppUtils.loadAttachmentImage(context, urlPath, rowAttachment.rightIcon, q.isDisable, q, rowAttachment.labelText, isAnswerEditMode, false)
                        imageContainer.addView(rowAttachment.root)
                        // In this branch q.isDisable is true, so the left icon is always hidden
                        // here.
                        if (q.isDisable) {
                            rowAttachment.leftIcon.visibility = View.GONE
                        } else {
                            rowAttachment.leftIcon.visibility = View.VISIBLE
                        }
                        if (isAnswerEditMode && !q.allowEdit) {
                            rowAttachment.leftIcon.isEnabled = false
                        }
                        // The post-increment passes the row's zero-based index and then advances
                        // it: the first row gets 0, the second gets 1.
                        rowAttachment.leftIcon.setOnClickListener(ActivityClickListener((pos++), 1, rowAttachment, q))
                        rowAttachment.rightIcon.setOnClickListener(MultiClickListener(rowAttachment, q, urlPath, 5))
                    }
                }
            }
            return
        }

        // If no media is stored under this key, or the list is empty, the method ends with an
        // empty container.
        var key = AppUtils.buildQuestionKey(q)
        val attachments = AppUtils.mediaByQuestion.get(key)
        if (attachments.isNullOrEmpty()) {
            return
        }
        var pos2 = 0
        for (item in attachments) {
            val rowAttachment: ImageRowBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ct_row_attachment, imageContainer, false, null)
            val nm = File(item.url).name
            rowAttachment.labelText.text = nm
            // Unlike the disabled branch, which always passes false, this branch passes each
            // item's isUploaded to the image loader.
            AppUtils.loadAttachmentImage(context, item.url, rowAttachment.rightIcon, q.isDisable, q, rowAttachment.labelText, isAnswerEditMode, item.isUploaded)
            imageContainer.addView(rowAttachment.root)
            if (q.isDisable) {
                rowAttachment.leftIcon.visibility = View.GONE
            } else {
                rowAttachment.leftIcon.visibility = View.VISIBLE
            }
            if (isAnswerEditMode && !q.allowEdit) {
                rowAttachment.leftIcon.isEnabled = false
            }
            rowAttachment.leftIcon.setOnClickListener(RowClickListener((pos2++), 4, rowAttachment, q))
            rowAttachment.rightIcon.setOnClickListener(ClickActionListener2(rowAttachment, q, item, 9))
        }
    }


    /**
     * Chooses between two layouts by currentMode alone and inflates the chosen one into rootLayout
     * after clearing it. In advance-search mode, each comma-separated answer part becomes a
     * removable chip. Otherwise a single row shows the answer or the hint, and a click goes to
     * QuestionClickListener with code 1.
     */
    fun bindChipOrCard(mBinding: QuestionBinding4, pOptions: QuestionModel, pContext: Context) {
        val radioMode = currentMode == AppConstants.advanceSearchMode
        if (radioMode) {
            val packer = mBinding.rootLayout
            val inflater = LayoutInflater.from(pContext)
            // This is inflated with attachToRoot false, so clearing the container just below does
            // not affect the new binding.
            val binding: AdvanceOptionsBinding = DataBindingUtil.inflate(inflater, R.layout.ct_18_advance, packer, false, null)

            packer.removeAllViews()
            // Writes lstOptions into questionOptions on the model whenever lstOptions has items,
            // so the change outlives this bind.
            if (!pOptions.lstOptions.isNullOrEmpty()) {
                pOptions.questionOptions = pOptions.lstOptions
            }
            binding.setQuestion(pOptions)
            var hasOption = !(pOptions.answer == null || pOptions.answer.isBlank())
            if (hasOption) {
                val chipGroup = binding.optionGroup
                chipGroup.visibility = View.VISIBLE
                // Example: "Red, Blue" gives chips "Red" and "Blue". The same list object, ["Red",
                // "Blue"], goes to every chip's remove listener, so a removal made through one
                // listener is seen by the others.
                val parts = pOptions.answer.split(",")
                val list = ArrayList<String>()
                for (part in parts) {
                    list.add(part.trim())
                }
                for (s in list) {
                    val chip = Chip(pContext)
                    chip.text = s
                    chip.setCloseIconVisible(true)
                    chip.ellipsize = TextUtils.TruncateAt.END
                    chip.setChipIconTintResource(R.color.colorPrimary)
                    chip.isClickable = true
                    chip.isCheckable = false
                    // Each close-icon listener gets the shared list, its own chip and its own
                    // text, which is enough to locate and drop that one part.
                    chip.setOnCloseIconClickListener(ChipRemoveListener(binding, chip, list, s, pOptions))
                    chipGroup.addView(chip)
                }
            } else {
                binding.optionGroup.visibility = View.GONE
            }
            // The shared rule, applied to the advance layout's root. Chips stay individually
            // enabled because they are children of optionGroup.
            if (pOptions.isDisable || isAnswerEditMode && !pOptions.allowEdit) {
                binding.rootLayout.isEnabled = false
            } else if (isAnswerEditMode && pOptions.allowEdit && !pOptions.isAnswerEdited) {
                binding.rootLayout.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            }
            if (isAnswerEditMode) {
                AppUtils.setPassFailBadge(binding.titleText, pOptions.isQuestionPassed)
            }
            binding.icon.setOnClickListener(ClickActionListener(14, binding, pOptions))
            packer.addView(binding.getRoot())
        } else {
            val packer = mBinding.rootLayout
            packer.removeAllViews()
            val inflater = LayoutInflater.from(pContext)
            val binding: QuestionStatusBinding = DataBindingUtil.inflate(inflater, R.layout.ct_26, packer, false, null)
            if (!pOptions.lstOptions.isNullOrEmpty()) {
                pOptions.questionOptions = pOptions.lstOptions
            }
            binding.setQuestion(pOptions)
            // A new LayoutParams carries no constraints from the inflated XML, only match-parent
            // size and a 30-pixel right margin. Margins set this way are raw pixels, not
            // density-independent units.
            val leftParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            leftParam.setMargins(0, 0, 30, 0)
            binding.labelRight.layoutParams = leftParam

            // A non-blank answer is shown as text; otherwise the question's hint fills the empty
            // row.
            if (pOptions.answer != null && !pOptions.answer.isBlank()) {
                binding.labelRight.setText(pOptions.answer)
            } else {
                binding.labelRight.hint = pOptions.hint
            }
            when {
                pOptions.isDisable || isAnswerEditMode && !pOptions.allowEdit -> binding.labelRight.isEnabled = false
                isAnswerEditMode && pOptions.allowEdit && !pOptions.isAnswerEdited -> binding.labelRight.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            }
            if (isAnswerEditMode) {
                AppUtils.setPassFailBadge(binding.labelLeft, pOptions.isQuestionPassed)
            }
            if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
                binding.labelRight.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
            }
            binding.labelRight.setOnClickListener(QuestionClickListener(binding, pOptions, 1))
            packer.addView(binding.getRoot())
        }
    }

    /**
     * Binds a numeric field. It restores the value, locks default-value and calculated fields,
     * limits typing to digits with a sign and, only for decimal questions, a decimal point, and
     * may copy its value from the first group's questions. The final styling depends on
     * isAdvanceSearch, and the listeners attach last.
     */
    fun bindNumericField(pCon: Context, mBinding: QuestionInputBinding3, pQn: QuestionModel) {
        mBinding.question = pQn
        if (pQn.answer != null && !pQn.answer.isBlank()) {
            mBinding.inputText.setText(pQn.answer)
            mBinding.inputText.setSelection(pQn.answer.length)
        } else {
            mBinding.inputText.hint = pQn.hint
            mBinding.inputText.setText(pQn.answer)
        }
        // A default-valued number is locked for typing. tvEditDigit is shown only when the
        // question is active.
        if (pQn.isDefaultValueForNumeric) {
            mBinding.inputText.isEnabled = false
            if (pQn.isActive) {
                mBinding.tvEditDigit.visibility = View.VISIBLE
            } else {
                mBinding.tvEditDigit.visibility = View.GONE
            }
        }
        // The shared enable rule. It can only add a lock, never undo the default-value lock above.
        var dodo = pQn.isDisable || (isAnswerEditMode && !pQn.allowEdit)
        if (dodo) {
            mBinding.inputText.isEnabled = false
        } else if (isAnswerEditMode && pQn.allowEdit && !pQn.isAnswerEdited) {
            mBinding.inputText.background = ContextCompat.getDrawable(pCon, R.drawable.bg_border_red)
        }
        // DigitsKeyListener(sign, decimal): a minus sign is always allowed, and a decimal point
        // only when isDecimal is set. The Locale overload is used only above API 26, so API 26
        // itself takes the overload without a locale.
        if (!pQn.isDecimal) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                mBinding.inputText.keyListener = DigitsKeyListener.getInstance(Locale.US, true, false)
            } else {
                mBinding.inputText.setKeyListener(DigitsKeyListener.getInstance(true, false))
            }
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                mBinding.inputText.keyListener = DigitsKeyListener.getInstance(Locale.US, true, true)
            } else {
                mBinding.inputText.setKeyListener(DigitsKeyListener.getInstance(true, true))
            }
        }
        // An arithmetic (calculated) field is read-only, bold and styled as a total.
        if (pQn.isAllowArithmeticOperation) {
            mBinding.inputText.isEnabled = false
            mBinding.inputText.background = ContextCompat.getDrawable(pCon, R.drawable.drawable_edittext_calculation_total)
            mBinding.inputText.setTextColor(ContextCompat.getColor(pCon, R.color.color_black_new))
            mBinding.inputText.setTypeface(null, Typeface.BOLD)
        }
        // Only groupQuestions[0] is read, and each of its questions overwrites the text in turn.
        // For answers "3", "" and "7", the field ends showing "7". If the last answer is blank, it
        // ends with that question's hint.
        if (!(pQn.groupQuestions.isNullOrEmpty())) {
            for (z in 0 until pQn.groupQuestions[0].questions.size) {
                if (pQn.groupQuestions[0].questions[z].isAllowArithmeticOperation) {
                    mBinding.inputText.isEnabled = false
                    mBinding.inputText.background = ContextCompat.getDrawable(pCon, R.drawable.drawable_edittext_calculation_total)
                    mBinding.inputText.setTextColor(ContextCompat.getColor(pCon, R.color.color_black_new))
                    mBinding.inputText.setTypeface(null, Typeface.BOLD)
                }
                if (pQn.groupQuestions[0].questions[z].answer != null && !pQn.groupQuestions[0].questions[z].answer.isBlank()) {
                    mBinding.inputText.setText(pQn.groupQuestions[0].questions[z].answer)
                    mBinding.inputText.setSelection(pQn.groupQuestions[0].questions[z].answer.length)
                } else {
                    mBinding.inputText.hint = pQn.groupQuestions[0].questions[z].hint
                    mBinding.inputText.setText(pQn.groupQuestions[0].questions[z].answer)
                }
            }
        }
        // With isAdvanceSearch on, a non-arithmetic field in advance-search mode gets the search
        // background. In every other case, including a different mode, it gets the
        // calculated-total look.
        if (isAdvanceSearch) {
            if (currentMode == AppConstants.advanceSearchMode && !pQn.isAllowArithmeticOperation) {
                mBinding.inputText.background = ContextCompat.getDrawable(pCon, R.drawable.drawable_edittext_advancesearch)
            } else {
                mBinding.inputText.background = ContextCompat.getDrawable(pCon, R.drawable.drawable_edittext_calculation_total)
                mBinding.inputText.setTextColor(ContextCompat.getColor(pCon, R.color.color_black_new))
                mBinding.inputText.setTypeface(null, Typeface.BOLD)
            }
        }
        mBinding.inputText.setOnTouchListener(NoOpTouchListener())
        mBinding.inputText.addTextChangedListener(MaxLengthWatcher(mBinding.inputText, pQn))
        mBinding.inputText.setOnEditorActionListener(NumericEditorActionListener(pQn, mBinding))
        mBinding.inputText.onFocusChangeListener = QuestionEditFocusListener(pCon, mBinding, pQn)
    }

    /**
     * Builds one row per option into tagLayout. In advance-search mode, options with an image path
     * use bindRadioOption and the rest inflate a rating row. In any other mode, every option uses
     * bindRadioOption. A row is checked when the answer equals that option's name.
     */
    fun bindFlowOptions(mBinding: QuestionTagsBinding, pOptions: QuestionModel, pContext: Context) {
        mBinding.question = pOptions
        val packer = mBinding.tagLayout
        // Rows are cleared on every bind, and new rows are added only while the layout holds
        // fewer children than there are options.
        packer.removeAllViews()
        if (!pOptions.lstOptions.isNullOrEmpty()) {
            if (pOptions.lstOptions.size > 0) {
                pOptions.questionOptions = pOptions.lstOptions
            }
        }
        // Iterates questionOptions after the possible copy from lstOptions, so a non-empty
        // lstOptions decides which rows appear.
        for (z in pOptions.questionOptions) {
            if (currentMode == AppConstants.advanceSearchMode) {
                if (z.optionImagePath != null && z.optionImagePath.isNotEmpty()) {
                    bindRadioOption(pOptions, z, pContext, mBinding)
                } else {
                    val inflater = LayoutInflater.from(pContext)
                    val ratingBinding: QuestionOptionBinding2 = DataBindingUtil.inflate(inflater, R.layout.ct_row_rating, mBinding.tagLayout, false, null)
                    ratingBinding.setQuestion(pOptions)
                    ratingBinding.setOption(z)
                    if (packer.childCount < pOptions.questionOptions.size) {
                        packer.addView(ratingBinding.getRoot())
                    }
                    val chip = ratingBinding.radioButton
                    attachTouchListener(chip)
                    chip.setOnClickListener(OptionClickListener(pOptions, mBinding, z, 1))
                    // An exact, case-sensitive comparison with optionName, unlike the
                    // case-insensitive label match in the radio-pair binders. Only one row can
                    // match a single-choice answer.
                    if (!pOptions.answer.isNullOrEmpty()) {
                        if (pOptions.answer == z.optionName) {
                            chip.isChecked = true
                        }
                    } else {
                        chip.isChecked = false
                    }
                    // This runs once per rating option. Each pass disables every row added so far,
                    // so after the last option every row is disabled.
                    if (pOptions.isDisable) {
                        packer.setEnabled(false)
                        val count = packer.getChildCount()
                        for (y in 0 until count) {
                            val child: View = packer.getChildAt(y)
                            child.isEnabled = false
                        }
                    }
                }
            } else {
                bindRadioOption(pOptions, z, pContext, mBinding)
            }
        }
    }

    /**
     * Inflates one radio row for an option, adds it while the layout holds fewer rows than there
     * are options, and then wires clicks, touch and check changes. The answer is restored by exact
     * optionName match. The disable and highlight rule then covers every row added so far, and
     * edit mode adds the badge.
     */
    fun bindRadioOption(pOptions: QuestionModel, z: QuestionOptionsModel, pContext: Context, mBinding: QuestionTagsBinding) {
        val inflater = LayoutInflater.from(pContext)
        val item: QuestionOptionBinding = DataBindingUtil.inflate(inflater, R.layout.ct_row_radio, mBinding.tagLayout, false, null)
        item.setOption(z)
        item.setQuestion(pOptions)
        item.setSelectedValue(currentMode)
        val packer = mBinding.tagLayout
        if (packer.childCount < pOptions.questionOptions.size) {
            packer.addView(item.getRoot())
        }
        // Clicks go to ClickActionListener2 with code 10. The check-change listener is separate
        // and also fires when the restore below sets isChecked.
        val opti1 = ClickActionListener2(pOptions, mBinding, z, 10)
        item.radioButton.setOnClickListener(opti1)
        attachTouchListener(item.radioButton)
        item.radioButton.setOnCheckedChangeListener(OptionCheckListener(z, item))
        // OptionCheckListener is already attached, so setting the restored check here passes
        // through it just as a user tap would.
        if (!pOptions.answer.isNullOrEmpty()) {
            if (pOptions.answer == z.optionName) {
                item.radioButton.isChecked = true
            }
        } else {
            item.radioButton.isChecked = false
        }
        // Called once per option, so the last call disables all rows, including those added by
        // earlier calls.
        if (pOptions.isDisable || (isAnswerEditMode && !pOptions.allowEdit)) {
            packer.isEnabled = false
            val count = packer.childCount
            for (y in 0 until count) {
                val child: View = packer.getChildAt(y)
                child.isEnabled = false
            }
        } else if (isAnswerEditMode && pOptions.allowEdit && !pOptions.isAnswerEdited) {
            packer.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
        if (isAnswerEditMode) {
            AppUtils.setPassFailBadge(mBinding.titleText, pOptions.isQuestionPassed)
        }
    }

    /**
     * Same restore, enable and style sequence as the other text binders, for editText. There is no
     * editor-action listener; RowFocusListener handles focus changes.
     */
    fun bindEditTextE(pCon: Context, mBinding: ActionRowBinding, pOption: QuestionModel) {
        mBinding.setQuestion(pOption)
        if (pOption.answer != null && !pOption.answer.isBlank()) {
            mBinding.editText.setText(pOption.answer)
            mBinding.editText.setSelection(pOption.answer.length)
        } else {
            mBinding.editText.hint = pOption.hint
            mBinding.editText.setText(pOption.answer)
        }
        if (pOption.isDisable || isAnswerEditMode && !pOption.allowEdit) {
            mBinding.editText.isEnabled = false
        } else if (isAnswerEditMode && pOption.allowEdit && !pOption.isAnswerEdited) {
            mBinding.editText.background = ContextCompat.getDrawable(pCon, R.drawable.bg_border_red)
        }
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            mBinding.editText.background = ContextCompat.getDrawable(pCon, R.drawable.drawable_edittext_advancesearch)
        }
        mBinding.editText.setOnTouchListener(NoOpTouchListener())
        mBinding.editText.addTextChangedListener(MaxLengthWatcher(mBinding.container, pOption))
        mBinding.editText.onFocusChangeListener = RowFocusListener(pCon, mBinding, pOption)
    }

    /**
     * Builds a single-line answer row (ct_26) into answerLayout. It sets the scan or rescan label
     * from whether an answer exists. For QR-type questions it shows optionsContainer, whose click
     * goes to ClickHandler with code 8, and keeps the row's text disabled. Clicks on the text go
     * to SwitchClickListener2 with code 10.
     */
    fun bindQrCode(mBinding: QuestionDetailBindingBase, pEdit: QuestionModel, pContext: Context) {
        mBinding.question = pEdit
        val inflater = LayoutInflater.from(pContext)
        val p = mBinding.answerLayout
        val binding: QuestionStatusBinding = DataBindingUtil.inflate(inflater, R.layout.ct_26, p, false, null)
        if (!pEdit.lstOptions.isNullOrEmpty()) {
            pEdit.questionOptions = pEdit.lstOptions
        }
        binding.setQuestion(pEdit)
        // Only when isUsingasDR is set and isAssign equals 1 does the row get the search
        // background and a contact-book icon at the end.
        if (pEdit.isUsingasDR && pEdit.isAssign == 1) {
            binding.labelRight.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
            binding.labelRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(pContext, R.drawable.ic_contact_book), null)
        }
        // An answer switches the label to "rescan", shows both icons and keeps the value on one
        // line, ending in an ellipsis when it is too long.
        if (pEdit.answer != null && !pEdit.answer.isBlank()) {
            mBinding.remarkText.text = pContext.resources.getString(R.string.rescan_qr_code)
            binding.closeIcon.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.VISIBLE
            binding.labelRight.setText(pEdit.answer)
            binding.labelRight.setSingleLine()
            binding.labelRight.ellipsize = TextUtils.TruncateAt.END
        } else {
            mBinding.remarkText.text = pContext.resources.getString(R.string.scan_qr_code)
            binding.labelRight.hint = pEdit.hint
        }
        // The text stays enabled only when the question is not disabled, not QR-type, and either
        // outside edit mode or editable. Otherwise the text is locked, and a disabled question
        // also locks optionsContainer and its children.
        if (!pEdit.isDisable && !pEdit.isQRType() && (!isAnswerEditMode || pEdit.allowEdit)) {
            if (isAnswerEditMode && pEdit.allowEdit && !pEdit.isAnswerEdited) {
                binding.labelRight.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            }
        } else {
            binding.labelRight.isEnabled = false
            binding.labelRight.isClickable = false
            if (pEdit.isDisable) {
                mBinding.optionsContainer.isEnabled = false
                val count = mBinding.optionsContainer.childCount
                for (z in 0 until count) {
                    val childView = mBinding.optionsContainer.getChildAt(z)
                    childView.isEnabled = false
                }
            }
        }
        if (isAnswerEditMode) {
            AppUtils.setPassFailBadge(binding.labelLeft, pEdit.isQuestionPassed)
        }
        // QR-type without an answer: the container is shown and both icons are hidden. With an
        // answer: the label reads "rescan", the container moves 150 pixels down and the icons are
        // shown. Non-QR types hide the container and show both icons.
        if (pEdit.isQRType()) {
            if (pEdit.answer.isNullOrEmpty()) {
                mBinding.optionsContainer.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
            } else {
                mBinding.remarkText.text = pContext.resources.getString(R.string.rescan_qr_code)
                mBinding.optionsContainer.visibility = View.VISIBLE
                // The cast expects optionsContainer to sit in a ConstraintLayout. Any other
                // parent's params would throw ClassCastException here.
                val params = mBinding.optionsContainer.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 150, 0, 0)
                mBinding.optionsContainer.layoutParams = params
                binding.closeIcon.visibility = View.VISIBLE
                binding.rightIcon.visibility = View.VISIBLE
            }
            mBinding.optionsContainer.setOnClickListener(ClickHandler(8, mBinding, pEdit))
        } else {
            mBinding.optionsContainer.visibility = View.GONE
            binding.closeIcon.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.VISIBLE
        }
        binding.labelRight.setOnClickListener(SwitchClickListener2(10, pEdit, binding))
        // The row of an earlier bind goes; the options container stays.
        for (i in p.childCount - 1 downTo 0) {
            // Walking from the last index down means a removal never shifts a child that has not
            // yet been visited.
            if (p.getChildAt(i) !== mBinding.optionsContainer) p.removeViewAt(i)
        }
        // The new row is added after the old ones are removed, so each bind leaves exactly one row
        // next to optionsContainer.
        p.addView(binding.getRoot())
        attachTouchListener(binding.labelRight)
    }

    /**
     * Binds a date-style field. The saved value is parsed with storedTimeFormat and shown in
     * displayFormat, and a blank answer shows displayFormat as the hint. Clicks go to
     * ClickActionListener2 with code 7.
     */
    fun bindCalendarField(mBinding: EditQuestionBinding, pQuestion: QuestionModel, pContext: Context) {
        mBinding.setQuestion(pQuestion)
        val textFmt = pQuestion.tenderQuestionType == AppConstants.tenderTypeY
        val isImgType = pQuestion.tenderQuestionType == AppConstants.tenderTypeZ
        val extType = pQuestion.tenderQuestionType == AppConstants.tenderTypeA
        val hasImgAnswer = pQuestion.tenderQuestionType == AppConstants.tenderTypeB
        val haveAns = !pQuestion.answer.isNullOrBlank()
        val thisView = mBinding.answerText
        // A non-blank answer is trimmed before reformatting. A blank one leaves the text empty and
        // shows the format pattern as the hint.
        if (haveAns) {
            val formatted = AppUtils.reformatDate(AppConstants.storedTimeFormat, AppConstants.displayFormat, pQuestion.answer.trim().toString())
            thisView.setText(formatted)
        } else {
            thisView.hint = AppConstants.displayFormat
            thisView.setText(pQuestion.answer)
        }
        val grayIt = pQuestion.isDisable
        val editFlg = isAnswerEditMode
        val int = pQuestion.allowEdit
        val reAnswered = pQuestion.isAnswerEdited
        if (grayIt || editFlg && !int) {
            thisView.isEnabled = false
        } else if (editFlg && int && !reAnswered) {
            thisView.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            thisView.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
            thisView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(pContext, R.drawable.calendaricn), null)
        }
        thisView.setOnClickListener(ClickActionListener2(pQuestion, mBinding, pContext, 7))
        thisView.addTextChangedListener(MaxLengthWatcher(thisView, pQuestion))
    }

    /**
     * Loads the question image with Glide, using a placeholder and a shared cache strategy, into
     * icon. It then applies the alignment named by imageAlign and, when both sizes are given and
     * nonzero and fit the screen, stretches the image to their aspect ratio. Finally it sets the
     * label's font size and the click listener.
     */
    @JvmStatic
    fun bindImageQuestion(mBinding: QuestionItemBinding, pQuestion: QuestionModel, pContext: Context) {
        mBinding.setQuestion(pQuestion)
        val builder = Glide.with(pContext)
        // Glide shows the placeholder until the image loads, so a missing imagePath leaves the
        // placeholder in place.
        builder.load(pQuestion.imagePath).placeholder(R.drawable.image).apply(GlideCacheStrategy.cacheStrategy).into(mBinding.icon)
        val align = pQuestion.imageAlign
        if (!align.isNullOrEmpty()) {
            val lyp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // The match is exact and case-sensitive. "Right" pins the end, "Center" pins all four
            // sides, and any other non-empty value, including "right", pins the start.
            if (pQuestion.imageAlign == "Right") {
                lyp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            } else if (pQuestion.imageAlign == "Center") {
                lyp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lyp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lyp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lyp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                lyp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            mBinding.icon.layoutParams = lyp
        }
        val wVal = pQuestion.imageWidth
        val hVal = pQuestion.imageHeight
        if (!wVal.isNullOrEmpty()) {
            if (!hVal.isNullOrEmpty()) {
                if (pQuestion.imageWidth != "0" && pQuestion.imageHeight != "0") {
                    val fits = AppUtils.isScreenSizeFits(pContext, pQuestion.imageWidth, pQuestion.imageHeight)
                    if (fits) {
                        mBinding.icon.scaleType = ImageView.ScaleType.FIT_XY
                        val hD = pQuestion.imageHeight
                        val wD = pQuestion.imageWidth
                        // Height is passed first, then width, matching the order applyAspectRatio
                        // takes. FIT_XY is set only when isScreenSizeFits allows it.
                        AppUtils.applyAspectRatio(hD.toDouble(), wD.toDouble(), pContext, mBinding.icon)
                    }
                }
            }
        }
        // The qualified name selects app.question.QuestionClickListener, not the same-package
        // QuestionClickListener that bindChipOrCard and bindSingleLine use.
        mBinding.icon.setOnClickListener(app.question.QuestionClickListener(pQuestion, 1))
        val tTextSize = pQuestion.fontSize
        mBinding.label.setTextSize(tTextSize.toFloat())
    }

    /**
     * Same restore, enable and advance-search sequence for editText. MaxLengthWatcher is tied to
     * bottomLayout, and TextInputFocusListener handles focus changes.
     */
    fun bindTextInput(
        context: Context,
        mBinding: QuestionEditBinding2,
        q: QuestionModel
    ) {
        mBinding.setQuestion(q)
        val hasAnswer = !q.answer.isNullOrBlank()
        val editText = mBinding.editText
        if (hasAnswer) {
            editText.setText(q.answer)
            editText.setSelection(q.answer.length)
        } else {
            editText.hint = q.hint
            editText.setText(q.answer)
        }

        when {
            q.isDisable || (isAnswerEditMode && !q.allowEdit) -> editText.isEnabled = false
            isAnswerEditMode && q.allowEdit && !q.isAnswerEdited ->
                editText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode)
            editText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)

        editText.setOnTouchListener(NoOpTouchListener())
        editText.addTextChangedListener(MaxLengthWatcher(mBinding.bottomLayout, q))
        editText.onFocusChangeListener =
            TextInputFocusListener(context, mBinding, q)
    }

    /**
     * Only hands the question to the binding. The context parameter is not used.
     */
    @JvmStatic
    fun bindSectionFooter(mBinding: QuestionItemBaseBinding, final: QuestionModel, context: Context) {
        mBinding.question = final
    }

    /**
     * Shows the answer on labelRight, or the hint, or empty text. It applies the enable and style
     * rules and sends clicks to QuestionClickListener with code 0.
     */
    fun bindSingleLine(mBinding: QuestionStatusBinding, pCheck: QuestionModel, pContext: Context) {
        mBinding.setQuestion(pCheck)
        var gaze = pCheck.answer != null && !pCheck.answer.isBlank()
        // An answer present at bind time also triggers answerCallback.refreshQuestion, so every
        // bind of an answered row notifies the callback again.
        if (gaze) {
            mBinding.labelRight.setText(pCheck.answer)
            answerCallback?.refreshQuestion(pCheck)
        } else if (pCheck.hint.isNullOrBlank()) {
            mBinding.labelRight.setText("")
        } else {
            mBinding.labelRight.hint = pCheck.hint
        }
        if (pCheck.isDisable || isAnswerEditMode && !pCheck.allowEdit) {
            mBinding.labelRight.isEnabled = false
        } else if (isAnswerEditMode && pCheck.allowEdit && !pCheck.isAnswerEdited) {
            mBinding.labelRight.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            mBinding.labelRight.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
        }
        mBinding.labelRight.setOnClickListener(QuestionClickListener(mBinding, pCheck, 0))
    }

    /**
     * Builds radio rows from questionOptions as they stand, without copying lstOptions first.
     * Clicks go to app.callbacks.QuestionClickListener with code 10. A row is checked when the
     * answer equals that option's name exactly. The disable and highlight rule runs after each row
     * is added.
     */
    fun bindFlowRadio(mBinding: FlowQuestionBaseBinding, pQuestion: QuestionModel, pContext: Context) {
        mBinding.question = pQuestion
        val packer = mBinding.optionsLayout
        packer.removeAllViews()
        for (z in pQuestion.questionOptions) {
            val inflater = LayoutInflater.from(pContext)
            val item: QuestionOptionBinding = DataBindingUtil.inflate(inflater, R.layout.ct_row_radio, mBinding.optionsLayout, false, null)
            item.setOption(z)
            item.setQuestion(pQuestion)
            item.setSelectedValue(currentMode)
            // The layout was cleared above, so this count check lets every option add exactly one
            // row.
            if (packer.childCount < pQuestion.questionOptions.size) {
                packer.addView(item.getRoot())
            }
            // The qualified name selects the callbacks package's QuestionClickListener, which
            // takes the option and a code.
            val listener = app.callbacks.QuestionClickListener(pQuestion, mBinding, z, 10)
            item.radioButton.setOnClickListener(listener)
            val hasAns = !pQuestion.answer.isNullOrEmpty()
            val picked = item.radioButton
            if (hasAns) {
                if (pQuestion.answer == z.optionName) {
                    picked.isChecked = true
                }
            } else {
                picked.isChecked = false
            }
            if (pQuestion.isDisable || (isAnswerEditMode && !pQuestion.allowEdit)) {
                packer.isEnabled = false
                val count = packer.childCount
                for (y in 0 until count) {
                    val child = packer.getChildAt(y)
                    child.isEnabled = false
                }
            } else if (isAnswerEditMode && pQuestion.allowEdit && !pQuestion.isAnswerEdited) {
                packer.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            }
        }
    }

    /**
     * Binds a text answer that can also be scanned. The listeners are attached first. QR-type
     * questions then show optionsLayout and hide the edit text; other types do the reverse. A
     * saved answer switches the label to "rescan" and shows the text, and the shared lock applies
     * with QR-type treated as locked.
     */
    fun bindQrEditText(pContext: Context, mBinding: QuestionInputBinding2, pQuestion: QuestionModel) {
        mBinding.setQuestionModel(pQuestion)
        mBinding.editText.setOnTouchListener(NoOpTouchListener())
        mBinding.editText.addTextChangedListener(MaxLengthWatcher(mBinding.inputLayout, pQuestion))
        mBinding.editText.onFocusChangeListener = QuestionFocusListener(pContext, mBinding, pQuestion)
        mBinding.editText.setOnEditorActionListener(QuestionEditorActionListener4(pQuestion, mBinding))
        // The watchers are attached before the answer is restored below, so restoring it passes
        // through MaxLengthWatcher.
        if (pQuestion.isQRType()) {
            mBinding.optionsLayout.visibility = View.VISIBLE
            mBinding.editText.visibility = View.GONE
            mBinding.editText.setSelection(0)
        } else {
            mBinding.optionsLayout.visibility = View.GONE
            mBinding.editText.visibility = View.VISIBLE
        }
        mBinding.optionsLayout.setOnClickListener(SwitchClickListener2(8, mBinding, pQuestion))
        // A blank answer keeps the "scan" label and shows the hint. A present answer gets "rescan"
        // and is filled in.
        if (pQuestion.answer == null || pQuestion.answer.isBlank()) {
            mBinding.actionText.text = pContext.resources.getString(R.string.scan_qr_code)
            mBinding.editText.hint = pQuestion.hint
        } else {
            mBinding.actionText.text = pContext.resources.getString(R.string.rescan_qr_code)
            // A QR-type question with an answer shows its edit text again, so the scanned value is
            // visible. The lock below still disables it, because QR-type takes the locked branch.
            mBinding.editText.visibility = View.VISIBLE
            mBinding.editText.setText(pQuestion.answer)
        }
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            mBinding.editText.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
        }
        // The lock applies to a disabled question, to any QR-type question, and in edit mode to a
        // question without allowEdit. Only a disabled question also locks optionsLayout and its
        // children.
        if (!pQuestion.isDisable && !pQuestion.isQRType() && (!isAnswerEditMode || pQuestion.allowEdit)) {
            if (isAnswerEditMode && pQuestion.allowEdit && !pQuestion.isAnswerEdited) {
                mBinding.editText.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            }
        } else {
            mBinding.editText.isEnabled = false
            mBinding.editText.isClickable = false
            if (pQuestion.isDisable) {
                mBinding.optionsLayout.isEnabled = false
                val count = mBinding.optionsLayout.childCount
                for (b in 0 until count) {
                    val childView = mBinding.optionsLayout.getChildAt(b)
                    childView.isEnabled = false
                }
            }
        }
        if (!pQuestion.answer.isNullOrEmpty()) {
            mBinding.editText.setSelection(pQuestion.answer.length)
        }
        mBinding.editText.setOnTouchListener(NoOpTouchListener())
    }

    /**
     * Binds an ID answer that may be verified. Verification limits input to 13 characters and uses
     * CharacterLimitWatcher with saIdValidator; other questions get MaxLengthWatcher. A saved
     * answer of the form "<prefix>&key:value,..." fills four key and value labels. Otherwise a
     * stored saIdResult is shown as a red message. QR handling and the lock follow the same
     * pattern as bindQrEditText.
     */
    @JvmStatic
    fun bindSaIdField(pContext: Context, mBinding: QuestionFormBinding, pQuestion: QuestionModel) {
        mBinding.setQuestion(pQuestion)
        val thCheck = pQuestion.isSAIdVerification
        if (thCheck) {
            // Assigning the filters array replaces any filters already on the field with the
            // single 13-character limit.
            mBinding.answerInput.filters = arrayOf(InputFilter.LengthFilter(13))
        }
        val edt = mBinding.answerInput
        // The watcher is chosen once, at bind time. Changing isSAIdVerification later does not
        // swap it.
        var wtr: TextWatcher = if (pQuestion.isSAIdVerification)
            CharacterLimitWatcher(mBinding, pQuestion, edt, saIdValidator, pContext)
        else
            MaxLengthWatcher(mBinding.answerContainer, pQuestion)
        mBinding.answerInput.addTextChangedListener(wtr)
        mBinding.answerInput.setOnEditorActionListener(QuestionEditorActionListener5(pQuestion, mBinding))
        mBinding.answerInput.onFocusChangeListener = SaIdFocusListener(pContext, mBinding, pQuestion)
        if (pQuestion.isQRType()) {
            mBinding.optionsList.visibility = View.VISIBLE
            mBinding.answerInput.visibility = View.GONE
            mBinding.answerInput.setSelection(0)
        } else {
            mBinding.optionsList.visibility = View.GONE
            mBinding.answerInput.visibility = View.VISIBLE
        }
        // The clear icon appears only when isUtilityAPICall is set. Its click goes to
        // SwitchClickListener2 with code 11.
        if (pQuestion.isUtilityAPICall) {
            mBinding.clearIcon.visibility = View.VISIBLE
        } else {
            mBinding.clearIcon.visibility = View.GONE
        }
        mBinding.optionsList.setOnClickListener(ClickHandler(10, mBinding, pQuestion))
        if (pQuestion.answer == null || pQuestion.answer.isBlank()) {
            mBinding.titleText.text = pContext.resources.getString(R.string.scan_qr_code)
            mBinding.answerInput.hint = pQuestion.hint
        } else {
            mBinding.titleText.text = pContext.resources.getString(R.string.rescan_qr_code)
            mBinding.answerInput.visibility = View.VISIBLE
            mBinding.answerInput.setText(pQuestion.answer)
            // The cursor goes to the end only for non-QR types. The non-null check guards the !!
            // that follows.
            if (!pQuestion.isQRType() && mBinding.answerInput.text != null) {
                mBinding.answerInput.setSelection(mBinding.answerInput.text!!.length)
            }
            if (pQuestion.isSAIdVerification) {
                val cont = pQuestion.answer
                val hasAns = cont != null && cont.contains("&")
                val validId = mBinding.optionIcon
                val namevw = mBinding.optionContainer
                val infol = mBinding.footerContainer
                val resvw = mBinding.hintText
                // Both "&" and ":" must appear. An answer with only one of them falls through to
                // the saIdResult branch.
                if ((hasAns) && pQuestion.answer.contains(":")) {
                    infol.visibility = View.VISIBLE
                    namevw.visibility = View.VISIBLE
                    validId.setImageResource(R.drawable.right_icon_sa)
                    resvw.text = pContext.resources.getString(R.string.valid_id_number)
                    resvw.textSize = 16f
                    resvw.setTextColor(ContextCompat.getColor(pContext, R.color.color_text_green))

                    // Answer is "<prefix>&key:value,key:value,key:value,key:value"
                    val ainfo = cont.split("&")
                    // Example: "X&a:1,b:2,c:3,d:4" fills helperText "a", counterText "1",
                    // badgeText "b", labelText "2", actionCenter "c", footerText "3", actionLeft
                    // "d" and actionRight "4". Fewer than four pairs, or a pair without ":",
                    // throws IndexOutOfBoundsException.
                    val splittedArray = ainfo[1].split(",")
                    val keyNum = splittedArray[0].split(":")
                    var gkey = keyNum[0]
                    mBinding.helperText.setText(gkey)
                    var gval = keyNum[1]
                    mBinding.counterText.setText(gval)
                    val genderPair = splittedArray[1].split(":")
                    gkey = genderPair[0]
                    mBinding.badgeText.setText(gkey)
                    gval = genderPair[1]
                    mBinding.labelText.setText(gval)
                    val natPair = splittedArray[2].split(":")
                    gkey = natPair[0]
                    mBinding.actionCenter.setText(gkey)
                    gval = natPair[1]
                    mBinding.footerText.setText(gval)
                    val birthPair = splittedArray[3].split(":")
                    gkey = birthPair[0]
                    mBinding.actionLeft.setText(gkey)
                    gval = birthPair[1]
                    mBinding.actionRight.setText(gval)
                } else if (pQuestion.saIdResult != null && pQuestion.saIdResult.isNotEmpty()) {
                    infol.visibility = View.VISIBLE
                    namevw.visibility = View.GONE
                    validId.visibility = View.GONE
                    resvw.visibility = View.VISIBLE
                    resvw.text = pQuestion.saIdResult
                    resvw.setTextColor(ContextCompat.getColor(pContext, R.color.original_red))
                    resvw.textSize = 12f
                }
            }
        }
        if (!pQuestion.isDisable && !pQuestion.isQRType() && (!isAnswerEditMode || pQuestion.allowEdit)) {
            if (isAnswerEditMode && pQuestion.allowEdit && !pQuestion.isAnswerEdited) {
                mBinding.answerInput.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
            }
        } else {
            mBinding.answerInput.isEnabled = false
            mBinding.answerInput.isClickable = false
            if (pQuestion.isDisable) {
                mBinding.optionsList.isEnabled = false
                val c = mBinding.optionsList.childCount
                for (b in 0 until c) {
                    val childView = mBinding.optionsList.getChildAt(b)
                    childView.isEnabled = false
                }
            }
        }
        // This runs after the lock, so the advance-search background replaces a red border.
        if (isAdvanceSearch && currentMode == AppConstants.advanceSearchMode) {
            mBinding.answerInput.background = ContextCompat.getDrawable(pContext, R.drawable.drawable_edittext_advancesearch)
        }
        mBinding.clearIcon.setOnClickListener(SwitchClickListener2(11, pQuestion, mBinding))
        mBinding.answerInput.setOnTouchListener(NoOpTouchListener())
    }

    /**
     * Clears flowLayout, possibly copies lstOptions into questionOptions, and adds a checkbox row
     * for each option through bindCheckboxOption. Every branch of the mode check makes the same
     * call. The badge and the whole-layout touch listener are applied after all rows exist.
     */
    fun bindCheckboxGroup(mBinding: QuestionFlowBinding, pQuestion: QuestionModel, pContext: Context) {
        mBinding.question = pQuestion
        val linear = mBinding.flowLayout
        // Cleared on every bind, as with the flow options.
        linear.removeAllViews()
        if (!pQuestion.lstOptions.isNullOrEmpty() && pQuestion.lstOptions.size > 0) {
            pQuestion.questionOptions = pQuestion.lstOptions
        }
        for (opt in pQuestion.questionOptions) {
            if (currentMode == AppConstants.advanceSearchMode) {
                if (!opt.optionImagePath.isNullOrEmpty())
                    bindCheckboxOption(pQuestion, opt, pContext, mBinding)
                else bindCheckboxOption(pQuestion, opt, pContext, mBinding)
            } else {
                bindCheckboxOption(pQuestion, opt, pContext, mBinding)
            }
        }
        // Runs once, after all rows are built, so the badge reflects isQuestionPassed as it stands
        // at bind time.
        if (isAnswerEditMode) {
            AppUtils.setPassFailBadge(mBinding.titleView, pQuestion.isQuestionPassed)
        }
        attachTouchListener(linear)
    }

    /**
     * Inflates one checkbox row and adds it while the layout holds fewer rows than there are
     * options. The box is checked if the option's value is among the comma-separated answer parts.
     * The enable rule then covers all rows added so far, and clicks go to CheckboxClickListener.
     */
    fun bindCheckboxOption(pQuestion: QuestionModel, opt: QuestionOptionsModel, pContext: Context, mBinding: QuestionFlowBinding) {
        val inflater = LayoutInflater.from(pContext)
        val checkBinding: CheckQuestionBinding = DataBindingUtil.inflate(inflater, R.layout.ct_row_chkbox, mBinding.flowLayout, false, null)
        checkBinding.setOption(opt)
        checkBinding.setQuestion(pQuestion)
        checkBinding.setAnswer(currentMode)
        val mainHolder = mBinding.flowLayout
        if (mainHolder.childCount < pQuestion.questionOptions.size) {
            mainHolder.addView(checkBinding.getRoot())
        }
        // A multi-choice answer is a comma-joined list, so it is split and trimmed before the
        // lookup.
        val isSelected = pQuestion.answer != null && pQuestion.answer.isNotEmpty()
        val cb = checkBinding.checkBox
        if (isSelected) {
            val splitAns = pQuestion.answer.split(",")
            var list = ArrayList<String>()
            for (item in splitAns) {
                list.add(item.trim())
            }
            // The match is against optionValue, not optionName as in the radio binders. For
            // example, "A, C" checks the options whose values are "A" and "C".
            if (list.contains(opt.optionValue)) {
                cb.isChecked = true
            }
        }
        // Repeated for each option. The last call disables every row, because all rows exist by
        // then.
        if (pQuestion.isDisable || (isAnswerEditMode && !pQuestion.allowEdit)) {
            mainHolder.isEnabled = false
            val count = mainHolder.childCount
            for (y in 0 until count) {
                val child: View = mainHolder.getChildAt(y)
                child.isEnabled = false
            }
        } else if (isAnswerEditMode && pQuestion.allowEdit && !pQuestion.isAnswerEdited) {
            mainHolder.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
        attachTouchListener(cb)
        cb.setOnClickListener(CheckboxClickListener(mBinding, checkBinding, pQuestion, opt))
    }

    /**
     * Clears flowLayout, possibly copies lstOptions into questionOptions, and inflates a radio row
     * per option that bindRadioOptionOuter fills in and adds. Each branch of the mode check makes
     * the same call. The badge and the layout touch listener follow once all rows are done.
     */
    fun bindRadioGroupOuter(mBinding: QuestionFlowBinding2, pQuestion: QuestionModel, pContext: Context) {
        mBinding.question = pQuestion
        val packer = mBinding.flowLayout
        packer.removeAllViews()
        if (!pQuestion.lstOptions.isNullOrEmpty()) {
            if (pQuestion.lstOptions.size > 0) {
                pQuestion.questionOptions = pQuestion.lstOptions
            }
        }
        // A new row binding is inflated on every pass and then passed to bindRadioOptionOuter,
        // which adds it only while fewer rows exist than there are options.
        for (value in pQuestion.questionOptions) {
            val inflater = LayoutInflater.from(pContext)
            val item: QuestionOptionBinding = DataBindingUtil.inflate(inflater, R.layout.ct_row_radio, mBinding.flowLayout, false, null)
            if (currentMode == AppConstants.advanceSearchMode) {
                if (value.optionImagePath != null && value.optionImagePath.isNotEmpty()) {
                    bindRadioOptionOuter(pQuestion, value, pContext, mBinding, item)
                } else {
                    bindRadioOptionOuter(pQuestion, value, pContext, mBinding, item)
                }
            } else {
                bindRadioOptionOuter(pQuestion, value, pContext, mBinding, item)
            }
        }
        if (isAnswerEditMode) {
            AppUtils.setPassFailBadge(mBinding.titleText, pQuestion.isQuestionPassed)
        }
        attachTouchListener(packer)
    }

    /**
     * Configures one radio row. It sets the row's option, question and mode, then attaches touch
     * and click handling; clicks go to app.callbacks.QuestionClickListener with code 6. It then
     * restores the check from the answer or from a default option, adds the row, and applies a
     * lock that also covers isDisableForUtilityAPIData.
     */
    fun bindRadioOptionOuter(pQuestion: QuestionModel, z: QuestionOptionsModel, pContext: Context, mBinding: QuestionFlowBinding2, radioBinding: QuestionOptionBinding) {
        radioBinding.setOption(z)
        radioBinding.setQuestion(pQuestion)
        radioBinding.setSelectedValue(currentMode)
        val choice = radioBinding.radioButton
        attachTouchListener(choice)
        choice.setOnClickListener(app.callbacks.QuestionClickListener(pQuestion, mBinding, z, 6))
        // An answered question checks the exactly matching option and calls refreshQuestion for
        // it. An answer that matches no option checks nothing and sends no refresh.
        if (pQuestion.answer != null && pQuestion.answer.isNotEmpty()) {
            if (pQuestion.answer == z.optionName) {
                choice.isChecked = true
                answerCallback?.refreshQuestion(pQuestion)
            }
        } else if (z.isDefaultvalue) {
            // With no answer, a default option is checked and its name is written into the model.
            // If several options are defaults, the first one sets the answer, and the later ones
            // then go through the matching branch and stay unchecked.
            choice.isChecked = true
            pQuestion.answer = z.optionName
            answerCallback?.refreshQuestion(pQuestion)
        } else {
            choice.isChecked = false
        }
        val group = mBinding.flowLayout
        // The row is added only after its check state is settled, so it is already in its final
        // state when it joins the layout.
        if (group.childCount < pQuestion.questionOptions.size) {
            group.addView(radioBinding.getRoot())
        }
        // isDisableForUtilityAPIData adds a lock on top of the shared rule. Each call disables
        // every row added so far.
        if (pQuestion.isDisableForUtilityAPIData || pQuestion.isDisable || (isAnswerEditMode && !pQuestion.allowEdit)) {
            group.isEnabled = false
            val count = group.childCount
            for (b in 0 until count) {
                val child = group.getChildAt(b)
                child.isEnabled = false
            }
        } else if (isAnswerEditMode && pQuestion.allowEdit && !pQuestion.isAnswerEdited) {
            group.background = ContextCompat.getDrawable(pContext, R.drawable.bg_border_red)
        }
    }

    /** Set while a mobi form is shown: option checks are then copied into the option models (OptionCheckListener). */
    @JvmField var mobiformEnabled = false
}
