/*
 * Renders a list of QuestionModel objects as a form inside a RecyclerView, one row per question.
 * getItemViewType turns a question's type id into a view type. onCreateViewHolder turns the
 * matching AppConstants view-type constant into an inflated data-binding layout wrapped in its own
 * holder class. onBindViewHolder then picks a branch by holder class to copy the stored answer,
 * hint and disabled flag into the row's widgets and to attach listeners from the callbacks
 * package. The questions list and each question's answer string are the shared state: binding
 * reads them, and one branch writes a default answer back. RecyclerView calls view type, creation
 * and binding in that order, and any holder can be rebound to a different question.
 */
package app.question

import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppConstants
import app.util.AppUtils
import app.callbacks.BoundClickListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickDispatcher
import app.callbacks.ItemClickListener
import app.callbacks.QuestionClickListener
import app.callbacks.ClickActionListener2
import app.callbacks.ViewClickDispatcher
import app.contact.ViewClickListener
import app.home.ViewTouchListener
import app.image.engine.GlideCacheStrategy
import app.databinding.CheckQuestionBinding
import app.databinding.Ct10Binding
import app.databinding.Ct11Binding
import app.databinding.Ct12Binding
import app.databinding.Ct13Binding
import app.databinding.Ct14Binding
import app.databinding.Ct15Binding
import app.databinding.Ct16Binding
import app.databinding.Ct17Binding
import app.databinding.Ct18Binding
import app.databinding.Ct19Binding
import app.databinding.Ct1Binding
import app.databinding.Ct20Binding
import app.databinding.Ct21Binding
import app.databinding.Ct22Binding
import app.databinding.Ct23Binding
import app.databinding.Ct24Binding
import app.databinding.Ct26Binding
import app.databinding.Ct2Binding
import app.databinding.Ct3Binding
import app.databinding.Ct4Binding
import app.databinding.Ct5Binding
import app.databinding.Ct6Binding
import app.databinding.Ct7Binding
import app.databinding.Ct8Binding
import app.databinding.Ct9Binding
import app.databinding.ImageRowBindingBase
import app.databinding.QuestionOptionBinding
import com.bumptech.glide.Glide
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds the caller's list by reference and reads it by position in getItemViewType and
 * onBindViewHolder, so the list and getItemCount stay in step only while the owner notifies the
 * adapter of its changes. The activity serves only as the source of the LayoutInflater in
 * onCreateViewHolder.
 */
