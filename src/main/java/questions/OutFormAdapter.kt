/*
 * Renders a list of QuestionModel items in a RecyclerView and picks one generated data-binding
 * layout per item from its questionTypeId. getItemViewType checks the id and hands it to
 * RecyclerView as the view type. onCreateViewHolder inflates the matching layout and wraps it in a
 * holder that also keeps the adapter's applyRepetitiveGroup flag. onBindViewHolder calls the
 * QuestionBinder method for that holder class, then passes one container view of the layout to
 * AppUtils.setGroupVisibility. When applyRepetitiveGroup is set, each bound item first gets the
 * repetitive group id and name of questionModel, so binding changes the shared list's items, and
 * numeric items that allow arithmetic also record their positions in
 * QuestionBinder.pendingIndexes, state that lives beyond this adapter.
 */
package questions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.Ct1Binding
import app.databinding.Ct2Binding
import app.databinding.Ct3Binding
import app.databinding.Ct4Binding
import app.databinding.Ct5Binding
import app.databinding.Ct6Binding
import app.databinding.Ct7Binding
import app.databinding.Ct8Binding
import app.databinding.Ct9Binding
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
import app.databinding.Ct20Binding
import app.databinding.Ct21Binding
import app.databinding.Ct22Binding
import app.databinding.Ct23Binding
import app.databinding.Ct24Binding
import app.databinding.Ct26Binding
import app.util.AppConstants
import app.questions.QuestionBinder
import app.util.AppUtils
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * questionModel is read only when applyRepetitiveGroup is true, and in that case it must be
 * non-null or onBindViewHolder throws NullPointerException at its !! dereference.
 * mSeenListQuestions is indexed directly by adapter position in getItemViewType and
 * onBindViewHolder, so any change to the list must be reported with a notify call before
 * RecyclerView asks for those positions. context is the one used for inflation.
 */
