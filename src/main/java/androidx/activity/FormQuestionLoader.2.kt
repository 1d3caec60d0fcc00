package androidx.activity

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils

/**
 * Saves a form's question list into the FormQuestion table, inserting new questions and updating
 * ones whose QuestionId is already stored.
 */
object FormQuestionLoader {

    @JvmStatic
    fun saveFormQuestions(
        arrListModel: ArrayList<QuestionModel>, formTypeId: Int, seenClientId: Int, activityId: Int
    ) {
        // Throws if the app database has not been opened yet, before any transaction is started.
        val database: SQLiteDatabase = TalvaTecApp.database!!
        // Every insert, update and delete below runs in this one transaction, so the rows are
        // committed together at the end of the loop.
        database.beginTransaction()
        for (model in arrListModel) {
            val values = ContentValues()
            // A section with no sub-section list falls through to the generic path and is stored
            // as a row from its own fields.
            if (model.isSection) {
                if (!model.mobiSectionQuestion.isNullOrEmpty()) {
                    // A section stores the questions of its first sub-section, sharing one set of values
                    values.put("SectionNo", model.sectionNo)
                    values.put("IsSection", AppUtils.toInt(model.isSection))
                    values.put("SectionName", model.sectionName)
                    if (!model.mobiSectionQuestion[0].condition.isNullOrEmpty()
                        && !model.mobiSectionQuestion[0].condition.isEmpty()
                    ) {
                        // Section-level conditions are saved with -1 for both ids, keyed only by
                        // the sub-section's number.
                        LocalStore.saveConditionsWithIds(
                            model.mobiSectionQuestion[0].condition, -1, -1, formTypeId,
                            seenClientId, model.mobiSectionQuestion[0].sectionNo
                        )
                    }
                    for (question in model.mobiSectionQuestion[0].questions) {
                        // The same values object is reused for every question, so each put
                        // replaces the previous question's entry for that key.
                        values.put("IsMobi", 1)
                        values.put("ActivityID", activityId)
                        values.put("SeenclientId", seenClientId)
                        values.put("FormTypeId", formTypeId)
                        values.put("IsDisplayInDetail", question.isDisplayInDetail)
                        values.put("AllowMultipleSelection", question.allowMultipleSelection)
                        values.put("ContactQuestionId", question.contactQuestionId)
                        values.put("Hint", question.hint)
                        values.put("IsGroupField", question.isGroupField)
                        values.put("IsTitleBold", question.isTitleBold)
                        values.put("IsTitleItalic", question.isTitleItalic)
                        values.put("IsTitleUnderline", question.isTitleUnderline)
                        values.put("MaxLength", question.maxLength)
                        values.put("OptionsDisplayType", question.optionsDisplayType)
                        values.put("Position", question.position)
                        values.put("ChildPosition", question.childPosition)
                        values.put("QuestionId", question.questionId)
                        values.put("QuestionTitle", question.questionTitle)
                        values.put("QuestionTypeId", question.questionTypeId)
                        values.put("Required", question.required)
                        values.put("ShortName", question.shortName)
                        values.put("TitleTextColor", question.titleTextColor)
                        values.put("IsNumeric", question.isNumeric)
                        values.put("IsEmail", question.isEmail)
                        values.put("ImagePath", question.imagePath)
                        values.put("FontSize", question.fontSize)
                        values.put("Margin", question.margin)
                        values.put("IsDisplayInList", question.isDisplayInList)
                        values.put("IsCommentCompulsory", question.isCommentCompulsory)
                        values.put("MasterQuestionnaireId", question.questionnaireId)
                        values.put("IsRepetitive", AppUtils.toInt(question.isRepetitive))
                        values.put("IsDecimal", AppUtils.toInt(question.isDecimal))
                        values.put("GroupId", question.groupId)
                        values.put("IsRepetitiveGroupId", question.isRepetitiveGroupId)
                        values.put("GroupName", question.groupName)
                        values.put("IsSignature", AppUtils.toInt(question.isSignature))
                        values.put("isOnlyCamera", AppUtils.toInt(question.isOnlyCamera))
                        values.put("IsSingleSelect", question.isSingleSelect)
                        values.put("isAllowArithmeticOperation", question.isAllowArithmeticOperation)
                        values.put("ArithmeticFormula", question.arithmeticFormula)
                        values.put("IsAssign", question.isAssign)
                        // A null answer is stored as an empty string.
                        values.put("Answer", if (question.answer != null) question.answer else "")
                        values.put("IsActive", question.isActive)
                        values.put("IsDefaultValueForNumeric", question.isDefaultValueForNumeric)
                        // Missing image height and width default to "200", stored as text.
                        if (question.imageHeight != null) values.put(
                            "ImageHeight", question.imageHeight
                        ) else values.put("ImageHeight", "200")
                        if (question.imageWidth != null) values.put(
                            "ImageWidth", question.imageWidth
                        ) else values.put("ImageWidth", "200")
                        // Missing alignment and control style are stored as empty strings.
                        if (question.imageAlign != null) values.put(
                            "ImageAlign", question.imageAlign
                        ) else values.put("ImageAlign", "")
                        if (question.controlStyleName != null) values.put(
                            "ControlStyleName", question.controlStyleName
                        ) else values.put("ControlStyleName", "")
                        values.put("IsDefaultDisplay", question.isDefaultDisplay)
                        // The repetitive-box flag comes from the sub-section, not from the
                        // question.
                        values.put(
                            "isDefaultRepetitiveBoxDisplay",
                            if (model.mobiSectionQuestion[0].isDefaultRepetitiveBoxDisplay) AppConstants.trueValue else 0
                        )
                        values.put("isQRType", question.isQRType)
                        // IsHasOptions is never put for question type 26.
                        if (question.questionTypeId != 26) {
                            if (!question.questionOptions.isNullOrEmpty() && !question.questionOptions.isEmpty()) {
                                values.put("IsHasOptions", AppConstants.trueValue)
                            } else {
                                values.put("IsHasOptions", 0)
                            }
                        }
                        // For a repetitive question with group questions, only the first group is
                        // saved, tagged with this section. The question itself gets no
                        // FormQuestion row, options or conditions. With no group questions, it is
                        // stored like any other question.
                        if (question.isRepetitive) {
                            if (!question.groupQuestions.isNullOrEmpty()) {
                                saveGroupQuestions(
                                    question.groupQuestions[0].questions, formTypeId, seenClientId,
                                    question.groupQuestions[0].groupId,
                                    question.groupQuestions[0].groupName,
                                    question.groupQuestions[0].condition,
                                    question.groupQuestions[0].isDefaultRepetitiveBoxDisplay,
                                    model.sectionNo, model.isSection, model.sectionName
                                )
                                continue
                            }
                        }
                        // Existence is checked by QuestionId, so a question already on the device
                        // is updated in place, never duplicated.
                        if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + question.questionId)) {
                            // insert returns the new row id, or -1 if SQLite rejects the row. That
                            // id is what the options are linked to.
                            val insert = database.insert("FormQuestion", null, values)
                            if (!question.questionOptions.isNullOrEmpty() && !question.questionOptions.isEmpty()) {
                                DatabaseQueries.insertQuestionOptions(question.questionOptions, insert)
                            }
                            if (!question.condition.isNullOrEmpty() && !question.condition.isEmpty()) {
                                // Question-level conditions carry the question id, with -1 for the
                                // group and section.
                                LocalStore.saveConditionsWithIds(
                                    question.condition, question.questionId, -1, formTypeId, seenClientId, -1
                                )
                            }
                        } else {
                            // An existing row is overwritten in full by QuestionId. Its options
                            // are not inserted again on this path.
                            database.update("FormQuestion", values, "QuestionId=" + question.questionId, null)
                            if (!question.questionOptions.isNullOrEmpty()) {
                                question.questionOptions.isEmpty()
                            }
                            if (!question.condition.isNullOrEmpty() && !question.condition.isEmpty()) {
                                LocalStore.saveConditionsWithIds(
                                    question.condition, question.questionId, -1, formTypeId, seenClientId, -1
                                )
                            }
                            // Action codes are checked only for questions that already exist: 2
                            // updates the row again, and 3 removes the question and its options.
                            if (question.isAddEditUpdateAction == 2) {
                                val values1 = ContentValues()
                                values1.put("QuestionTitle", question.questionTitle)
                                values1.put("QuestionTypeId", question.questionTypeId)
                                values1.put("ImagePath", question.imagePath)
                                values1.put("FontSize", question.fontSize)
                                values1.put("Margin", question.margin)
                                values1.put("IsDefaultDisplay", question.isDefaultDisplay)
                                values1.put("IsTitleBold", question.isTitleBold)
                                values1.put("IsTitleItalic", question.isTitleItalic)
                                values1.put("IsTitleUnderline", question.isTitleUnderline)
                                values1.put("Position", question.position)
                                values1.put("Required", question.required)
                                values1.put("ShortName", question.shortName)
                                database.update("FormQuestion", values, "QuestionId=" + question.questionId, null)
                            } else if (question.isAddEditUpdateAction == 3) {
                                // The delete runs after the update above, so a question flagged 3
                                // is first refreshed and then removed.
                                deleteFormQuestionById(seenClientId, AppConstants.deleteFlag, question.questionId)
                                val questionOptions1 = question.questionOptions
                                DatabaseQueries.deleteQuestionOptionsByQuestionId(question.questionId, questionOptions1)
                            }
                        }
                    }
                    // Skips the generic path so the section wrapper itself is never stored as a
                    // question row.
                    continue
                }
            }
            // Reached for plain questions and for sections without sub-sections. The model's own
            // fields, including its section number, name and flag, form the row.
            values.put("IsMobi", 1)
            values.put("ActivityID", activityId)
            values.put("SeenclientId", seenClientId)
            values.put("FormTypeId", formTypeId)
            values.put("SectionNo", model.sectionNo)
            values.put("IsSection", AppUtils.toInt(model.isSection))
            values.put("SectionName", model.sectionName)
            values.put("IsDisplayInDetail", model.isDisplayInDetail)
            values.put("AllowMultipleSelection", model.allowMultipleSelection)
            values.put("ContactQuestionId", model.contactQuestionId)
            values.put("Hint", model.hint)
            values.put("IsGroupField", model.isGroupField)
            values.put("IsTitleBold", model.isTitleBold)
            values.put("IsTitleItalic", model.isTitleItalic)
            values.put("IsTitleUnderline", model.isTitleUnderline)
            values.put("MaxLength", model.maxLength)
            values.put("OptionsDisplayType", model.optionsDisplayType)
            values.put("Position", model.position)
            values.put("ChildPosition", model.childPosition)
            values.put("QuestionId", model.questionId)
            values.put("QuestionTitle", model.questionTitle)
            values.put("QuestionTypeId", model.questionTypeId)
            values.put("Required", model.required)
            values.put("ShortName", model.shortName)
            values.put("TitleTextColor", model.titleTextColor)
            values.put("IsNumeric", model.isNumeric)
            values.put("IsEmail", model.isEmail)
            values.put("ImagePath", model.imagePath)
            values.put("FontSize", model.fontSize)
            values.put("Margin", model.margin)
            values.put("IsDisplayInList", model.isDisplayInList)
            values.put("IsCommentCompulsory", model.isCommentCompulsory)
            values.put("MasterQuestionnaireId", model.questionnaireId)
            values.put("IsRepetitive", AppUtils.toInt(model.isRepetitive))
            values.put("IsDecimal", AppUtils.toInt(model.isDecimal))
            values.put("GroupId", model.groupId)
            values.put("IsRepetitiveGroupId", model.isRepetitiveGroupId)
            values.put("GroupName", model.groupName)
            values.put("IsSignature", AppUtils.toInt(model.isSignature))
            values.put("isOnlyCamera", AppUtils.toInt(model.isOnlyCamera))
            values.put("IsSingleSelect", model.isSingleSelect)
            values.put("isAllowArithmeticOperation", model.isAllowArithmeticOperation)
            values.put("ArithmeticFormula", model.arithmeticFormula)
            values.put("IsAssign", model.isAssign)
            values.put("Answer", if (model.answer != null) model.answer else "")
            values.put("IsActive", model.isActive)
            values.put("IsDefaultValueForNumeric", model.isDefaultValueForNumeric)
            if (model.imageHeight != null) values.put(
                "ImageHeight", model.imageHeight
            ) else values.put("ImageHeight", "200")
            if (model.imageWidth != null) values.put(
                "ImageWidth", model.imageWidth
            ) else values.put("ImageWidth", "200")
            if (model.imageAlign != null) values.put(
                "ImageAlign", model.imageAlign
            ) else values.put("ImageAlign", "")
            if (model.controlStyleName != null) values.put(
                "ControlStyleName", model.controlStyleName
            ) else values.put("ControlStyleName", "")
            values.put("IsDefaultDisplay", model.isDefaultDisplay)
            // Here the repetitive-box flag comes from the model itself.
            values.put(
                "isDefaultRepetitiveBoxDisplay",
                if (model.isDefaultRepetitiveBoxDisplay) AppConstants.trueValue else 0
            )
            values.put("isQRType", model.isQRType)
            // As above, type 26 leaves IsHasOptions unset.
            if (model.questionTypeId != 26) {
                if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                    values.put("IsHasOptions", AppConstants.trueValue)
                } else {
                    values.put("IsHasOptions", 0)
                }
            }
            // A repetitive model with group questions is stored only through its first group and
            // gets no FormQuestion row of its own.
            if (model.isRepetitive) {
                if (!model.groupQuestions.isNullOrEmpty()) {
                    saveGroupQuestions(
                        model.groupQuestions[0].questions, formTypeId, seenClientId,
                        model.groupQuestions[0].groupId,
                        model.groupQuestions[0].groupName,
                        model.groupQuestions[0].condition,
                        model.groupQuestions[0].isDefaultRepetitiveBoxDisplay,
                        model.sectionNo, model.isSection, model.sectionName
                    )
                    continue
                }
            }
            // Upsert keyed on QuestionId, the same rule as for section questions.
            if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + model.questionId)) {
                val insert = database.insert("FormQuestion", null, values)
                if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                    // Options are linked to the id returned by insert.
                    DatabaseQueries.insertQuestionOptions(model.questionOptions, insert)
                }
                if (!model.condition.isNullOrEmpty() && !model.condition.isEmpty()) {
                    LocalStore.saveConditionsWithIds(
                        model.condition, model.questionId, -1, formTypeId, seenClientId, -1
                    )
                }
            } else {
                // An existing row is replaced by QuestionId. Options are not inserted again here.
                database.update("FormQuestion", values, "QuestionId=" + model.questionId, null)
                if (!model.questionOptions.isNullOrEmpty()) {
                    model.questionOptions.isEmpty()
                }
                if (!model.condition.isNullOrEmpty() && !model.condition.isEmpty()) {
                    LocalStore.saveConditionsWithIds(
                        model.condition, model.questionId, -1, formTypeId, seenClientId, -1
                    )
                }
                // As above, 2 updates the row again and 3 deletes it after the update.
                if (model.isAddEditUpdateAction == 2) {
                    val values1 = ContentValues()
                    values1.put("QuestionTitle", model.questionTitle)
                    values1.put("QuestionTypeId", model.questionTypeId)
                    values1.put("ImagePath", model.imagePath)
                    values1.put("FontSize", model.fontSize)
                    values1.put("Margin", model.margin)
                    values1.put("IsDefaultDisplay", model.isDefaultDisplay)
                    values1.put("IsTitleBold", model.isTitleBold)
                    values1.put("IsTitleItalic", model.isTitleItalic)
                    values1.put("IsTitleUnderline", model.isTitleUnderline)
                    values1.put("Position", model.position)
                    values1.put("Required", model.required)
                    values1.put("ShortName", model.shortName)
                    database.update("FormQuestion", values, "QuestionId=" + model.questionId, null)
                } else if (model.isAddEditUpdateAction == 3) {
                    // The question row goes first, then its options by QuestionId.
                    deleteFormQuestionById(seenClientId, AppConstants.deleteFlag, model.questionId)
                    val questionOptions1 = model.questionOptions
                    DatabaseQueries.deleteQuestionOptionsByQuestionId(model.questionId, questionOptions1)
                }
            }
        }
        // Marked successful only once every model has been processed, so endTransaction commits
        // the whole list as one unit.
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
