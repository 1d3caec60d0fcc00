/*
 * Feeds a RecyclerView with a list of question models and picks one of many data-bound layouts for
 * each item from its questionTypeId. getItemViewType passes the type id through unchanged.
 * onCreateViewHolder inflates the matching layout into a typed holder. onBindViewHolder checks the
 * holder's class, hands the model to the QuestionBinder function for that layout, and then calls
 * AppUtils.setGroupVisibility on one container view. When applyGroupIds is set, binding first
 * copies the parent question's repetitive group id and name onto each model. Numeric fields that
 * allow arithmetic also record their positions in a map held on QuestionBinder, keyed by group and
 * box.
 */
package app.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.Ct1Binding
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
import app.databinding.Ct2Binding
import app.databinding.Ct20Binding
import app.databinding.Ct21Binding
import app.databinding.Ct22Binding
import app.databinding.Ct23Binding
import app.databinding.Ct24Binding
import app.databinding.Ct26Binding
import app.databinding.Ct3Binding
import app.databinding.Ct4Binding
import app.databinding.Ct5Binding
import app.databinding.Ct6Binding
import app.databinding.Ct7Binding
import app.databinding.Ct8Binding
import app.databinding.Ct9Binding
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * Items are the models in mSeenListQuestions, read by index. The adapter keeps the caller's list
 * object itself, so the caller's later changes and the group fields written in onBindViewHolder
 * are seen on both sides. parentQuestion is read only for its two repetitive-group fields, and
 * only when applyGroupIds is true. applyGroupIds is also handed to every holder. context is used
 * only to get the LayoutInflater; binders receive each item view's own context instead.
 */
