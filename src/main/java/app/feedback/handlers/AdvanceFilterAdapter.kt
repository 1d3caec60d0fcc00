/*
 * Turns a list of QuestionModel objects into the editable rows of an advanced filter form.
 * getItemViewType uses each question's type id as the view type, onCreateViewHolder inflates a
 * layout for that id and wraps its data binding in a holder, and onBindViewHolder fills the row
 * and then wires its remove icon to RemoveListener with the row's position. Each holder restores a
 * stored filter value from the model's detail, often a JSON array and sometimes the answer, and
 * sends later edits back to the model through text watchers and listener classes that receive the
 * binding and the model. The comparison rows fill their selection field from the shared
 * QuestionDialogs.piValues list, which must be filled by QuestionDialogs.initPiValues before any
 * row indexes it. items must be non-null and hold only supported type ids, or creating and binding
 * rows throws.
 */
package app.feedback.handlers

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickActionListener2
import app.callbacks.ClickActionListener
import app.home.ClickHandler
import app.callbacks.SwitchClickListener
import app.callbacks.SwitchClickListener2
import app.question.MaxLengthWatcher
import app.callbacks.QuestionClickListener
import app.databinding.AdvanceConstRowBinding
import app.databinding.ActionRowBinding
import app.databinding.CheckBoxItemBindingBase
import app.databinding.QuestionBinding4
import app.databinding.QuestionBindingBase
import app.databinding.QuestionCheckBinding
import app.databinding.QuestionEditBinding
import app.databinding.QuestionEditBinding2
import app.databinding.QuestionFlowBinding
import app.databinding.QuestionFlowBinding2
import app.databinding.QuestionFormBinding
import app.databinding.QuestionInputBinding2
import app.databinding.QuestionInputBinding4
import app.databinding.QuestionSpinnerBinding
import app.databinding.QuestionStatusBinding
import app.databinding.RadioOptionBinding
import app.databinding.TextQuestionBinding
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.util.AppConstants
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException

/**
 * Adapter for the filter rows. The activity is used only as the context for inflating layouts.
 * formFilter goes only to the two checkbox holders, which read its form type. Remove taps are
 * reported through removeListener; the adapter never edits items itself.
 */
