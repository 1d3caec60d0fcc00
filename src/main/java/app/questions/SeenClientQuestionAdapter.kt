/*
 * Shows a list of form questions in a RecyclerView, with one layout per question type, and fills
 * each row through QuestionBinder. getItemViewType turns each question's type id into a view type.
 * onCreateViewHolder inflates the matching layout into a holder that keeps the binding and the
 * edit flag. onBindViewHolder fills the row and sets its visibility. A type-0 row is a container:
 * it builds nested SeenClientQuestionAdapter lists for its sections and OutFormAdapter lists for
 * its repeatable groups, and adds their views to its own rootLayout. Caches on QuestionBinder,
 * keyed by strings, hold those inner adapters, so a later bind refreshes them instead of adding
 * their views a second time.
 */
package app.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseSectionGroupBinding
import app.databinding.RowSectionsNormalQuestionsBinding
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
import app.databinding.GroupQuestionBinding2
import app.databinding.RowRepetativeMainBinding
import app.notificationlist.ClickHandler
import app.notificationlist.ActionClickListener
import app.util.AppConstants
import app.util.AppUtils
import questions.OutFormAdapter
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * Adapter over mSeenListQuestions, which it reads by index and does not copy, so any change to
 * that list must be followed by a notify call. context is used only to inflate new holders.
 * question is the parent question; only the type-0 visibility call and the Ct19 index key read it.
 * allowEdit is handed to every holder. mode is passed on to the group and section listeners, and a
 * nested adapter receives the row position in its place.
 */
