/*
 * Works on SeenClientFragment for a calculation question. A repetitive question goes through the
 * fragment's repetitive update, recalculation, totals and view refresh, in that order. Otherwise,
 * every empty answer of a nested question that allows arithmetic is set to "0" across
 * mListQuestions. Both branches then call calculateArithmeticAnswers and refreshQuestions. For
 * every question type, the loading dialog is then dismissed on the main thread if the fragment is
 * still attached.
 */
package app.questions

import app.util.AppConstants
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MobiSectionQuestion
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.data.SectionQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun onEditorActionCoroutine(question: QuestionModel, fragment: SeenClientFragment) {
    if (question.questionTypeId == AppConstants.QUESTION_TYPE_CALCULATION) {
        if (question.isRepetitive) {
            if (question.isRepetitiveGroupId > 0 || question.isRepetitive) {
                fragment.updateRepetitiveQuestion(question)
                fragment.recalculateRepetitive()
                fragment.updateRepetitiveTotals()
                fragment.refreshRepetitiveViews()
            }
        } else {
            // Empty answers of arithmetic questions default to "0"
            val questions = fragment.mListQuestions
            // Only answers nested under a top-level question change; a top-level question's own
            // answer is never defaulted. The nesting picks the path: groupQuestions first, then
            // the first sectionQuestions entry, then the first mobiSectionQuestion entry.
            for (i in questions.indices) {
                if (questions[i].groupQuestions == null || questions[i].groupQuestions.isEmpty() ||
                    questions[i].groupQuestions.size == 0
                ) {
                    // With no groups and no section questions, only mobiSectionQuestion[0] is
                    // visited. Within it, only answers under each question's groupQuestions are
                    // checked.
                    if (questions[i].sectionQuestions == null || questions[i].sectionQuestions.isEmpty()) {
                        if (questions[i].mobiSectionQuestion != null && questions[i].mobiSectionQuestion.isNotEmpty()) {
                            if (questions[i].mobiSectionQuestion.size > 0) {
                                val sectionQuestions =
                                    questions[i].mobiSectionQuestion[0] as MobiSectionQuestion
                                for (QuestionModel in sectionQuestions.questions) {
                                    if (QuestionModel.groupQuestions != null && QuestionModel.groupQuestions.isNotEmpty()) {
                                        for (gr1 in QuestionModel.groupQuestions) {
                                            if (gr1.questions.size > 0) {
                                                for (QuestionModel2 in gr1.questions) {
                                                    // Example: answer "" with isAllowArithmeticOperation
                                                    // true becomes "0"; answer "7", or an empty answer
                                                    // without that flag, stays as it is.
                                                    if (QuestionModel2.answer
                                                            .isNullOrEmpty() && QuestionModel2.isAllowArithmeticOperation
                                                    ) QuestionModel2.answer = "0"
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With sections but no groups, only sectionQuestions[0] is visited,
                        // through each of its questions' sectionGroupQuestions.
                        if (questions[i].sectionQuestions.size > 0) {
                            val sectionQuestions =
                                questions[i].sectionQuestions[0] as SectionQuestion
                            for (sectionQuestionModel in sectionQuestions.lstQuestions) {
                                if (sectionQuestionModel.sectionGroupQuestions != null &&
                                    sectionQuestionModel.sectionGroupQuestions.isNotEmpty()
                                ) {
                                    for (j in 0 until sectionQuestionModel.sectionGroupQuestions.size) {
                                        if ((sectionQuestionModel.sectionGroupQuestions[j] as SectionGroupQuestion).questions.size > 0) {
                                            for (sectionGQuestionModel in (sectionQuestionModel.sectionGroupQuestions[j] as SectionGroupQuestion).questions) {
                                                if (sectionGQuestionModel.answer
                                                        .isNullOrEmpty() && sectionGQuestionModel.isAllowArithmeticOperation
                                                ) sectionGQuestionModel.answer = "0"
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Every question of every GroupQuestionModel is checked. This path is taken
                    // whenever groupQuestions is non-empty, even if the section lists are also
                    // filled.
                    if (questions[i].groupQuestions.size != 0) {
                        for (j in questions[i].groupQuestions.indices) {
                            for (k in (questions[i].groupQuestions[j] as GroupQuestionModel).questions.indices) {
                                if ((questions[i].groupQuestions[j] as GroupQuestionModel).questions[k].answer
                                        .isNullOrEmpty() && (questions[i].groupQuestions[j] as GroupQuestionModel).questions[k].isAllowArithmeticOperation
                                )
                                    (questions[i].groupQuestions[j] as GroupQuestionModel).questions[k].answer = "0"
                            }
                        }
                    }
                }
            }
        }
        // Runs only after every default has been written, and for repetitive questions too.
        fragment.calculateArithmeticAnswers()
        fragment.refreshQuestions()
    }
    // Dispatchers.Main queues the block on the main thread instead of running it inline, so the
    // attachment checks are made when it runs. getInstance()!! throws if no LoadingDialogManager
    // instance exists.
    CoroutineScope(Dispatchers.Main).launch {
        if (fragment.mActivity != null && !fragment.isDetached() && !fragment.isRemoving) {
            LoadingDialogManager.getInstance()!!.dismiss(fragment.mActivity!!)
        }
    }
}