class QuestionAdapter(val activity: FragmentActivity,
                      val questions: ArrayList<QuestionModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds the question at this position into a holder that may earlier have shown another
     * question, so most branches overwrite text, hint and checked state instead of assuming a
     * fresh layout. The branch is chosen by the holder's class, which onCreateViewHolder derived
     * from the view type; a holder class not listed here reaches the final throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes the list directly; a position past the end throws IndexOutOfBoundsException.
        val question = questions[position]

        when (holder) {
            is RadioGroupHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding

                // Hands the model to the data-binding layout so its expressions can read the
                // question's fields; each option row below gets its own binding.
                bind.question = question

                val tags = bind.tagLayout
                // Option rows are rebuilt on every bind, so the rows left from the previous
                // question bound to this recycled holder must go first, or both questions' options
                // would be stacked in one list.
                tags.removeAllViews()
                var options = question.questionOptions
                options.forEach {
                    // Inflating with rootLayout as parent but attachToRoot false gives the row
                    // layout params generated for that parent type, while the actual add is left
                    // to tags.addView below.
                    val view = DataBindingUtil.inflate<QuestionOptionBinding>(LayoutInflater.from(context),
                                                                              R.layout.ct_row_radio,
                                                                              bind.rootLayout,
                                                                              false)

                    // Each row binding receives the option, the owning question and an empty
                    // selected value, so the binding itself shows nothing as selected; checking is
                    // done through the radio button further down.
                    view.setOption(it)
                    view.setQuestion(question)
                    view.setSelectedValue("")

                    tags.addView(view.root)
                    // Two listeners go on each radio button: a click listener carrying the
                    // question, the outer binding, the option and the constant 0, and a
                    // checked-change listener carrying the row binding, the option and the
                    // question.
                    val listener = OptionClickListener(question, bind, it, 0)
                    view.radioButton.setOnClickListener(listener)
                    view.radioButton.setOnCheckedChangeListener(RadioOptionListener(view, it, question))

                    // Both listeners are attached before the check state is restored, so
                    // setChecked(true) on the freshly inflated, unchecked button counts as a
                    // change and calls RadioOptionListener during binding. The match is exact and
                    // case-sensitive on optionName: with answer "Yes" and options "Yes" and "No",
                    // only the first is checked and the second stays as inflated.
                    if (question.answer.isNullOrEmpty()) {
                        view.radioButton.setChecked(false)
                    } else {
                        if (question.answer == it.optionName) {
                            view.radioButton.setChecked(true)
                        }

                        // The disabled flag is applied only when an answer exists, and the same
                        // call repeats once per option with the same effect.
                        if (question.isDisable) {
                            tags.setEnabled(false)
                        }
                    }
                }
            }
            is RadioGroupAltHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding

                bind.question = question

                val tags = bind.optionsLayout
                tags.removeAllViews()

                // Same row building and restore rules as RadioGroupHolder, with the options placed
                // in optionsLayout instead.
                question.questionOptions.forEach {
                    val view = DataBindingUtil.inflate<QuestionOptionBinding>(LayoutInflater.from(context),
                                                                              R.layout.ct_row_radio,
                                                                              bind.rootLayout, false)

                    view.setOption(it)
                    view.setQuestion(question)
                    view.setSelectedValue("")

                    tags.addView(view.root)
                    // Only a click listener is attached here, a BoundClickListener with the
                    // constant 4, so restoring the check below calls no listener.
                    view.radioButton.setOnClickListener(BoundClickListener(question, bind, it, 4))

                    if (question.answer.isNullOrEmpty()) {
                        view.radioButton.setChecked(false)
                    } else {
                        if (question.answer == it.optionName) {
                            view.radioButton.setChecked(true)
                        }

                        if (question.isDisable) {
                            tags.setEnabled(false)
                        }
                    }
                }
            }
            is TextInputHolder -> {
                val bind = holder.binding

                // setQuestionModel is the generated setter for this layout's variable name; the
                // other layouts name their variable question.
                bind.setQuestionModel(question)

                var isEmpty = question.answer.isNullOrEmpty()

                val editText = bind.editText
                // Re-enabled first because this holder may have been disabled while showing an
                // earlier answered, disabled question; without it the new question would inherit a
                // locked field.
                editText.setEnabled(true)
                if (!isEmpty) {
                    editText.setText(question.answer)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    // An empty answer clears the field explicitly, so text restored for a previous
                    // question does not reappear, and shows the question's hint instead.
                    editText.setText("")
                    editText.hint = question.hint
                }

                val editLayout = bind.actionLayout
                // The watcher gets the surrounding action layout together with the question.
                editText.addTextChangedListener(MaxLengthWatcher(editLayout, question))
            }
            is TextInputAltHolder -> {
                val bind = holder.binding

                bind.setQuestion(question)

                var isEmpty = question.answer.isNullOrEmpty()

                // With an answer the text is restored and, for disabled questions, the field
                // locked; with none only the hint is set.
                val answerInput = bind.answerInput
                if (!isEmpty) {
                    answerInput.setText(question.answer)
                    if (question.isDisable) {
                        answerInput.setEnabled(false)
                    }
                } else {
                    answerInput.setHint(question.hint)
                }

                val container = bind.answerContainer
                answerInput.addTextChangedListener(MaxLengthWatcher(container, question))
            }
            is CheckboxGroupHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding

                bind.question = question

                val flowLayout = bind.flowLayout
                flowLayout.removeAllViews()

                // The stored answer is a comma-separated list of selected values, each trimmed:
                // "Red, Blue " becomes ["Red", "Blue"]. With no answer the list stays empty.
                var answers = listOf<String>()
                if (!question.answer.isNullOrEmpty()) {
                    answers = question.answer!!.split(",").map { it.trim() }
                }

                question.questionOptions.forEach {
                    val view = DataBindingUtil.inflate<CheckQuestionBinding>(LayoutInflater.from(context),
                                                                             R.layout.ct_row_chkbox,
                                                                             bind.rootLayout,
                                                                             false)
                    view.setOption(it)
                    view.setQuestion(question)
                    // The row binding starts with an empty answer; which boxes appear checked is
                    // decided below.
                    view.setAnswer("")

                    flowLayout.addView((view.root))

                    val checkBox = view.checkBox
                    // The listener is set before the restore loop, so checking a box for a saved
                    // value calls OptionCheckListener during binding.
                    val listener = OptionCheckListener(bind, view, question, it)
                    checkBox.setOnCheckedChangeListener(listener)

                    // With no answer only the disabled flag matters; with an answer, every saved
                    // value is compared with this option.
                    if (question.answer.isNullOrEmpty()) {
                        if (question.isDisable) {
                            flowLayout.setEnabled(false)
                        }
                    } else {
                        for (i in answers.indices) {
                            // Matching is on optionValue, not optionName as in the radio branches,
                            // and ignores case and surrounding spaces: saved "blue" checks an
                            // option whose value is "Blue ". A null optionValue throws at the !!
                            // once an answer exists. For a disabled question the disable step runs
                            // for each saved value that differs from this option.
                            if (answers[i].trim().equals(it.optionValue!!.trim(), true)) {
                                checkBox.setChecked(true)
                            } else {
                                if (question.isDisable) {
                                    flowLayout.setEnabled(false)
                                }
                            }
                        }
                    }
                }
            }
            is RadioChoiceHolder -> {
                val context = holder.itemView.context
                val binding = holder.binding
                binding.question = question

                val layout = binding.flowLayout
                layout.removeAllViews()
                var options = question.questionOptions


                options.forEach {
                    val view = DataBindingUtil.inflate<QuestionOptionBinding>(LayoutInflater.from(context),
                                                                              R.layout.ct_row_radio,
                                                                              binding.rootLayout,
                                                                              false)

                    view.setOption(it)
                    view.setQuestion(question)

                    view.setSelectedValue("")


                    layout.addView(view.root)
                    view.radioButton.setOnClickListener(QuestionClickListener(question, binding, it, 6))
                    // Checked-state changes go to EmptyCheckListener, and setChecked never fires a
                    // click listener, so restoring the selection below does not reach
                    // QuestionClickListener.
                    view.radioButton.setOnCheckedChangeListener(EmptyCheckListener())


                    // With no answer, the option flagged isDefaultvalue is checked and its name
                    // written into question.answer, the only write to the model in this method.
                    // Once the answer is set, later options in the same loop take the else branch:
                    // with options A (default) and B, A is checked and the answer becomes "A",
                    // then B is compared, left unchecked, and the disabled flag applied. With A
                    // and B (default), A is unchecked, then B is checked and the answer becomes
                    // "B".
                    if (question.answer.isNullOrEmpty()) {
                        if (it.isDefaultvalue) {
                            view.radioButton.setChecked(true)
                            question.answer = it.optionName
                        } else {
                            view.radioButton.setChecked(false)
                        }
                    } else {
                        if (question.answer == it.optionName) {
                            view.radioButton.setChecked(true)
                        }

                        if (question.isDisable) {
                            layout.setEnabled(false)
                        }
                    }
                }
            }
            is RadioGroupTextHolder -> {
                val bind = holder.binding

                bind.question = question

                var isDisable = question.isDisable

                // The group is disabled up front, whether or not an answer exists.
                val rdgType = bind.radioGroup
                if (isDisable) {
                    rdgType.setEnabled(false)
                }

                // Ref.ObjectRef is Kotlin's mutable single-value box; the same answerRef instance
                // goes to both the radio listener and the text watcher, so a value one stores is
                // visible to the other. It starts as an empty string, while selection starts as
                // null.
                val selection = Ref.ObjectRef<Any>()
                val answerRef = Ref.ObjectRef<String>()
                answerRef.element = ""
                val listener = RadioAnswerListener(selection, bind, answerRef, question)

                // Both listeners are attached before the answer is restored, so checking a radio
                // below calls RadioAnswerListener and setText calls the watcher.
                rdgType.setOnCheckedChangeListener(listener)

                val answer = bind.inputText
                val textWatcher = SecondaryEditTextAnswerWatcher(bind, question, answerRef)
                answer.addTextChangedListener(textWatcher)


                if (!question.answer.isNullOrBlank()) {
                    // The answer is stored as a radio label, a comma, then free text. limit = 2
                    // splits only at the first comma, so text containing commas survives: "No,
                    // late, rain" gives ["No", "late, rain"].
                    var values = question.answer!!.split(",", limit = 2).map({ v -> v.trim() })

                    // The first part is matched case-insensitively against the visible labels of
                    // the two buttons; if it matches neither, no button is checked, but any second
                    // part is still put into the text field.
                    if (values[0].equals(bind.radioYes.text.toString(), true)) {
                        bind.radioYes.setChecked(true)
                    } else if (values[0].equals(bind.radioNo.text.toString(), true)) {
                        bind.radioNo.setChecked(true)
                    }

                    if (values.size > 1) {
                        answer.setText(values[1])
                    }
                } else {
                    // An empty or blank answer resets both the group and the text, so a recycled
                    // holder shows nothing from its previous question.
                    rdgType.clearCheck()
                    answer.setText("")
                }
            }
            is DateInputHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding
                bind.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                val editText = bind.editText
                if (!isEmpty) {
                    // The answer is stored in the server date format and shown in the display
                    // format; AppUtils.reformatDate converts between the two patterns from
                    // AppConstants.
                    val date = AppUtils.reformatDate(AppConstants.DATE_SERVER_FORMAT,
                                                     AppConstants.DATE_DISPLAY_FORMAT,
                                                     question.answer!!)
                    editText.setText(date)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    // With no answer the hint shows the display pattern itself, giving the
                    // expected shape of the date.
                    editText.hint = AppConstants.DATE_DISPLAY_FORMAT
                }

                val clickListener = ClickActionListener2(bind, context, question, 6)
                editText.setOnClickListener(clickListener)

                // Here the watcher is given the edit text itself rather than an enclosing layout.
                editText.addTextChangedListener(MaxLengthWatcher(editText, question))
            }
            is TimeInputHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding
                bind.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                val editText = bind.editText
                if (!isEmpty) {
                    // Times are stored in the server time format and shown with "hh:mm a", which
                    // in date-format pattern syntax means a 12-hour clock with an AM/PM marker,
                    // such as 02:05 PM.
                    val date = AppUtils.reformatDate(AppConstants.TIME_SERVER_FORMAT,
                                                     "hh:mm a",
                                                     question.answer!!)
                    editText.setText(date)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    // The same pattern string serves as the hint when there is no answer.
                    editText.hint = "hh:mm a"
                }

                // This QuestionClickListener is the one imported from the callbacks package, built
                // here from the binding, the context, the question and the constant 7; the image
                // and label rows use a same-named class from this package.
                val clickListener = QuestionClickListener(bind, context, question, 7)
                editText.setOnClickListener(clickListener)

                editText.addTextChangedListener(MaxLengthWatcher(editText, question))
            }
            is TextDetailHolder -> {
                val bind = holder.binding
                bind.setQuestion(question)

                // isNullOrBlank treats an answer of only spaces as empty: "  " leaves the field
                // empty and shows the hint, whereas TextInputHolder, which tests with
                // isNullOrEmpty, would put the spaces into its field.
                var isEmpty = question.answer.isNullOrBlank()

                val editText = bind.editText
                if (!isEmpty) {
                    editText.setText(question.answer)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = question.hint
                }

                // The watcher is tied to the start layout around the field.
                val editLayout = bind.layoutStart
                editText.addTextChangedListener(MaxLengthWatcher(editLayout, question))
            }
            is TextDetailAltHolder -> {
                val bind = holder.binding
                bind.question = question

                // Same restore rules as TextDetailHolder; only the view names differ.
                val isEmpty = question.answer.isNullOrBlank()

                val commentInput = bind.commentEditText
                if (!isEmpty) {
                    commentInput.setText(question.answer)
                    if (question.isDisable) {
                        commentInput.setEnabled(false)
                    }
                } else {
                    commentInput.setHint(question.hint)
                }

                val layout = bind.answerLayout
                commentInput.addTextChangedListener(MaxLengthWatcher(layout, question))
            }
            is TextEditHolder -> {
                val bind = holder.binding
                bind.setQuestion(question)

                // Same restore rules as the other text rows, with the watcher tied to
                // questionLayout.
                var isEmpty = question.answer.isNullOrBlank()

                val editText = bind.answerText
                if (!isEmpty) {
                    editText.setText(question.answer)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = question.hint
                }

                val editLayout = bind.questionLayout
                editText.addTextChangedListener(MaxLengthWatcher(editLayout, question))
            }
            is TextEditAltHolder -> {
                val binding = holder.binding
                binding.setQuestion(question)

                // Same restore rules again, here with answerInput and a watcher tied to the
                // container.
                var isEmpty = question.answer.isNullOrBlank()

                val editText = binding.answerInput
                if (!isEmpty) {
                    editText.setText(question.answer)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = question.hint
                }

                val layout = binding.container
                editText.addTextChangedListener(MaxLengthWatcher(layout, question))
            }
            is RadioYesNoHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding

                bind.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                val rdgType = bind.radioGroup
                val answer = bind.answerEdit
                if (!isEmpty) {
                    // The answer is the label text of the chosen button, compared
                    // case-insensitively with each button's current text, so a saved "no" matches
                    // a button labelled "No". Restoring No reveals the extra edit field but leaves
                    // it disabled.
                    if (question.answer.equals(bind.noRadio.text.toString(), true)) {
                        bind.noRadio.setChecked(true)
                        answer.setVisibility(View.VISIBLE)
                        answer.setEnabled(false)
                    } else if (question.answer.equals(bind.yesRadio.text.toString(), true)) {
                        bind.yesRadio.setChecked(true)
                    }

                    // The group is disabled only when an answer exists and the question is
                    // disabled.
                    if (question.isDisable) {
                        rdgType.setEnabled(false)
                    }
                }

                // The listener is attached after the restore, so checking a button above does not
                // reach RadioEditListener; only later changes do.
                val selection = Ref.ObjectRef<Any>()
                val listener: RadioGroup.OnCheckedChangeListener = RadioEditListener(selection,
                                                                                     bind,
                                                                                     question,
                                                                                     context)
                rdgType.setOnCheckedChangeListener(listener)
                answer.addTextChangedListener(EmptyTextWatcher())
            }
            is RadioYesNoTextHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding

                bind.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                val rdgType = bind.optionGroup
                if (!isEmpty) {
                    // Same matching as RadioYesNoHolder; here a saved Yes also hides the input
                    // field, while a saved No shows it disabled.
                    if (question.answer.equals(bind.optionNo.text.toString(), true)) {
                        bind.optionNo.setChecked(true)
                        val inputAnswer = bind.inputAnswer
                        inputAnswer.setVisibility(View.VISIBLE)
                        inputAnswer.setEnabled(false)
                    } else if (question.answer.equals(bind.optionYes.text.toString(), true)) {
                        bind.optionYes.setChecked(true)
                        val inputAnswer = bind.inputAnswer
                        inputAnswer.setVisibility(View.GONE)
                    }

                    if (question.isDisable) {
                        rdgType.setEnabled(false)
                    }
                }

                // selection is typed as a nullable View and starts null; answerRef starts empty
                // and goes only to the radio listener, which is again attached after the restore.
                val selection = Ref.ObjectRef<View?>()
                val answerRef = Ref.ObjectRef<String>()
                answerRef.element = ""
                val listener: RadioGroup.OnCheckedChangeListener = RadioCheckListener(selection,
                                                                                      bind,
                                                                                      context,
                                                                                      answerRef,
                                                                                      question)
                rdgType.setOnCheckedChangeListener(listener)
            }
            is ImageHolder -> {
                val bind = holder.binding
                // The layout's binding expressions do all the work; nothing else is set.
                bind.question = question
            }
            is AttachmentHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding
                bind.setQuestion(question)

                // The content area gets a touch listener and the action button a click listener,
                // each built from the question and the binding along with the constants 1 and 12.
                val touchListener = ViewTouchListener(1, question, bind)
                bind.contentLayout.setOnTouchListener(touchListener)

                val button = bind.actionButton
                val listener = ClickActionListener(12, question, bind)
                button.setOnClickListener(listener)

                // Signature questions relabel the button; its click still goes to the same
                // ClickActionListener.
                if (question.isSignature) {
                    button.setText(R.string.btnname_signature)
                }

                val attachmentLayout = bind.optionsLayout
                // Attachment rows are rebuilt on each bind, so the previous rows are removed
                // first.
                attachmentLayout.removeAllViews()

                // Attachments are read not from the model but from the shared map
                // AppUtils.mediaByQuestion, under the key AppUtils.buildQuestionKey makes for this
                // question; a missing entry or an empty list leaves the area empty.
                val key = AppUtils.buildQuestionKey(question)
                var media = AppUtils.mediaByQuestion[key]

                var index = 0

                if (media != null && media.isNotEmpty()) {
                    for (it in media) {
                        val view = DataBindingUtil.inflate<ImageRowBindingBase>(LayoutInflater.from(context),
                                                                                R.layout.ct_row_attachment,
                                                                                attachmentLayout,
                                                                                false)
                        // The row label is the last path segment of the attachment url, as
                        // File.getName gives it: "/storage/app/IMG_01.jpg" shows "IMG_01.jpg". A
                        // null url throws at the !!.
                        val imageFile = File(it.url!!)
                        view.labelText.setText(imageFile.name)
                        val thumbnail = it.url
                        // The loader receives the url, the row's icon and label views, the
                        // question's disabled flag, the literal false and this item's isUploaded
                        // flag.
                        AppUtils.loadAttachmentImage(context,
                                                     thumbnail!!,
                                                     view.rightIcon,
                                                     question.isDisable,
                                                     question,
                                                     view.labelText,
                                                     false,
                                                     it.isUploaded)
                        attachmentLayout.addView(view.root)

                        // index counts rows in the order of the media list, so each left icon's
                        // listener carries the position of its own item: the third attachment gets
                        // index 2.
                        val listener = ItemClickListener(index, 3, question)
                        view.leftIcon.setOnClickListener(listener)

                        index++
                    }
                }
            }
            is ButtonHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding

                val rootLayout = bind.rootLayout
                // The inner row is inflated fresh from ct_26 on every bind, after the previous one
                // is removed, and is added to rootLayout only at the end.
                rootLayout.removeAllViews()

                val view = DataBindingUtil.inflate<Ct26Binding>(LayoutInflater.from(context),
                                                                R.layout.ct_26,
                                                                rootLayout,
                                                                false)
                // The question is bound to the inner row, not to the outer binding.
                view.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                val editText = view.labelRight
                if (!isEmpty) {
                    editText.setText(question.answer)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = question.hint
                }

                // Taps on the right-hand label go to ViewClickListener with the constant 4 and the
                // question.
                val clickListner = ViewClickListener(4, question)
                editText.setOnClickListener(clickListner)

                rootLayout.addView(view.root)
            }
            is DecimalInputHolder -> {
                val bind = holder.binding

                bind.question = question

                val editText = bind.inputText
                // DigitsKeyListener.getInstance(Locale.US, true, true) accepts digits plus a sign
                // and a decimal point, so "-12.5" can be typed; the one-argument form accepts
                // digits only, so "125" but neither "-" nor ".". Locale.US fixes the decimal
                // separator as a dot regardless of device locale.
                if (question.isDecimal) {
                    editText.keyListener = DigitsKeyListener.getInstance(Locale.US, true, true)
                } else {
                    editText.keyListener = DigitsKeyListener.getInstance(Locale.US)
                }

                var isEmpty = question.answer.isNullOrBlank()

                // The saved answer is written and, for disabled questions, the field locked; an
                // empty answer shows the hint.
                if (!isEmpty) {
                    editText.setText(question.answer)

                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = question.hint
                }

                val layout = bind.rootLayout
                val watcher = MaxLengthWatcher(layout, question)
                editText.addTextChangedListener(watcher)
            }
            is TextInputExtHolder -> {
                val binding = holder.binding

                binding.setQuestion(question)

                // Same restore rules as the other text rows, with the watcher tied to the
                // container.
                var isEmpty = question.answer.isNullOrBlank()

                val editText = binding.editText
                if (!isEmpty) {
                    editText.setText(question.answer)
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = question.hint
                }

                val editLayout = binding.container
                editText.addTextChangedListener(MaxLengthWatcher(editLayout, question))

            }
            is QrCodeHolder -> {
                val context = holder.itemView.context
                val binding = holder.binding
                binding.question = question

                // Like ButtonHolder, this rebuilds a ct_26 row inside answerLayout on each bind
                // and adds it only at the end, after every visibility and state change has been
                // made on the detached row.
                val inflate = LayoutInflater.from(context)
                val answerLayout = binding.answerLayout
                answerLayout.removeAllViews()

                val view = DataBindingUtil.inflate<Ct26Binding>(inflate,
                                                                R.layout.ct_26,
                                                                answerLayout,
                                                                false)
                view.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                val titleText = binding.titleText

                val dividerView = view.dividerView
                val layoutLeft = view.layoutLeft

                val labelRight = view.labelRight
                // A stored answer switches the title to the rescan text, shows the left part and
                // divider, and puts the scanned text into the label on one line, cut with an
                // ellipsis at the end if too long.
                if (!isEmpty) {
                    titleText.text = context.resources.getString(R.string.rescan_qr_code)
                    layoutLeft.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE

                    labelRight.text = question.answer
                    labelRight.isSingleLine = true
                    labelRight.ellipsize = TextUtils.TruncateAt.END
                } else {
                    titleText.text = context.resources.getString(R.string.scan_qr_code)
                    labelRight.hint = question.hint
                }

                // Disabled questions and QR-type questions both get a label that is neither
                // enabled nor clickable; only a disabled question also disables the options
                // container and each of its direct children, one level deep.
                if (question.isDisable || question.isQRType) {
                    labelRight.setEnabled(false)
                    labelRight.setClickable(false)
                    labelRight.setEnabled(false)

                    if (question.isDisable) {
                        val optionLayout = binding.optionsContainer
                        optionLayout.setEnabled(false)

                        val childCount = optionLayout.childCount
                        for (i in 0 until childCount) {
                            val child = optionLayout.getChildAt(i)
                            child.setEnabled(false)
                        }
                    }
                }

                // QR-type questions always show the options container. An answer of only spaces
                // passes this isNullOrEmpty test although it failed the blank test above, so the
                // title ends as the rescan text.
                if (question.isQRType) {
                    val optionLayout = binding.optionsContainer
                    if (!question.answer.isNullOrEmpty()) {
                        titleText.text = context.resources.getString(R.string.rescan_qr_code)
                        optionLayout.visibility = View.VISIBLE

                        // The cast requires the container to sit in a ConstraintLayout, otherwise
                        // it throws ClassCastException. setMargins takes pixels, so the 150 top
                        // gap varies in size with screen density.
                        val params = optionLayout.layoutParams as (ConstraintLayout.LayoutParams)
                        params.setMargins(0, 150, 0, 0)

                        optionLayout.layoutParams = params
                        layoutLeft.visibility = View.VISIBLE
                        dividerView.visibility = View.VISIBLE
                    } else {
                        // Without an answer the left part and divider are hidden and only the
                        // options container shows.
                        optionLayout.visibility = View.VISIBLE
                        layoutLeft.visibility = View.GONE
                        dividerView.visibility = View.GONE
                    }
                } else {
                    // Questions that are not QR type hide the options container and always show
                    // the left part and divider.
                    val optionLayout = binding.optionsContainer
                    optionLayout.visibility = View.GONE
                    layoutLeft.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE
                }

                // Label clicks go to ViewClickDispatcher with the constant 5 and the question.
                val clickListner = ViewClickDispatcher(5, question)
                labelRight.setOnClickListener(clickListner)

                answerLayout.addView(view.root)
            }
            is TimeEditHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding
                bind.setQuestion(question)

                var isEmpty = question.answer.isNullOrBlank()

                var editText = bind.answerText
                if (!isEmpty) {
                    // Range answers use their own pair of formats, RANGE_SERVER_FORMAT for storage
                    // and RANGE_DISPLAY_FORMAT for display, and the display pattern serves as the
                    // hint when empty.
                    editText.setText(AppUtils.reformatDate(AppConstants.RANGE_SERVER_FORMAT,
                                                           AppConstants.RANGE_DISPLAY_FORMAT,
                                                           question.answer!!))
                    if (question.isDisable) {
                        editText.setEnabled(false)
                    }
                } else {
                    editText.hint = AppConstants.RANGE_DISPLAY_FORMAT
                }

                // Clicks go to ClickDispatcher, which gets the constant 5, the context and the
                // binding but not the question.
                val timeListener = ClickDispatcher(5, context, bind)
                editText.setOnClickListener(timeListener)
                editText.addTextChangedListener(MaxLengthWatcher(editText, question))
            }
            is ImageViewHolder -> {
                val context = holder.itemView.context
                val bind = holder.binding
                bind.setQuestion(question)

                // Glide loads question.imagePath into the icon, showing the image drawable until
                // the load finishes and using the app's GlideCacheStrategy.DEFAULT for disk
                // caching.
                var builder = Glide.with(context).load(question.imagePath)
                        .placeholder(R.drawable.image)
                        .diskCacheStrategy(GlideCacheStrategy.DEFAULT)

                val image = bind.icon
                builder.into(image)

                if (question.imageWidth.isNullOrEmpty() ||
                        question.imageHeight.isNullOrEmpty() ||
                        question.imageWidth == "0" ||
                        question.imageHeight == "0") {
                    AppUtils.applyAspectRatio(200.0, 200.0, context, image)
                } else {
                    AppUtils.applyAspectRatio(question.imageHeight!!.toDouble(),
                                              question.imageWidth!!.toDouble(),
                                              context, image)
                }

                // The fully qualified name is needed because the explicit import of
                // app.callbacks.QuestionClickListener takes precedence over this package's class
                // of the same simple name; this one takes the question and the constant 1.
                val clickListener = app.question.QuestionClickListener(question, 1)
                image.setOnClickListener(clickListener)
            }
            is BindableHolder -> holder.bindQuestion(question)
            is PlainHolder -> {
                // Like ImageHolder, the plain row only hands the question to its layout; the
                // bindable and label rows delegate to their own bindQuestion methods.
                val bind = holder.binding
                bind.question = question
            }
            is LabelHolder -> holder.bindQuestion(question)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Maps each AppConstants view-type constant to one layout and one holder class; this pairing
     * must agree with the holder checks in onBindViewHolder, since binding dispatches only on the
     * holder's class. Every layout is inflated with the parent but with attachToRoot false,
     * because RecyclerView attaches item views itself. A view type matching no constant throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder = when (viewType) {
            AppConstants.VIEW_TYPE_CT1 -> {
                val binding = DataBindingUtil.inflate<Ct1Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_1,
                                                                  parent,
                                                                  false)

                RadioGroupHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT2 -> {
                val binding = DataBindingUtil.inflate<Ct2Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_2,
                                                                  parent,
                                                                  false)

                RadioGroupAltHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT3 -> {
                val binding = DataBindingUtil.inflate<Ct3Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_3, parent, false)

                TextInputHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT4 -> {
                val binding = DataBindingUtil.inflate<Ct4Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_4, parent, false)

                TextInputAltHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT5 -> {
                val binding = DataBindingUtil.inflate<Ct5Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_5, parent, false)

                CheckboxGroupHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT6 -> {
                val binding = DataBindingUtil.inflate<Ct6Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_6, parent,
                                                                  false)

                RadioChoiceHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT7 -> {
                val binding = DataBindingUtil.inflate<Ct7Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_7,
                                                                  parent,
                                                                  false)

                RadioGroupTextHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT8 -> {
                val binding = DataBindingUtil.inflate<Ct8Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_8, parent,
                                                                  false)

                DateInputHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT9 -> {
                val binding = DataBindingUtil.inflate<Ct9Binding>(LayoutInflater.from(activity),
                                                                  R.layout.ct_9, parent,
                                                                  false)

                TimeInputHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT10 -> {
                val binding = DataBindingUtil.inflate<Ct10Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_10, parent,
                                                                   false)

                TextDetailHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT11 -> {
                val binding = DataBindingUtil.inflate<Ct11Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_11,
                                                                   parent,
                                                                   false)

                TextDetailAltHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT12 -> {
                val binding = DataBindingUtil.inflate<Ct12Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_12,
                                                                   parent,
                                                                   false)

                TextEditHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT13 -> {
                val binding = DataBindingUtil.inflate<Ct13Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_13, parent,
                                                                   false)

                TextEditAltHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT14 -> {
                val binding = DataBindingUtil.inflate<Ct14Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_14,
                                                                   parent,
                                                                   false)

                RadioYesNoHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT15 -> {
                val binding = DataBindingUtil.inflate<Ct15Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_15, parent,
                                                                   false)

                RadioYesNoTextHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT16 -> {
                val binding = DataBindingUtil.inflate<Ct16Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_16, parent,
                                                                   false)

                ImageHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT17 -> {
                val binding = DataBindingUtil.inflate<Ct17Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_17, parent,
                                                                   false)

                AttachmentHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT18 -> {
                val binding = DataBindingUtil.inflate<Ct18Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_18, parent,
                                                                   false)

                ButtonHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT19 -> {
                val binding = DataBindingUtil.inflate<Ct19Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_19, parent,
                                                                   false)

                DecimalInputHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT20 -> {
                val binding = DataBindingUtil.inflate<Ct20Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_20, parent,
                                                                   false)

                TextInputExtHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT21 -> {
                val binding = DataBindingUtil.inflate<Ct21Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_21, parent,
                                                                   false)

                QrCodeHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT22 -> {
                val binding = DataBindingUtil.inflate<Ct22Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_22, parent,
                                                                   false)

                TimeEditHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT23 -> {
                val binding = DataBindingUtil.inflate<Ct23Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_23, parent,
                                                                   false)

                ImageViewHolder(binding)
            }
            AppConstants.VIEW_TYPE_CT24 -> {
                val binding = DataBindingUtil.inflate<Ct24Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_24, parent, false)

                BindableHolder(binding)
            }
            // A second entry for the ct_16 layout; its PlainHolder class keeps it apart from
            // ImageHolder when binding, though both only set the question.
            AppConstants.VIEW_TYPE_CT16_ALT -> {
                val binding = DataBindingUtil.inflate<Ct16Binding>(
                        LayoutInflater.from(activity),
                        R.layout.ct_16,
                        parent,
                        false)
                PlainHolder(binding)
            }
            // The ct_26 layout also serves as the inner row built by ButtonHolder and
            // QrCodeHolder; here it is a whole item on its own.
            AppConstants.VIEW_TYPE_CT26 -> {
                val binding = DataBindingUtil.inflate<Ct26Binding>(LayoutInflater.from(activity),
                                                                   R.layout.ct_26, parent,
                                                                   false)

                LabelHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }

        return holder
    }

    /**
     * Counts the whole list with nothing filtered out, so a question whose type id is outside 1 to
     * 26 makes getItemViewType throw rather than being skipped.
     */
    override fun getItemCount(): Int {
        return questions.size
    }

    // Every supported question type id doubles as its view type.
    override fun getItemViewType(position: Int): Int {
        val question = questions[position]
        val questionType = question.questionTypeId

        // Ids 1 through 26 pass through unchanged, so type 7 gives view type 7, which
        // onCreateViewHolder then compares with the AppConstants constants; any other id,
        // including 0 or a negative one, throws with the position in the message.
        when (questionType) {
            1 -> {
                return questionType
            }
            2 -> {
                return questionType
            }
            3 -> {
                return questionType
            }
            4 -> {
                return questionType
            }
            5 -> {
                return questionType
            }
            6 -> {
                return questionType
            }
            7 -> {
                return questionType
            }
            8 -> {
                return questionType
            }
            9 -> {
                return questionType
            }
            10 -> {
                return questionType
            }
            11 -> {
                return questionType
            }
            12 -> {
                return questionType
            }
            13 -> {
                return questionType
            }
            14 -> {
                return questionType
            }
            15 -> {
                return questionType
            }
            16 -> {
                return questionType
            }
            17 -> {
                return questionType
            }
            18 -> {
                return questionType
            }
            19 -> {
                return questionType
            }
            20 -> {
                return questionType
            }
            21 -> {
                return questionType
            }
            22 -> {
                return questionType
            }
            23 -> {
                return questionType
            }
            24 -> {
                return questionType
            }
            25 -> {
                return questionType
            }
            26 -> {
                return questionType
            }
            else -> {
                throw IllegalArgumentException("Invalid type of data " + position)
            }
        }
    }

    /**
     * Each holder only keeps its generated binding so onBindViewHolder can reach the row's views
     * by name; the holder class, not the binding, decides the bind branch.
     */
    class RadioGroupHolder(val binding: Ct1Binding) : RecyclerView.ViewHolder(binding.root)

    class RadioGroupAltHolder(val binding: Ct2Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TextInputHolder(val binding: Ct3Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TextInputAltHolder(val binding: Ct4Binding) : RecyclerView.ViewHolder(
            binding.root)

    class CheckboxGroupHolder(val binding: Ct5Binding) : RecyclerView.ViewHolder(
            binding.root)

    class RadioChoiceHolder(val binding: Ct6Binding) : RecyclerView.ViewHolder(
            binding.root)

    class RadioGroupTextHolder(val binding: Ct7Binding) : RecyclerView.ViewHolder(
            binding.root)

    class DateInputHolder(val binding: Ct8Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TimeInputHolder(val binding: Ct9Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TextDetailHolder(val binding: Ct10Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TextDetailAltHolder(val binding: Ct11Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TextEditHolder(val binding: Ct12Binding) : RecyclerView.ViewHolder(binding.root)

    class TextEditAltHolder(val binding: Ct13Binding) : RecyclerView.ViewHolder(
            binding.root)

    class RadioYesNoHolder(val binding: Ct14Binding) : RecyclerView.ViewHolder(
            binding.root)

    class RadioYesNoTextHolder(val binding: Ct15Binding) : RecyclerView.ViewHolder(
            binding.root)

    /**
     * ImageHolder and PlainHolder wrap the same binding type, both inflated from ct_16.
     */
    class ImageHolder(val binding: Ct16Binding) : RecyclerView.ViewHolder(binding.root)

    class AttachmentHolder(val binding: Ct17Binding) : RecyclerView.ViewHolder(binding.root)

    class ButtonHolder(val binding: Ct18Binding) : RecyclerView.ViewHolder(binding.root)

    class DecimalInputHolder(val binding: Ct19Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TextInputExtHolder(val binding: Ct20Binding) : RecyclerView.ViewHolder(binding.root)

    class QrCodeHolder(val binding: Ct21Binding) : RecyclerView.ViewHolder(
            binding.root)

    class TimeEditHolder(val binding: Ct22Binding) : RecyclerView.ViewHolder(binding.root)

    class ImageViewHolder(val binding: Ct23Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Text row whose binding logic lives in the holder rather than in onBindViewHolder.
     */
    class BindableHolder(val binding: Ct24Binding) : RecyclerView.ViewHolder(
            binding.root) {
        // Restores a non-blank answer and locks it for disabled questions, otherwise shows the
        // hint, so "  " counts as empty; it then adds a watcher tied to the container.
        fun bindQuestion(question: QuestionModel) {
            val binding = binding
            binding.setQuestion(question)

            var isEmpty = question.answer.isNullOrBlank()

            val editText = binding.editText
            if (!isEmpty) {
                editText.setText(question.answer)
                if (question.isDisable) {
                    editText.setEnabled(false)
                }
            } else {
                editText.hint = question.hint
            }

            val container = binding.container
            editText.addTextChangedListener(MaxLengthWatcher(container, question))
        }

    }

    class PlainHolder(val binding: Ct16Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Label row that restores the answer or hint into labelRight and routes its clicks to this
     * package's QuestionClickListener with the constant 0.
     */
    class LabelHolder(val binding: Ct26Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bindQuestion(question: QuestionModel) {
            val binding = binding
            binding.setQuestion(question)

            var isEmpty = question.answer.isNullOrBlank()

            val text = binding.labelRight
            if (!isEmpty) {
                text.setText(question.answer)
                if (question.isDisable) {
                    text.setEnabled(false)
                }
            } else {
                text.setHint(question.hint)
            }

            // Fully qualified for the same reason as in the image branch, to bypass the imported
            // class of the same name.
            val listener = app.question.QuestionClickListener(question, 0)
            text.setOnClickListener(listener)

            // Hidden on every bind, so a reused label row never shows the right-hand part.
            binding.layoutRight.setVisibility(View.GONE)
        }

    }
}