class OutFormAdapter(
    val context: Context?,
    val questionModel: QuestionModel?,
    val mSeenListQuestions: ArrayList<QuestionModel>,
    val applyRepetitiveGroup: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Feeds the raw questionTypeId to RecyclerView as the view type, so onCreateViewHolder
     * receives that same number and matches it against the AppConstants view type values.
     */
    override fun getItemViewType(position: Int): Int {
        // Ids 1 through 26 inclusive pass through unchanged. An item with questionTypeId 0 or 27
        // throws here, with its position in the message, before any holder exists. An id inside
        // the range that matches no AppConstants branch throws later, in onCreateViewHolder.
        return when (mSeenListQuestions[position].questionTypeId) {
            in 1..26 -> mSeenListQuestions[position].questionTypeId
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    /**
     * Each holder keeps its generated binding so onBindViewHolder can reach the layout's views. It
     * also keeps isRepetitive, a copy of the adapter's applyRepetitiveGroup taken when the holder
     * was created, which is later passed as applyPadding.
     */
    class Ct1ViewHolder(val mBinding: Ct1Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct2ViewHolder(val mBinding: Ct2Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct3ViewHolder(val mBinding: Ct3Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct4ViewHolder(val mBinding: Ct4Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct5ViewHolder(val mBinding: Ct5Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct6ViewHolder(val mBinding: Ct6Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct7ViewHolder(val mBinding: Ct7Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct8ViewHolder(val mBinding: Ct8Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct9ViewHolder(val mBinding: Ct9Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct10ViewHolder(val mBinding: Ct10Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct11ViewHolder(val mBinding: Ct11Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct12ViewHolder(val mBinding: Ct12Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct13ViewHolder(val mBinding: Ct13Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct14ViewHolder(val mBinding: Ct14Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct15ViewHolder(val mBinding: Ct15Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct16ViewHolder(val mBinding: Ct16Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct17ViewHolder(val mBinding: Ct17Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct18ViewHolder(val mBinding: Ct18Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct19ViewHolder(val mBinding: Ct19Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct20ViewHolder(val mBinding: Ct20Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct21ViewHolder(val mBinding: Ct21Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct22ViewHolder(val mBinding: Ct22Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct23ViewHolder(val mBinding: Ct23Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct24ViewHolder(val mBinding: Ct24Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Uses the same Ct16Binding and ct_16 layout as Ct16ViewHolder. Only the holder class differs,
     * and that class alone makes onBindViewHolder call bindSectionFooter instead of
     * bindSectionHeader.
     */
    class Ct16AltViewHolder(val mBinding: Ct16Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)

    class Ct26ViewHolder(val mBinding: Ct26Binding, val isRepetitive: Boolean) :
        RecyclerView.ViewHolder(mBinding.root)


    /**
     * Each entry of mSeenListQuestions is one row. With an empty list nothing is shown and no
     * holder is created or bound.
     */
    override fun getItemCount(): Int {
        return mSeenListQuestions.size
    }

    /**
     * The id is the position itself, so it follows the slot, not the question: after an insert or
     * a removal, the same question gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * RecyclerView calls this only when it has no recycled holder of the requested view type. Each
     * branch inflates with attachToRoot false, because RecyclerView attaches the item view itself,
     * and stores applyRepetitiveGroup on the new holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the context passed to the constructor, not parent.context, so the layouts
        // take the theme of that context.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // Each branch pairs one AppConstants value with one generated binding class, its ct_
            // layout and its holder class. A new question type needs a branch here, a holder class
            // and a branch in onBindViewHolder, and the three must agree.
            AppConstants.VIEW_TYPE_CT1 -> {
                val binding = DataBindingUtil.inflate<Ct1Binding>(inflater, R.layout.ct_1, parent, false)
                Ct1ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT2 -> {
                val binding = DataBindingUtil.inflate<Ct2Binding>(inflater, R.layout.ct_2, parent, false)
                Ct2ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT3 -> {
                val binding = DataBindingUtil.inflate<Ct3Binding>(inflater, R.layout.ct_3, parent, false)
                Ct3ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT4 -> {
                val binding = DataBindingUtil.inflate<Ct4Binding>(inflater, R.layout.ct_4, parent, false)
                Ct4ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT5 -> {
                val binding = DataBindingUtil.inflate<Ct5Binding>(inflater, R.layout.ct_5, parent, false)
                Ct5ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT6 -> {
                val binding = DataBindingUtil.inflate<Ct6Binding>(inflater, R.layout.ct_6, parent, false)
                Ct6ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT7 -> {
                val binding = DataBindingUtil.inflate<Ct7Binding>(inflater, R.layout.ct_7, parent, false)
                Ct7ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT8 -> {
                val binding = DataBindingUtil.inflate<Ct8Binding>(inflater, R.layout.ct_8, parent, false)
                Ct8ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT9 -> {
                val binding = DataBindingUtil.inflate<Ct9Binding>(inflater, R.layout.ct_9, parent, false)
                Ct9ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT10 -> {
                val binding = DataBindingUtil.inflate<Ct10Binding>(inflater, R.layout.ct_10, parent, false)
                Ct10ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT11 -> {
                val binding = DataBindingUtil.inflate<Ct11Binding>(inflater, R.layout.ct_11, parent, false)
                Ct11ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT12 -> {
                val binding = DataBindingUtil.inflate<Ct12Binding>(inflater, R.layout.ct_12, parent, false)
                Ct12ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT13 -> {
                val binding = DataBindingUtil.inflate<Ct13Binding>(inflater, R.layout.ct_13, parent, false)
                Ct13ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT14 -> {
                val binding = DataBindingUtil.inflate<Ct14Binding>(inflater, R.layout.ct_14, parent, false)
                Ct14ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT15 -> {
                val binding = DataBindingUtil.inflate<Ct15Binding>(inflater, R.layout.ct_15, parent, false)
                Ct15ViewHolder(binding, applyRepetitiveGroup)
            }
            // This branch and the VIEW_TYPE_CT16_ALT branch inflate the same layout. They must
            // build different holder classes, because onBindViewHolder chooses the binder by
            // holder class.
            AppConstants.VIEW_TYPE_CT16 -> {
                val binding = DataBindingUtil.inflate<Ct16Binding>(inflater, R.layout.ct_16, parent, false)
                Ct16ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT17 -> {
                val binding = DataBindingUtil.inflate<Ct17Binding>(inflater, R.layout.ct_17, parent, false)
                Ct17ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT18 -> {
                val binding = DataBindingUtil.inflate<Ct18Binding>(inflater, R.layout.ct_18, parent, false)
                Ct18ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT19 -> {
                val binding = DataBindingUtil.inflate<Ct19Binding>(inflater, R.layout.ct_19, parent, false)
                Ct19ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT20 -> {
                val binding = DataBindingUtil.inflate<Ct20Binding>(inflater, R.layout.ct_20, parent, false)
                Ct20ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT21 -> {
                val binding = DataBindingUtil.inflate<Ct21Binding>(inflater, R.layout.ct_21, parent, false)
                Ct21ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT22 -> {
                val binding = DataBindingUtil.inflate<Ct22Binding>(inflater, R.layout.ct_22, parent, false)
                Ct22ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT23 -> {
                val binding = DataBindingUtil.inflate<Ct23Binding>(inflater, R.layout.ct_23, parent, false)
                Ct23ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT24 -> {
                val binding = DataBindingUtil.inflate<Ct24Binding>(inflater, R.layout.ct_24, parent, false)
                Ct24ViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT16_ALT -> {
                val binding = DataBindingUtil.inflate<Ct16Binding>(inflater, R.layout.ct_16, parent, false)
                Ct16AltViewHolder(binding, applyRepetitiveGroup)
            }
            AppConstants.VIEW_TYPE_CT26 -> {
                val binding = DataBindingUtil.inflate<Ct26Binding>(inflater, R.layout.ct_26, parent, false)
                Ct26ViewHolder(binding, applyRepetitiveGroup)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }



    /**
     * Binding has two steps for each type. First the type's QuestionBinder call fills the views
     * from data. Then AppUtils.setGroupVisibility receives one container view of that layout,
     * data.isDefaultDisplay (or a numeric-specific flag for Ct19), the holder's isRepetitive as
     * applyPadding, and data.isQuestionHide as visibilityMode. Both steps run on every bind,
     * including rebinds of a recycled holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // data is the list's own object, so the assignments below change the item seen by later
        // binds and by whoever else holds the list.
        var data = mSeenListQuestions[position]


        // Runs before the binder call, so the binder and the Ct19 group key below both see
        // questionModel's group id and name. The copy repeats on each bind of the item and
        // overwrites whatever group values the item had.
        if (applyRepetitiveGroup) {
            // The !! throws NullPointerException here if the adapter was built with
            // applyRepetitiveGroup true and a null questionModel.
            data.isRepetitiveGroupId = questionModel!!.isRepetitiveGroupId
            data.isRepetitiveGroupName = questionModel.isRepetitiveGroupName
        }

        // Dispatch is by holder class, which onCreateViewHolder chose from the view type, so the
        // binder method called always matches the binding type the holder carries.
        when (holder) {
            is Ct1ViewHolder -> {
                // Argument order differs between binder methods. This one and the flow, checkbox,
                // radio, date, time and attachment binders take the binding first. The text, id
                // and numeric binders take the context first.
                QuestionBinder.bindFlowOptions(
                    holder.mBinding, data, holder.itemView.context)
                // The view passed to setGroupVisibility differs per layout (rootLayout here). It
                // is the only view of the item this call receives.
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout!!,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )
            }

            is Ct2ViewHolder -> {
                QuestionBinder.bindFlowRadio(
                    holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }


            is Ct3ViewHolder -> {
                // The context comes first for this binder, unlike the two flow binders above.
                QuestionBinder.bindQrEditText( holder.itemView.context,
                    holder.mBinding, data)
                // inputLayout, not a root view, is what the visibility helper receives for this
                // layout.
                AppUtils.setGroupVisibility(
                    holder.mBinding.inputLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct4ViewHolder -> {
                // Same argument order as bindQrEditText: context, binding, data.
                QuestionBinder.bindSaIdField( holder.itemView.context,
                    holder.mBinding, data)
                // containerTop is the view handed to the helper for this layout.
                AppUtils.setGroupVisibility(
                    holder.mBinding.containerTop,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct5ViewHolder -> {
                // The checkbox and outer radio binders below take binding, data and context, in
                // that order.
                QuestionBinder.bindCheckboxGroup(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct6ViewHolder -> {
                QuestionBinder.bindRadioGroupOuter(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct7ViewHolder -> {
                // Binding first, context last, as with the other radio binders.
                QuestionBinder.bindRadioTextQuestion(
                    holder.mBinding, data, holder.itemView.context
                )
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct8ViewHolder -> {

                // The date and time binders take binding, data and context, while the text binders
                // further down put the context first.
                QuestionBinder.bindDateField(
                    holder.mBinding, data, holder.itemView.context
                )
                // Ct8, Ct14 and Ct23 each pass a field named container, but each of those fields
                // belongs to its own binding class.
                AppUtils.setGroupVisibility(
                    holder.mBinding.container,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )
            }

            is Ct9ViewHolder -> {
                QuestionBinder.bindTimeField(
                    holder.mBinding, data, holder.itemView.context
                )
                // The time layout exposes its container as layout.
                AppUtils.setGroupVisibility(
                    holder.mBinding.layout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct10ViewHolder -> {
                // The four EditText binders (A to D) share the context, binding, data order, but
                // each receives a different binding class and container view.
                QuestionBinder.bindEditTextA(holder.itemView.context,
                    holder.mBinding, data)
                AppUtils.setGroupVisibility(
                    holder.mBinding.layoutEnd,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct11ViewHolder -> {
                QuestionBinder.bindEditTextB(holder.itemView.context,
                    holder.mBinding, data)
                // commentLayout is the container passed for this layout.
                AppUtils.setGroupVisibility(
                    holder.mBinding.commentLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct12ViewHolder -> {
                // Ct12, Ct13 and Ct21 all pass a field named answerLayout, but each field belongs
                // to a different generated binding.
                QuestionBinder.bindEditTextC(holder.itemView.context,
                    holder.mBinding, data)
                AppUtils.setGroupVisibility(
                    holder.mBinding.answerLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct13ViewHolder -> {
                QuestionBinder.bindEditTextD(holder.itemView.context,
                    holder.mBinding, data)
                AppUtils.setGroupVisibility(
                    holder.mBinding.answerLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct14ViewHolder -> {
                // bindRadioGroupEdit and bindRadioGroup below are separate binders for separate
                // layouts, despite the similar names.
                QuestionBinder.bindRadioGroupEdit(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.container,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct15ViewHolder -> {
                QuestionBinder.bindRadioGroup(holder.mBinding, data, holder.itemView.context)
                // layoutBottom is the container passed for this layout.
                AppUtils.setGroupVisibility(
                    holder.mBinding.layoutBottom,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct16ViewHolder -> {
                // Uses the ct_16 layout shared with the Ct16AltViewHolder branch. Both branches
                // pass rootLayout to the helper, and only the binder call differs.
                QuestionBinder.bindSectionHeader(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct17ViewHolder -> {
                // Takes binding, data and context, and passes contentLayout to the helper.
                QuestionBinder.bindAttachments(
                    holder.mBinding,
                    data,
                    holder.itemView.context
                )
                AppUtils.setGroupVisibility(
                    holder.mBinding.contentLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct18ViewHolder -> {
                // Binding first, context last, with rootLayout as the container.
                QuestionBinder.bindChipOrCard(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding =  holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct19ViewHolder -> {
                // Track repetitive group positions
                if (data.isAllowArithmeticOperation) {
                    // The key joins the group id and the item's boxId with an underscore, so group
                    // id 7 and boxId 3 give "7_3". When applyRepetitiveGroup is set, the group id
                    // is questionModel's, copied above. Items sharing both values share one map
                    // entry.
                    val groupKey = "${data.isRepetitiveGroupId}_${data.boxId}"

                    // A new list is built on each bind and stored with put below, so the map entry
                    // is replaced rather than edited in place.
                    val indexes = arrayListOf<Int>()
                    // pendingIndexes lives on QuestionBinder, not on this adapter. Entries added
                    // here are still present on later binds and can be read by any code that uses
                    // QuestionBinder.
                    if (!QuestionBinder.pendingIndexes.isNullOrEmpty()) {
                        // Scans every entry and copies only the one whose key equals groupKey.
                        // With "7_3" mapped to [2, 5], binding position 9 gives [2, 5, 9].
                        // Rebinding position 5 leaves [2, 5], because contains stops a duplicate.
                        for ((key, value) in QuestionBinder.pendingIndexes) {
                            if (key == groupKey) {
                                indexes.addAll(value)
                                if (!value.contains(position)) indexes.add(position)
                            }
                        }
                    }
                    // With no stored entry for this key, or an empty map, the list is still empty
                    // here, so the group's first bind starts it with this position alone, for
                    // example [4].
                    if (indexes.isEmpty()) {
                        indexes.add(position)
                    }

                    // Runs whether or not an entry existed. This method only adds positions and
                    // never removes one, so an index stays in the entry after its item moves or
                    // leaves the list.
                    QuestionBinder.pendingIndexes.put(groupKey, indexes)
                 }

                // The binder runs after pendingIndexes is updated, so this position is already
                // stored under groupKey when it is called.
                QuestionBinder.bindNumericField(holder.itemView.context,
                    holder.mBinding, data)
                // The == true check also accepts a nullable flag, and null goes the same way as
                // false. True selects data.isActive. False or null falls back to
                // data.isDefaultDisplay, as in the other types.
                val isEnable: Boolean = if (data.isDefaultValueForNumeric == true) {
                    data.isActive
                } else data.isDefaultDisplay

                // Only this branch passes a computed flag to the visibility helper instead of
                // data.isDefaultDisplay directly.
                AppUtils.setGroupVisibility(
                    holder.mBinding.contentLayout,
                    isEnable,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct20ViewHolder -> {
                // Context first, and the container passed for this layout is named content.
                QuestionBinder.bindEditTextE(holder.itemView.context,
                    holder.mBinding, data)
                AppUtils.setGroupVisibility(
                    holder.mBinding.content,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct21ViewHolder -> {
                // The QR code binder takes binding, data and context, unlike bindQrEditText above,
                // which puts the context first.
                QuestionBinder.bindQrCode(
                    holder.mBinding, data, holder.itemView.context
                )
                AppUtils.setGroupVisibility(
                    holder.mBinding.answerLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct22ViewHolder -> {
                // The calendar binder takes binding, data and context, with questionLayout as the
                // container.
                QuestionBinder.bindCalendarField(
                    holder.mBinding, data, holder.itemView.context
                )
                AppUtils.setGroupVisibility(
                    holder.mBinding.questionLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct23ViewHolder -> {
                // Image questions pass container, a field of Ct23Binding, to the helper.
                QuestionBinder.bindImageQuestion(
                    holder.mBinding, data, holder.itemView.context
                )
                AppUtils.setGroupVisibility(
                    holder.mBinding.container,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct24ViewHolder -> {
                // Context first, and bottomLayout is the container for this layout.
                QuestionBinder.bindTextInput(holder.itemView.context,
                    holder.mBinding, data)
                AppUtils.setGroupVisibility(
                    holder.mBinding.bottomLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )

            }

            is Ct16AltViewHolder -> {
                // Same binding class and layout as the Ct16ViewHolder branch, but calls the footer
                // binder. The separate holder class is the only thing that routes binding here.
                QuestionBinder.bindSectionFooter(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.rootLayout,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )
            }

            is Ct26ViewHolder -> {
                // The last type handled. The container passed to the helper is frameContainer, and
                // a holder of any class not listed above throws just below.
                QuestionBinder.bindSingleLine(holder.mBinding, data, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.mBinding.frameContainer,
                    data.isDefaultDisplay,
                    applyPadding = holder.isRepetitive,
                    visibilityMode = data.isQuestionHide
                )
            }

            else -> throw IllegalArgumentException()
        }
    }
}
