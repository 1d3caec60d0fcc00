/*
 * Adds and deletes repeated boxes of a question group on the seen-client form, and keeps the
 * form's state in step with each change. Both actions first call
 * SeenClientFragment.prepareGroupChange. They then edit the box list held by the QuestionModel:
 * SectionGroupQuestions for capture section groups, GroupQuestions otherwise. The boxes are then
 * renumbered so box numbers run 1..n in list order. Deletion also re-keys the fragment's
 * mapQuestionAnswer and mapRemoveQuestionID, the shared AppUtils.mediaByQuestion store and the
 * QuestionBinder caches, whose keys embed box numbers. Addition copies a template box from
 * fragment.mListQuestionsOrignal. Both finish by refreshing the group's row in adapterSeenClient.
 */
package app.questions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.BaseContentBinding
import app.databinding.LinearRootBinding
import app.util.AppConstants
import app.util.AppConstants.GroupKind
import app.util.AppConstants.GroupType
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.google.gson.Gson
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.mia.R
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.BackClickListener
import app.listener.GroupActionListener

/**
 * Holds no state of its own. Everything it reads or changes belongs to the given fragment or to
 * the stores reached through AppUtils and QuestionBinder, so it only works while that fragment's
 * lists and bindings are set up.
 */
class SeenClientGroupActions(
    private val fragment: SeenClientFragment
) : GroupActionListener {

    /**
     * Asks for confirmation, then removes box itemPosition from the group and renumbers the boxes
     * after it. prepareGroupChange runs before the activity check, so it still happens when the
     * fragment has no activity and the method returns without a dialog. groupId is used only as a
     * fallback adapter row when item is not found in mListQuestions.
     */
    override fun deleteGroup(typeOfGroup: GroupType, groupId: Int, item: QuestionModel, itemPosition: Int, root: LinearRootBinding) {
        SeenClientFragment.prepareGroupChange(fragment)
        val mActivity: Activity = fragment.mActivity ?: return

        val message = fragment.resources.getString(R.string.msg_group_confirm_delete)
        // All of the deletion lives in the dialog callback, so nothing in the form changes until
        // the user answers. The answer is identified by comparing the clicked view with the action
        // views passed back.
        AppUtils.showMessageOnUi(
            AppConstants.DIALOG_CONFIRM,
            mActivity,
            object : BackClickListener {
                override fun onClick(view: View, tvActionPositive: AppCompatTextView?, tvActionNegative: AppCompatTextView?) {
                    // Capture section groups keep their boxes in SectionGroupQuestions. The other
                    // two branches work on GroupQuestions and differ in how they renumber and
                    // which QuestionBinder cache they use.
                    if (typeOfGroup == GroupType.CaptureSectionGroup) {
                        if (!item.SectionGroupQuestions.isNullOrEmpty() && item.SectionGroupQuestions.size > 0) {
                            // Acts only for the positive action with no negative view passed and
                            // an itemPosition inside the list. Any other click or an out-of-range
                            // position leaves every list, map and cache unchanged.
                            if (item.SectionGroupQuestions.size > itemPosition && view == tvActionPositive && tvActionNegative == null) {
                                val grp = item.SectionGroupQuestions[itemPosition]
                                val mapRemoveQuestionID = fragment.mapRemoveQuestionID
                                // For each question of the deleted box there are three cases. If
                                // mapQuestionAnswer holds it and both the stored text and the
                                // box's answer are non-empty, that entry and the
                                // "GroupBoxId_QuestionId" key in mapRemoveQuestionID are dropped.
                                // If mapQuestionAnswer lacks it, the box's answer is added. If one
                                // side is empty, nothing changes. Example: box 2, question 7
                                // answered "5", with "5" stored: "2_7" and key 7 are removed.
                                for (question in grp.Questions) {
                                    if (fragment.mapQuestionAnswer.containsKey(question.QuestionId)) {
                                        val questionText = fragment.mapQuestionAnswer[question.QuestionId]
                                        val answer = question.Answer
                                        if (!answer.isNullOrEmpty() && !questionText.isNullOrEmpty()) {
                                            if (fragment.isEditMode) {
                                                mapRemoveQuestionID.remove("${grp.GroupBoxId}_${question.QuestionId}")
                                                fragment.mapQuestionAnswer.remove(question.QuestionId)
                                            } else {
                                                mapRemoveQuestionID.remove("${grp.GroupBoxId}_${question.QuestionId}")
                                                fragment.mapQuestionAnswer.remove(question.QuestionId)
                                            }
                                        }
                                    } else {
                                        fragment.mapQuestionAnswer[question.QuestionId] = question.Answer
                                    }
                                }

                                // Refreshes the whole list right after the answer maps change. The
                                // cast and the !! throw unless fragment.binding is a
                                // BaseContentBinding whose recyclerView has an adapter.
                                val adapter = (fragment.binding as BaseContentBinding).recyclerView.adapter!!
                                adapter.notifyDataSetChanged()

                                // Clear cached media related to this repetitive box
                                val groupIdKey = grp.GroupId.toString()
                                // repetitionKey is the deleted box's "GroupId_GroupBoxId" entry in
                                // answerCache. groupIdKey, the bare GroupId, is the prefix used
                                // further down to clear every box of this group from the cache.
                                val repetitionKey = "${grp.GroupId}_${grp.GroupBoxId}"
                                val questionsInBox = grp.Questions
                                if (!questionsInBox.isNullOrEmpty()) {
                                    for (deletedQuestion in questionsInBox) {
                                        // The key is built from the question before any
                                        // renumbering, so it matches the media stored for the
                                        // deleted box.
                                        val deletedQuestionKey = AppUtils.buildQuestionKey(deletedQuestion)
                                        if (AppUtils.mediaByQuestion.containsKey(deletedQuestionKey)) {
                                            // The list is emptied in place before its key is
                                            // dropped. After clear the emptiness check always
                                            // passes, so the key is removed every time it was
                                            // present.
                                            AppUtils.mediaByQuestion.getValue(deletedQuestionKey).clear()
                                            if (AppUtils.mediaByQuestion[deletedQuestionKey].isNullOrEmpty()) {
                                                AppUtils.mediaByQuestion.keys.remove(deletedQuestionKey)
                                            }
                                        }
                                    }
                                }
                                fragment.resetSearch()
                                // Removed before the snapshot below is taken, so the remap cannot
                                // carry the deleted box's entry over to another box.
                                QuestionBinder.answerCache.remove(repetitionKey)

                                // Model and view are removed at the same index. This requires
                                // root.rootLayout's children to be in the same order as the box
                                // list; otherwise every later box would show another box's view.
                                item.SectionGroupQuestions.removeAt(itemPosition)
                                root.rootLayout.removeViewAt(itemPosition)
                                val groupList = item.SectionGroupQuestions
                                if (!groupList.isNullOrEmpty()) {
                                    // Renumbers the remaining boxes 1..n by position. Example:
                                    // with boxes 1, 2, 3 and itemPosition 0, old boxes 2 and 3
                                    // become boxes 1 and 2.
                                    groupList.forEachIndexed { index, sectionGroupQuestion ->
                                        sectionGroupQuestion.GroupBoxId = index + 1
                                        for (updatedQuestion in sectionGroupQuestion.Questions) {
                                            // boxKey still uses the question's old BoxId, because
                                            // BoxId is only overwritten at the end of this loop
                                            // body.
                                            val boxKey = "${updatedQuestion.BoxId}_${updatedQuestion.QuestionId}"
                                            if (mapRemoveQuestionID.containsKey(boxKey)) {
                                                try {
                                                    // Moves the entry from the old box number to the new
                                                    // one, and keeps the old key when the number is
                                                    // unchanged. Boxes are visited in ascending order,
                                                    // so old box 2 vacates "2_Q" before old box 3 writes
                                                    // "2_Q". In reverse order box 2 would then remove
                                                    // box 3's fresh value. Example: "3_7"="4" becomes
                                                    // "2_7"="4".
                                                    if (updatedQuestion.BoxId != index + 1) {
                                                        mapRemoveQuestionID.remove(boxKey)
                                                    }
                                                    // Even when the box number did not change, the entry
                                                    // is rewritten with the question's current Answer.
                                                    mapRemoveQuestionID["${index + 1}_${updatedQuestion.QuestionId}"] = updatedQuestion.Answer
                                                } catch (e: Exception) {
                                                    // A failure here is only printed; the loop carries
                                                    // on with the media move and the next question.
                                                    e.printStackTrace()
                                                }
                                            }
                                            try {
                                                // Media is moved the same way. It is looked up under
                                                // the key built from the old BoxId and removed if
                                                // the number changed. It is then stored again under
                                                // "IsRepetitiveGroupId-newBox-QuestionId".
                                                val oldQuestionMedia = AppUtils.buildQuestionKey(updatedQuestion)
                                                if (AppUtils.mediaByQuestion.containsKey(oldQuestionMedia)) {
                                                    val questionMedia = AppUtils.mediaByQuestion[oldQuestionMedia]
                                                    if (updatedQuestion.BoxId != index + 1) {
                                                        AppUtils.mediaByQuestion.remove(oldQuestionMedia)
                                                    }
                                                    // When the key maps to null nothing is stored. If
                                                    // the number changed, the old key has already been
                                                    // removed, so that entry disappears.
                                                    if (questionMedia != null) AppUtils.mediaByQuestion["${updatedQuestion.IsRepetitiveGroupId}-${index + 1}-${updatedQuestion.QuestionId}"] = questionMedia
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            // Set last, after both key lookups above have used the
                                            // old number.
                                            updatedQuestion.BoxId = index + 1
                                        }
                                    }
                                }
                                fragment.resetSearch()

                                // Re-map adapters after reindex so keys match new groupBoxId values
                                val oldC = HashMap(QuestionBinder.answerCache)
                                // The snapshot just taken still holds this group's entries under
                                // their old box numbers. It must be made before the removeIf below
                                // clears them from the cache.
                                fragment.resetSearch()
                                // Drops every key of this GroupId. The entries still needed are
                                // restored from the snapshot.
                                QuestionBinder.answerCache.entries.removeIf { it.key.startsWith("${groupIdKey}_") }

                                // Each remaining box takes the snapshot entry stored under its
                                // old box number. That entry is stored as "GroupId_newBoxId".
                                if (oldC.isNotEmpty()) {
                                    for (i in groupList.indices) {
                                        val iterator = oldC.entries.iterator()
                                        while (iterator.hasNext()) {
                                            val oldEntry = iterator.next()
                                            // The old box number at position i is i+1 for boxes
                                            // before the deleted one and i+2 for boxes after it.
                                            // Example: three boxes with itemPosition 1. i=0 reads
                                            // "G_1" and writes "G_1"; i=1 reads old "G_3" and
                                            // writes "G_2". This holds only if box numbers matched
                                            // list positions before the delete.
                                            if (oldEntry.key == "${groupList[i].GroupId}_${if (i < itemPosition) i + 1 else i + 2}") {
                                                val newKey = "${groupList[i].GroupId}_${groupList[i].GroupBoxId}"
                                                val value = oldEntry.value
                                                fragment.resetSearch()
                                                QuestionBinder.answerCache[newKey] = value
                                                // Removing the matched entry from the snapshot, not
                                                // the cache, keeps later scans shorter. The break
                                                // stops the scan because each old key matches at
                                                // most one entry.
                                                iterator.remove()
                                                break
                                            }
                                        }
                                    }
                                }

                                // Refreshes only the group's own row. indexOf returns -1 when item
                                // is absent from mListQuestions, and groupId is used as the row
                                // then.
                                fragment.adapterSeenClient.notifyItemChanged(fragment.mListQuestions.indexOf(item).takeIf { it >= 0 } ?: groupId)
                                // Runs last, once every list, map and cache reflects the deletion.
                                fragment.validateFlags()
                            }
                            return
                        }
                    } else if (typeOfGroup == GroupType.MobiSectionGroup) {
                        // Same steps as the capture branch, applied to item.GroupQuestions.
                        // Renumbering is delegated to the fragment rather than done inline.
                        if (!item.GroupQuestions.isNullOrEmpty() && item.GroupQuestions.size > 0) {
                            if (item.GroupQuestions.size > itemPosition && view == tvActionPositive && tvActionNegative == null) {
                                val grp = item.GroupQuestions[itemPosition]
                                // Same three-way handling of mapQuestionAnswer and
                                // mapRemoveQuestionID as for capture boxes, keyed by the deleted
                                // box's GroupBoxId.
                                for (question in grp.Questions) {
                                    if (fragment.mapQuestionAnswer.containsKey(question.QuestionId)) {
                                        val questionText = fragment.mapQuestionAnswer[question.QuestionId]
                                        val answer = question.Answer
                                        if (!answer.isNullOrEmpty() && !questionText.isNullOrEmpty()) {
                                            if (fragment.isEditMode) {
                                                fragment.mapRemoveQuestionID.remove("${grp.GroupBoxId}_${question.QuestionId}")
                                                fragment.mapQuestionAnswer.remove(question.QuestionId)
                                            } else {
                                                fragment.mapRemoveQuestionID.remove("${grp.GroupBoxId}_${question.QuestionId}")
                                                fragment.mapQuestionAnswer.remove(question.QuestionId)
                                            }
                                        }
                                    } else {
                                        fragment.mapQuestionAnswer[question.QuestionId] = question.Answer
                                    }
                                }

                                val adapter = (fragment.binding as BaseContentBinding).recyclerView.adapter!!
                                adapter.notifyDataSetChanged()

                                // Clear cached media related to this repetitive box
                                val groupIdKey = grp.GroupId.toString()
                                val repetitionKey = "${grp.GroupId}_${grp.GroupBoxId}"
                                val questionsInBox = grp.Questions
                                if (!questionsInBox.isNullOrEmpty()) {
                                    for (deletedQuestion in questionsInBox) {
                                        val deletedQuestionKey = AppUtils.buildQuestionKey(deletedQuestion)
                                        if (AppUtils.mediaByQuestion.containsKey(deletedQuestionKey)) {
                                            AppUtils.mediaByQuestion.getValue(deletedQuestionKey).clear()
                                            if (AppUtils.mediaByQuestion[deletedQuestionKey].isNullOrEmpty()) {
                                                AppUtils.mediaByQuestion.keys.remove(deletedQuestionKey)
                                            }
                                        }
                                    }
                                }
                                fragment.resetSearch()
                                // Drops the deleted box's answerCache entry before the snapshot,
                                // as in the capture branch.
                                QuestionBinder.answerCache.remove(repetitionKey)

                                item.GroupQuestions.removeAt(itemPosition)
                                // Model list and root layout children must stay in the same order
                                // for this shared index to remove the right view.
                                root.rootLayout.removeViewAt(itemPosition)
                                val groupList = item.GroupQuestions
                                // The cache rebuild below takes each new key from the GroupBoxId
                                // values that reindexMobiGroups leaves on the boxes.
                                fragment.reindexMobiGroups(groupList)
                                fragment.resetSearch()

                                // Re-map adapters after reindex so keys match new groupBoxId values
                                val oldC = HashMap(QuestionBinder.answerCache)
                                fragment.resetSearch()
                                // Clears every answerCache entry whose key starts with this
                                // GroupId and an underscore. A GroupId of 12 does not clear
                                // "123_...".
                                QuestionBinder.answerCache.entries.removeIf { it.key.startsWith("${groupIdKey}_") }

                                if (oldC.isNotEmpty()) {
                                    for (i in groupList.indices) {
                                        val iterator = oldC.entries.iterator()
                                        while (iterator.hasNext()) {
                                            val oldEntry = iterator.next()
                                            // Example: four boxes with itemPosition 3, the last
                                            // one. Every remaining i is below 3, so each box reads
                                            // its own "G_(i+1)" entry and no key shifts.
                                            if (oldEntry.key == "${groupList[i].GroupId}_${if (i < itemPosition) i + 1 else i + 2}") {
                                                val newKey = "${groupList[i].GroupId}_${groupList[i].GroupBoxId}"
                                                val value = oldEntry.value
                                                fragment.resetSearch()
                                                QuestionBinder.answerCache[newKey] = value
                                                iterator.remove()
                                                break
                                            }
                                        }
                                    }
                                }

                                // Falls back to groupId as the row when item is not in
                                // mListQuestions.
                                fragment.adapterSeenClient.notifyItemChanged(fragment.mListQuestions.indexOf(item).takeIf { it >= 0 } ?: groupId)
                                fragment.validateFlags()
                            }
                        }
                    } else {
                        // Plain groups have no size check before indexing. itemPosition must be a
                        // valid index of item.GroupQuestions when the positive action is clicked.
                        if (view == tvActionPositive && tvActionNegative == null) {
                            val grp = item.GroupQuestions[itemPosition]
                            // Same three-way handling of mapQuestionAnswer and mapRemoveQuestionID
                            // as in the section branches.
                            for (question in grp.Questions) {
                                if (fragment.mapQuestionAnswer.containsKey(question.QuestionId)) {
                                    val questionText = fragment.mapQuestionAnswer[question.QuestionId]
                                    val answer = question.Answer
                                    if (!answer.isNullOrEmpty() && !questionText.isNullOrEmpty()) {
                                        if (fragment.isEditMode) {
                                            fragment.mapRemoveQuestionID.remove("${grp.GroupBoxId}_${question.QuestionId}")
                                            fragment.mapQuestionAnswer.remove(question.QuestionId)
                                        } else {
                                            fragment.mapRemoveQuestionID.remove("${grp.GroupBoxId}_${question.QuestionId}")
                                            fragment.mapQuestionAnswer.remove(question.QuestionId)
                                        }
                                    }
                                } else {
                                    fragment.mapQuestionAnswer[question.QuestionId] = question.Answer
                                }
                            }

                            val adapter = (fragment.binding as BaseContentBinding).recyclerView.adapter!!
                            adapter.notifyDataSetChanged()

                            // Clear cached media related to this repetitive box
                            val groupIdKey = grp.GroupId.toString()
                            val repetitionKey = "${grp.GroupId}_${grp.GroupBoxId}"
                            val questionsInBox = grp.Questions
                            if (!questionsInBox.isNullOrEmpty()) {
                                for (deletedQuestion in questionsInBox) {
                                    val deletedQuestionKey = AppUtils.buildQuestionKey(deletedQuestion)
                                    if (AppUtils.mediaByQuestion.containsKey(deletedQuestionKey)) {
                                        AppUtils.mediaByQuestion.getValue(deletedQuestionKey).clear()
                                        if (AppUtils.mediaByQuestion[deletedQuestionKey].isNullOrEmpty()) {
                                            AppUtils.mediaByQuestion.keys.remove(deletedQuestionKey)
                                        }
                                    }
                                }
                            }
                            fragment.resetSearch()
                            // This branch keeps per-box state in QuestionBinder.entryCache instead
                            // of answerCache. The removal, snapshot and remap below work the same
                            // way on that map.
                            QuestionBinder.entryCache.remove(repetitionKey)

                            item.GroupQuestions.removeAt(itemPosition)
                            root.rootLayout.removeViewAt(itemPosition)
                            val groupList = item.GroupQuestions
                            // Plain groups are renumbered by the same fragment method as mobi
                            // section groups.
                            fragment.reindexMobiGroups(groupList)
                            fragment.resetSearch()

                            // Re-map adapters after reindex so keys match new groupBoxId values
                            val oldB = HashMap(QuestionBinder.entryCache)
                            fragment.resetSearch()
                            // Clears this group's entries from entryCache. Entries of other groups
                            // stay, and are not in the remap's scope.
                            QuestionBinder.entryCache.entries.removeIf { it.key.startsWith("${groupIdKey}_") }

                            if (oldB.isNotEmpty()) {
                                for (i in groupList.indices) {
                                    val iterator = oldB.entries.iterator()
                                    while (iterator.hasNext()) {
                                        val oldEntry = iterator.next()
                                        // Example: two boxes with itemPosition 0. i=0 is not below
                                        // 0, so it reads old "G_2" and rewrites it as "G_1".
                                        if (oldEntry.key == "${groupList[i].GroupId}_${if (i < itemPosition) i + 1 else i + 2}") {
                                            val newKey = "${groupList[i].GroupId}_${groupList[i].GroupBoxId}"
                                            val value = oldEntry.value
                                            fragment.resetSearch()
                                            QuestionBinder.entryCache[newKey] = value
                                            iterator.remove()
                                            break
                                        }
                                    }
                                }
                            }

                            // Refreshes the group's row, then validateFlags runs after all state
                            // reflects the deletion.
                            fragment.adapterSeenClient.notifyItemChanged(fragment.mListQuestions.indexOf(item).takeIf { it >= 0 } ?: groupId)
                            fragment.validateFlags()
                        }
                    }
                }
            },
            "",
            message,
            false
        )
    }

    /**
     * Appends a new empty box, copied from the group's template, to the group at position. The
     * lists are mutated, and the row refresh and follow-up run, on the main thread.
     */
    override fun addGroup(typeOfGroup: GroupType, groupId: Int, item: QuestionModel, position: Int) {
        // Called first, as in deleteGroup. The loading dialog is shown only when the fragment has
        // an activity, but the copy proceeds either way. getInstance()!! throws if it returns
        // null.
        SeenClientFragment.prepareGroupChange(fragment)
        // Set once a section branch has appended a box. It is used only to end the outer scan of
        // mListQuestionsOrignal.
        var newGroupItemVisibility = false
        val mActivity: Activity? = fragment.mActivity
        mActivity?.let {
            LoadingDialogManager.getInstance()!!.show(it)
        }
        // The coroutine starts on the main dispatcher, so the scans and list mutations below run
        // on the main thread, in line with the documented behaviour.
        CoroutineScope(Dispatchers.Main).launch {

            // If no template matches, these defaults are passed on: child 0, box 0, NormalGroup.
            // The row is still refreshed and the runnable still posted.
            var resultChildItem = 0
            var resultGroupItem = 0
            var groupType = GroupKind.NormalGroup

            if (typeOfGroup == GroupType.CaptureSectionGroup) {
                if (!item.SectionGroupQuestions.isNullOrEmpty() && item.SectionGroupQuestions.size > 0) {
                    // Searches the unmodified original list for a template. That is a question
                    // under SectionQuestions[0] whose first section group is repetitive and has
                    // the GroupId of the box at position.
                    for (groupQuestionModel in fragment.mListQuestionsOrignal) {
                        if (!groupQuestionModel.SectionQuestions.isNullOrEmpty() && groupQuestionModel.SectionQuestions.size > 0) {
                            if (!groupQuestionModel.SectionQuestions[0].LstQuestions.isNullOrEmpty() && groupQuestionModel.SectionQuestions[0].LstQuestions.size > 0) {
                                for (child in 0..<groupQuestionModel.SectionQuestions[0].LstQuestions.size) {
                                    val sectionGroupQuestions = groupQuestionModel.SectionQuestions[0].LstQuestions[child].SectionGroupQuestions
                                    if (!sectionGroupQuestions.isNullOrEmpty() && sectionGroupQuestions.size > 0 && sectionGroupQuestions[0].isRepetitive && item.SectionGroupQuestions.size > position && sectionGroupQuestions[0].GroupId == item.SectionGroupQuestions[position].GroupId) {
                                        // The Gson round-trip makes a deep copy. Resetting answers
                                        // and box numbers on it never changes the template in
                                        // mListQuestionsOrignal.
                                        val jsonGroupData: String = Gson().toJson(sectionGroupQuestions[0])
                                        val groupSectionGroupModel = Gson().fromJson(jsonGroupData, SectionGroupQuestion::class.java)
                                        // The new box is numbered size+1, for example 3 when two
                                        // boxes exist, which is its place once appended.
                                        groupSectionGroupModel.GroupBoxId = item.SectionGroupQuestions.size + 1

                                        for (questionModel in groupSectionGroupModel.Questions) {
                                            questionModel.BoxId = item.SectionGroupQuestions.size + 1
                                            // lastBoxId ends up as the new box number, which is
                                            // then recorded in addedBoxIds.
                                            fragment.lastBoxId = questionModel.BoxId
                                            // Arithmetic questions start at "0" and other
                                            // questions start empty. Questions flagged
                                            // IsDefaultValueForNumeric keep the template's answer.
                                            if (questionModel.IsAllowArithmeticOperation) {
                                                questionModel.Answer = (0).toString()
                                            } else if (!questionModel.IsDefaultValueForNumeric) {
                                                questionModel.Answer = ""
                                            }
                                        }

                                        // Adding at index size appends the copy after the existing
                                        // boxes.
                                        item.SectionGroupQuestions.add(item.SectionGroupQuestions.size, groupSectionGroupModel)
                                        fragment.addedBoxIds.add(fragment.lastBoxId)

                                        // Renumber all groups and their questions after the append.
                                        item.SectionGroupQuestions.forEachIndexed { i, sgq ->
                                            sgq.GroupBoxId = i + 1
                                            // Renumbering every box keeps numbers equal to
                                            // position+1, which deleteGroup's cache remap relies
                                            // on.
                                            sgq.Questions.forEach { it.BoxId = i + 1 }
                                        }

                                        newGroupItemVisibility = true
                                        resultChildItem = child
                                        // resultGroupItem is the new box's index, size-1 after the
                                        // append. resultChildItem is the template's index under
                                        // LstQuestions.
                                        resultGroupItem = item.SectionGroupQuestions.size - 1
                                        groupType = GroupKind.SectionGroup
                                    }
                                }
                            }
                        }
                        // Ends the scan after the first original model in which a template was
                        // copied.
                        if (newGroupItemVisibility) break
                    }
                }
            } else if (typeOfGroup == GroupType.MobiSectionGroup && fragment.isFromMobi) {
                // Reached only when fragment.isFromMobi. A mobi section group outside mobi mode
                // falls through to the plain-group branch.
                if (!item.GroupQuestions.isNullOrEmpty() && item.GroupQuestions.size > 0) {
                    for (groupQuestionModel in fragment.mListQuestionsOrignal) {
                        if (!groupQuestionModel.mobiSectionQuestion.isNullOrEmpty() && groupQuestionModel.mobiSectionQuestion.size > 0) {
                            if (!groupQuestionModel.mobiSectionQuestion[0].questions.isNullOrEmpty() && groupQuestionModel.mobiSectionQuestion[0].questions.size > 0) {
                                for (child in 0..<groupQuestionModel.mobiSectionQuestion[0].questions.size) {
                                    // Same template search, here under
                                    // mobiSectionQuestion[0].questions, matching IsRepetitive and
                                    // the GroupId of the box at position.
                                    val sectionGroupQuestions = groupQuestionModel.mobiSectionQuestion[0].questions[child].GroupQuestions
                                    if (!sectionGroupQuestions.isNullOrEmpty() && sectionGroupQuestions.size > 0 && sectionGroupQuestions[0].IsRepetitive && item.GroupQuestions.size > position && sectionGroupQuestions[0].GroupId == item.GroupQuestions[position].GroupId) {
                                        val jsonGroupData: String = Gson().toJson(sectionGroupQuestions[0])
                                        // Deep copy again, so the template's answers and box
                                        // numbers stay untouched.
                                        val groupModel = Gson().fromJson(jsonGroupData, GroupQuestionModel::class.java)
                                        groupModel.GroupBoxId = item.GroupQuestions.size + 1

                                        for (questionModel in groupModel.Questions) {
                                            // Example: with three boxes the copy's questions all
                                            // get BoxId 4.
                                            questionModel.BoxId = item.GroupQuestions.size + 1
                                            fragment.lastBoxId = questionModel.BoxId
                                            if (questionModel.IsAllowArithmeticOperation) {
                                                questionModel.Answer = (0).toString()
                                            } else if (!questionModel.IsDefaultValueForNumeric) {
                                                questionModel.Answer = ""
                                            }
                                        }

                                        item.GroupQuestions.add(item.GroupQuestions.size, groupModel)
                                        fragment.addedBoxIds.add(fragment.lastBoxId)

                                        // Renumbers all boxes 1..n after the append, as in the
                                        // capture branch.
                                        item.GroupQuestions.forEachIndexed { i, group ->
                                            group.GroupBoxId = i + 1
                                            group.Questions.forEach { it.BoxId = i + 1 }
                                        }

                                        newGroupItemVisibility = true
                                        resultChildItem = child
                                        resultGroupItem = item.GroupQuestions.size - 1
                                        // Mobi section boxes are reported with the same
                                        // SectionGroup kind as capture section boxes.
                                        groupType = GroupKind.SectionGroup
                                    }
                                }
                            }
                        }
                        if (newGroupItemVisibility) break
                    }
                }
            } else {
                // Plain groups use as template the first GroupQuestions entry of a repetitive
                // original model. That entry must share its GroupId with item's first box, so
                // item.GroupQuestions must not be empty, and position is not used.
                for (groupQuestionModel in fragment.mListQuestionsOrignal) {
                    if (!groupQuestionModel.GroupQuestions.isNullOrEmpty() && groupQuestionModel.IsRepetitive) {
                        if (groupQuestionModel.GroupQuestions[0].GroupId == item.GroupQuestions[0].GroupId) {
                            val jsonGroupData: String = Gson().toJson(groupQuestionModel.GroupQuestions[0])
                            // The deep copy keeps mListQuestionsOrignal unchanged when the copy is
                            // reset below.
                            val groupModel = Gson().fromJson(jsonGroupData, GroupQuestionModel::class.java)
                            groupModel.GroupBoxId = item.GroupQuestions.size + 1

                            for (questionModel in groupModel.Questions) {
                                questionModel.BoxId = item.GroupQuestions.size + 1
                                fragment.lastBoxId = questionModel.BoxId
                                if (questionModel.IsAllowArithmeticOperation) {
                                    questionModel.Answer = (0).toString()
                                } else if (!questionModel.IsDefaultValueForNumeric) {
                                    questionModel.Answer = ""
                                }
                            }

                            // The new box goes at the end, after its number was set to size+1.
                            item.GroupQuestions.add(item.GroupQuestions.size, groupModel)
                            fragment.addedBoxIds.add(fragment.lastBoxId)

                            item.GroupQuestions.forEachIndexed { i, group ->
                                group.GroupBoxId = i + 1
                                group.Questions.forEach { it.BoxId = i + 1 }
                            }

                            // Plain groups have no child list, so the child index stays 0.
                            resultChildItem = 0
                            resultGroupItem = item.GroupQuestions.size - 1
                            groupType = GroupKind.NormalGroup
                        }
                    }
                }
            }

            // Already on the main dispatcher, so this block adds no thread switch. It only groups
            // the final UI steps.
            withContext(Dispatchers.Main) {
                // the form's row of the group (its list's rows all pass 0 as groupId)
                val row = fragment.mListQuestions.indexOf(item).takeIf { it >= 0 } ?: groupId
                // Redraws the group's row so the appended box appears before the posted follow-up
                // runs.
                fragment.adapterSeenClient.notifyItemChanged(row)
                // Debug output of the fourth row's groups. getOrNull yields null instead of
                // failing when fewer than four rows exist.
                Log.d("okhttp.OkHttpClient", "onAddClick: ${fragment.mListQuestions.getOrNull(3)?.GroupQuestions}")
                // Posting queues the runnable behind the current main-thread message, so it runs
                // after adapterSeenClient.notifyItemChanged has returned. The Ref wrappers carry the indices and
                // kind computed above.
                Handler(Looper.getMainLooper()).post(SeenClientRunnable(
                    fragment,
                    row,
                    IntRef().also { it.element = resultChildItem },
                    IntRef().also { it.element = resultGroupItem },
                    ObjectRef<GroupKind>().also { it.element = groupType }
                ))
            }
        }
    }
}
