/*
 * Shows a list of QuestionModel items in a RecyclerView, choosing one of many row layouts for each
 * item from its questionTypeId. getItemViewType passes that id through as the view type.
 * onCreateViewHolder maps it to a holder that wraps one data-binding layout. onBindViewHolder
 * fills that holder by calling a QuestionBinder method and then ViewHelpers.setQuestionVisibility.
 * Type 0 is a container row that builds nested lists for sections, mobi sections or repeating
 * groups, and it keeps their child adapters in QuestionBinder's choiceCache and entryCache so that
 * later binds refresh them instead of inflating them again.
 */
package app.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ViewHelpers
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionRowBinding
import app.notificationlist.ActionClickListener
import app.databinding.BaseQuestionDateBinding
import app.databinding.EditQuestionBinding
import app.databinding.FlowQuestionBaseBinding
import app.databinding.LinearRootBinding
import app.databinding.QuestionBinding
import app.databinding.QuestionBinding2
import app.databinding.QuestionBinding4
import app.databinding.QuestionBindingBase
import app.databinding.QuestionCheckBinding
import app.databinding.QuestionDetailBindingBase
import app.databinding.QuestionEditBinding
import app.databinding.QuestionEditBinding2
import app.databinding.QuestionFlowBinding
import app.databinding.QuestionFlowBinding2
import app.databinding.QuestionFormBinding
import app.databinding.QuestionInputBinding2
import app.databinding.QuestionInputBinding3
import app.databinding.QuestionInputBinding4
import app.databinding.QuestionInputBinding5
import app.databinding.QuestionItemBaseBinding
import app.databinding.QuestionItemBinding
import app.databinding.QuestionRadioBinding2
import app.databinding.QuestionStatusBinding
import app.databinding.QuestionTagsBinding
import app.databinding.RowRepetativeBinding
import app.databinding.RowSectionMobiQuestionBinding
import app.databinding.RowSectionsNormalQuestionsBinding
import app.databinding.TextQuestionBinding
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MobiSectionQuestion
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionQuestion
import com.talvatec.mia.R

/**
 * The adapter keeps a reference to the list rather than a copy, and getItemCount, getItemViewType
 * and onBindViewHolder all read it by index, so any change to the list has to be matched by a
 * notify call. enabled is fixed for the adapter's life and is passed to every holder built in
 * onCreateViewHolder.
 */
