package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.MobiSectionQuestion
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppUtils

/**
 * Builds the section header models for one activity and form type. Each header holds that
 * section's questions.
 */
object FormQuestionLoader {

    @JvmField
    val fabAttributeIds = intArrayOf(
        R.attr.fab_addButtonColorNormal,
        R.attr.fab_addButtonColorPressed,
        R.attr.fab_addButtonPlusIconColor,
        R.attr.fab_addButtonSize,
        R.attr.fab_addButtonStrokeVisible,
        R.attr.fab_expandDirection,
        R.attr.fab_labelStyle,
        R.attr.fab_labelsPosition
    )

    @JvmStatic
    fun loadSectionQuestions(
        formTypeId: Int,
        activityId: Int,
        establishmentId: String
    ): ArrayList<QuestionModel> {
        val database = TalvaTecApp.DatabaseAccess.getDatabase()
        val questions = ArrayList<QuestionModel>()
        // Section rows are grouped by SectionNo, so each section number yields one row. SQLite
        // takes the bare columns such as SectionName, Position and IsRepetitiveGroupId from one
        // row of the group. There is no ORDER BY, so section order is whatever the grouping
        // returns. A null database leaves the cursor null, and an empty list is returned.
        val cursor: Cursor? = database?.rawQuery(
            "Select fq.* from FormQuestion fq, Activity a " +
                "where a.ActivityId=$activityId " +
                "and fq.SeenclientId = a.SeenclientId  " +
                "and fq.FormTypeId=$formTypeId " +
                "and fq.IsSection=1 " +
                "and fq.SectionNo>0 " +
                "group by fq.SectionNo",
            null
        )
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val sectionQuestions = ArrayList<MobiSectionQuestion>()
                    val sectionQuestion = MobiSectionQuestion()
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                    // which neither catch handles. It propagates to the caller, and the finally
                    // blocks still close both cursors.
                    sectionQuestion.sectionNo = cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                    sectionQuestion.sectionName = cursor.getString(cursor.getColumnIndexOrThrow("SectionName"))
                    sectionQuestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                    sectionQuestion.isSection =
                        AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSection")))
                    sectionQuestion.isDefaultRepetitiveBoxDisplay = AppUtils.isNonZero(
                        cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay"))
                    )
                    // Conditions are looked up with the SeenclientId of the section row, which the
                    // join ties to the activity's SeenclientId.
                    val sectionSeenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                    sectionQuestion.condition =
                        LocalStore.getConditionsBySection(
                            sectionQuestion.sectionNo,
                            formTypeId,
                            sectionSeenclientId
                        )

                    val subQuestions = ArrayList<QuestionModel>()
                    // GroupId=-1 picks only the ungrouped questions of this section. The grouped
                    // ones come from loadGroupedQuestions and are appended after them. There is no
                    // ORDER BY here either.
                    val subCursor: Cursor? = database?.rawQuery(
                        "Select fq.* from FormQuestion fq, Activity a " +
                            "where a.ActivityId=$activityId " +
                            "and fq.SeenclientId = a.SeenclientId  " +
                            "and fq.FormTypeId=$formTypeId " +
                            "and fq.SectionNo=${sectionQuestion.sectionNo} " +
                            "and fq.GroupId=-1",
                        null
                    )
                    // A SQLiteException while reading this section's questions is printed and
                    // swallowed. The section still goes on with the rows read before the failure
                    // plus its grouped questions.
                    try {
                        if (subCursor != null && subCursor.moveToFirst()) {
                            do {
                                val questionModel = QuestionModel()
                                questionModel.id = subCursor.getInt(subCursor.getColumnIndexOrThrow("Id"))
                                questionModel.seenclientId =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("SeenclientId"))
                                questionModel.formTypeId =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("FormTypeId"))
                                questionModel.isDisplayInDetail =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                questionModel.allowMultipleSelection =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                                questionModel.contactQuestionId =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("ContactQuestionId"))
                                questionModel.hint = subCursor.getString(subCursor.getColumnIndexOrThrow("Hint"))
                                questionModel.isGroupField =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsGroupField")) > 0
                                questionModel.isTitleBold =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                                questionModel.isTitleItalic =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                                questionModel.isTitleUnderline =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                                questionModel.maxLength =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("MaxLength"))
                                questionModel.optionsDisplayType =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                questionModel.position =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("Position"))
                                questionModel.questionId =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionId"))
                                questionModel.questionTitle =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("QuestionTitle"))
                                questionModel.questionTypeId =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionTypeId"))
                                questionModel.isRequired =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("Required")) > 0
                                questionModel.shortName = subCursor.getString(subCursor.getColumnIndexOrThrow("ShortName"))
                                questionModel.titleTextColor =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("TitleTextColor"))
                                questionModel.isNumeric =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                questionModel.isEmail =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsEmail")) > 0
                                questionModel.imagePath =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("ImagePath"))
                                questionModel.fontSize =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("FontSize"))
                                questionModel.margin =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("Margin"))
                                questionModel.isHasOptions =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                                questionModel.isDisplayInList =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                                questionModel.isCommentCompulsory =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                                questionModel.questionnaireId =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                                // Each question runs its own option and condition lookups, so the
                                // query count grows with the number of questions.
                                questionModel.questionOptions =
                                    DatabaseQueries.getOptionsByFormOptionId(questionModel.id)
                                questionModel.condition =
                                    LocalStore.getConditionsByQuestion(questionModel.questionId)
                                questionModel.childPosition =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("ChildPosition"))
                                questionModel.isRepetitive = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsRepetitive"))
                                )
                                questionModel.isDecimal = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDecimal"))
                                )
                                questionModel.isSignature = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsSignature"))
                                )
                                questionModel.onlyCamera = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("isOnlyCamera"))
                                )
                                questionModel.imageHeight =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("ImageHeight"))
                                questionModel.imageWidth =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("ImageWidth"))
                                questionModel.imageAlign =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("ImageAlign"))
                                questionModel.isDefaultDisplay = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDefaultDisplay"))
                                )
                                questionModel.isSingleSelect = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsSingleSelect"))
                                )
                                questionModel.controlStyleName =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("ControlStyleName"))
                                questionModel.qRType = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("isQRType"))
                                )
                                questionModel.answer =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("Answer"))
                                questionModel.isAllowArithmeticOperation = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                                )
                                questionModel.arithmeticFormula =
                                    subCursor.getString(subCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                // Taken from the section row, not from the question row
                                questionModel.isRepetitiveGroupId =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                questionModel.sectionNo =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("SectionNo"))
                                questionModel.isAssign =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsAssign"))
                                // isUsingDr is called once per question with the same
                                // establishmentId.
                                questionModel.isUsingasDR = isUsingDr(establishmentId)
                                questionModel.isActive = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsActive"))
                                )
                                questionModel.isDefaultValueForNumeric = AppUtils.isNonZero(
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))
                                )
                                subQuestions.add(questionModel)
                            } while (subCursor.moveToNext())
                        }
                    } catch (e: SQLiteException) {
                        e.printStackTrace()
                    } finally {
                        // Closed in finally so the inner cursor is released on success, on a
                        // caught error and on an uncaught one.
                        subCursor?.close()
                    }

                    // This runs even when the ungrouped query failed or returned nothing. A
                    // section with only grouped questions is therefore still kept.
                    val groupedQuestions = loadGroupedQuestions(
                        formTypeId,
                        activityId,
                        sectionQuestion.sectionNo,
                        establishmentId
                    )
                    subQuestions.addAll(groupedQuestions)

                    // Sections without any question are left out
                    if (subQuestions.isNotEmpty()) {
                        sectionQuestion.questions = subQuestions
                        sectionQuestions.add(sectionQuestion)

                        // The header row is rebuilt from the section cursor and isSection is set
                        // to true directly. Only sections that passed the IsSection=1 filter reach
                        // this point.
                        val sectionHeader = QuestionModel()
                        sectionHeader.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                        sectionHeader.sectionNo = cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                        sectionHeader.sectionName =
                            cursor.getString(cursor.getColumnIndexOrThrow("SectionName"))
                        sectionHeader.isSection = true
                        sectionHeader.isDefaultRepetitiveBoxDisplay = AppUtils.isNonZero(
                            cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay"))
                        )
                        // sectionQuestions is created fresh per section, so each header carries
                        // exactly one MobiSectionQuestion, the one for its own section.
                        sectionHeader.mobiSectionQuestion.addAll(sectionQuestions)

                        questions.add(sectionHeader)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            // A failure in the section loop ends it early, and the headers already added are still
            // returned.
            e.printStackTrace()
        } finally {
            // Closed in finally for the same reason. It stays open until every section, with its
            // nested queries, has been read.
            cursor?.close()
        }

        // Never null. The list is empty when the database is null, no section matches, or every
        // section has no questions.
        return questions
    }

}