class AdvanceFilterAdapter(
    private val activity: AdvanceSearchFormFilterActivity,
    @JvmField val removeListener: RemoveListener,
    private val formFilter: Model_AdvanceFilter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, one question per row. It is declared nullable, but getItemCount,
     * getItemViewType and onBindViewHolder all dereference it with !!, so assigning null makes the
     * next layout pass throw a NullPointerException. An empty list simply shows no rows.
     */
    var items: ArrayList<QuestionModel>? = ArrayList()

    /**
     * Callback for a tap on a row's remove icon. onRemove receives the adapter position the row
     * had at its last bind. Changing items and notifying the adapter happen outside this class,
     * since setRemoveListener only forwards the position.
     */
    interface RemoveListener {
        fun onRemove(position: Int)
    }

    /**
     * The row count is the list size; a null list throws here before any other adapter method
     * runs.
     */
    override fun getItemCount(): Int = items!!.size

    /**
     * Returns the question type id itself as the view type, after checking that it is one this
     * adapter can draw; onCreateViewHolder later receives that same number.
     */
    override fun getItemViewType(position: Int): Int {

        val questionTypeId = items!![position].questionTypeId

        // The question type id is used directly as the view type.
        return when (questionTypeId) {

            // Supported ids are 1, 3 to 13, 18 to 22, 24 and 26. Any other id, such as 2, 14 or
            // 23, throws here with the row position in the message. onCreateViewHolder matches the
            // returned id against AppConstants.CT_ constants, so each id listed here also needs a
            // constant of equal value, or that method throws instead.
            1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 18, 19, 20, 21, 22, 24, 26 -> questionTypeId

            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    /**
     * Inflates the layout for a view type and wraps its binding in the matching holder. Each
     * inflate result is cast to a concrete binding class, so a layout whose generated binding does
     * not match the cast fails with ClassCastException when the row is created, not when it is
     * bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflating with the activity gives the rows its theme. Views are created with
        // attachToParent false because RecyclerView attaches them itself; the parent is passed
        // only so that layout params are generated.
        val inflater = LayoutInflater.from(activity)

        return when (viewType) {

            // The shared comparison layout serves five view types: CT_1, CT_8, CT_9, CT_19 and
            // CT_22. Only the holder class differs between them, and with it the bind logic and
            // the listeners.
            AppConstants.CT_1 -> CompareQuestionViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.row_advancefilter_form_comparequestion, parent, false
                ) as AdvanceConstRowBinding
            )

            AppConstants.CT_3 -> TextEditViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_3, parent, false) as QuestionInputBinding2
            )

            AppConstants.CT_4 -> NumberEditViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_4, parent, false) as QuestionFormBinding
            )

            AppConstants.CT_5 -> OptionGroupViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_5, parent, false) as QuestionFlowBinding
            )

            AppConstants.CT_6 -> RadioViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_6, parent, false) as QuestionFlowBinding2
            )

            AppConstants.CT_7 -> YesNoViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_7, parent, false) as QuestionInputBinding4
            )

            AppConstants.CT_8 -> DateViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.row_advancefilter_form_comparequestion, parent, false
                ) as AdvanceConstRowBinding
            )

            AppConstants.CT_9 -> TimeViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.row_advancefilter_form_comparequestion, parent, false
                ) as AdvanceConstRowBinding
            )

            // Both checkbox holders receive formFilter because their bind methods read its form
            // type to decide whether the checkbox is shown.
            AppConstants.CT_10 -> CheckBoxQuestionViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_10, parent, false) as QuestionCheckBinding,
                formFilter
            )

            AppConstants.CT_11 -> CheckBoxDetailViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_11, parent, false) as QuestionBindingBase,
                formFilter
            )

            AppConstants.CT_12 -> TextAreaViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_12, parent, false) as TextQuestionBinding
            )

            AppConstants.CT_13 -> NoteViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_13, parent, false) as QuestionEditBinding
            )

            AppConstants.CT_18 -> OptionGroupViewHolder2(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_18, parent, false) as QuestionBinding4
            )

            AppConstants.CT_19 -> CompareValueViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.row_advancefilter_form_comparequestion, parent, false
                ) as AdvanceConstRowBinding
            )

            AppConstants.CT_20 -> DecimalEditViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_20, parent, false) as ActionRowBinding
            )

            // CT_21 and CT_26 inflate the same spinner layout and are bound by the same call in
            // onBindViewHolder. They differ only in holder class.
            AppConstants.CT_21 -> ChooserViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.ct_21_advance, parent, false
                ) as QuestionSpinnerBinding
            )

            AppConstants.CT_22 -> DateTimeViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.row_advancefilter_form_comparequestion, parent, false
                ) as AdvanceConstRowBinding
            )

            AppConstants.CT_24 -> LongTextViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_24, parent, false) as QuestionEditBinding2
            )

            AppConstants.CT_26 -> ExtraChooserViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.ct_21_advance, parent, false
                ) as QuestionSpinnerBinding
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Binds in two passes. The first when fills the row from the model; the second connects that
     * row's remove icon to the current position. Both dispatch on the holder's class rather than
     * on the view type, so a new holder class needs a branch in each.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val model = items!![position]

        // The two chooser holders have no bind method of their own.
        // QuestionDialogs.bindSingleSelectSpinner fills their spinner binding from the model using
        // the row's context. A holder of any other class reaching this point throws
        // IllegalArgumentException.
        when (holder) {

            is CompareQuestionViewHolder -> holder.bind(model)

            is TextEditViewHolder -> holder.bind(model)

            is NumberEditViewHolder -> holder.bind(model)

            is OptionGroupViewHolder -> holder.bind(model)

            is RadioViewHolder -> holder.bind(model)

            is YesNoViewHolder -> holder.bind(model)

            is DateViewHolder -> holder.bind(model)

            is TimeViewHolder -> holder.bind(model)

            is CheckBoxQuestionViewHolder -> holder.bind(model)

            is CheckBoxDetailViewHolder -> holder.bind(model)

            is TextAreaViewHolder -> holder.bind(model)

            is NoteViewHolder -> holder.bind(model)

            is OptionGroupViewHolder2 -> holder.bind(model)

            is CompareValueViewHolder -> holder.bind(model)

            is DecimalEditViewHolder -> holder.bind(model)

            is ChooserViewHolder -> QuestionDialogs.bindSingleSelectSpinner(holder.binding, model, holder.itemView.context)

            is DateTimeViewHolder -> holder.bind(model)

            is LongTextViewHolder -> holder.bind(model)

            is ExtraChooserViewHolder -> QuestionDialogs.bindSingleSelectSpinner(holder.binding, model, holder.itemView.context)

            else -> throw IllegalArgumentException()
        }

        // Each layout keeps its remove icon in a differently named included binding, so there is
        // one branch per class. This when has no else, so a holder class missing from it is bound
        // without a remove click handler and no error is raised.
        when (holder) {

            is TextEditViewHolder -> setRemoveListener(position, holder.binding.icon.image)

            is NumberEditViewHolder -> setRemoveListener(position, holder.binding.header.image)

            is OptionGroupViewHolder -> setRemoveListener(position, holder.binding.advanceRowInclude.image)

            is RadioViewHolder -> setRemoveListener(position, holder.binding.includedBinding.image)

            is YesNoViewHolder -> setRemoveListener(position, holder.binding.toolbarInclude!!.image)

            is DateViewHolder -> setRemoveListener(position, holder.binding.iconLayout.image)

            is TimeViewHolder -> setRemoveListener(position, holder.binding.iconLayout.image)

            is CheckBoxQuestionViewHolder -> setRemoveListener(position, holder.binding.header.image)

            is CheckBoxDetailViewHolder -> setRemoveListener(position, holder.binding.headerView.image)

            is TextAreaViewHolder -> setRemoveListener(position, holder.binding.imageIcon.image)

            is NoteViewHolder -> setRemoveListener(position, holder.binding.iconLayout.image)

            is OptionGroupViewHolder2 -> setRemoveListener(position, holder.binding.advanceRowInclude.image)

            is CompareValueViewHolder -> setRemoveListener(position, holder.binding.iconLayout.image)

            is DecimalEditViewHolder -> setRemoveListener(position, holder.binding.rowRemove.image)

            is ChooserViewHolder -> setRemoveListener(position, holder.binding.header.image)

            is DateTimeViewHolder -> setRemoveListener(position, holder.binding.iconLayout.image)

            is LongTextViewHolder -> setRemoveListener(position, holder.binding.toolbar.image)

            is ExtraChooserViewHolder -> setRemoveListener(position, holder.binding.header.image)
        }
    }

    /**
     * Replaces any earlier click listener on the icon. The position is captured when the row is
     * bound and is not read again on click, so onRemove receives the value from the row's most
     * recent bind.
     */
    fun setRemoveListener(row: Int, view: AppCompatImageView) {
        view.setOnClickListener {
            removeListener.onRemove(row)
        }
    }

    // ViewHolders

    class CompareQuestionViewHolder(val binding: AdvanceConstRowBinding):
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills a comparison row. The selection shows a piValues entry's text and keeps its id as
         * the tag, and compareValue1 and compareValue2 show the stored values. Defaults are set
         * first and then overwritten from the JSON array in detail when one is present.
         */
        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                // piValues is indexed right below, so it is filled first. Calling initPiValues on
                // every bind keeps that order no matter which row is bound first.
                QuestionDialogs.initPiValues()

                setQuestion(model)

                iconLayout.image.visibility = View.VISIBLE

                // The first entry is the default. It stays when detail is blank or cannot be
                // parsed as JSON.
                selection.text = QuestionDialogs.piValues[0].getPI_Value()
                selection.tag = QuestionDialogs.piValues[0].getId()
                compareValue1.hint = "Value"

                // Taps are handled by listener classes that receive the binding and the model, so
                // what they change lands directly in this row and this question. The integer
                // arguments are passed through unchanged to those classes.
                selection.setOnClickListener(
                    QuestionClickListener(context, binding, model, 3)
                )

                compareValue1.setOnClickListener(
                    SwitchClickListener(
                        2,
                        model,
                        binding
                    )
                )
                compareValue2.setOnClickListener(
                    ClickActionListener(
                        7,
                        model,
                        binding
                    )
                )

                // A malformed detail throws JSONException, which is only printed. Steps already
                // done keep their effect: a parse failure leaves the defaults above, while a
                // missing second element leaves the selection and compareValue1 already updated.
                try {

                    if (!model.getDetail().isBlank()) {

                        // Element 0 of the array both picks the selection entry and, once
                        // stripped, becomes compareValue1's text. Element 1 is read only for a
                        // range.
                        val jsonArray = JSONArray(model.getDetail())

                        for (i in QuestionDialogs.piValues.indices) {

                            // Kotlin == calls equals on the parsed element, so a hit needs the
                            // element and the id to have the same boxed type and value; a number
                            // read from JSON never equals a string id. With no hit the default
                            // text stays, although the tag below still becomes element 0.
                            if (jsonArray[0] == QuestionDialogs.piValues[i].getId()) {

                                selection.text =
                                    QuestionDialogs.piValues[i].getPI_Value()
                                break
                            }
                        }

                        selection.tag = jsonArray[0]

                        // Quotes and brackets are removed from the element's text, which also
                        // flattens a nested array. For example, an element that is itself the
                        // array ["7"] prints as ["7"] and ends up as 7.
                        val value1 = jsonArray[0].toString()
                            .replace("\"", "")
                            .replace("[", "")
                            .replace("]", "")

                        // File.separator is "/" on Android, so backslashes are first turned into
                        // slashes and then every slash is removed. For example, a value of 1/2
                        // becomes 12.
                        compareValue1.setText(
                            value1
                                .replace("\\", File.separator)
                                .replace("/", "")
                        )

                        // compareValue2 is shown and filled only when piValue equals
                        // AppConstants.PI_VALUE_RANGE. A one-element detail with a range piValue
                        // throws at jsonArray[1] and falls into the catch, leaving compareValue2
                        // visible but not filled by this bind.
                        if (model.getPiValue() == AppConstants.PI_VALUE_RANGE) {

                            compareValue2.visibility = View.VISIBLE

                            val value2 = jsonArray[1].toString()
                                .replace("\"", "")
                                .replace("[", "")
                                .replace("]", "")

                            compareValue2.setText(
                                value2
                                    .replace("\\", File.separator)
                                    .replace("/", "")
                            )
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Free-text row. Its edits reach the bound question through a MaxLengthWatcher, and the holder
     * keeps that watcher so it can be detached on the next bind.
     */
    class TextEditViewHolder(val binding: QuestionInputBinding2):
        RecyclerView.ViewHolder(binding.root) {

        /** The watcher of the question this row was last bound to. */
        private var watcher: MaxLengthWatcher? = null

        /**
         * Rebinds the row to the given question. When detail is empty, setText receives the
         * answer; if that is null or empty the field is cleared, so no text from the row's
         * previous question survives.
         */
        fun bind(model: QuestionModel) {

            with(binding) {

                setSelectedFlag(true)
                setQuestionModel(model)

                actionText.text = model.getShortName()

                // The previous question's watcher goes first, so the text set below is not
                // written into that question's answer.
                editText.removeTextChangedListener(watcher)

                with(editText) {

                    hint = model.getHint()

                    // A non-empty detail is shown; otherwise the question's own answer is.
                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    } else {
                        setText(model.getAnswer())
                    }
                }

                // Makes the remove icon visible. Its click handler is added afterwards by the
                // adapter's second pass in onBindViewHolder.
                icon.image.visibility = View.VISIBLE

                // The watcher is attached only after setText, so filling the field does not pass
                // through it. Storing the instance lets the next bind remove exactly this one.
                watcher = MaxLengthWatcher(actionLayout, model)
                editText.addTextChangedListener(watcher)
            }
        }
    }

    /**
     * Numeric row. It shows the short name as its label and the stored detail as its text, and
     * writes edits back through a MaxLengthWatcher on answerContainer.
     */
    class NumberEditViewHolder(val binding: QuestionFormBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            with(binding) {

                setExpanded(true)
                setQuestion(model)

                optionLabel.text = model.getShortName()

                header.image.visibility = View.VISIBLE

                with(answerInput) {

                    hint = model.getHint()

                    inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                // Added after the stored text is set, so the initial fill does not reach the
                // watcher.
                answerInput.addTextChangedListener(
                    MaxLengthWatcher(answerContainer, model)
                )
            }
        }
    }

    /**
     * Multi-select row with one checkbox per question option. A box is checked when the option's
     * name appears in the detail JSON array or its value appears in the answer, a list separated
     * by ~.
     */
    class OptionGroupViewHolder(val binding: QuestionFlowBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                isValid = true
                question = model

                advanceRowInclude.image.visibility = View.VISIBLE

                // Removes the option views from the previous bind; without this, a recycled row
                // would keep adding checkboxes.
                flowLayout.removeAllViews()

                model.getQuestionOptions().forEach { option ->

                    val checkBinding: CheckBoxItemBindingBase = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.advance_ct_row_chkbox, rootLayout, false
                    )

                    // Detail is parsed again for each option. The array is scanned for an entry
                    // equal to the option name, ignoring case, and the first hit checks the box.
                    // For example, detail ["red","Blue"] checks the option named blue.
                    if (model.getDetail().isNotEmpty()) {

                        try {

                            val array = JSONArray(model.getDetail())

                            for (index in 0 until array.length()) {

                                if (option.getOptionName().equals(array[index].toString(), true)) {

                                    checkBinding.checkBox.isChecked = true
                                    break
                                }
                            }

                        } catch (e: JSONException) {
                            // An unparsable detail leaves this option unchecked, and binding goes
                            // on with the label and listener.
                            e.printStackTrace()
                        }
                    }

                    checkBinding.questionOption = option

                    // The listener is set after the detail check, so restoring from detail does
                    // not fire it. The answer check below runs later, so it does fire the
                    // listener, unless detail has already checked the box.
                    checkBinding.checkBox.setOnCheckedChangeListener(
                        OptionCheckedListener(binding, model, option)
                    )

                    if (!model.getAnswer().isNullOrEmpty()) {

                        // The answer is split on ~ and each part is trimmed, then compared exactly
                        // with the option value, not the name. For example, answer "A ~ B" gives A
                        // and B, so an option whose value is B is checked.
                        val values = model.getAnswer()
                            ?.split("~")!!
                            .map { it.trim() }

                        if (values.contains(option.getOptionValue())) {
                            checkBinding.checkBox.isChecked = true
                        }

                        // This runs only when an answer exists. ViewGroup.setEnabled does not
                        // change the enabled state of child views, so only flowLayout's own flag
                        // changes.
                        if (model.getIsDisable()) {
                            flowLayout.isEnabled = false
                        }
                    }

                    flowLayout.addView(checkBinding.root)
                }
            }
        }
    }

    /**
     * Single-choice row with one radio button per option. A button is checked when the option's
     * name equals the detail string exactly, case included.
     */
    class RadioViewHolder(val binding: QuestionFlowBinding2):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setRequiredFlag(true)
                setRequiredFlag(true)
                question = model

                includedBinding.image.visibility = View.VISIBLE

                // Removes the radios from the previous bind so a recycled row does not collect
                // duplicates.
                flowLayout.removeAllViews()

                model.getQuestionOptions().forEach { option ->

                    val radioBinding: RadioOptionBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.advance_ct_row_radio, rootLayout, false
                    )

                    // Here detail is a plain option name, not a JSON array as in the checkbox row.
                    if (model.getDetail().isNotEmpty() &&
                        option.getOptionName() == model.getDetail()
                    ) {
                        radioBinding.optionButton.isChecked = true
                    }

                    radioBinding.setQuestion(model)
                    radioBinding.setOption(option)

                    flowLayout.addView(radioBinding.root)

                    // The unqualified name resolves to the imported
                    // app.callbacks.QuestionClickListener, because in Kotlin an explicit import
                    // takes priority over a class of the same name in this package.
                    radioBinding.optionButton.setOnClickListener(
                        QuestionClickListener(model, binding, option, 2)
                    )

                    // Repeats the name check after the listener is set. With an empty detail it
                    // explicitly unchecks the new button. For a disabled question with a detail,
                    // only flowLayout's own enabled flag is cleared.
                    if (!model.getDetail().isNullOrEmpty()) {

                        if (model.getDetail() == option.getOptionName()) {
                            radioBinding.optionButton.isChecked = true
                        }

                        if (model.getIsDisable()) {
                            flowLayout.isEnabled = false
                        }

                    } else {
                        radioBinding.optionButton.isChecked = false
                    }
                }
            }
        }
    }

    /**
     * Yes/no row with a free-text field. detail takes one of three forms: a JSON array [label,
     * text] when it contains a comma, a bare label equal to one button's text, or any other text,
     * which goes into the input field.
     */
    class YesNoViewHolder(val binding: QuestionInputBinding4):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            with(binding) {

                setRequiredFlag(true)
                question = model

                toolbarInclude!!.image.visibility = View.VISIBLE

                if (model.getDetail().isNotEmpty()) {

                    try {

                        // A comma is taken to mean the array form. Plain text that contains a
                        // comma makes JSONArray throw, and the empty catch swallows it, leaving
                        // the radios and the field untouched.
                        if (model.getDetail().contains(",")) {

                            val jsonArray = JSONArray(model.getDetail())

                            // Element 0 is trimmed and matched against the button labels, ignoring
                            // case, and element 1 fills the text field. For example, ["No","late"]
                            // checks radioNo and puts late in the field. An element 0 that matches
                            // neither label leaves both buttons as they were.
                            when {
                                jsonArray[0].toString().trim().equals(
                                    radioNo.text.toString(),
                                    true
                                ) -> {
                                    radioNo.isChecked = true
                                    radioYes.isChecked = false
                                }

                                jsonArray[0].toString().trim().equals(
                                    radioYes.text.toString(),
                                    true
                                ) -> {
                                    radioNo.isChecked = false
                                    radioYes.isChecked = true
                                }
                            }

                            inputText.setText(jsonArray[1].toString())

                        } else if (!model.getDetail().contains(",") &&
                            model.getDetail().equals(radioNo.text.toString(), true)
                        ) {

                            radioNo.isChecked = true
                            radioYes.isChecked = false

                        } else if (!model.getDetail().contains(",") &&
                            model.getDetail().equals(radioYes.text.toString(), true)
                        ) {

                            radioYes.isChecked = true
                            radioNo.isChecked = false

                        } else {
                            // Text without a comma that matches neither label is treated as the
                            // free-text part.
                            inputText.setText(model.getDetail())
                        }

                    } catch (_: JSONException) {
                    }
                }

                // A second pass over the bare-label form: it only checks a button and never
                // unchecks the other one. A disabled question with a non-blank detail clears
                // radioGroup's own enabled flag, while the buttons inside keep theirs.
                if (!model.getDetail().isNullOrBlank()) {

                    when {

                        model.getDetail().equals(
                            radioNo.text.toString(),
                            true
                        ) -> radioNo.isChecked = true

                        model.getDetail().equals(
                            radioYes.text.toString(),
                            true
                        ) -> radioYes.isChecked = true
                    }

                    if (model.getIsDisable()) {
                        radioGroup.isEnabled = false
                    }
                }

                // Mutable boxes from the Kotlin runtime. Both listeners receive the same
                // radioString box, so a value one of them stores there is the object the other
                // holds. radioString starts as an empty string and selectedOption starts as null.
                val selectedOption = Ref.ObjectRef<String>()
                val radioString = Ref.ObjectRef<String?>()
                radioString.element = ""

                // Both listeners are attached after the stored state is restored, so the restoring
                // does not trigger them.
                radioGroup.setOnCheckedChangeListener(
                    RecurrenceRadioListener(
                        selectedOption, binding, radioString
                    )
                )

                inputText.addTextChangedListener(
                    AnswerTextWatcher(binding, model, radioString)
                )
            }
        }
    }

    /**
     * Date comparison row on the shared layout. The value fields cannot take focus or clicks, so
     * input comes only through their touch listeners. piValue picks the selection entry, and a
     * JSON detail both overrides that entry and is flattened into the model's answer.
     */
    class DateViewHolder(val binding: AdvanceConstRowBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                QuestionDialogs.initPiValues()

                setQuestion(model)

                iconLayout.image.visibility = View.VISIBLE

                // A field that cannot take focus does not bring up the soft keyboard when tapped,
                // but touch events still reach the listener set below.
                compareValue1.apply {
                    hint = "Date"
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isClickable = false
                }

                // The leading 0 here, and in SelectionClickListener below, is the only argument
                // that differs from TimeViewHolder, which passes 1 to the same listener classes.
                compareValue1.setOnTouchListener(
                    CompareValueTouchListener(
                        0, context, binding, model
                    )
                )

                compareValue2.apply {
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isClickable = false
                }

                compareValue2.setOnTouchListener(
                    CompareValueTouchListener2(
                        model, binding, context
                    )
                )

                compareValue1.hint = "Date"

                selection.setOnClickListener(
                    SelectionClickListener(
                        0,
                        context,
                        binding,
                        model
                    )
                )

                // piValue n from 1 to 7 selects piValues[n - 1]; for example, piValue 4 shows
                // piValues[3]. A value of 7 also shows both compare fields, and any other value,
                // including 0, falls back to entry 0. The list needs at least seven entries, or
                // piValue 7 throws IndexOutOfBoundsException.
                when (model.getPiValue()) {

                    1 -> {

                        selection.text = QuestionDialogs.piValues[0].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[0].getId()
                    }

                    2 -> {

                        selection.text = QuestionDialogs.piValues[1].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[1].getId()
                    }

                    3 -> {

                        selection.text = QuestionDialogs.piValues[2].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[2].getId()

                    }

                    4 -> {

                        selection.text = QuestionDialogs.piValues[3].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[3].getId()

                    }

                    5 -> {

                        selection.text = QuestionDialogs.piValues[4].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[4].getId()

                    }

                    6 -> {

                        selection.text = QuestionDialogs.piValues[5].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[5].getId()

                    }

                    7 -> {

                        selection.text = QuestionDialogs.piValues[6].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[6].getId()
                        compareValue1.visibility = View.VISIBLE
                        compareValue2.visibility = View.VISIBLE
                    }

                    else -> {

                        selection.text = QuestionDialogs.piValues[0].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[0].getId()
                    }
                }

                try {

                    if (!model.getDetail().isBlank()) {

                        // The answer is set from the raw detail text before parsing, so it is
                        // written even if parsing fails. Quotes and brackets are dropped and
                        // slashes removed; for example, detail ["x","y"] becomes x,y.
                        model.setAnswer(
                            model.getDetail()
                                .replace("\"", "")
                                .replace("[", "")
                                .replace("]", "")
                                .replace("\\", File.separator)
                                .replace("/", "")
                        )

                        val jsonArray = JSONArray(model.getDetail())

                        // Restores the selection text from element 0 in the same way as the other
                        // comparison rows: equals against each id, stopping at the first match.
                        for (i in QuestionDialogs.piValues.indices) {

                            if (jsonArray[0] == QuestionDialogs.piValues[i].getId()) {

                                selection.text = QuestionDialogs.piValues[i].getPI_Value()
                                break
                            }
                        }

                        selection.tag = jsonArray[0]

                        val value1 = jsonArray[0].toString()
                            .replace("\"", "")
                            .replace("[", "")
                            .replace("]", "")

                        compareValue1.setText(
                            value1
                                .replace("\\", File.separator)
                                .replace("/", "")
                        )

                        // The second value is read and shown only for the range piValue. A missing
                        // element 1 ends up in the catch below.
                        if (model.getPiValue() == AppConstants.PI_VALUE_RANGE) {

                            compareValue2.visibility = View.VISIBLE

                            val value2 = jsonArray[1].toString()
                                .replace("\"", "")
                                .replace("[", "")
                                .replace("]", "")

                            compareValue2.setText(
                                value2
                                    .replace("\\", File.separator)
                                    .replace("/", "")
                            )
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Time comparison row. It follows the same flow as DateViewHolder with 1 as the listener
     * argument, and it does not write the answer. It never calls initPiValues, so it indexes
     * piValues as an earlier call elsewhere left it.
     */
    class TimeViewHolder(val binding: AdvanceConstRowBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setQuestion(model)

                iconLayout.image.visibility = View.VISIBLE

                compareValue1.apply {
                    hint = "Time"
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isClickable = false
                }

                compareValue1.setOnTouchListener(
                    CompareValueTouchListener(
                        1, context, binding, model
                    )
                )

                compareValue2.apply {
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isClickable = false
                }

                compareValue2.setOnTouchListener(
                    CompareValueTouchListener2(binding, context, model)
                )

                selection.setOnClickListener(
                    SelectionClickListener(
                        1, context, binding, model
                    )
                )

                // Same mapping from piValue 1 to 7 onto piValues[0] to piValues[6] as the date
                // row, with entry 0 for any other value.
                when (model.getPiValue()) {

                    1 -> {

                        selection.text = QuestionDialogs.piValues[0].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[0].getId()
                    }

                    2 -> {

                        selection.text = QuestionDialogs.piValues[1].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[1].getId()
                    }

                    3 -> {

                        selection.text = QuestionDialogs.piValues[2].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[2].getId()
                    }

                    4 -> {

                        selection.text = QuestionDialogs.piValues[3].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[3].getId()
                    }

                    5 -> {

                        selection.text = QuestionDialogs.piValues[4].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[4].getId()
                    }

                    6 -> {

                        selection.text = QuestionDialogs.piValues[5].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[5].getId()
                    }

                    7 -> {

                        selection.text = QuestionDialogs.piValues[6].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[6].getId()
                        compareValue1.visibility = View.VISIBLE
                        compareValue2.visibility = View.VISIBLE
                    }

                    else -> {

                        selection.text = QuestionDialogs.piValues[0].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[0].getId()
                    }
                }

                // The restore overrides the mapped selection text only when element 0 equals some
                // piValues id, and it always replaces the tag with element 0.
                try {

                    if (!model.getDetail().isBlank()) {

                        val jsonArray = JSONArray(model.getDetail())

                        for (i in QuestionDialogs.piValues.indices) {

                            if (jsonArray[0] == QuestionDialogs.piValues[i].getId()) {

                                selection.text = QuestionDialogs.piValues[i].getPI_Value()
                                break
                            }
                        }

                        selection.tag = jsonArray[0]

                        val value1 = jsonArray[0].toString()
                            .replace("\"", "")
                            .replace("[", "")
                            .replace("]", "")

                        compareValue1.setText(
                            value1
                                .replace("\\", File.separator)
                                .replace("/", "")
                        )

                        if (model.getPiValue() == AppConstants.PI_VALUE_RANGE) {

                            compareValue2.visibility = View.VISIBLE

                            val value2 = jsonArray[1].toString()
                                .replace("\"", "")
                                .replace("[", "")
                                .replace("]", "")

                            compareValue2.setText(
                                value2
                                    .replace("\\", File.separator)
                                    .replace("/", "")
                            )
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Text row with an optional checkbox. The box is shown only when the filter's form type equals
     * FORM_TYPE_WITH_CHECKBOX, and it is checked whenever detail is non-empty.
     */
    class CheckBoxQuestionViewHolder(
        val binding: QuestionCheckBinding,
        val formFilter: Model_AdvanceFilter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            val formType = formFilter.getFormType()

            with(binding) {

                setChecked(true)

                setQuestion(model)

                header.image.visibility = View.VISIBLE

                // The checkbox is only ever made visible here, never hidden, so for other form
                // types its visibility is whatever the layout sets.
                if (formType.equals(AppConstants.FORM_TYPE_WITH_CHECKBOX)) {
                    checkBox.visibility = View.VISIBLE
                }

                with(textView) {

                    hint = model.getHint()

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                if (!model.getDetail().isNullOrEmpty()) {
                    checkBox.isChecked = true
                }

                // Edits go back to the model through a MaxLengthWatcher attached after the stored
                // text is shown.
                textView.addTextChangedListener(
                    MaxLengthWatcher(layoutStart, model)
                )
            }
        }
    }

    /**
     * Works like CheckBoxQuestionViewHolder on a different layout. answerCheckBox appears only for
     * FORM_TYPE_WITH_CHECKBOX and is checked when detail is non-empty, and commentEditText shows
     * the detail.
     */
    class CheckBoxDetailViewHolder(
        val binding: QuestionBindingBase,
        val formFilter: Model_AdvanceFilter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            val formType = formFilter.getFormType()

            with(binding) {

                isChecked = true

                question = model

                headerView.image.visibility = View.VISIBLE

                if (formType.equals(AppConstants.FORM_TYPE_WITH_CHECKBOX)) {
                    answerCheckBox.visibility = View.VISIBLE
                }

                with(commentEditText) {

                    hint = model.getHint()

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                if (!model.getDetail().isNullOrEmpty()) {
                    answerCheckBox.isChecked = true
                }

                commentEditText.addTextChangedListener(
                    MaxLengthWatcher(answerLayout, model)
                )
            }
        }
    }

    /**
     * Multi-line text row. It shows the hint and the stored detail and routes edits through a
     * MaxLengthWatcher bound to questionLayout.
     */
    class TextAreaViewHolder(val binding: TextQuestionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setRequired(true)

                setQuestion(model)

                imageIcon.image.visibility = View.VISIBLE

                with(answerText) {

                    hint = model.getHint()

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                answerText.addTextChangedListener(
                    MaxLengthWatcher(questionLayout, model)
                )
            }
        }
    }

    /**
     * Note row. It shows the hint and any stored detail in answerInput, and a watcher on container
     * is attached afterwards to carry edits to the model.
     */
    class NoteViewHolder(val binding: QuestionEditBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setEditable(true)

                setQuestion(model)

                iconLayout.image.visibility = View.VISIBLE

                with(answerInput) {

                    hint = model.getHint()

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                answerInput.addTextChangedListener(
                    MaxLengthWatcher(container, model)
                )
            }
        }
    }

    /**
     * Status-style row. Each bind rebuilds rootLayout with a single inflated ct_26 row, which
     * shows the detail as text or, when the detail is blank, the hint.
     */
    class OptionGroupViewHolder2(val binding: QuestionBinding4) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setIsValid(true)

                setQuestion(model)

                advanceRowInclude.image.visibility = View.VISIBLE

                // Emptying rootLayout first means only the freshly inflated row is there after a
                // rebind.
                rootLayout.removeAllViews()

                val secondBinding: QuestionStatusBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.ct_26, rootLayout, false
                )

                secondBinding.setFlag(true)
                secondBinding.setQuestion(model)

                // A non-blank detail becomes the label text. For a disabled question the label is
                // disabled too, and a disabled view does not run its click listener.
                if (!model.getDetail().isNullOrBlank()) {

                    secondBinding.labelRight.text = model.getDetail()

                    if (model.getIsDisable()) {
                        secondBinding.labelRight.isEnabled = false
                    }

                } else {
                    secondBinding.labelRight.hint = model.getHint()
                }

                // The full name selects the QuestionClickListener declared in this package rather
                // than the imported app.callbacks one, which is what the bare name resolves to.
                secondBinding.labelRight.setOnClickListener(
                    app.feedback.handlers.QuestionClickListener(model, 0)
                )

                rootLayout.addView(secondBinding.root)
            }
        }
    }

    /**
     * Value comparison row. It works like CompareQuestionViewHolder but uses the listener classes
     * with the 2 suffix and applies the piValue mapping before restoring from detail.
     */
    class CompareValueViewHolder(val binding: AdvanceConstRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                QuestionDialogs.initPiValues()

                setQuestion(model)

                iconLayout.image.visibility = View.VISIBLE

                selection.text = QuestionDialogs.piValues[0].getPI_Value()
                selection.tag = QuestionDialogs.piValues[0].getId()

                compareValue1.hint = "Value"

                selection.setOnClickListener(
                    ClickActionListener2(
                        context, binding, model, 2
                    )
                )

                compareValue1.setOnClickListener(
                    SwitchClickListener2(
                        3, model, binding
                    )
                )

                compareValue2.setOnClickListener(
                    ClickActionListener(7, model, binding)
                )

                // Same piValue mapping as the date row. It overwrites the entry-0 default set just
                // above, and detail can override it again below.
                when (model.getPiValue()) {

                    1 -> {

                        selection.text = QuestionDialogs.piValues[0].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[0].getId()
                    }

                    2 -> {

                        selection.text = QuestionDialogs.piValues[1].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[1].getId()
                    }

                    3 -> {

                        selection.text = QuestionDialogs.piValues[2].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[2].getId()
                    }

                    4 -> {

                        selection.text = QuestionDialogs.piValues[3].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[3].getId()
                    }

                    5 -> {

                        selection.text = QuestionDialogs.piValues[4].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[4].getId()
                    }

                    6 -> {

                        selection.text = QuestionDialogs.piValues[5].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[5].getId()
                    }

                    7 -> {

                        selection.text = QuestionDialogs.piValues[6].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[6].getId()
                        compareValue2.visibility = View.VISIBLE
                        compareValue1.visibility = View.VISIBLE
                    }

                    else -> {

                        selection.text = QuestionDialogs.piValues[0].getPI_Value()
                        selection.tag = QuestionDialogs.piValues[0].getId()
                    }
                }

                // The JSON restore and the range rule are the same as in
                // CompareQuestionViewHolder; a JSONException is only printed.
                try {

                    if (!model.getDetail().isBlank()) {

                        val jsonArray = JSONArray(model.getDetail())

                        for (i in QuestionDialogs.piValues.indices) {

                            if (jsonArray[0] == QuestionDialogs.piValues[i].getId()) {

                                selection.text = QuestionDialogs.piValues[i].getPI_Value()
                                break
                            }
                        }

                        selection.tag = jsonArray[0]

                        val value1 = jsonArray[0].toString()
                            .replace("\"", "")
                            .replace("[", "")
                            .replace("]", "")

                        compareValue1.setText(
                            value1
                                .replace("\\", File.separator)
                                .replace("/", "")
                        )

                        if (model.getPiValue() == AppConstants.PI_VALUE_RANGE) {

                            compareValue2.visibility = View.VISIBLE

                            val value2 = jsonArray[1].toString()
                                .replace("\"", "")
                                .replace("[", "")
                                .replace("]", "")

                            compareValue2.setText(
                                value2
                                    .replace("\\", File.separator)
                                    .replace("/", "")
                            )
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Decimal row. It shows the hint and the stored detail and routes edits through a
     * MaxLengthWatcher on container; rowRemove holds its remove icon.
     */
    class DecimalEditViewHolder(val binding: ActionRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setRequired(true)

                setQuestion(model)

                rowRemove.image.visibility = View.VISIBLE

                with(editText) {

                    hint = model.getHint()

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                editText.addTextChangedListener(
                    MaxLengthWatcher(container, model)
                )
            }
        }
    }

    /**
     * Has no bind method. onBindViewHolder fills it through
     * QuestionDialogs.bindSingleSelectSpinner and then hooks the remove icon inside
     * binding.header.
     */
    class ChooserViewHolder(val binding: QuestionSpinnerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Date-and-time comparison row. It fills piValues first, uses its own pair of touch listeners
     * for the two value fields, and maps piValue with an if-else chain before restoring from
     * detail.
     */
    class DateTimeViewHolder(val binding: AdvanceConstRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                QuestionDialogs.initPiValues()

                setQuestion(model)

                iconLayout.image.visibility = View.VISIBLE

                compareValue1.apply {
                    hint = "Date & Time"
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isClickable = false
                }

                // The two fields have separate listener classes, and unlike the date and time
                // rows, neither takes an integer argument.
                compareValue1.setOnTouchListener(
                    ValueTouchListener(binding, context, model)
                )

                compareValue2.apply {
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isClickable = false
                    hint = "Date & Time"
                }

                compareValue2.setOnTouchListener(
                    SecondValueTouchListener(binding, context, model)
                )

                // Same mapping as the when blocks in the date and time rows: 1 to 7 select
                // piValues[0] to piValues[6], 7 also shows both fields, and anything else uses
                // entry 0.
                if (model.getPiValue() == 1) {

                    selection.text = QuestionDialogs.piValues[0].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[0].getId()

                } else if (model.getPiValue() == 2) {

                    selection.text = QuestionDialogs.piValues[1].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[1].getId()

                } else if (model.getPiValue() == 3) {

                    selection.text = QuestionDialogs.piValues[2].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[2].getId()
                } else if (model.getPiValue() == 4) {

                    selection.text = QuestionDialogs.piValues[3].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[3].getId()

                } else if (model.getPiValue() == 5) {

                    selection.text = QuestionDialogs.piValues[4].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[4].getId()

                } else if (model.getPiValue() == 6) {

                    selection.text = QuestionDialogs.piValues[5].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[5].getId()

                } else if (model.getPiValue() == 7) {

                    selection.text = QuestionDialogs.piValues[6].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[6].getId()
                    compareValue1.visibility = View.VISIBLE
                    compareValue2.visibility = View.VISIBLE

                } else {

                    selection.text = QuestionDialogs.piValues[0].getPI_Value()
                    selection.tag = QuestionDialogs.piValues[0].getId()
                }

                // Set after the mapping, with the same listener class and arguments as in
                // CompareQuestionViewHolder.
                selection.setOnClickListener(
                    QuestionClickListener(context, binding, model, 3)
                )

                // Restores from the detail array as the other comparison rows do; only element 0
                // and, for a range, element 1 are read.
                try {

                    if (!model.getDetail().isBlank()) {

                        val jsonArray = JSONArray(model.getDetail())

                        for (i in QuestionDialogs.piValues.indices) {

                            if (jsonArray[0] == QuestionDialogs.piValues[i].getId()) {

                                selection.text = QuestionDialogs.piValues[i].getPI_Value()
                                break
                            }
                        }

                        selection.tag = jsonArray[0]

                        val value1 = jsonArray[0].toString()
                            .replace("\"", "")
                            .replace("[", "")
                            .replace("]", "")

                        compareValue1.setText(
                            value1
                                .replace("\\", File.separator)
                                .replace("/", "")
                        )

                        if (model.getPiValue() == AppConstants.PI_VALUE_RANGE) {

                            compareValue2.visibility = View.VISIBLE

                            val value2 = jsonArray[1].toString()
                                .replace("\"", "")
                                .replace("[", "")
                                .replace("]", "")

                            compareValue2.setText(
                                value2
                                    .replace("\\", File.separator)
                                    .replace("/", "")
                            )
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Long-text row. Its remove icon sits in toolbar, the hint and stored detail fill editText,
     * and edits go through a MaxLengthWatcher on container.
     */
    class LongTextViewHolder(val binding: QuestionEditBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: QuestionModel) {

            val context = itemView.context

            with(binding) {

                setEnabled(true)

                setQuestion(model)

                toolbar.image.visibility = View.VISIBLE

                with(editText) {

                    hint = model.getHint()

                    if (model.getDetail().isNotEmpty()) {
                        setText(model.getDetail())
                    }
                }

                editText.addTextChangedListener(
                    MaxLengthWatcher(container, model)
                )
            }
        }
    }

    /**
     * A separate class for view type CT_26, although it shares its layout and its spinner bind
     * call with ChooserViewHolder.
     */
    class ExtraChooserViewHolder(val binding: QuestionSpinnerBinding):
        RecyclerView.ViewHolder(binding.root)
}