class RepetitiveQuestionAdapter(
    val fragmentActivity: FragmentActivity,
    val arrOfQuestions: ArrayList<QuestionModel>,
    val enabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter positions of numeric rows (Ct19ViewHolder) whose question allows
     * arithmetic, added as those rows are bound. The contains check keeps each position at most
     * once, and nothing in this adapter removes entries.
     */
    val alTotalSingle = ArrayList<Int>()

    /**
     * There is one row per question, and an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return arrOfQuestions.size
    }

    /**
     * The id is the row's current index, so a question's id changes when items are inserted above
     * it or the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Despite its name, the second parameter receives the view type returned by getItemViewType,
     * not an adapter position. Each known type inflates its own binding with attachToParent false,
     * because RecyclerView adds the view itself. Any other value throws, so every questionTypeId
     * that getItemViewType lets through needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(fragmentActivity)
        val layoutType: RecyclerView.ViewHolder
        when (position) {
            // main repetitive row
            0 -> {
                // Type 0 is inflated through DataBindingUtil with a layout id instead of a
                // generated inflate method. The trailing null means no binding component is
                // supplied.
                layoutType = RepetitiveMainViewHolder(
                    DataBindingUtil.inflate<LinearRootBinding>(
                        layoutInflater,
                        R.layout.row_repetative_main,
                        parent,
                        false,
                        null
                    ), enabled
                )
            }
            // Kotlin checks when branches from the top, so if two constants share a value only the
            // first matching branch is ever reached, and type 0 above takes precedence over all of
            // them.
            AppConstants.FETCH_BULK_DATA -> {
                layoutType = Ct1ViewHolder(QuestionTagsBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.TEXT_CHOICES -> {
                layoutType = Ct2ViewHolder(FlowQuestionBaseBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FLOW_ANS_SINGLE_LINE_REPETATIVE -> {
                layoutType = Ct3ViewHolder(QuestionInputBinding2.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FORM_CHOICES -> {
                layoutType = Ct4ViewHolder(QuestionFormBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FLOW_ANS -> {
                layoutType = Ct5ViewHolder(QuestionFlowBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.CHOICE_ANS -> {
                layoutType = Ct6ViewHolder(QuestionFlowBinding2.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.CHOICE_SINGLE_LINE_ANS -> {
                layoutType = Ct7ViewHolder(QuestionInputBinding4.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.DATE_SINGLE_LINE -> {
                layoutType = Ct8ViewHolder(BaseQuestionDateBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.TIME_SINGLE_LINE -> {
                layoutType = Ct9ViewHolder(QuestionInputBinding5.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.MULTIPLE_ANS -> {
                layoutType = Ct10ViewHolder(QuestionCheckBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FLOW_ANS_SINGLE_LINE -> {
                layoutType = Ct11ViewHolder(QuestionBindingBase.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.TEXT_OR_FLOW_CHOICES -> {
                layoutType = Ct12ViewHolder(TextQuestionBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FORM_SINGLE_LINE -> {
                layoutType = Ct13ViewHolder(QuestionEditBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FORM_MULTIPLE_CHOICES -> {
                layoutType = Ct14ViewHolder(QuestionRadioBinding2.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FORM_SINGLE_CHOICE -> {
                layoutType = Ct15ViewHolder(QuestionBinding.inflate(layoutInflater, parent, false), enabled)
            }
            // SECTION_HEADER and SECTION_FOOTER inflate the same QuestionItemBaseBinding layout.
            AppConstants.SECTION_HEADER -> {
                layoutType = Ct16ViewHolder(QuestionItemBaseBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FLOW_MULTIPLE_CHOICES -> {
                layoutType = Ct17ViewHolder(QuestionBinding2.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FLOW_CHIP_CHOICES -> {
                layoutType = Ct18ViewHolder(QuestionBinding4.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.SINGLE_NUMERIC -> {
                layoutType = Ct19ViewHolder(QuestionInputBinding3.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.ADD_ROW -> {
                layoutType = Ct20ViewHolder(ActionRowBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.TEXT_VIEW_DATA -> {
                layoutType = Ct21ViewHolder(QuestionDetailBindingBase.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.FLOW_EDIT_SINGLE_LINE -> {
                layoutType = Ct22ViewHolder(EditQuestionBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.ROW_QUESTIONS -> {
                layoutType = Ct23ViewHolder(QuestionItemBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.EDIT_TEXT_QUESTION -> {
                layoutType = Ct24ViewHolder(QuestionEditBinding2.inflate(layoutInflater, parent, false), enabled)
            }
            // Only the holder class differs from SECTION_HEADER, and that class is what makes
            // onBindViewHolder call bindSectionFooter instead of bindSectionHeader.
            AppConstants.SECTION_FOOTER -> {
                layoutType = Ct16AltViewHolder(QuestionItemBaseBinding.inflate(layoutInflater, parent, false), enabled)
            }
            AppConstants.ANSWERS_QUESTION_VIEW -> {
                layoutType = Ct26ViewHolder(QuestionStatusBinding.inflate(layoutInflater, parent, false), enabled)
            }
            else -> {
                // Any view type without a branch above ends holder creation with this exception.
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return layoutType
    }

    /**
     * Uses the question's questionTypeId directly as the view type, so the numeric type ids and
     * the constants matched in onCreateViewHolder form one shared scheme. Ids outside 0..26 throw
     * here with the position in the message. For example, a questionTypeId of 27 at position 4
     * fails with "Invalid type of data 4".
     */
    override fun getItemViewType(position: Int): Int {
        val `object` = arrOfQuestions[position]
        when (`object`.questionTypeId) {
            in 0..26 -> {
                return `object`.questionTypeId
            }
            else -> {
                throw IllegalArgumentException("Invalid type of data $position")
            }
        }
    }

    /**
     * Binds one question into its holder. The holder's class, fixed in onCreateViewHolder, picks
     * the branch, and each branch casts back to that class to reach its typed binding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val `object` = arrOfQuestions[position]
        // Every holder is marked not recyclable before binding, so RecyclerView does not hand
        // these views to other positions. The container row relies on this, because its nested
        // views are added to rootLayout and this method never removes them.
        viewHolder.setIsRecyclable(false)
        when (viewHolder) {

            is RepetitiveMainViewHolder -> {
                val holder = viewHolder as RepetitiveMainViewHolder
                val context = holder.itemView.context
                val parent = holder.binding.rootLayout
                // freshHolder is true when rootLayout has no children yet, meaning this holder has
                // not built its nested lists. A fresh holder ignores the caches and inflates every
                // qualifying entry. A holder that already has children inflates only keys the
                // cache lacks and refreshes the rest.
                val freshHolder = parent.childCount == 0
                // choiceCache is shared through QuestionBinder, so keys stored while binding other
                // container rows are visible here too. A non-fresh holder treats any existing key
                // as cached, whichever row stored it.
                val choiceCache = QuestionBinder.choiceCache
                // The holder's current adapter position is passed to every nested adapter and to
                // both group click listeners created below.
                val index = holder.bindingAdapterPosition
                val sectionList = `object`.sectionQuestions
                // Adds one RowSectionsNormalQuestionsBinding per qualifying section to rootLayout,
                // each with its own SeenClientQuestionAdapter over that section's lstQuestions.
                // For example, sectionNo 2 at position 0 gives key "2_0". On a first bind that
                // section is inflated and cached under "2_0", and on a later bind of the same
                // holder the cached adapter is refreshed with notifyDataSetChanged.
                fun buildSectionAdapter(sectionList: List<SectionQuestion>?) {
                    var sectionNo = ""
                    sectionList?.forEachIndexed { _, section ->
                        val key = "${section.sectionNo}_${section.position}"
                        val cachedAdapter = if (!freshHolder && choiceCache.isNullOrEmpty().not()) choiceCache.containsKey(key) else false
                        // A section is inflated when its key is not cached yet, or this holder's
                        // container was empty at bind start, and it has questions. Otherwise, if
                        // the cache holds anything, the cached adapter
                        // for that key is called instead. A missing key makes that call a no-op.
                        if(!cachedAdapter && section.lstQuestions.isNullOrEmpty().not()){
                            if (sectionNo == "") {
                                sectionNo = section.sectionName
                            }
                            val sectionBinding = RowSectionsNormalQuestionsBinding.inflate(LayoutInflater.from(context), parent, false)
                            sectionBinding.setSectionQuestion(section)
                            // Each nested adapter receives the whole parent question, the
                            // section's own list, the advanced-search flag as it is at this
                            // moment, and this row's index.
                            val sectionAdapter = SeenClientQuestionAdapter(context, `object`, section.lstQuestions, QuestionBinder.isAdvanceSearch, index)
                            // Stable ids must be set before the adapter is attached, because
                            // RecyclerView rejects changing them once the adapter has observers.
                            sectionAdapter.setHasStableIds(true)
                            sectionBinding.recyclerView.adapter = sectionAdapter
                            // The !! expects the nested RecyclerView to still have an animator at
                            // this point, and throws NullPointerException if none is set.
                            sectionBinding.recyclerView.itemAnimator!!.changeDuration = 0
                            // With no animator, the refreshes made on later binds redraw the
                            // nested rows without change animations.
                            sectionBinding.recyclerView.itemAnimator = null
                            // Views are appended in iteration order, so the order of
                            // sectionQuestions decides the order on screen.
                            parent.addView(sectionBinding.root)

                            // choiceCache lives in QuestionBinder, not in this adapter. An entry
                            // outlives this bind and stops the same section from being inflated
                            // again on later binds.
                            choiceCache[key] = sectionAdapter
                        }else if(choiceCache.isNullOrEmpty().not()){
                            choiceCache[key]?.notifyDataSetChanged()
                        }

                    }
                }
                // Follows the same flow as buildSectionAdapter for MobiSectionQuestion entries,
                // with one more filter. A section is inflated only if some question is shown by
                // default, either through its own isDefaultDisplay or through any item in its
                // first group's questions. For example, a section whose only question is hidden,
                // but whose groupQuestions[0] holds an item with isDefaultDisplay true, is
                // inflated. A section where every such flag is false is skipped and gets no cache
                // entry.
                fun buildRepetitiveAdapter(sectionList: List<MobiSectionQuestion>?){
                    var sectionNo = ""
                    sectionList?.forEachIndexed { _, section ->
                        val key = "${section.sectionNo}_${section.position}"
                        val cachedAdapter = if (!freshHolder && choiceCache.isNullOrEmpty().not()) choiceCache.containsKey(key) else false
                        if(!cachedAdapter && section.questions.isNullOrEmpty().not()){
                            // only sections with at least one question shown by default
                            if(section.questions.any { question ->
                                    (!question.groupQuestions.isNullOrEmpty() && question.groupQuestions[0].questions.any { item -> item.isDefaultDisplay }) || question.isDefaultDisplay }){
                                if (sectionNo == "") {
                                    sectionNo = section.sectionName
                                }
                                val sectionBinding = RowSectionMobiQuestionBinding.inflate(LayoutInflater.from(context), parent, false)
                                sectionBinding.setSectionQuestion(section)
                                val sectionAdapter = SeenClientQuestionAdapter(context, `object`, section.questions, QuestionBinder.isAdvanceSearch, index)
                                sectionAdapter.setHasStableIds(true)
                                sectionBinding.listQuestions.adapter = sectionAdapter
                                sectionBinding.listQuestions.itemAnimator!!.changeDuration = 0
                                sectionBinding.listQuestions.itemAnimator = null
                                parent.addView(sectionBinding.root)

                                // Only sections that passed the filter are cached, so a skipped
                                // section is tested again on the next bind.
                                choiceCache[key] = sectionAdapter
                            }
                        }else if(choiceCache.isNullOrEmpty().not()){
                            choiceCache[key]?.notifyDataSetChanged()
                        }
                    }
                }
                // Builds one RowRepetativeBinding per repeated group entry, each with a
                // QuestionAdapter over that entry's questions, and caches these adapters in
                // QuestionBinder.entryCache under groupId_groupBoxId. For example, groupId 5 with
                // groupBoxId 1 gives key "5_1". Unlike the section builders, a cached entry is
                // refreshed with notifyItemRangeChanged over all its rows, and an entry with an
                // empty questions list is still inflated.
                fun buildGroupAdapter(sectionList: List<GroupQuestionModel>?){
                    sectionList?.forEachIndexed { groupIndex, section ->
                        val key = "${section.groupId}_${section.groupBoxId}"
                        val entryCache = QuestionBinder.entryCache
                        // A fresh holder always inflates here. Otherwise only keys missing from
                        // entryCache are inflated, and the rest are refreshed below.
                        if(freshHolder || entryCache.containsKey(key).not()){
                            val binding = RowRepetativeBinding.inflate(LayoutInflater.from(context), parent, false)
                            // Every entry's binding receives the first group entry, not the entry
                            // being built, so data the layout reads from groupQuestion is the same
                            // for all entries.
                            binding.groupQuestion = `object`.groupQuestions[0]
                            // The entry's question list is sorted in place with
                            // QuestionPositionComparator before the adapter is built, so the model
                            // list itself is reordered. A list of zero or one item is left
                            // unchanged.
                            val deleteIdList = section.questions
                            if(deleteIdList.size > 1) {
                                deleteIdList.sortWith(QuestionPositionComparator())
                            }
                            val groupAdapter = QuestionAdapter(context, `object`, section.questions, QuestionBinder.isAdvanceSearch)
                            // The first entry's thirdText is INVISIBLE, so it keeps its space but
                            // cannot be seen, while every later entry shows it. In a row with
                            // three entries, only entries 1 and 2 show thirdText.
                            if (groupIndex == 0) {
                                binding.thirdText.visibility = View.INVISIBLE
                            } else {
                                binding.thirdText.visibility = View.VISIBLE
                            }
                            groupAdapter.setHasStableIds(true)
                            binding.recyclerView.adapter = groupAdapter
                            binding.recyclerView.itemAnimator!!.changeDuration = 0
                            binding.recyclerView.itemAnimator = null
                            // secondText gets a SectionRowClickListener with code 0, and thirdText
                            // gets an ActionClickListener with code 2. Both receive the container
                            // binding, this entry's binding, the row index and the parent
                            // question.
                            binding.secondText.setOnClickListener(
                                SectionRowClickListener(holder.binding, binding, index, `object`, 0)
                            )
                            binding.thirdText.setOnClickListener(
                                ActionClickListener(holder.binding, binding, index, `object`, 2)
                            )

                            // when disable
                            if (QuestionBinder.isAnswerEditMode && !section.questions[0].allowEditRepetitive) {
                                binding.secondText.isEnabled = false
                                binding.thirdText.isEnabled = false
                            }
                            // During advanced search, any disabled question in the entry sets both
                            // controls to GONE. This runs after the thirdText visibility set
                            // above, so it overrides that setting.
                            if (QuestionBinder.isAdvanceSearch) {
                                val list = section.questions
                                if (list.isNullOrEmpty().not()) {
                                    if(list.any { it.isDisable }) {
                                        binding.secondText.visibility = View.GONE
                                        binding.thirdText.visibility = View.GONE
                                    }
                                }
                            }
                            parent.addView(binding.root)
                            // The adapter is cached only after its view is added, so the next bind
                            // of this non-fresh holder refreshes it instead of inflating a second
                            // copy.
                            entryCache[key] = groupAdapter
                        }else if(entryCache.isNotEmpty()){
                            // This marks every row of the cached adapter as changed. An adapter
                            // with no items gives a range of zero rows.
                            entryCache[key]?.let {
                                it.notifyItemRangeChanged(0, it.itemCount)
                            }
                        }
                    }
                }

                // Each row uses only one source, checked in this order: sectionQuestions, then
                // mobiSectionQuestion, then groupQuestions. A question that has both
                // sectionQuestions and groupQuestions builds sections only.
                if(`object`.sectionQuestions.isNullOrEmpty().not()){
                    buildSectionAdapter(sectionList)
                }else if (`object`.mobiSectionQuestion.isNullOrEmpty().not()){
                    buildRepetitiveAdapter(`object`.mobiSectionQuestion)
                }else if (`object`.groupQuestions.isNullOrEmpty().not()) {
                    buildGroupAdapter(`object`.groupQuestions)
                }

                // Disables every direct child of rootLayout, including views added on earlier
                // binds. setEnabled on a ViewGroup does not pass down to its own descendants.
                if(`object`.isDisable){
                    (0 until parent.childCount).forEach {
                        parent.getChildAt(it).isEnabled = false
                    }
                }

                // Box visibility comes from the first section or group; shown when neither is present.
                val enableAccordingSpecs = `object`.mobiSectionQuestion.let {
                    // The section flag is read only when isSection is set and mobiSectionQuestion
                    // is non-empty. Otherwise the group check decides. For example, isSection
                    // false with a first group entry whose isDefaultRepetitiveBoxDisplay is false
                    // gives false.
                    if (`object`.isSection && !it.isNullOrEmpty()) {//For section
                        it[0].isDefaultRepetitiveBoxDisplay
                    } else if (`object`.groupQuestions.isNullOrEmpty().not()){
                        `object`.groupQuestions[0].isDefaultRepetitiveBoxDisplay
                    }else{
                        true
                    }
                }
                // This runs after all nested views are added, and passes the box visibility, the
                // adapter-wide enabled flag and isQuestionHide() to AppUtils.setGroupVisibility
                // together.
                AppUtils.setGroupVisibility(holder.binding.rootLayout, enableAccordingSpecs, holder.enabled,`object`.isQuestionHide())

                holder.setIsRecyclable(false)
            }

            is Ct1ViewHolder -> {
                val holder = viewHolder as Ct1ViewHolder
                val context = holder.itemView.context
                // Each question type fills its content through QuestionBinder first. It then passes
                // its container view and display flag to ViewHelpers.setQuestionVisibility with the holder.
                QuestionBinder.bindFlowOptions(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }

            is Ct3ViewHolder -> {
                val holder = viewHolder as Ct3ViewHolder
                val context = holder.itemView.context
                // Text-input binders such as this one take the context first, while list-style
                // binders such as bindFlowOptions take it last.
                QuestionBinder.bindQrEditText(context,holder.binding,`object`)
                // The container passed to the visibility helper differs per layout, for example
                // inputLayout here and rootLayout for Ct1.
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.inputLayout,`object`.isDefaultDisplay,holder.enabled, holder, false)
            }

            is Ct17ViewHolder -> {
                val holder = viewHolder as Ct17ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindAttachments(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay,holder.enabled, holder, false)
            }

            is Ct2ViewHolder -> {
                val holder = viewHolder as Ct2ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindFlowRadio(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay,holder.enabled, holder, false)
            }

            is Ct13ViewHolder -> {
                val holder = viewHolder as Ct13ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindEditTextD(context,holder.binding,`object`)
                // Uses answerLayout as the container, the same field name Ct12 and Ct21 use in
                // their own bindings.
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.answerLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }

            is Ct9ViewHolder -> {
                val holder = viewHolder as Ct9ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindTimeField(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.layout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct10ViewHolder -> {
                val holder = viewHolder as Ct10ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindEditTextA(context, holder.binding, `object`)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.layoutEnd, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct4ViewHolder -> {
                val holder = viewHolder as Ct4ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindSaIdField(context,holder.binding,`object`)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.containerTop, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct8ViewHolder -> {
                val holder = viewHolder as Ct8ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindDateField(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.container, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct24ViewHolder -> {
                val holder = viewHolder as Ct24ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindTextInput(context,holder.binding,`object`)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.bottomLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct18ViewHolder -> {
                val holder = viewHolder as Ct18ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindChipOrCard(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct16AltViewHolder -> {
                val holder = viewHolder as Ct16AltViewHolder
                val context = holder.itemView.context
                // The footer uses the same binding type as the header branch below and differs
                // only in the QuestionBinder method it calls.
                QuestionBinder.bindSectionFooter(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct6ViewHolder -> {
                val holder = viewHolder as Ct6ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindRadioGroupOuter(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct22ViewHolder -> {
                val holder = viewHolder as Ct22ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindCalendarField(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.questionLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct7ViewHolder -> {
                val holder = viewHolder as Ct7ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindRadioTextQuestion(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct16ViewHolder -> {
                val holder = viewHolder as Ct16ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindSectionHeader(holder.binding,`object`,context)
                // Ct16AltViewHolder is its own class and not a subclass of Ct16ViewHolder, so
                // footers never reach this branch.
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct26ViewHolder -> {
                val holder = viewHolder as Ct26ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindSingleLine(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.layoutRight, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct23ViewHolder -> {
                val holder = viewHolder as Ct23ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindImageQuestion(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.container, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct21ViewHolder -> {
                val holder = viewHolder as Ct21ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindQrCode(holder.binding,`object`,context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.answerLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct11ViewHolder -> {
                val holder = viewHolder as Ct11ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindEditTextB(context, holder.binding,`object`)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.commentLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct12ViewHolder -> {
                val holder = viewHolder as Ct12ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindEditTextC(context, holder.binding,`object`)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.answerLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct5ViewHolder -> {
                val holder = viewHolder as Ct5ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindCheckboxGroup(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.rootLayout, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }

            is Ct19ViewHolder -> {
                val holder = viewHolder as Ct19ViewHolder
                // The position is recorded before the field is bound, and binding the same
                // position again adds no duplicate. Binding rows 3, 7 and then 3 again leaves
                // alTotalSingle as [3, 7].
                if (`object`.isAllowArithmeticOperation && alTotalSingle.contains(position).not()) {
                    alTotalSingle.add(position)
                }
                val context = holder.itemView.context
                QuestionBinder.bindNumericField(context,holder.binding,`object`)
                // A numeric question that carries a default value uses isActive for visibility
                // instead of isDefaultDisplay. For example, isDefaultValueForNumeric true,
                // isActive false and isDefaultDisplay true passes false to the helper.
                val enableAccordingSpecs = when {
                    `object`.isDefaultValueForNumeric -> `object`.isActive
                    else -> `object`.isDefaultDisplay
                }
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.contentLayout, enableAccordingSpecs, holder.enabled, holder, false)
            }
            is Ct20ViewHolder -> {
                val holder = viewHolder as Ct20ViewHolder
                val context = holder.itemView.context
                // ADD_ROW rows use ActionRowBinding but are filled through bindEditTextE.
                QuestionBinder.bindEditTextE(context, holder.binding,`object`)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.content, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct14ViewHolder -> {
                val holder = viewHolder as Ct14ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindRadioGroupEdit(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.container, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            is Ct15ViewHolder -> {
                val holder = viewHolder as Ct15ViewHolder
                val context = holder.itemView.context
                QuestionBinder.bindRadioGroup(holder.binding, `object`, context)
                ViewHelpers.setQuestionVisibility(`object`, holder.binding.layoutBottom, `object`.isDefaultDisplay, holder.enabled, holder, false)
            }
            else -> {
                // Each holder class created in onCreateViewHolder has a branch above, so only a
                // holder from outside that method would reach this exception.
                throw IllegalArgumentException()
            }
        }
    }

    /*************  -ViewHolder's-  *************/

    //Ct1ViewHolder
    class Ct1ViewHolder(questionTagsBinding: QuestionTagsBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionTagsBinding.root) {
        /**
         * Each CtN holder keeps its binding with its concrete type, so onBindViewHolder can reach
         * layout fields after one cast. It also stores the adapter's enabled flag for the
         * visibility call.
         */
        val binding: QuestionTagsBinding = questionTagsBinding
    }

    //Ct2ViewHolder
    class Ct2ViewHolder(flowQuestionBaseBinding: FlowQuestionBaseBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(flowQuestionBaseBinding.root) {
        val binding: FlowQuestionBaseBinding = flowQuestionBaseBinding
    }

    //Ct3ViewHolder
    class Ct3ViewHolder(questionInputBinding2: QuestionInputBinding2, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionInputBinding2.root) {
        val binding: QuestionInputBinding2 = questionInputBinding2
    }

    //Ct4ViewHolder
    class Ct4ViewHolder(questionFormBinding: QuestionFormBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionFormBinding.root) {
        val binding: QuestionFormBinding = questionFormBinding
    }

    //Ct5ViewHolder
    class Ct5ViewHolder(questionFlowBinding: QuestionFlowBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionFlowBinding.root) {
        val binding: QuestionFlowBinding = questionFlowBinding
    }

    //Ct6ViewHolder
    class Ct6ViewHolder(questionFlowBinding2: QuestionFlowBinding2, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionFlowBinding2.root) {
        val binding: QuestionFlowBinding2 = questionFlowBinding2
    }

    //Ct7ViewHolder
    class Ct7ViewHolder(questionInputBinding4: QuestionInputBinding4, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionInputBinding4.root) {
        val binding: QuestionInputBinding4 = questionInputBinding4
    }

    //Ct8ViewHolder
    class Ct8ViewHolder(baseQuestionDateBinding: BaseQuestionDateBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(baseQuestionDateBinding.root) {
        val binding: BaseQuestionDateBinding = baseQuestionDateBinding
    }

    //Ct9ViewHolder
    class Ct9ViewHolder(questionInputBinding5: QuestionInputBinding5, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionInputBinding5.root) {
        val binding: QuestionInputBinding5 = questionInputBinding5
    }

    //Ct10ViewHolder
    class Ct10ViewHolder(questionCheckBinding: QuestionCheckBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionCheckBinding.root) {
        val binding: QuestionCheckBinding = questionCheckBinding
    }

    //Ct11ViewHolder
    class Ct11ViewHolder(questionBindingBase: QuestionBindingBase, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionBindingBase.root) {
        val binding: QuestionBindingBase = questionBindingBase
    }

    //Ct12ViewHolder
    class Ct12ViewHolder(textQuestionBinding: TextQuestionBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(textQuestionBinding.root) {
        val binding: TextQuestionBinding = textQuestionBinding
    }

    //Ct13ViewHolder
    class Ct13ViewHolder(questionEditBinding: QuestionEditBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionEditBinding.root) {
        val binding: QuestionEditBinding = questionEditBinding
    }

    //Ct14ViewHolder
    class Ct14ViewHolder(questionRadioBinding2: QuestionRadioBinding2, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionRadioBinding2.root) {
        val binding: QuestionRadioBinding2 = questionRadioBinding2
    }

    //Ct15ViewHolder
    class Ct15ViewHolder(questionBinding: QuestionBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionBinding.root) {
        val binding: QuestionBinding = questionBinding
    }

    //Ct16ViewHolder
    class Ct16ViewHolder(questionItemBaseBinding: QuestionItemBaseBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionItemBaseBinding.root) {
        /**
         * Shares its binding type with Ct16AltViewHolder, and the two are told apart only by
         * class.
         */
        val binding: QuestionItemBaseBinding = questionItemBaseBinding
    }

    //Ct17ViewHolder
    class Ct17ViewHolder(questionBinding2: QuestionBinding2, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionBinding2.root) {
        val binding: QuestionBinding2 = questionBinding2
    }

    //Ct18ViewHolder
    class Ct18ViewHolder(questionBinding4: QuestionBinding4, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionBinding4.root) {
        val binding: QuestionBinding4 = questionBinding4
    }

    //Ct19ViewHolder
    class Ct19ViewHolder(questionInputBinding3: QuestionInputBinding3, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionInputBinding3.root) {
        /**
         * Rows held by this class are the only ones that add positions to alTotalSingle.
         */
        val binding: QuestionInputBinding3 = questionInputBinding3
    }

    //Ct20ViewHolder
    class Ct20ViewHolder(actionRowBinding: ActionRowBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(actionRowBinding.root) {
        val binding: ActionRowBinding = actionRowBinding
    }

    //Ct21ViewHolder
    class Ct21ViewHolder(questionDetailBindingBase: QuestionDetailBindingBase, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionDetailBindingBase.root) {
        val binding: QuestionDetailBindingBase = questionDetailBindingBase
    }

    //Ct22ViewHolder
    class Ct22ViewHolder(editQuestionBinding: EditQuestionBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(editQuestionBinding.root) {
        val binding: EditQuestionBinding = editQuestionBinding
    }

    //Ct23ViewHolder
    class Ct23ViewHolder(questionItemBinding: QuestionItemBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionItemBinding.root) {
        val binding: QuestionItemBinding = questionItemBinding
    }

    //Ct24ViewHolder
    class Ct24ViewHolder(questionEditBinding2: QuestionEditBinding2, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionEditBinding2.root) {
        val binding: QuestionEditBinding2 = questionEditBinding2
    }

    //Ct16AltViewHolder
    class Ct16AltViewHolder(questionItemBaseBinding: QuestionItemBaseBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionItemBaseBinding.root) {
        /**
         * Wraps the same QuestionItemBaseBinding as Ct16ViewHolder. Being a separate class is what
         * sends it to bindSectionFooter.
         */
        val binding: QuestionItemBaseBinding = questionItemBaseBinding
    }

    //Ct26ViewHolder
    class Ct26ViewHolder(questionStatusBinding: QuestionStatusBinding, val enabled: Boolean) :
        RecyclerView.ViewHolder(questionStatusBinding.root) {
        val binding: QuestionStatusBinding = questionStatusBinding
    }

    /**
     * Holder for view type 0. Its binding's rootLayout receives the nested section and group
     * views, and that layout's child count tells onBindViewHolder whether the holder is fresh.
     */
    class RepetitiveMainViewHolder(linearRootBinding: LinearRootBinding, enabled: Boolean) :
        RecyclerView.ViewHolder(linearRootBinding.root) {
        val binding: LinearRootBinding = linearRootBinding
        /**
         * Unlike the CtN holders, enabled is set in the class body from a plain constructor
         * parameter, but it is read the same way, as holder.enabled.
         */
        val enabled: Boolean = enabled
    }
}
