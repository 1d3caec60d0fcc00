package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class d0_2 {
    companion object {
        /**
         * The position of each attribute here is its index in a TypedArray obtained with this
         * array, so reordering or inserting entries changes which index reads which attribute.
         */
        @JvmField
        val e = intArrayOf(
            R.attr.fab_addButtonColorNormal,
            R.attr.fab_addButtonColorPressed,
            R.attr.fab_addButtonPlusIconColor, R.attr.fab_addButtonSize,
            R.attr.fab_addButtonStrokeVisible,
            R.attr.fab_expandDirection, R.attr.fab_labelStyle,
            R.attr.fab_labelsPosition
        )

        /**
         * Get grouped questions
         *
         * @param formTypeId       Form Type Id
         * @param surveyId         Survey Id
         * @param establishmentId  Establishment Id
         * @return List of repetitive [QuestionModel] rows, one per group that has questions
         */
        @JvmStatic
        fun Y(formTypeId: Int, surveyId: Int, establishmentId: String): ArrayList<QuestionModel> {
            val databaseAccess = TalvaTecApp.helper
            val database = TalvaTecApp.DatabaseAccess.getDatabase()
            val groupQuestions = ArrayList<QuestionModel>()
            var cursor: Cursor? = null
            // SQLite allows fq.* with GROUP BY GroupId and returns one row per group, with the
            // other columns taken from any one of that group's rows. So GroupName, Position and
            // SeenclientId below come from a single row of the group. Rows with a negative GroupId
            // and section rows never start a group.
            val query = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + surveyId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.IsSection=0 and fq.GroupId>=0 group by fq.GroupId"
            // If the database is null, the cursor stays null and the method returns an empty list.
            cursor = database?.rawQuery(query, null)
            try {
                // moveToFirst() is false on an empty result, which also yields an empty list.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // This list is rebuilt for every group and only ever holds this one model.
                        val groupQues = ArrayList<GroupQuestionModel>()
                        val groupQuestionModel =
                            GroupQuestionModel()
                        groupQuestionModel.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        groupQuestionModel.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                        groupQuestionModel.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                        val seenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                        // Group conditions are looked up by group, form type and the SeenclientId
                        // of the chosen row.
                        groupQuestionModel.condition = LocalStore.getConditionsByGroup(groupQuestionModel.groupId, formTypeId, seenclientId)
                        groupQuestionModel.isDefaultRepetitiveBoxDisplay = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay")))
                        /* Questions belonging to this group */
                        val grpQuestionQuery = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + surveyId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId=" + groupQuestionModel.groupId
                        val questions = ArrayList<QuestionModel>()
                        val grCursor: Cursor? = database?.rawQuery(grpQuestionQuery, null)
                        try {
                            if (grCursor != null && grCursor.moveToFirst()) {
                                do {
                                    val question = QuestionModel()
                                    question.id = grCursor.getInt(grCursor.getColumnIndexOrThrow("Id"))
                                    question.seenclientId = grCursor.getInt(grCursor.getColumnIndexOrThrow("SeenclientId"))
                                    question.formTypeId = grCursor.getInt(grCursor.getColumnIndexOrThrow("FormTypeId"))
                                    question.isDisplayInDetail = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                    question.allowMultipleSelection = grCursor.getInt(grCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                                    question.contactQuestionId = grCursor.getInt(grCursor.getColumnIndexOrThrow("ContactQuestionId"))
                                    question.hint = grCursor.getString(grCursor.getColumnIndexOrThrow("Hint"))
                                    question.isGroupField = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsGroupField")) > 0
                                    question.isTitleBold = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                                    question.isTitleItalic = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                                    question.isTitleUnderline = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                                    question.maxLength = grCursor.getInt(grCursor.getColumnIndexOrThrow("MaxLength"))
                                    question.optionsDisplayType = grCursor.getString(grCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                    question.position = grCursor.getInt(grCursor.getColumnIndexOrThrow("Position"))
                                    question.questionId = grCursor.getInt(grCursor.getColumnIndexOrThrow("QuestionId"))
                                    question.questionTitle = grCursor.getString(grCursor.getColumnIndexOrThrow("QuestionTitle"))
                                    question.questionTypeId = grCursor.getInt(grCursor.getColumnIndexOrThrow("QuestionTypeId"))
                                    question.required = grCursor.getInt(grCursor.getColumnIndexOrThrow("Required")) > 0
                                    question.shortName = grCursor.getString(grCursor.getColumnIndexOrThrow("ShortName"))
                                    question.titleTextColor = grCursor.getString(grCursor.getColumnIndexOrThrow("TitleTextColor"))
                                    question.isNumeric = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                    question.isEmail = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsEmail")) > 0
                                    question.imagePath = grCursor.getString(grCursor.getColumnIndexOrThrow("ImagePath"))
                                    question.fontSize = grCursor.getInt(grCursor.getColumnIndexOrThrow("FontSize"))
                                    question.margin = grCursor.getInt(grCursor.getColumnIndexOrThrow("Margin"))
                                    question.isHasOptions = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                                    question.isDisplayInList = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                                    question.isCommentCompulsory = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                                    question.questionnaireId = grCursor.getInt(grCursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                                    // Options are fetched by the row's Id, while conditions below
                                    // are fetched by QuestionId, so the two keys must not be
                                    // swapped.
                                    question.questionOptions = DatabaseQueries.getOptionsByFormOptionId(question.id)
                                    question.condition = LocalStore.getConditionsByQuestion(question.questionId)
                                    question.childPosition = grCursor.getInt(grCursor.getColumnIndexOrThrow("ChildPosition"))
                                    question.isRepetitive = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsRepetitive")))
                                    question.isDecimal = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDecimal")))
                                    question.isSignature = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsSignature")))
                                    question.isOnlyCamera = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("isOnlyCamera")))
                                    question.imageHeight = grCursor.getString(grCursor.getColumnIndexOrThrow("ImageHeight"))
                                    question.imageWidth = grCursor.getString(grCursor.getColumnIndexOrThrow("ImageWidth"))
                                    question.imageAlign = grCursor.getString(grCursor.getColumnIndexOrThrow("ImageAlign"))
                                    question.isDefaultDisplay = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                                    question.isSingleSelect = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsSingleSelect")))
                                    question.controlStyleName = grCursor.getString(grCursor.getColumnIndexOrThrow("ControlStyleName"))
                                    question.isQRType = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("isQRType")))
                                    question.answer = grCursor.getString(grCursor.getColumnIndexOrThrow("Answer"))
                                    question.isAllowArithmeticOperation = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                                    question.arithmeticFormula = grCursor.getString(grCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                    question.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                    question.isAssign = grCursor.getInt(grCursor.getColumnIndexOrThrow("IsAssign"))
                                    // This is evaluated once per question, always with the same
                                    // establishmentId.
                                    question.isUsingasDR = D(establishmentId)
                                    question.isActive = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsActive")))
                                    question.isDefaultValueForNumeric = AppUtils.isNonZero(grCursor.getInt(grCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                                    questions.add(question)
                                } while (grCursor.moveToNext())
                            }
                        } catch (sqe: SQLiteException) {
                            sqe.printStackTrace()
                        } finally {
                            // The inner cursor is closed before the outer cursor advances, so only
                            // one per-group cursor is open at a time.
                            grCursor?.close()
                        }
                        // Groups with no readable questions are dropped, so the result has one
                        // entry per non-empty group.
                        if (questions.size > 0) {
                            groupQuestionModel.questions = questions
                            groupQues.add(groupQuestionModel)
                            // A wrapper question with isRepetitive set stands in for the whole
                            // group. Its position, id and name are read from the same outer row,
                            // so they match groupQuestionModel. For example, a group row with
                            // GroupId 7 and Position 3 yields a wrapper at position 3 holding the
                            // single group 7 model.
                            val grpQuestion = QuestionModel()
                            grpQuestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                            grpQuestion.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                            grpQuestion.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                            grpQuestion.isRepetitive = true
                            grpQuestion.groupQuestions.addAll(groupQues)
                            groupQuestions.add(grpQuestion)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (sqe: SQLiteException) {
                // A failure on the outer cursor is only logged, and the groups collected so far
                // are still returned.
                sqe.printStackTrace()
            } finally {
                cursor?.close()
            }
            return groupQuestions
        }

    }
}
