package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppUtils

open class d0_2 {

    companion object {
        @JvmField
        val e = intArrayOf(
            R.attr.fab_addButtonColorNormal,
            R.attr.fab_addButtonColorPressed,
            R.attr.fab_addButtonPlusIconColor,
            R.attr.fab_addButtonSize,
            R.attr.fab_addButtonStrokeVisible,
            R.attr.fab_expandDirection,
            R.attr.fab_labelStyle,
            R.attr.fab_labelsPosition
        )

        // Loads the repetitive groups of a form section for an activity: one QuestionModel per
        // group that has questions, carrying the group and its sub-questions.
        @JvmStatic
        fun e0(
            formTypeId: Int,
            activityId: Int,
            sectionNo: Int,
            establishmentId: String?
        ): ArrayList<QuestionModel> {
            // If openDatabase() yields null, no query runs and an empty list is returned rather
            // than throwing.
            val dba = TalvaTecApp.DatabaseAccess.openDatabase()
            val allGroups = ArrayList<QuestionModel>()
            // GROUP BY GroupId gives one row per group. In SQLite the other columns of such a row
            // (GroupName, Position, IsRepetitiveGroupId, SeenclientId) come from an arbitrary
            // member row. Negative GroupId values are excluded. The ids are Ints, so concatenating
            // them needs no quoting.
            val cursor: Cursor? = dba?.rawQuery(
                "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" +
                        activityId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" +
                        formTypeId +
                        " and fq.SectionNo=" + sectionNo +
                        " and fq.GroupId>=" + 0 + " group by fq.GroupId", null
            )
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException. The
            // catch clauses below only take SQLiteException, so that error propagates, though
            // finally still closes the cursor.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            val groupquestions = ArrayList<QuestionModel>()
                            val groupquestion = GroupQuestionModel()
                            groupquestion.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                            groupquestion.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                            groupquestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                            groupquestion.IsRepetitive=true
                            // This SeenclientId comes from the same grouped row and scopes the
                            // group's conditions below.
                            val seenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))

                            val conditions = LocalStore.getConditionsByGroup(groupquestion.groupId, formTypeId, seenclientId)
                            groupquestion.condition = conditions
                            groupquestion.defaultRepetitiveBoxDisplay = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay")))
                            // Unlike the outer query, this one has no SectionNo filter and no
                            // ORDER BY. It takes every question with this GroupId for the
                            // activity's client and form type, in whatever order SQLite returns
                            // them.
                            val sql = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" +
                                    activityId +
                                    " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" +
                                    formTypeId +
                                    " and fq.GroupId=" +
                                    groupquestion.groupId
                            // The outer cursor stays open while this one is read. Each inner
                            // cursor is closed in its own finally before the outer cursor
                            // advances.
                            val grpCursor: Cursor? = dba?.rawQuery(sql, null)
                            if (grpCursor != null) {
                                try {
                                    if (grpCursor.moveToFirst()) {
                                        do {
                                            val question = QuestionModel()
                                            question.id = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Id"))
                                            question.seenclientId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("SeenclientId"))
                                            question.formTypeId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("FormTypeId"))
                                            // Flags read with "> 0" treat any negative stored
                                            // value as false.
                                            question.IsDisplayInDetail = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                            question.isAllowMultipleSelection = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                                            question.contactQuestionId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("ContactQuestionId"))
                                            question.hint = grpCursor.getString(grpCursor.getColumnIndexOrThrow("Hint"))
                                            question.IsGroupField = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsGroupField")) > 0
                                            question.IsTitleBold = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                                            question.IsTitleItalic = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                                            question.IsTitleUnderline = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                                            question.maxLength = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("MaxLength"))
                                            question.optionsDisplayType = grpCursor.getString(grpCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                            question.position = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Position"))
                                            question.questionId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("QuestionId"))
                                            question.questionTitle = grpCursor.getString(grpCursor.getColumnIndexOrThrow("QuestionTitle"))
                                            question.questionTypeId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("QuestionTypeId"))
                                            question.isRequired = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Required")) > 0
                                            question.shortName = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ShortName"))
                                            question.titleTextColor = grpCursor.getString(grpCursor.getColumnIndexOrThrow("TitleTextColor"))
                                            question.IsNumeric = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                            question.IsEmail = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsEmail")) > 0
                                            question.imagePath = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImagePath"))
                                            question.fontSize = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("FontSize"))
                                            question.margin = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("Margin"))
                                            question.IsHasOptions = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                                            question.IsDisplayInList = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                                            question.IsCommentCompulsory = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                                            question.questionnaireId = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                                            // These two lookups run once per question, so each
                                            // grouped question costs two more queries.
                                            question.questionOptions = DatabaseQueries.getOptionsByFormOptionId(question.id)
                                            question.condition = LocalStore.getConditionsByQuestion(question.questionId)
                                            question.childPosition = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("ChildPosition"))
                                            question.IsRepetitive = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsRepetitive")))
                                            question.IsDecimal = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDecimal")))
                                            question.IsSignature = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsSignature")))
                                            question.isOnlyCamera = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("isOnlyCamera")))
                                            question.imageHeight = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImageHeight"))
                                            question.imageWidth = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImageWidth"))
                                            question.imageAlign = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ImageAlign"))
                                            question.IsDefaultDisplay = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                                            question.IsSingleSelect = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsSingleSelect")))
                                            question.controlStyleName = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ControlStyleName"))
                                            question.QRType = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("isQRType")))
                                            question.answer = grpCursor.getString(grpCursor.getColumnIndexOrThrow("Answer"))
                                            question.IsAllowArithmeticOperation = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                                            question.arithmeticFormula = grpCursor.getString(grpCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                            // This reads the outer group row, not grpCursor. Every
                                            // question in the group therefore gets the group's
                                            // IsRepetitiveGroupId.
                                            question.IsRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                            question.IsAssign = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsAssign"))
                                            question.IsUsingasDR=D(establishmentId)
                                            question.sectionNo = grpCursor.getInt(grpCursor.getColumnIndexOrThrow("SectionNo"))
                                            question.IsActive = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsActive")))
                                            question.IsDefaultValueForNumeric = AppUtils.isNonZero(grpCursor.getInt(grpCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                                            groupquestions.add(question)
                                        } while (grpCursor.moveToNext())
                                    }
                                } catch (e: SQLiteException) {
                                    // Questions read before the failure stay in groupquestions.
                                    // The group is still emitted below if at least one was read.
                                    e.printStackTrace()
                                } finally {
                                    grpCursor.close()
                                }
                            }
                            // A group whose inner query returned no rows, or failed before the
                            // first row, is dropped from the result.
                            if (groupquestions.size > 0) {
                                groupquestion.questions = groupquestions
                                // Each result entry is a wrapper QuestionModel holding exactly one
                                // GroupQuestionModel. It repeats the group's position, id and name
                                // from the outer row, so callers can sort or identify it like a
                                // question.
                                var addQuestion = QuestionModel()
                                var temp= ArrayList<GroupQuestionModel>()
                                temp.add(groupquestion)
                                addQuestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                                addQuestion.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                                addQuestion.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                                addQuestion.IsRepetitive=true
                                addQuestion.IsRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                addQuestion.groupQuestions.addAll(temp)
                                allGroups.add(addQuestion)
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (e: SQLiteException) {
                    // Groups added before the failing row are kept, so a partial list can be
                    // returned.
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
            // The result is never null. With no matching rows it is empty. With one row per group,
            // e.g. GroupIds 2 and 5 each having questions, it holds two wrappers.
            return allGroups
        }
    }
}