class SeenClientQuestionAdapter(
    val context: Context,
    val question: QuestionModel,
    val mSeenListQuestions: ArrayList<QuestionModel>,
    val allowEdit: Boolean,
    val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row per question; an empty list shows no rows and never reaches the other methods.
     */
    override fun getItemCount(): Int {
        return mSeenListQuestions.size
    }

    /**
     * The id is the position itself, so the id of a question changes whenever it moves in the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Type ids 0 to 26 pass through unchanged: a question with questionTypeId 19 gets view type
     * 19, and onCreateViewHolder then compares that number with the AppConstants view type
     * constants. Any other id, a negative one included, throws IllegalArgumentException, and the
     * message names the position, not the id.
     */
    override fun getItemViewType(position: Int): Int {
        val questionModel = mSeenListQuestions[position]
        val questionTypeId = questionModel.questionTypeId
        return when (questionTypeId) {
            0 -> 0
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
            25 -> 25
            26 -> 26
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }


    /**
     * Holder for a type-0 row; its rootLayout receives the section, group and section-group views
     * that onBindViewHolder builds.
     */
    class RepetitiveViewHolder(val binding: RowRepetativeMainBinding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    /**
     * Each Ct holder keeps only its binding and the edit flag. All filling happens in
     * onBindViewHolder, which picks the branch by the holder's class.
     */
    class Ct1ViewHolder(val binding: Ct1Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct2ViewHolder(val binding: Ct2Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct3ViewHolder(val binding: Ct3Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct4ViewHolder(val binding: Ct4Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct5ViewHolder(val binding: Ct5Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct6ViewHolder(val binding: Ct6Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct7ViewHolder(val binding: Ct7Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct8ViewHolder(val binding: Ct8Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct9ViewHolder(val binding: Ct9Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct10ViewHolder(val binding: Ct10Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct11ViewHolder(val binding: Ct11Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct12ViewHolder(val binding: Ct12Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct13ViewHolder(val binding: Ct13Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct14ViewHolder(val binding: Ct14Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct15ViewHolder(val binding: Ct15Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct16ViewHolder(val binding: Ct16Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct17ViewHolder(val binding: Ct17Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct18ViewHolder(val binding: Ct18Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct19ViewHolder(val binding: Ct19Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct20ViewHolder(val binding: Ct20Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct21ViewHolder(val binding: Ct21Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct22ViewHolder(val binding: Ct22Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct23ViewHolder(val binding: Ct23Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct24ViewHolder(val binding: Ct24Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    /**
     * Inflates the same ct_16 layout and binding as Ct16ViewHolder. The separate class is what
     * lets onBindViewHolder send this row to bindSectionFooter instead of bindSectionHeader.
     */
    class Ct16SecondViewHolder(val binding: Ct16Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)
    class Ct26ViewHolder(val binding: Ct26Binding, val allowEdit: Boolean) : RecyclerView.ViewHolder(binding.root)

    /**
     * View type 0 is matched as a literal and every other type against an AppConstants constant. A
     * type returned by getItemViewType that equals none of them falls through to the else branch
     * and throws. Each layout is inflated with attach set to false, because RecyclerView adds the
     * row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<RowRepetativeMainBinding>(inflater, R.layout.row_repetative_main, parent, false)
                RepetitiveViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT1 -> {
                val binding = DataBindingUtil.inflate<Ct1Binding>(inflater, R.layout.ct_1, parent, false)
                Ct1ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT2 -> {
                val binding = DataBindingUtil.inflate<Ct2Binding>(inflater, R.layout.ct_2, parent, false)
                Ct2ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT3 -> {
                val binding = DataBindingUtil.inflate<Ct3Binding>(inflater, R.layout.ct_3, parent, false)
                Ct3ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT4 -> {
                val binding = DataBindingUtil.inflate<Ct4Binding>(inflater, R.layout.ct_4, parent, false)
                Ct4ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT5 -> {
                val binding = DataBindingUtil.inflate<Ct5Binding>(inflater, R.layout.ct_5, parent, false)
                Ct5ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT6 -> {
                val binding = DataBindingUtil.inflate<Ct6Binding>(inflater, R.layout.ct_6, parent, false)
                Ct6ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT7 -> {
                val binding = DataBindingUtil.inflate<Ct7Binding>(inflater, R.layout.ct_7, parent, false)
                Ct7ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT8 -> {
                val binding = DataBindingUtil.inflate<Ct8Binding>(inflater, R.layout.ct_8, parent, false)
                Ct8ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT9 -> {
                val binding = DataBindingUtil.inflate<Ct9Binding>(inflater, R.layout.ct_9, parent, false)
                Ct9ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT10 -> {
                val binding = DataBindingUtil.inflate<Ct10Binding>(inflater, R.layout.ct_10, parent, false)
                Ct10ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT11 -> {
                val binding = DataBindingUtil.inflate<Ct11Binding>(inflater, R.layout.ct_11, parent, false)
                Ct11ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT12 -> {
                val binding = DataBindingUtil.inflate<Ct12Binding>(inflater, R.layout.ct_12, parent, false)
                Ct12ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT13 -> {
                val binding = DataBindingUtil.inflate<Ct13Binding>(inflater, R.layout.ct_13, parent, false)
                Ct13ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT14 -> {
                val binding = DataBindingUtil.inflate<Ct14Binding>(inflater, R.layout.ct_14, parent, false)
                Ct14ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT15 -> {
                val binding = DataBindingUtil.inflate<Ct15Binding>(inflater, R.layout.ct_15, parent, false)
                Ct15ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT16 -> {
                val binding = DataBindingUtil.inflate<Ct16Binding>(inflater, R.layout.ct_16, parent, false)
                Ct16ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT17 -> {
                val binding = DataBindingUtil.inflate<Ct17Binding>(inflater, R.layout.ct_17, parent, false)
                Ct17ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT18 -> {
                val binding = DataBindingUtil.inflate<Ct18Binding>(inflater, R.layout.ct_18, parent, false)
                Ct18ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT19 -> {
                val binding = DataBindingUtil.inflate<Ct19Binding>(inflater, R.layout.ct_19, parent, false)
                Ct19ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT20 -> {
                val binding = DataBindingUtil.inflate<Ct20Binding>(inflater, R.layout.ct_20, parent, false)
                Ct20ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT21 -> {
                val binding = DataBindingUtil.inflate<Ct21Binding>(inflater, R.layout.ct_21, parent, false)
                Ct21ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT22 -> {
                val binding = DataBindingUtil.inflate<Ct22Binding>(inflater, R.layout.ct_22, parent, false)
                Ct22ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT23 -> {
                val binding = DataBindingUtil.inflate<Ct23Binding>(inflater, R.layout.ct_23, parent, false)
                Ct23ViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT24 -> {
                val binding = DataBindingUtil.inflate<Ct24Binding>(inflater, R.layout.ct_24, parent, false)
                Ct24ViewHolder(binding, allowEdit)
            }
            // Same ct_16 layout and Ct16Binding as the VIEW_TYPE_CT16 case; only the holder class
            // differs, and that class decides how the row is bound.
            AppConstants.VIEW_TYPE_CT16_SECOND -> {
                val binding = DataBindingUtil.inflate<Ct16Binding>(inflater, R.layout.ct_16, parent, false)
                Ct16SecondViewHolder(binding, allowEdit)
            }
            AppConstants.VIEW_TYPE_CT26 -> {
                val binding = DataBindingUtil.inflate<Ct26Binding>(inflater, R.layout.ct_26, parent, false)
                Ct26ViewHolder(binding, allowEdit)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The branch is chosen by the holder's class, not by the view type, so each holder class must
     * have its own case. A holder of any class not listed reaches the final else and throws
     * IllegalArgumentException with no message.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Throws IndexOutOfBoundsException if the list shrank without the adapter being notified.
        val que = mSeenListQuestions[position]

        when (holder) {

            is RepetitiveViewHolder -> {
                // Uses the item view's context, which hides the adapter's context field for the
                // rest of this branch.
                val context: Context = holder.itemView.context
                val binding: RowRepetativeMainBinding = holder.binding

                val sectionGroupQuestions = que.sectionGroupQuestions
                // Adapters of already inflated groups, keyed by group id and group box id
                val answerCache = QuestionBinder.answerCache
                // Every section, group and section-group view below is added to this one layout,
                // in the order the loops run. Nothing here removes views, so the caches alone stop
                // a view from being added a second time.
                val rootLayout: ViewGroup = binding.rootLayout
                // A section row shows each section's name over the list of its questions.
                for (section in que.sectionQuestions) {
                    // Keyed by the section's own sectionNo and position; two sections with equal
                    // values share one entry, so only the first is inflated.
                    val key = "${section.sectionNo}_${section.position}"
                    val cached = QuestionBinder.choiceCache[key]
                    // A hit means this section's view was already added, so only its list is
                    // refreshed and the loop moves on to the next section.
                    if (cached != null) { cached.notifyDataSetChanged(); continue }
                    val sectionBinding = RowSectionsNormalQuestionsBinding.inflate(LayoutInflater.from(context), rootLayout, false)
                    sectionBinding.setSectionQuestion(section)
                    // The last argument is this row's position: the section's group listeners
                    // report it as the groupId of the form row that holds them.
                    val sectionAdapter = SeenClientQuestionAdapter(context, que, section.lstQuestions, holder.allowEdit, position)
                    sectionBinding.recyclerView.adapter = sectionAdapter
                    rootLayout.addView(sectionBinding.root)
                    // Stored only after addView, so a failed inflation leaves no entry and the
                    // next bind tries again.
                    QuestionBinder.choiceCache[key] = sectionAdapter
                }

                // Only one of the two paths runs. Plain groups are used when there are no section
                // groups. Otherwise section groups are used, and groupQuestions are not inflated
                // here even when present.
                if (sectionGroupQuestions.isNullOrEmpty()) {

                    val groupQuestions = que.groupQuestions
                    if (!groupQuestions.isNullOrEmpty()) {

                        val getTemGroupQusList: ArrayList<QuestionModel> = groupQuestions[0].questions

                        // The first group's questions decide for all groups. If none of them has
                        // isDefaultDisplay true, no group view is inflated or refreshed, even when
                        // a later group holds such a question. A null isDefaultDisplay counts as
                        // not displayed.
                        val filterQuestion = getTemGroupQusList.any { it.isDefaultDisplay == true }

                        if (filterQuestion) {

                            for (i: Int in groupQuestions.indices) {

                                val groupQuestionItem = groupQuestions[i]
                                val groupId = groupQuestionItem.groupId
                                val groupBoxId = groupQuestionItem.groupBoxId
                                // Group rows and section-group rows share answerCache and this key
                                // format, so a groupId and groupBoxId pair is inflated at most
                                // once across both paths. For example, groupId 4 with groupBoxId 2
                                // gives key 4_2.
                                val key = "${groupId}_${groupBoxId}"

                                // Absent key: build, wire and cache this group's view. Present
                                // key: refresh the cached adapter only.
                                if (answerCache.containsKey(key).not()) {

                                    // Inflated with attach set to false and added to rootLayout by
                                    // hand, once its listeners are set.
                                    val groupQuestion = DataBindingUtil.inflate<GroupQuestionBinding2>(
                                        LayoutInflater.from(context),
                                        R.layout.row_mobi_section,
                                        rootLayout,
                                        false
                                    )

                                    groupQuestion.setGroup(groupQuestionItem)

                                    val tagsList = groupQuestionItem.questions
                                    // The sort runs in place on the model's own list, before
                                    // OutFormAdapter is built, so the adapter and the model see
                                    // the same sorted order. Lists of 0 or 1 items skip it.
                                    if (tagsList.size > 1) tagsList.sortWith(ChildPositionComparator())
                                    // The adapter gets the same list object that was just sorted,
                                    // and the row's question as its parent.
                                    val answerAdapter = OutFormAdapter(
                                        context,
                                        que,
                                        groupQuestionItem.questions,
                                        QuestionBinder.isAdvanceSearch)

                                    val divider = groupQuestion.countText
                                    // The first group gets INVISIBLE rather than GONE, so its
                                    // countText keeps its space but receives no taps. Later groups
                                    // show it. The same view gets the remove listener below, so
                                    // only groups after the first can be tapped there.
                                    if (i == 0) {
                                        divider.visibility = View.INVISIBLE
                                    } else {
                                        divider.visibility = View.VISIBLE
                                    }

                                    // Must run before the adapter is attached on the next lines,
                                    // because RecyclerView.Adapter.setHasStableIds throws
                                    // IllegalStateException once the adapter has registered
                                    // observers.
                                    answerAdapter.setHasStableIds(true)
                                    val taglist = groupQuestion.questionList
                                    taglist.adapter = answerAdapter
                                    // The !! throws if the RecyclerView has no item animator.
                                    // After the next line it has none, so later refreshes through
                                    // the cache redraw rows without animation.
                                    taglist.itemAnimator!!.changeDuration = 0
                                    taglist.itemAnimator = null

                                    val addButton = groupQuestion.subtitleText
                                    // countText is both the divider set above and the view that
                                    // receives MobiSectionRemoveListener.
                                    val toggleView1 = groupQuestion.countText

                                    // Both listeners get the row binding, this group's binding,
                                    // the adapter's mode and the row's question; the literal 3 is
                                    // passed as it stands.
                                    addButton.setOnClickListener(ActionClickListener(binding, groupQuestion, mode, que, 3))

                                    toggleView1.setOnClickListener(MobiSectionRemoveListener(binding, groupQuestion, mode, que))

                                    rootLayout.addView(groupQuestion.root)
                                    // Cached only once the view is in rootLayout; the else branch
                                    // below relies on this entry to refresh instead of inflate.
                                    answerCache[key] = answerAdapter

                                } else {

                                    if (answerCache.isNotEmpty()) {
                                        // The cast throws if the value cached under this key is
                                        // not an OutFormAdapter. A null value is passed over by
                                        // the safe call.
                                        val recyclerViewAdapter =
                                            answerCache[key] as OutFormAdapter?
                                        recyclerViewAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }

                        }
                    }


                } else {

                    //Section questions
                    for (p: Int in sectionGroupQuestions.indices) {

                        // Same steps as the group path, with row_sections as the layout,
                        // removeText as the divider and addMoreText and removeText as the two
                        // clickable views.
                        val sectionGroupQuestion = sectionGroupQuestions[p]
                        val groupId = sectionGroupQuestion.groupId
                        val groupBoxId = sectionGroupQuestion.groupBoxId

                        val key = "${groupId}_${groupBoxId}"

                        if (answerCache.containsKey(key).not()) {

                            // Inflated into BaseSectionGroupBinding with attach set to false, then
                            // added to rootLayout by hand after its listeners are set.
                            val viewItemSection = DataBindingUtil.inflate<BaseSectionGroupBinding>(
                                LayoutInflater.from(context),
                                R.layout.row_sections,
                                rootLayout,
                                false
                            )

                            viewItemSection.group = sectionGroupQuestion

                            val tagsList = sectionGroupQuestion.questions
                            // Sorted in place on the model's list as in the group path, but with
                            // ChildPositionComparator2.
                            if (tagsList.size > 1) tagsList.sortWith(ChildPositionComparator2())

                            val answerAdapter = OutFormAdapter(
                                context,
                                que,
                                sectionGroupQuestion.questions,
                                QuestionBinder.isAdvanceSearch)

                            // removeText is invisible for the first section group and visible for
                            // the rest. It also receives SectionRowClickListener below, so only
                            // later section groups can be tapped there.
                            val divider = viewItemSection.removeText
                            if (p == 0) {
                                divider.visibility = View.INVISIBLE
                            } else {
                                divider.visibility = View.VISIBLE
                            }
                            // Set before the adapter is attached, under the same observer rule as
                            // in the group path.
                            answerAdapter.setHasStableIds(true)

                            val taglist = viewItemSection.recyclerView
                            taglist.adapter = answerAdapter
                            // Same animator steps as in the group path: throws if no animator is
                            // set, and leaves none.
                            taglist.itemAnimator!!.changeDuration = 0
                            taglist.itemAnimator = null

                            val toggleView = viewItemSection.addMoreText

                            // ClickHandler and SectionRowClickListener get the row binding, this
                            // section group's binding, mode and que; the literal 1 is passed as it
                            // stands.
                            toggleView.setOnClickListener(ClickHandler(binding, viewItemSection, mode, que))
                            divider.setOnClickListener(SectionRowClickListener(binding, viewItemSection, mode, que, 1))

                            // In answer edit mode, a first question with allowEditRepetitive false
                            // disables both clickable views for the whole section group; a null
                            // value does not match false and leaves them enabled. questions[0]
                            // throws on an empty list, but only in edit mode, because the && stops
                            // at the first false.
                            if (QuestionBinder.isAnswerEditMode && sectionGroupQuestion.questions[0].allowEditRepetitive == false) {
                                toggleView.isEnabled = false
                                divider.isEnabled = false
                            }

                            rootLayout.addView(viewItemSection.root)

                            answerCache[key] = answerAdapter
                        } else {

                            // Refreshes the adapter already cached for this section group; no view
                            // is added.
                            if (answerCache.isNotEmpty()) {
                                val recyclerViewAdapter =
                                    answerCache[key] as OutFormAdapter?
                                recyclerViewAdapter?.notifyDataSetChanged()
                            }

                        }
                    }

                }

                // The visibility flag comes from the first group when groupQuestions is non-empty,
                // even when the section-group path ran above; the first section group is used only
                // otherwise. isQuestionHide is read from the adapter's question, not from que as
                // in the other branches. With both lists empty, the layout's visibility is not set
                // here.
                if (que.groupQuestions.isNullOrEmpty() == false) {
                    AppUtils.setGroupVisibility(
                        rootLayout, que.groupQuestions[0].isDefaultRepetitiveBoxDisplay, holder.allowEdit,
                        question.isQuestionHide
                    )

                } else if (que.sectionGroupQuestions.isNullOrEmpty() == false) {

                    AppUtils.setGroupVisibility(
                        rootLayout, que.sectionGroupQuestions[0].isDefaultRepetitiveBoxDisplay, holder.allowEdit,
                        question.isQuestionHide
                    )

                }

            }

            is Ct1ViewHolder -> {
                // Each single-question branch from here on takes two steps. A QuestionBinder call
                // fills the layout from que, then setGroupVisibility shows or hides one container
                // of that layout from que's isDefaultDisplay, the holder's edit flag and que's
                // isQuestionHide.
                val context: Context = holder.itemView.context
                QuestionBinder.bindFlowOptions(holder.binding, que, context)
                // The !! throws if the binding's rootLayout is null.
                AppUtils.setGroupVisibility(holder.binding.rootLayout!!, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct2ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindFlowRadio(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct3ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindQrEditText(context, holder.binding, que)
                // The view passed for visibility differs by layout (inputLayout here, rootLayout,
                // container and others elsewhere), so each branch names the container of its own
                // binding.
                AppUtils.setGroupVisibility(holder.binding.inputLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct4ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindSaIdField(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.containerTop, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct5ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindCheckboxGroup(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct6ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindRadioGroupOuter(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)

            }

            is Ct7ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindRadioTextQuestion(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct8ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindDateField(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.container, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct9ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindTimeField(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.layout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct10ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindEditTextA(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.layoutEnd, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct11ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindEditTextB(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.commentLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct12ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindEditTextC(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.answerLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct13ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindEditTextD(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.answerLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct14ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindRadioGroupEdit(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.container, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct15ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindRadioGroup(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.layoutBottom, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct16ViewHolder -> {
                val context: Context = holder.itemView.context
                // ct_16 rows that arrive through Ct16ViewHolder are bound as headers; the same
                // layout arriving through Ct16SecondViewHolder is bound as a footer further down.
                QuestionBinder.bindSectionHeader(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct17ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindAttachments(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.contentLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct18ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindChipOrCard(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)

            }

            is Ct19ViewHolder -> {

                // Remember the positions of arithmetic questions under the parent question's key
                if (mSeenListQuestions[position].isAllowArithmeticOperation == true) {
                    // The key uses the adapter's question, not que, so every arithmetic row in one
                    // list shares a key, and the stored numbers are positions in this adapter's
                    // list. For example, a parent with sectionNo 3 and position 4 gives key 3_4.
                    val key = "${this@SeenClientQuestionAdapter.question.sectionNo}_${this@SeenClientQuestionAdapter.question.position}"
                    val indexesToKeep = ArrayList<Int>()

                    // With an empty map the loop is skipped, and the list stays empty until the
                    // check below.
                    if (QuestionBinder.savedIndexes.isNotEmpty()) {
                        // An entry under the same key is copied, and extended when its list lacks
                        // this position. For example, saved [2, 5] with position 7 being bound
                        // becomes [2, 5, 7]. Entries under other keys are left as they are.
                        for (pair in QuestionBinder.savedIndexes.entries) {
                            val (key2, indexArray) = pair
                            if (key2 == key) {
                                indexesToKeep.addAll(indexArray)
                                if (!indexArray.contains(position)) indexesToKeep.add(position)
                            }
                        }
                    }

                    // No entry under the key yet, so the list starts with this position alone:
                    // binding position 7 first saves [7].
                    if (indexesToKeep.isEmpty()) {
                        indexesToKeep.add(position)
                    }

                    // The new list replaces any earlier one under the key. This branch only adds
                    // positions; none are removed when a row is rebound elsewhere or leaves the
                    // list.
                    QuestionBinder.savedIndexes[key] = indexesToKeep
                }


                val context: Context = holder.itemView.context
                // Runs after the index map is updated, so the map already holds this position when
                // bindNumericField runs.
                QuestionBinder.bindNumericField(context, holder.binding, que)

                // When isDefaultValueForNumeric is true, isActive decides visibility instead of
                // isDefaultDisplay; false or null falls back to isDefaultDisplay.
                val bo = if (que.isDefaultValueForNumeric == true) {
                    que.isActive
                } else
                    que.isDefaultDisplay

                AppUtils.setGroupVisibility(holder.binding.contentLayout, bo, holder.allowEdit, que.isQuestionHide)

            }

            is Ct20ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindEditTextE(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.content, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)

            }

            is Ct21ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindQrCode(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.answerLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct22ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindCalendarField(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.questionLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct23ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindImageQuestion(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.container, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct24ViewHolder -> {
                val context: Context = holder.itemView.context
                QuestionBinder.bindTextInput(context, holder.binding, que)
                AppUtils.setGroupVisibility(holder.binding.bottomLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct16SecondViewHolder -> {
                val context: Context = holder.itemView.context
                // Same binding class and layout as the Ct16 branch, filled by bindSectionFooter
                // instead of bindSectionHeader.
                QuestionBinder.bindSectionFooter(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.rootLayout, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }

            is Ct26ViewHolder -> {
                val context: Context = holder.itemView.context
                // Last listed holder class; any holder that matches none of the cases reaches the
                // else below and throws.
                QuestionBinder.bindSingleLine(holder.binding, que, context)
                AppUtils.setGroupVisibility(holder.binding.frameContainer, que.isDefaultDisplay, holder.allowEdit, que.isQuestionHide)
            }


            else -> throw IllegalArgumentException()
        }

    }
}