class QuestionAdapter(
    private val context: Context,
    private val parentQuestion: QuestionModel,
    private val mSeenListQuestions: ArrayList<QuestionModel>,
    private val applyGroupIds: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count comes straight from the list, so items the caller adds or removes show up only
     * after the adapter is notified through the usual RecyclerView calls.
     */
    override fun getItemCount(): Int {
        return mSeenListQuestions.size
    }

    /**
     * Returns the model's questionTypeId unchanged when it is between 1 and 26, so the view type
     * is the question type. Any other id, for example 0 or 27, throws while the list is laid out,
     * and the message reports the position, not the id. onCreateViewHolder must have a branch
     * equal to each value returned here, or it throws in turn.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mSeenListQuestions[position].questionTypeId) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            11 -> 11
            12 -> 12
            13 -> 13
            14 -> 14
            15 -> 15
            16 -> 16
            17 -> 17
            18 -> 18
            19 -> 19
            20 -> 20
            21 -> 21
            22 -> 22
            23 -> 23
            24 -> 24
            // No Ct25 binding appears among the imports, so a row of type 25 gets a holder only if
            // one of the AppConstants view-type constants below equals 25.
            25 -> 25
            26 -> 26
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    /**
     * The id is the position itself, so it identifies a slot and not a question. An item's id
     * changes when items before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each branch inflates a layout and casts the result to that layout's generated binding class.
     * Pairing a layout with another layout's binding class would throw ClassCastException here.
     * Branches are matched against AppConstants view-type constants, so they line up with
     * getItemViewType only where those constants equal the ids returned there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the adapter's context rather than parent.context, so the inflated views
        // take that context's theme.
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            AppConstants.VIEW_TYPE_CT1 -> {
                // attachToParent is false because RecyclerView attaches the item view itself. The
                // trailing null passes no binding component.
                val binding: Ct1Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_1, parent, false, null) as Ct1Binding
                // Every holder receives the same applyGroupIds the adapter was built with, so
                // onBindViewHolder can read the flag from the holder it is given.
                Ct1Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT2 -> {
                val binding: Ct2Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_2, parent, false, null) as Ct2Binding
                Ct2Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT3 -> {
                val binding: Ct3Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_3, parent, false, null) as Ct3Binding
                Ct3Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT4 -> {
                val binding: Ct4Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_4, parent, false, null) as Ct4Binding
                Ct4Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT5 -> {
                val binding: Ct5Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_5, parent, false, null) as Ct5Binding
                Ct5Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT6 -> {
                val binding: Ct6Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_6, parent, false, null) as Ct6Binding
                Ct6Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT7 -> {
                val binding: Ct7Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_7, parent, false, null) as Ct7Binding
                Ct7Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT8 -> {
                val binding: Ct8Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_8, parent, false, null) as Ct8Binding
                Ct8Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT9 -> {
                val binding: Ct9Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_9, parent, false, null) as Ct9Binding
                Ct9Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT10 -> {
                val binding: Ct10Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_10, parent, false, null) as Ct10Binding
                Ct10Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT11 -> {
                val binding: Ct11Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_11, parent, false, null) as Ct11Binding
                Ct11Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT12 -> {
                val binding: Ct12Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_12, parent, false, null) as Ct12Binding
                Ct12Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT13 -> {
                val binding: Ct13Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_13, parent, false, null) as Ct13Binding
                Ct13Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT14 -> {
                val binding: Ct14Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_14, parent, false, null) as Ct14Binding
                Ct14Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT15 -> {
                val binding: Ct15Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_15, parent, false, null) as Ct15Binding
                Ct15Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT16 -> {
                val binding: Ct16Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_16, parent, false, null) as Ct16Binding
                Ct16Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT17 -> {
                val binding: Ct17Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_17, parent, false, null) as Ct17Binding
                Ct17Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT18 -> {
                val binding: Ct18Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_18, parent, false, null) as Ct18Binding
                Ct18Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT19 -> {
                val binding: Ct19Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_19, parent, false, null) as Ct19Binding
                Ct19Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT20 -> {
                val binding: Ct20Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_20, parent, false, null) as Ct20Binding
                Ct20Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT21 -> {
                val binding: Ct21Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_21, parent, false, null) as Ct21Binding
                Ct21Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT22 -> {
                val binding: Ct22Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_22, parent, false, null) as Ct22Binding
                Ct22Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT23 -> {
                val binding: Ct23Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_23, parent, false, null) as Ct23Binding
                Ct23Holder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT24 -> {
                val binding: Ct24Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_24, parent, false, null) as Ct24Binding
                Ct24Holder(binding, applyGroupIds)
            }

            // This branch reuses the ct_16 layout and Ct16Binding but wraps them in Ct16AltHolder,
            // a separate class. onBindViewHolder therefore routes it to bindSectionFooter instead
            // of bindSectionHeader.
            AppConstants.VIEW_TYPE_CT16_ALT -> {
                val binding: Ct16Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_16, parent, false, null) as Ct16Binding
                Ct16AltHolder(binding, applyGroupIds)
            }

            AppConstants.VIEW_TYPE_CT26 -> {
                val binding: Ct26Binding =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.ct_26, parent, false, null) as Ct26Binding
                Ct26Holder(binding, applyGroupIds)
            }

            else -> {
                // Reached for any viewType without a branch. No holder is returned, so creation
                // fails with an exception rather than showing an empty row.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * For each item, the method may first overwrite the model's group fields, then dispatches on
     * the holder's concrete class, binds the content and sets visibility. The group copy must come
     * first because both the binders and the Ct19 map key read those fields.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // model is the list's own object, not a copy, so the assignments below change the caller's
        // data.
        val model = mSeenListQuestions[position]
        // The group fields are copied on every bind, not once, so a recycled or rebound row always
        // reflects parentQuestion's current values. When applyGroupIds is false, the model keeps
        // whatever group values it already had.
        if (applyGroupIds) {
            model.isRepetitiveGroupId = parentQuestion.isRepetitiveGroupId
            model.isRepetitiveGroupName = parentQuestion.isRepetitiveGroupName
        }

        // Dispatch is on the holder's class, not the view type, so each holder type reaches
        // exactly one binder. Ct16Holder and Ct16AltHolder are unrelated classes, so neither
        // branch can catch the other's holder.
        when (holder) {
            is Ct1Holder -> {
                // Binders get the item view's context. Across these calls the arguments come in
                // two orders, binding first or context first, as each binder declares them.
                QuestionBinder.bindFlowOptions(
                    holder.binding,
                    model,
                    holder.itemView.context,
                )
                // Each branch passes a different container view from its binding to
                // setGroupVisibility. The !! on rootLayout throws NullPointerException if that
                // view is null in this binding, before visibility is applied.
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout!!,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct2Holder -> {
                QuestionBinder.bindFlowRadio(holder.binding, model, holder.itemView.context)
                // Every branch except Ct19 passes the same three inputs: model.isDefaultDisplay,
                // the holder's applyGroupIds and model.isQuestionHide.
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct3Holder -> {
                QuestionBinder.bindQrEditText(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.inputLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct4Holder -> {
                QuestionBinder.bindSaIdField(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.containerTop,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct5Holder -> {
                QuestionBinder.bindCheckboxGroup(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct6Holder -> {
                QuestionBinder.bindRadioGroupOuter(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct7Holder -> {
                QuestionBinder.bindRadioTextQuestion(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct8Holder -> {
                QuestionBinder.bindDateField(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.container,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct9Holder -> {
                QuestionBinder.bindTimeField(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.layout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct10Holder -> {
                QuestionBinder.bindEditTextA(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.layoutEnd,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct11Holder -> {
                QuestionBinder.bindEditTextB(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.commentLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct12Holder -> {
                QuestionBinder.bindEditTextC(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.answerLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct13Holder -> {
                QuestionBinder.bindEditTextD(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.answerLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct14Holder -> {
                // Ct14 and Ct15 both bind radio groups but go through different binders and
                // different containers (container versus layoutBottom). Their layouts are not
                // interchangeable between the two branches.
                QuestionBinder.bindRadioGroupEdit(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.container,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct15Holder -> {
                QuestionBinder.bindRadioGroup(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.layoutBottom,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct16Holder -> {
                QuestionBinder.bindSectionHeader(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct17Holder -> {
                QuestionBinder.bindAttachments(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.contentLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct18Holder -> {
                QuestionBinder.bindChipOrCard(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct19Holder -> {

                // Record the positions of all arithmetic fields that share this group and box
                if (model.isAllowArithmeticOperation) {

                    // The key joins the group id and the box id with an underscore. Numeric fields
                    // in the same box but in different repetitive groups therefore get separate
                    // lists. Because the group id may have just been copied from parentQuestion,
                    // the key depends on applyGroupIds.
                    val boxId = "${model.isRepetitiveGroupId}_${model.boxId}"

                    // Built fresh on each bind and stored in place of the old list, so the list
                    // object previously held in the map is left unchanged.
                    val indexToRemove = ArrayList<Int>()

                    // A null or empty map skips the scan and leaves indexToRemove empty for the
                    // fallback below.
                    if (!QuestionBinder.selectedIndexes.isNullOrEmpty()) {
                        // Every entry is scanned, but only an entry whose key matches contributes;
                        // entries for other boxes are left untouched.
                        for (item in QuestionBinder.selectedIndexes) {
                            // Only the entry whose key equals this box is extended. For example,
                            // if "3_7" holds [2, 4], binding position 5 stores [2, 4, 5]. A
                            // position already in that list keeps the list as it is.
                            if (item.key == boxId) {
                                indexToRemove.addAll(item.value)
                                if (!item.value.contains(position)) {
                                    indexToRemove.add(position)
                                }
                            }
                        }
                    }

                    // When no list was stored for this key, it becomes this position alone.
                    if (indexToRemove.isEmpty()) {
                        indexToRemove.add(position)
                    }

                    // Stores or replaces the list for this key. The positions are those at bind
                    // time, and they stay stored even if the list later changes. Rebinding a
                    // position does not duplicate it: with [2] stored, binding 4 gives [2, 4], and
                    // binding 4 again keeps [2, 4].
                    QuestionBinder.selectedIndexes[boxId] = indexToRemove
                }

                // Runs after the map update, so the entry for this field's key already contains
                // its position when the field is bound.
                QuestionBinder.bindNumericField(holder.itemView.context, holder.binding, model)

                // When isDefaultValueForNumeric is true, visibility follows model.isActive instead
                // of isDefaultDisplay. For example, isActive false with isDefaultDisplay true
                // passes false.
                val isDefaultDisplay =
                    if (model.isDefaultValueForNumeric) model.isActive else model.isDefaultDisplay
                AppUtils.setGroupVisibility(
                    holder.binding.contentLayout,
                    isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )
            }

            is Ct20Holder -> {
                QuestionBinder.bindEditTextE(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.content,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct21Holder -> {
                QuestionBinder.bindQrCode(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.answerLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct22Holder -> {
                QuestionBinder.bindCalendarField(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.questionLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct23Holder -> {
                QuestionBinder.bindImageQuestion(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.container,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct24Holder -> {
                QuestionBinder.bindTextInput(holder.itemView.context, holder.binding, model)
                AppUtils.setGroupVisibility(
                    holder.binding.bottomLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            is Ct16AltHolder -> {
                // The footer binder for the alternate holder. Like the header branch, it targets
                // rootLayout of the shared ct_16 layout.
                QuestionBinder.bindSectionFooter(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.rootLayout,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide,
                )

            }

            is Ct26Holder -> {
                QuestionBinder.bindSingleLine(holder.binding, model, holder.itemView.context)
                AppUtils.setGroupVisibility(
                    holder.binding.frameContainer,
                    model.isDefaultDisplay,
                    holder.applyGroupIds,
                    model.isQuestionHide
                )

            }

            else -> {
                // Reached only by a holder class not listed above, which onCreateViewHolder would
                // have had to return. The exception carries no message.
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Holders keep the concrete binding type, so the branches in onBindViewHolder reach
     * layout-specific views without casts. They also keep applyGroupIds so visibility can be set
     * from the holder alone. They are nested, not inner, so they hold no reference to the adapter.
     */
    class Ct1Holder(val binding: Ct1Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct2Holder(val binding: Ct2Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct3Holder(val binding: Ct3Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct4Holder(val binding: Ct4Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct5Holder(val binding: Ct5Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct6Holder(val binding: Ct6Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct7Holder(val binding: Ct7Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct8Holder(val binding: Ct8Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct9Holder(val binding: Ct9Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct10Holder(val binding: Ct10Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct11Holder(val binding: Ct11Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct12Holder(val binding: Ct12Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct13Holder(val binding: Ct13Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct14Holder(val binding: Ct14Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct15Holder(val binding: Ct15Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Used by the header branch; Ct16AltHolder below wraps the same binding type.
     */
    class Ct16Holder(val binding: Ct16Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct17Holder(val binding: Ct17Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct18Holder(val binding: Ct18Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct19Holder(val binding: Ct19Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct20Holder(val binding: Ct20Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct21Holder(val binding: Ct21Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct22Holder(val binding: Ct22Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct23Holder(val binding: Ct23Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    class Ct24Holder(val binding: Ct24Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Has the same constructor shape as Ct16Holder but is a distinct type, and that distinction
     * alone selects bindSectionFooter during binding.
     */
    class Ct16AltHolder(val binding: Ct16Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Built only by the VIEW_TYPE_CT26 branch and bound through bindSingleLine, with
     * frameContainer as its visibility target.
     */
    class Ct26Holder(val binding: Ct26Binding, val applyGroupIds: Boolean) :
        RecyclerView.ViewHolder(binding.root)
}
