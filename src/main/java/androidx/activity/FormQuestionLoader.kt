/*
 * Stores form questions in the local SQLite FormQuestion table and rebuilds question, section,
 * activity, establishment, theme and contact models from that table and the tables around it.
 * Every writer runs inside a transaction on TalvaTecApp.database. saveFormQuestions hands each
 * repetitive group to insertOrUpdateFormQuestions, whose own beginTransaction nests inside the
 * outer one, so the outer commit decides whether the group rows stay. Every reader builds its SQL,
 * walks a cursor from moveToFirst, copies each column into a model and closes the cursor in
 * finally. Attribute id arrays, two markers, an sRGB encoder, a matrix copy and a view-tag setter
 * sit alongside them.
 */
package androidx.activity

import android.content.ContentValues
import android.util.Log
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import app.database.DatabaseQueries
import app.database.LocalStore
import app.util.AppConstants
import android.database.sqlite.SQLiteDatabase
import app.util.AppUtils
import android.database.sqlite.SQLiteException
import com.talvatec.mia.R
import android.database.Cursor
import com.talvatec.data.ActivityModel
import app.data.ContactStore
import com.talvatec.data.SectionQuestion
import kotlin.math.pow
import com.talvatec.data.MobiSectionQuestion
import androidx.lifecycle.NamedMarker
import text.StringUtils2
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.ThemeModel
import android.app.Activity
import android.content.Context
import android.view.View
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ConditionModel

// Saves a list of form questions, with their options and conditions, into the local database.
class FormQuestionLoader {
    companion object {
        /**
         * A shared zero-length array that callers can hand out instead of allocating a new empty
         * LongArray each time. Sharing it is harmless because an array with no elements cannot be
         * changed through any reference.
         */
        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)

        /**
         * Writes each QuestionModel as a FormQuestion row for formId, then replaces that row's
         * options and the question's conditions. Unlike the methods below, it inserts without
         * first looking for an existing QuestionId. The whole list is one transaction: an
         * exception from any row skips setTransactionSuccessful, and endTransaction in finally
         * then rolls back every row written so far.
         */
        @JvmStatic
        fun insertQuestions(arrListModel: ArrayList<QuestionModel>, formId: Int) {
            // The database may be null, and every use below goes through ?. in that case. With no
            // database, no row and no option is written, yet saveConditionList at the bottom is
            // still called for each question that carries conditions.
            val db = TalvaTecApp.database
            // Starting the transaction before the loop makes all the single-row inserts, option
            // writes and condition deletes commit together or not at all.
            db?.beginTransaction() // Iniciar la transacción
            try {

            for (questionModel in arrListModel) {
                // A fresh ContentValues for each question, so no column of the previous question
                // can carry over into this row.
                val insertCQ = ContentValues()
                // SeenclientId is fixed at 0 here, while the other writers store the caller's
                // seen-client id. The loaders that join Activity on SeenclientId therefore return
                // these rows only for an activity whose SeenclientId is 0. GroupId is not written,
                // so whether the GroupId=-1 loaders see these rows depends on the column's
                // default.
                insertCQ.put("SeenclientId", 0)
                insertCQ.put("FormTypeId", formId)
                // Getter results are put as returned, and their Kotlin types decide the stored
                // value. A Boolean, for instance, is stored by SQLite as 1 or 0, which the loaders
                // turn back into a flag with > 0 or AppUtils.isNonZero.
                insertCQ.put("IsDisplayInDetail", questionModel.getIsDisplayInDetail())
                insertCQ.put("AllowMultipleSelection", questionModel.getAllowMultipleSelection())
                insertCQ.put("ContactQuestionId", questionModel.getContactQuestionId())
                insertCQ.put("Hint", questionModel.getHint())
                insertCQ.put("IsGroupField", questionModel.getIsGroupField())
                insertCQ.put("IsTitleBold", questionModel.getIsTitleBold())
                insertCQ.put("IsTitleItalic", questionModel.getIsTitleItalic())
                insertCQ.put("IsTitleUnderline", questionModel.getIsTitleUnderline())
                insertCQ.put("MaxLength", questionModel.getMaxLength())
                insertCQ.put("OptionsDisplayType", questionModel.getOptionsDisplayType())
                insertCQ.put("Position", questionModel.getPosition())
                insertCQ.put("ChildPosition", questionModel.getChildPosition())
                insertCQ.put("QuestionId", questionModel.getQuestionId())
                insertCQ.put("QuestionTitle", questionModel.getQuestionTitle())
                insertCQ.put("QuestionTypeId", questionModel.getQuestionTypeId())
                insertCQ.put("Required", questionModel.getRequired())
                insertCQ.put("ShortName", questionModel.getShortName())
                insertCQ.put("TitleTextColor", questionModel.getTitleTextColor())
                insertCQ.put("IsNumeric", questionModel.getIsNumeric())
                insertCQ.put("IsEmail", questionModel.getIsEmail())
                insertCQ.put("ImagePath", questionModel.getImagePath())
                insertCQ.put("FontSize", questionModel.getFontSize())
                insertCQ.put("Margin", questionModel.getMargin())
                insertCQ.put("IsDisplayInList", questionModel.getIsDisplayInList())
                insertCQ.put("IsCommentCompulsory", questionModel.getIsCommentCompulsory())
                // The model's questionnaire id goes into the MasterQuestionnaireId column. The
                // loaders read that column back through setQuestionnaireId, so both sides must
                // keep using the same column.
                insertCQ.put("MasterQuestionnaireId", questionModel.getQuestionnaireId())

                // These four flags are converted to 1 or 0 explicitly. For example, isRepetitive
                // true is stored as IsRepetitive 1, and loadQuestions turns the 1 back into true
                // with AppUtils.isNonZero.
                insertCQ.put(
                    "IsRepetitive",
                    if (questionModel.getIsRepetitive()) 1 else 0
                )
                insertCQ.put(
                    "IsDecimal",
                    if (questionModel.getIsDecimal()) 1 else 0
                )
                insertCQ.put(
                    "IsSignature",
                    if (questionModel.getIsSignature()) 1 else 0
                )
                insertCQ.put(
                    "isOnlyCamera",
                    if (questionModel.isOnlyCamera()) 1 else 0
                )

                insertCQ.put("IsSingleSelect", questionModel.getIsSingleSelect())
                insertCQ.put(
                    "isAllowArithmeticOperation",
                    questionModel.getIsAllowArithmeticOperation()
                )
                insertCQ.put("ArithmeticFormula", questionModel.getArithmeticFormula())
                insertCQ.put("IsAssign", questionModel.getIsAssign())
                insertCQ.put("IsActive", questionModel.getIsActive())
                insertCQ.put(
                    "IsDefaultValueForNumeric",
                    questionModel.getIsDefaultValueForNumeric()
                )
                // A null answer is stored as an empty string, so rows written here never hold NULL
                // in Answer.
                insertCQ.put("Answer", questionModel.getAnswer() ?: "")
                // Height and width fall back to the text "200" when the model has none. The value
                // is a String, so the column receives "200" as text, and the loaders read it back
                // with getString rather than getInt.
                if (questionModel.getImageHeight() != null) {
                    insertCQ.put("ImageHeight", questionModel.getImageHeight())
                } else {
                    insertCQ.put("ImageHeight", "200")
                }

                // Add null check for ImageWidth
                if (questionModel.getImageWidth() != null) {
                    insertCQ.put("ImageWidth", questionModel.getImageWidth())
                } else {
                    insertCQ.put("ImageWidth", "200")
                }

                // Add null check for ImageAlign
                if (questionModel.getImageAlign() != null) {
                    insertCQ.put("ImageAlign", questionModel.getImageAlign())
                } else {
                    // Alignment and control style default to an empty string, so these two columns
                    // never receive NULL from this method.
                    insertCQ.put("ImageAlign", "")
                }

                // Add null check for ControlStyleName
                if (questionModel.getControlStyleName() != null) {
                    insertCQ.put("ControlStyleName", questionModel.getControlStyleName())
                } else {
                    insertCQ.put("ControlStyleName", "")
                }
                insertCQ.put("IsDefaultDisplay", questionModel.getIsDefaultDisplay())
                insertCQ.put("isQRType", questionModel.isQRType())

                // IsHasOptions becomes AppConstants.hasOptions only for a non-null list with at
                // least one option. For example, two options store hasOptions, while a null or
                // empty list stores 0.
                if (questionModel.getQuestionOptions() != null &&
                    questionModel.getQuestionOptions().isNotEmpty() &&
                    questionModel.getQuestionOptions().isNotEmpty()
                ) {
                    insertCQ.put("IsHasOptions", AppConstants.hasOptions)
                } else {
                    insertCQ.put("IsHasOptions", 0)
                }

                // Insertar y obtener el Id de la pregunta
                val formQuestionId = db?.insert("FormQuestion", null, insertCQ)

                // Insertar las opciones de la pregunta si es necesario
                if (questionModel.getQuestionOptions() != null &&
                    questionModel.getQuestionOptions().isNotEmpty()
                ) {
                    // Options are keyed by rowid. Deleting whatever is stored under this rowid
                    // first leaves exactly this question's options under it after
                    // insertQuestionOptions runs.
                    if (questionModel.getQuestionOptions().isNotEmpty() && formQuestionId != null) {
                        DatabaseQueries.deleteOptionsByFormOptionId(formQuestionId)
                        DatabaseQueries.insertQuestionOptions(
                            questionModel.getQuestionOptions(),
                            formQuestionId
                        )
                    }
                }

                // Insertar las condiciones si es necesario
                if (questionModel.getCondition() != null &&
                    questionModel.getCondition().isNotEmpty()
                ) {
                    // Conditions are keyed by QuestionId, not by rowid. Every stored condition for
                    // this QuestionId is deleted with a raw DELETE and the new list is saved
                    // afterwards, so loading the same question again replaces its conditions
                    // instead of adding to them.
                    val questionId: Int = questionModel.getQuestionId()
                    val qf = "delete from Condition where QuestionId=$questionId"
                    // The DELETE statement is logged at info level before it runs.
                    Log.i("Query", qf)

                    TalvaTecApp.database?.execSQL(qf)
                    LocalStore.saveConditionList(
                        questionModel.getQuestionId(),
                        questionModel.getCondition()
                    )
                }
            }

            db?.setTransactionSuccessful() // Confirmar la transacción
            } finally {
                db?.endTransaction() // Finalizar la transacción
            }
        }


    /**
     * Inserts or updates the questions of one form for a seen client and an activity, and handles
     * three shapes of model. A section's first sub-section is stored as one row per question. A
     * repetitive question that has groups is handed to insertOrUpdateFormQuestions instead of
     * being stored itself. A plain question becomes one row. Rows are matched by QuestionId alone.
     * The database is taken with !!, so a null TalvaTecApp.database throws before any transaction
     * starts.
     */
    @JvmStatic
    fun saveFormQuestions(
        arrListModel: ArrayList<QuestionModel>, formTypeId: Int, seenClientId: Int, activityId: Int
    ) {
        val database: SQLiteDatabase = TalvaTecApp.database!!
        database.beginTransaction()
        try {
        // values is created once per model. In the section branch it is then shared by every
        // question of that section, which is why keys that are not put for every question must be
        // removed explicitly.
        for (model in arrListModel) {
            val values = ContentValues()
            // A section model whose mobiSectionQuestion list is null or empty skips this block and
            // falls through to the plain path below. There it is stored as one ordinary row
            // carrying its own SectionNo, IsSection and SectionName.
            if (model.isSection) {
                if (!model.mobiSectionQuestion.isNullOrEmpty()) {
                    // A section stores the questions of its first sub-section, sharing one set of values
                    values.put("SectionNo", model.sectionNo)
                    // The section flag is stored as an Int through AppUtils.toInt. The section
                    // loaders select IsSection=1 and SectionNo>0, so only section rows with a
                    // positive number come back as sections.
                    values.put("IsSection", AppUtils.toInt(model.isSection))
                    values.put("SectionName", model.sectionName)
                    // Section-level conditions are saved with question id -1 and group id -1, plus
                    // the sub-section's number. This keys them to the section, which is how
                    // loadSectionQuestions later finds them through getConditionsBySection.
                    if (!model.mobiSectionQuestion[0].condition.isNullOrEmpty()
                        && !model.mobiSectionQuestion[0].condition.isEmpty()
                    ) {
                        LocalStore.saveConditionsWithIds(
                            model.mobiSectionQuestion[0].condition, -1, -1, formTypeId,
                            seenClientId, model.mobiSectionQuestion[0].sectionNo
                        )
                    }
                    // Every column is put again for each question, because values is shared across
                    // this loop. A key put for one question and not overwritten for the next would
                    // otherwise be written for the next question too.
                    for (question in model.mobiSectionQuestion[0].questions) {
                        // IsMobi 1 and the caller's activity id mark every row this method writes,
                        // in both the section and the plain branch.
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
                        // A null answer becomes an empty string, the same rule insertQuestions
                        // follows.
                        values.put("Answer", if (question.answer != null) question.answer else "")
                        values.put("IsActive", question.isActive)
                        values.put("IsDefaultValueForNumeric", question.isDefaultValueForNumeric)
                        values.put("IsSAIdVerification", AppUtils.toInt(question.isSAIdVerification))
                        // Missing image sizes default to the text "200", and missing alignment and
                        // style default to "", matching the other writers.
                        if (question.imageHeight != null) values.put(
                            "ImageHeight", question.imageHeight
                        ) else values.put("ImageHeight", "200")
                        if (question.imageWidth != null) values.put(
                            "ImageWidth", question.imageWidth
                        ) else values.put("ImageWidth", "200")
                        if (question.imageAlign != null) values.put(
                            "ImageAlign", question.imageAlign
                        ) else values.put("ImageAlign", "")
                        if (question.controlStyleName != null) values.put(
                            "ControlStyleName", question.controlStyleName
                        ) else values.put("ControlStyleName", "")
                        values.put("IsDefaultDisplay", question.isDefaultDisplay)
                        // The repetitive-box flag is read from the sub-section, not from the
                        // question. Every question of the section therefore gets the same value:
                        // AppConstants.trueValue when the flag is set, else 0.
                        values.put(
                            "isDefaultRepetitiveBoxDisplay",
                            if (model.mobiSectionQuestion[0].isDefaultRepetitiveBoxDisplay) AppConstants.trueValue else 0
                        )
                        values.put("isQRType", question.isQRType)
                        // Questions of type 26 get no IsHasOptions value. The remove matters here
                        // because values is shared: without it, the previous question's 1 or 0
                        // would be written for this question.
                        if (question.questionTypeId != 26) {
                            if (!question.questionOptions.isNullOrEmpty() && !question.questionOptions.isEmpty()) {
                                values.put("IsHasOptions", AppConstants.trueValue)
                            } else {
                                values.put("IsHasOptions", 0)
                            }
                        } else {
                            values.remove("IsHasOptions")
                        }
                        // A repetitive question with at least one group stores only group 0's
                        // questions, under that group's id, name, conditions and box flag plus
                        // this model's section number, flag and name. A repetitive question whose
                        // groupQuestions list is null or empty falls through and is stored as a
                        // normal row.
                        if (question.isRepetitive) {
                            if (!question.groupQuestions.isNullOrEmpty()) {
                                // insertOrUpdateFormQuestions begins its own transaction while
                                // this one is open, so the two nest. Its rows become permanent
                                // only when this outer transaction is marked successful.
                                insertOrUpdateFormQuestions(
                                    question.groupQuestions[0].questions, formTypeId, seenClientId,
                                    question.groupQuestions[0].groupId,
                                    question.groupQuestions[0].groupName,
                                    question.groupQuestions[0].condition,
                                    question.groupQuestions[0].isDefaultRepetitiveBoxDisplay,
                                    model.sectionNo, model.isSection, model.sectionName
                                )
                                // This continue belongs to the inner loop over the sub-section's
                                // questions. It moves on to the next question of the same section
                                // without writing a row for the repetitive question itself.
                                continue
                            }
                        }
                        // Existence is checked by QuestionId across the whole FormQuestion table,
                        // whatever the form type or seen client. For example, QuestionId 57 stored
                        // earlier for another form sends this question to the update branch, where
                        // the clause QuestionId=57 rewrites every row with that id.
                        if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + question.questionId)) {
                            // A new row's options are stored under the rowid that insert returns.
                            // Its conditions are stored under QuestionId, with group id -1 and
                            // section -1.
                            val insert = database.insert("FormQuestion", null, values)
                            if (!question.questionOptions.isNullOrEmpty() && !question.questionOptions.isEmpty()) {
                                DatabaseQueries.insertQuestionOptions(question.questionOptions, insert)
                            }
                            if (!question.condition.isNullOrEmpty() && !question.condition.isEmpty()) {
                                LocalStore.saveConditionsWithIds(
                                    question.condition, question.questionId, -1, formTypeId, seenClientId, -1
                                )
                            }
                        } else {
                            // For a stored QuestionId, the full set of columns is rewritten first
                            // and the question's conditions are saved again.
                            database.update("FormQuestion", values, "QuestionId=" + question.questionId, null)
                            if (!question.questionOptions.isNullOrEmpty()) {
                                question.questionOptions.isEmpty()
                            }
                            if (!question.condition.isNullOrEmpty() && !question.condition.isEmpty()) {
                                LocalStore.saveConditionsWithIds(
                                    question.condition, question.questionId, -1, formTypeId, seenClientId, -1
                                )
                            }
                            // isAddEditUpdateAction 2 writes a subset of the display columns
                            // again, with the same model values the full update just stored.
                            // Action 3 removes the question through ActivityStore.deleteQuestion
                            // and then deletes its options by QuestionId. Any other value leaves
                            // only the full update in place.
                            if (question.isAddEditUpdateAction == 2) {
                                // values1 is a separate ContentValues, so the subset update does
                                // not touch the values object that the remaining questions of this
                                // section still share.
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
                                // The update matches by QuestionId only, so every FormQuestion row
                                // with that id receives these display columns.
                                database.update("FormQuestion", values1, "QuestionId=" + question.questionId, null)
                            } else if (question.isAddEditUpdateAction == 3) {
                                ActivityStore.deleteQuestion(seenClientId, AppConstants.deleteFlag, question.questionId)
                                val questionOptions1 = question.questionOptions
                                DatabaseQueries.deleteQuestionOptionsByQuestionId(question.questionId, questionOptions1)
                            }
                        }
                    }
                    // This continue belongs to the outer loop. Once a section's sub-section has
                    // been stored, the plain-question path below is skipped for that model.
                    continue
                }
            }
            // From here on, values is fresh for this model, so no key can survive from an earlier
            // model.
            values.put("IsMobi", 1)
            values.put("ActivityID", activityId)
            values.put("SeenclientId", seenClientId)
            values.put("FormTypeId", formTypeId)
            // For a plain question, the section columns come straight from the model itself. A
            // section model that had no sub-sections arrives here and keeps IsSection 1 with its
            // own SectionNo.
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
            values.put("IsSAIdVerification", AppUtils.toInt(model.isSAIdVerification))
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
            values.put(
                "isDefaultRepetitiveBoxDisplay",
                if (model.isDefaultRepetitiveBoxDisplay) AppConstants.trueValue else 0
            )
            values.put("isQRType", model.isQRType)
            // Type 26 again leaves IsHasOptions out. No remove is needed on this path, because
            // values was created for this model alone.
            if (model.questionTypeId != 26) {
                if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                    values.put("IsHasOptions", AppConstants.trueValue)
                } else {
                    values.put("IsHasOptions", 0)
                }
            }
            // The same group hand-off as in the section branch, using the model's own section
            // number, flag and name. The continue below moves to the next model.
            if (model.isRepetitive) {
                if (!model.groupQuestions.isNullOrEmpty()) {
                    insertOrUpdateFormQuestions(
                        model.groupQuestions[0].questions, formTypeId, seenClientId,
                        model.groupQuestions[0].groupId,
                        model.groupQuestions[0].groupName,
                        model.groupQuestions[0].condition,
                        model.groupQuestions[0].isDefaultRepetitiveBoxDisplay,
                        model.sectionNo, model.isSection, model.sectionName
                    )
                    // This continue skips the repetitive question's own row. Only its group-0
                    // questions are stored, through insertOrUpdateFormQuestions.
                    continue
                }
            }
            // Insert or update by QuestionId, following the same rules as the section branch. A
            // new row gets its options under the returned rowid and its conditions under
            // QuestionId. An existing row is fully rewritten and gets its conditions saved again,
            // and then action 2 or 3 applies.
            if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + model.questionId)) {
                val insert = database.insert("FormQuestion", null, values)
                if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                    DatabaseQueries.insertQuestionOptions(model.questionOptions, insert)
                }
                if (!model.condition.isNullOrEmpty() && !model.condition.isEmpty()) {
                    LocalStore.saveConditionsWithIds(
                        model.condition, model.questionId, -1, formTypeId, seenClientId, -1
                    )
                }
            } else {
                // Rewrites every column put above on all rows that share this QuestionId.
                database.update("FormQuestion", values, "QuestionId=" + model.questionId, null)
                if (!model.questionOptions.isNullOrEmpty()) {
                    model.questionOptions.isEmpty()
                }
                if (!model.condition.isNullOrEmpty() && !model.condition.isEmpty()) {
                    LocalStore.saveConditionsWithIds(
                        model.condition, model.questionId, -1, formTypeId, seenClientId, -1
                    )
                }
                // Action 2 writes the display subset again from a separate ContentValues. Action 3
                // deletes the question and then its options.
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
                    database.update("FormQuestion", values1, "QuestionId=" + model.questionId, null)
                } else if (model.isAddEditUpdateAction == 3) {
                    ActivityStore.deleteQuestion(seenClientId, AppConstants.deleteFlag, model.questionId)
                    val questionOptions1 = model.questionOptions
                    DatabaseQueries.deleteQuestionOptionsByQuestionId(model.questionId, questionOptions1)
                }
            }
        }
        // Reached only when no exception was thrown anywhere in the loop. An exception from a
        // nested insertOrUpdateFormQuestions call propagates here, skips this line, and so rolls
        // back every model of this call.
        database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

        // Writes form questions and their options into the local database, checks
        // whether an activity exists, and copies a float matrix.
    /**
     * Both loaders share one open database, so a missing TalvaTecApp.database throws a
     * NullPointerException at the first call.
     */
        @JvmStatic
        fun insertOrUpdateSectionQuestions(arrListModel: ArrayList<QuestionModel>, pFormTypeId: Int, seenclientId: Int, groupId: Int, GroupName: String?, condition: ArrayList<ConditionModel>, isDefaultRepetitve: Boolean, ActivityId: Int, Section_No: Int, isSection: Boolean, SectionName: String?) {
            // Stores the questions of one repetitive group inside a section. Every row gets the
            // caller's section number, section flag, section name, group id, group name, activity
            // id and box flag, and the model's own values for the remaining columns. A new
            // QuestionId is inserted with its options and conditions. For a QuestionId already
            // stored, only isAddEditUpdateAction 2 or 3 changes the row, so other existing rows
            // keep their old values. The database is taken with !!, so a null database throws
            // here.
            val localDatabase = TalvaTecApp.database!!
            localDatabase.beginTransaction()
            try {
            // Group conditions are saved once, before the loop, with question id -1 and this
            // group's id. An empty list saves nothing, and the list itself cannot be null given
            // its type.
            if (condition.size > 0)
                LocalStore.saveConditionsWithIds(condition, -1, groupId, pFormTypeId, seenclientId,-1)
            for (model in arrListModel) {
                val values = ContentValues()
                // The section columns come from the parameters rather than the model, so the whole
                // group lands in one section whatever the models hold.
                values.put("SectionNo", Section_No)
                values.put("IsSection", if (isSection) 1 else 0)
                values.put("SectionName", SectionName)
                values.put("SeenclientId", seenclientId)
                values.put("FormTypeId", pFormTypeId)
                // This writer stores ActivityID, while insertOrUpdateFormQuestions leaves that
                // column out.
                values.put("ActivityID", ActivityId)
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
                values.put("IsRepetitive", if (model.isRepetitive) 1 else 0)
                values.put("IsDecimal", if (model.isDecimal) 1 else 0)
                // GroupId and GroupName also come from the parameters, so every question in
                // arrListModel is filed under the same group. Unless groupId is -1, the loaders
                // that filter on GroupId=-1 leave these rows out.
                values.put("GroupId", groupId)
                values.put("GroupName", GroupName)
                values.put("IsSignature", if (model.isSignature) 1 else 0)
                values.put("isOnlyCamera", if (model.isOnlyCamera) 1 else 0)
                values.put("IsSingleSelect", model.isSingleSelect)
                values.put("isAllowArithmeticOperation", model.isAllowArithmeticOperation)
                values.put("ArithmeticFormula", model.arithmeticFormula)
                values.put("IsRepetitiveGroupId", model.isRepetitiveGroupId)
                values.put("IsAssign", model.isAssign)
                values.put("Answer", if (model.answer != null) model.answer else "")
                values.put("IsActive", model.isActive)
                values.put("IsDefaultValueForNumeric", model.isDefaultValueForNumeric)
                // Image size and style use the same defaults as the other writers: "200" for
                // height and width, and "" for alignment and style.
                if (model.imageHeight != null) {
                    values.put("ImageHeight", model.imageHeight)
                } else {
                    values.put("ImageHeight", "200")
                }
                if (model.imageWidth != null) {
                    values.put("ImageWidth", model.imageWidth)
                } else {
                    values.put("ImageWidth", "200")
                }
                if (model.imageAlign != null) {
                    values.put("ImageAlign", model.imageAlign)
                } else {
                    values.put("ImageAlign", "")
                }
                if (model.controlStyleName != null) {
                    values.put("ControlStyleName", model.controlStyleName)
                } else {
                    values.put("ControlStyleName", "")
                }
                values.put("IsDefaultDisplay", model.isDefaultDisplay)
                // The box flag is a parameter, so every question of the group shares it:
                // AppConstants.TrueVal when it is set, else 0.
                values.put("isDefaultRepetitiveBoxDisplay", if (isDefaultRepetitve) AppConstants.TrueVal else 0)
                values.put("isQRType", model.isQRType)
                // 0 for a null or empty option list, TrueVal otherwise. A type 26 question leaves
                // the column unset, so on insert it takes whatever default the table defines.
                if (model.questionTypeId != 26) {
                    if (model.questionOptions.isNullOrEmpty() || model.questionOptions.isEmpty())
                        values.put("IsHasOptions", 0)
                    else
                        values.put("IsHasOptions", AppConstants.TrueVal)
                }
                // New QuestionIds are inserted. Whatever is stored under the new rowid is deleted
                // before the options go in, so only this question's options remain under that id.
                if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + model.questionId)) {
                    val rowId = localDatabase.insert("FormQuestion", null, values)
                    if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                        DatabaseQueries.deleteOptionsByFormOptionId(rowId)
                        DatabaseQueries.insertQuestionOptions(model.questionOptions, rowId)
                    }
                    // Per-question conditions are stored under QuestionId with group -1. They are
                    // kept apart from the group-level conditions saved before the loop.
                    if (!(model.condition ?: ArrayList()).isEmpty() && !model.condition.isEmpty()) {
                        LocalStore.saveConditionsWithIds(model.condition, model.questionId, -1, pFormTypeId, seenclientId,-1)
                    }
                } else {
                    // For an existing QuestionId there is no full update here. Action 2 writes the
                    // display columns again together with this call's group id and name, which
                    // moves the question into this group. Action 3 deletes it.
                    if (model.isAddEditUpdateAction == 2) {
                        val sectionData = ContentValues()
                        sectionData.put("QuestionTitle", model.questionTitle)
                        sectionData.put("QuestionTypeId", model.questionTypeId)
                        sectionData.put("ImagePath", model.imagePath)
                        sectionData.put("FontSize", model.fontSize)
                        sectionData.put("Margin", model.margin)
                        sectionData.put("IsDefaultDisplay", model.isDefaultDisplay)
                        sectionData.put("IsTitleBold", model.isTitleBold)
                        sectionData.put("IsTitleItalic", model.isTitleItalic)
                        sectionData.put("IsTitleUnderline", model.isTitleUnderline)
                        sectionData.put("Position", model.position)
                        sectionData.put("ChildPosition", model.childPosition)
                        sectionData.put("Required", model.required)
                        sectionData.put("ShortName", model.shortName)
                        sectionData.put("GroupId", groupId)
                        sectionData.put("GroupName", GroupName)
                        // The subset update matches by QuestionId, so every row with that id gets
                        // the new title, layout fields and group.
                        localDatabase.update("FormQuestion", sectionData, "QuestionId=" + model.questionId, null)
                    } else if (model.isAddEditUpdateAction == 3) {
                        // deleteQuestion receives the seen-client id, the form type id and the
                        // QuestionId. The option delete also receives the model's option list.
                        ActivityStore.deleteQuestion(seenclientId, pFormTypeId, model.questionId)
                        DatabaseQueries.deleteQuestionOptionsByQuestionId(model.questionId, model.questionOptions)
                    }
                }
            }
            // Marks the batch successful only after every model has been handled. If this call is
            // nested in saveFormQuestions, the outer transaction still decides the final commit.
            localDatabase.setTransactionSuccessful()
            } finally {
                localDatabase.endTransaction()
            }
        }

        /**
         * Stores one repetitive group's questions under the given group and section, like
         * insertOrUpdateSectionQuestions but without an activity id. An existing QuestionId is
         * first fully rewritten with the new values, and only then does action 2 or 3 apply.
         * saveFormQuestions calls it for group 0 of each repetitive question that has groups,
         * while its own transaction is open. The database is taken with !!, so a null database
         * throws.
         */
        @JvmStatic
        fun insertOrUpdateFormQuestions(arrListModel: ArrayList<QuestionModel>, pFormTypeId: Int, seenclientId: Int, groupId: Int, GroupName: String?, condition: ArrayList<ConditionModel>, isDefaultRepetitve: Boolean, Section_No: Int, isSection: Boolean, SectionName: String?) {
            val localDatabase = TalvaTecApp.database!!
            localDatabase.beginTransaction()
            try {
            // Group-level conditions are saved first, once per call, keyed by group id with
            // question and section -1. An empty list skips the save.
            if (condition.size > 0)
                LocalStore.saveConditionsWithIds(condition, -1, groupId, pFormTypeId, seenclientId,-1)
            for (model in arrListModel) {
                val values = ContentValues()
                // No ActivityID is put here. On insert that column takes the table's default, and
                // on update it keeps whatever value it already held.
                values.put("SeenclientId", seenclientId)
                values.put("FormTypeId", pFormTypeId)
                values.put("SectionNo", Section_No)
                values.put("IsSection", if (isSection) 1 else 0)
                values.put("SectionName", SectionName)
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
                values.put("IsRepetitive", if (model.isRepetitive) 1 else 0)
                values.put("IsDecimal", if (model.isDecimal) 1 else 0)
                values.put("GroupId", groupId)
                values.put("GroupName", GroupName)
                values.put("IsSignature", if (model.isSignature) 1 else 0)
                values.put("isOnlyCamera", if (model.isOnlyCamera) 1 else 0)
                values.put("IsSingleSelect", model.isSingleSelect)
                values.put("isAllowArithmeticOperation", model.isAllowArithmeticOperation)
                values.put("ArithmeticFormula", model.arithmeticFormula)
                values.put("IsRepetitiveGroupId", model.isRepetitiveGroupId)
                values.put("IsAssign", model.isAssign)
                values.put("Answer", if (model.answer != null) model.answer else "")
                values.put("IsActive", model.isActive)
                values.put("IsDefaultValueForNumeric", model.isDefaultValueForNumeric)
                if (model.imageHeight != null)
                    values.put("ImageHeight", model.imageHeight)
                else
                    values.put("ImageHeight", "200")
                if (model.imageWidth != null)
                    values.put("ImageWidth", model.imageWidth)
                else
                    values.put("ImageWidth", "200")
                if (model.imageAlign != null)
                    values.put("ImageAlign", model.imageAlign)
                else
                    values.put("ImageAlign", "")
                if (model.controlStyleName != null)
                    values.put("ControlStyleName", model.controlStyleName)
                else
                    values.put("ControlStyleName", "")

                values.put("IsDefaultDisplay", model.isDefaultDisplay)
                values.put("isDefaultRepetitiveBoxDisplay", if (isDefaultRepetitve) AppConstants.TrueVal else 0)
                values.put("isQRType", model.isQRType)
                // Same option rule as the section writer: 0 for a null or empty list, TrueVal
                // otherwise, and no value at all for type 26.
                if (model.questionTypeId != 26) {
                    if (model.questionOptions.isNullOrEmpty() || model.questionOptions.isEmpty())
                        values.put("IsHasOptions", 0)
                    else
                        values.put("IsHasOptions", AppConstants.TrueVal)
                }
                if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + model.questionId)) {
                    // The rowid from insert keys the options. The delete before the option insert
                    // leaves only this question's options under it.
                    val rowId = localDatabase.insert("FormQuestion", null, values)
                    if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                        DatabaseQueries.deleteOptionsByFormOptionId(rowId)
                        DatabaseQueries.insertQuestionOptions(model.questionOptions, rowId)
                    }
                    if (!(model.condition ?: ArrayList()).isEmpty() && !model.condition.isEmpty()) {
                        LocalStore.saveConditionsWithIds(model.condition, model.questionId, -1, pFormTypeId, seenclientId,-1)
                    }
                } else {
                    // Rewrites every column put above on all rows that share this QuestionId,
                    // whatever their form type. Action 2 below then writes a subset of those same
                    // values again.
                    localDatabase.update("FormQuestion", values, "QuestionId=" + model.questionId, null)
                    if (model.isAddEditUpdateAction == 2) {
                        val sectionData = ContentValues()
                        sectionData.put("QuestionTitle", model.questionTitle)
                        sectionData.put("QuestionTypeId", model.questionTypeId)
                        sectionData.put("ImagePath", model.imagePath)
                        sectionData.put("FontSize", model.fontSize)
                        sectionData.put("Margin", model.margin)
                        sectionData.put("IsDefaultDisplay", model.isDefaultDisplay)
                        sectionData.put("IsTitleBold", model.isTitleBold)
                        sectionData.put("IsTitleItalic", model.isTitleItalic)
                        sectionData.put("IsTitleUnderline", model.isTitleUnderline)
                        sectionData.put("Position", model.position)
                        sectionData.put("ChildPosition", model.childPosition)
                        sectionData.put("Required", model.required)
                        sectionData.put("ShortName", model.shortName)
                        // Action 2 also writes GroupId and GroupName again, with the same
                        // parameter values the full update just stored.
                        sectionData.put("GroupId", groupId)
                        sectionData.put("GroupName", GroupName)
                        localDatabase.update("FormQuestion", sectionData, "QuestionId=" + model.questionId, null)
                    } else if (model.isAddEditUpdateAction == 3) {
                        ActivityStore.deleteQuestion(seenclientId, pFormTypeId, model.questionId)
                        DatabaseQueries.deleteQuestionOptionsByQuestionId(model.questionId, model.questionOptions)
                    }
                }
            }
            // Commits this call's rows. When nested inside saveFormQuestions, they still depend on
            // the outer commit.
            localDatabase.setTransactionSuccessful()
            } finally {
                localDatabase.endTransaction()
            }
        }

        /**
         * Reports whether an Activity row exists with this id and with the type held in
         * AppConstants.activityType. The !! throws when there is no database. An SQLiteException
         * while reading the cursor is printed and answered with false.
         */
        @JvmStatic
        fun isActivityPresent(pActivityId: Int): Boolean {
            val localDatabase = TalvaTecApp.database
            // The type is compared as quoted text. For example, activity 12 with a type of X
            // builds ActivityId=12 and ActivityType='X'.
            val strQuery = "Select * from Activity where ActivityId=" + pActivityId + " and ActivityType='" + AppConstants.activityType + "'"
            Log.i("Query", strQuery)
            val cursor = localDatabase!!.rawQuery(strQuery, null)
            try {
                // cursor.use closes the cursor on every path, including the return true from
                // inside the lambda, because use is inline and closes in a finally. An empty
                // result falls through to false.
                return cursor.use {
                    if (cursor != null) {
                        if (cursor!!.moveToFirst()) if (cursor!!.count > 0) return true
                    }
                    false
                }
            } catch (sqliteex: SQLiteException) {
                sqliteex.printStackTrace()
                return false
            }

        }

        /**
         * True when the first Activity row with this id has an InFormRefNumber greater than 0: a
         * value of 3 gives true, 0 gives false. No matching row gives false. Unlike
         * isActivityPresent, the activity type is not checked.
         */
        @JvmStatic
        fun isActivityInForm(pActivityId: Int): Boolean {
            val localDatabase = TalvaTecApp.database
            // limit 1 leaves a single candidate row, so the answer depends on that row's
            // InFormRefNumber alone.
            val strQuery = "Select * from Activity where ActivityId=" + pActivityId + " limit 1"
            Log.i("Query", strQuery)
            val cursor = localDatabase!!.rawQuery(strQuery, null)
            try {
                return cursor.use {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the column is
                    // missing. That is not an SQLiteException, so the catch below does not handle
                    // it.
                    if (cursor != null) if (cursor!!.moveToFirst()) return cursor!!.getInt(cursor!!.getColumnIndexOrThrow("InFormRefNumber")) > 0
                    false
                }
            } catch (sqliteex: SQLiteException) {
                sqliteex.printStackTrace()
                return false
            }

        }

        /**
         * Returns a new FloatArray with the same length and values. Writing to the copy leaves the
         * caller's matrix unchanged, because float elements are copied by value. An empty input
         * gives an empty copy.
         */
        @JvmStatic
        fun cloneMatrix(matrix: FloatArray): FloatArray {
            return matrix.clone()
        }

        /**
         * Eight attribute ids for the floating action menu. The position of each id is the index
         * where a TypedArray obtained with this array returns that attribute; for example, index 5
         * is fab_expandDirection. floatingActionsMenuAttrs and ATTRIBUTES list the same ids in the
         * same order, so these indices hold for them too.
         */
        @JvmField
        val fabAttributeIds = intArrayOf(R.attr.fab_addButtonColorNormal, R.attr.fab_addButtonColorPressed, R.attr.fab_addButtonPlusIconColor, R.attr.fab_addButtonSize, R.attr.fab_addButtonStrokeVisible, R.attr.fab_expandDirection, R.attr.fab_labelStyle, R.attr.fab_labelsPosition)

    // Styleable attributes of the floating actions menu
    @JvmField
    val floatingActionsMenuAttrs = intArrayOf(
        R.attr.fab_addButtonColorNormal, R.attr.fab_addButtonColorPressed,
        R.attr.fab_addButtonPlusIconColor, R.attr.fab_addButtonSize, R.attr.fab_addButtonStrokeVisible,
        R.attr.fab_expandDirection, R.attr.fab_labelStyle, R.attr.fab_labelsPosition
    )

    // Styleable attributes of the expandable layout
    @JvmField
    val expandableLayoutAttrs = intArrayOf(
        android.R.attr.orientation, R.attr.el_duration, R.attr.el_expanded,
        R.attr.el_parallax
    )

    /**
     * Reads every Activity row whose ActivityType equals AppConstants.selectedActivityType into
     * ActivityModel objects, and attaches each activity's contact detail from ContactStore. It
     * returns null, not an empty list, when the database is null or no row matches. An
     * SQLiteException stops the walk, and the rows gathered before it are returned.
     */
    @JvmStatic
    fun loadActivities(): ArrayList<ActivityModel?>? {
        val db = TalvaTecApp.database
        var cursor: Cursor? = null
        var activityList: ArrayList<ActivityModel?>? = null
        // Sequence=0 evaluates to 1 for rows with sequence 0 and to 0 for the rest, so those rows
        // sort last and the others ascend. For example, sequences 0, 2, 1 come back in the order
        // 1, 2, 0. The type is bound as a string parameter.
        val query = "Select * from Activity where ActivityType=? order by Sequence=0,Sequence"

        // rawQuery runs only when a database exists. Otherwise the cursor stays null and the
        // method falls through to return null.
        if (db != null) {
            cursor = db.rawQuery(query, arrayOf(AppConstants.selectedActivityType.toString()))
        }

        try {
            if (cursor != null && cursor.moveToFirst()) {
                activityList = ArrayList<ActivityModel?>()
                do {
                    val activity = ActivityModel()
                    // Id is the table's own row id. activityId is the value the other methods here
                    // match in their ActivityId clauses.
                    activity.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    activity.activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
                    activity.activityName = cursor.getString(cursor.getColumnIndexOrThrow("ActivityName"))
                    activity.activityType = cursor.getString(cursor.getColumnIndexOrThrow("ActivityType"))
                    activity.setSeenClientId(cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId")))
                    activity.setQuestionnaireId(cursor.getInt(cursor.getColumnIndexOrThrow("QuestionnaireId")))
                    // Flag columns are read as integers and turned into Booleans with > 0. A
                    // stored 1 gives true, while 0, or NULL (which getInt reads as 0), gives
                    // false.
                    activity.setIsAllowToChangeDelayTime(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToChangeDelayTime")) > 0
                    )
                    activity.setIsAllowedRecurring(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowedRecurring")) > 0
                    )
                    activity.isIsTellUsSubmitted = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsTellUsSubmitted")
                    ) > 0
                    activity.setIsNotificationOn(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsNotificationOn")) > 0
                    )
                    // Text columns are copied as they are, so a NULL column leaves the model field
                    // null.
                    activity.setDelayTime(cursor.getString(cursor.getColumnIndexOrThrow("DelayTime")))
                    activity.setHowItWorks(cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks")))
                    activity.createdOn = cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn"))
                    activity.setUpdatedOn(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn")))
                    activity.setActionLastUpdateDate(
                        cursor.getString(cursor.getColumnIndexOrThrow("ActionLastUpdateDate"))
                    )
                    activity.setSeen_client_questionnaire(
                        cursor.getString(cursor.getColumnIndexOrThrow("seen_client_questionnaire"))
                    )
                    activity.setTellus_questionnaire(
                        cursor.getString(cursor.getColumnIndexOrThrow("tellus_questionnaire"))
                    )
                    activity.setSmileType(cursor.getString(cursor.getColumnIndexOrThrow("SmileType")))
                    activity.setContactQuestionID(
                        cursor.getString(cursor.getColumnIndexOrThrow("ContactQuestionID"))
                    )
                    activity.setIsDisplayForCapture(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayForCapture")) > 0
                    )
                    activity.setIsPaging(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsPaging")) > 0
                    )
                    activity.setMasterQuestionnaireId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                    )
                    activity.captureChartType = cursor.getString(
                        cursor.getColumnIndexOrThrow("CaptureChartType")
                    )
                    activity.feedbackChartType = cursor.getString(
                        cursor.getColumnIndexOrThrow("FeedbackChartType")
                    )
                    activity.setQuestionsLastUpdatedDate(
                        cursor.getString(cursor.getColumnIndexOrThrow("QuestionsLastUpdatedDate"))
                    )
                    activity.alertAppUserLastUpdateDate = cursor.getString(
                        cursor.getColumnIndexOrThrow("AlertAppUserLastUpdateDate")
                    )
                    activity.setDefaultContactId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                    )
                    activity.setIsGroup(
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0
                    )
                    // The contact lookup uses the id and group flag set just above, so those two
                    // setters must stay before this call.
                    activity.setContactDetail(
                        ContactStore.getContactDetail(activity.getDefaultContactId(), activity.getIsGroup())
                    )

                    activity.setBadgeCount(
                        cursor.getInt(cursor.getColumnIndexOrThrow("UnreadChatCount"))
                    )
                    activity.setUnresolved(
                        cursor.getInt(cursor.getColumnIndexOrThrow("Unresolved"))
                    )
                    activity.setOUTCount(
                        cursor.getInt(cursor.getColumnIndexOrThrow("OutCount"))
                    )
                    activity.inCount = cursor.getInt(cursor.getColumnIndexOrThrow("InCount"))
                    activity.responseCount = cursor.getInt(
                        cursor.getColumnIndexOrThrow("ResponseCount")
                    )
                    activity.setLastDays(cursor.getInt(cursor.getColumnIndexOrThrow("LastDay")))
                    activity.sequence = cursor.getInt(cursor.getColumnIndexOrThrow("Sequence"))
                    activity.activityImagePath = cursor.getString(
                        cursor.getColumnIndexOrThrow("ActivityImagePath")
                    )
                    activity.isInFormRefNumber = cursor.getInt(
                        cursor.getColumnIndexOrThrow("InFormRefNumber")
                    ) > 0
                    activity.setStatusSettings(
                        cursor.getInt(cursor.getColumnIndexOrThrow("StatusSettings"))
                    )
                    activity.setDefaultContactName(
                        cursor.getString(cursor.getColumnIndexOrThrow("DefaultContactName"))
                    )


                    activityList.add(activity)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            // Only SQLiteException is caught here. Other exceptions propagate after finally has
            // closed the cursor.
            e.printStackTrace()
        } finally {
            if (cursor != null) cursor.close()
        }
        return activityList
    }

    /**
     * Loads the top-level questions of one form for the seen client linked to activityId. Each
     * row's options are fetched by rowid and its conditions by QuestionId. The grouped questions
     * from ActivityStore.loadGroupedQuestions are appended after them. The method never returns
     * null.
     */
    @JvmStatic
    fun loadQuestions(formTypeId: Int, activityId: Int): ArrayList<QuestionModel?> {
        val helper = TalvaTecApp.helper
        val db = TalvaTecApp.DatabaseAccess.database
        // The list starts out empty and is replaced by another empty list at the first row. Every
        // return path therefore hands back a list, empty when nothing matches or the database is
        // null.
        var questionList = ArrayList<QuestionModel?>()
        try {
            // For example, activityId 12 and formTypeId 3 select FormQuestion rows with
            // FormTypeId=3 and GroupId=-1 whose SeenclientId equals activity 12's. Rows of other
            // seen clients, and rows filed under a group, are left out.
            val sQuery = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId
                    + " and fq.SeenclientId = a.SeenclientId and fq.FormTypeId=" + formTypeId
                    + " and fq.GroupId=-1")
            var cursor: Cursor? = null
            if (db != null) {
                cursor = db.rawQuery(sQuery, null)
            }
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    questionList = ArrayList<QuestionModel?>()
                    do {
                        val question = QuestionModel()
                        question.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                        question.seenclientId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("SeenclientId")
                        )
                        question.formTypeId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("FormTypeId")
                        )
                        question.setIsDisplayInDetail(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        )
                        question.setAllowMultipleSelection(
                            cursor.getInt(cursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        )
                        question.contactQuestionId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("ContactQuestionId")
                        )
                        // The hint is set only when the column is non-null, so a NULL hint leaves
                        // the model's own default in place.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("Hint")) != null) {
                            question.setHint(
                                cursor.getString(cursor.getColumnIndexOrThrow("Hint"))
                            )
                        }
                        question.setIsGroupField(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0
                        )
                        question.setIsTitleBold(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                        )
                        question.setIsTitleItalic(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                        )
                        question.setIsTitleUnderline(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                        )
                        question.maxLength = cursor.getInt(
                            cursor.getColumnIndexOrThrow("MaxLength")
                        )
                        question.optionsDisplayType = cursor.getString(
                            cursor.getColumnIndexOrThrow("OptionsDisplayType")
                        )
                        question.position = cursor.getInt(
                            cursor.getColumnIndexOrThrow("Position")
                        )
                        question.questionId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("QuestionId")
                        )
                        question.questionTitle = cursor.getString(
                            cursor.getColumnIndexOrThrow("QuestionTitle")
                        )
                        question.questionTypeId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("QuestionTypeId")
                        )
                        question.isRequired = cursor.getInt(
                            cursor.getColumnIndexOrThrow("Required")
                        ) > 0
                        question.shortName = cursor.getString(
                            cursor.getColumnIndexOrThrow("ShortName")
                        )
                        question.titleTextColor = cursor.getString(
                            cursor.getColumnIndexOrThrow("TitleTextColor")
                        )
                        question.setIsNumeric(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                        )
                        question.setIsEmail(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                        )
                        question.imagePath = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImagePath")
                        )
                        question.fontSize = cursor.getInt(
                            cursor.getColumnIndexOrThrow("FontSize")
                        )
                        question.margin = cursor.getInt(
                            cursor.getColumnIndexOrThrow("Margin")
                        )
                        question.setIsHasOptions(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                        )
                        question.setIsDisplayInList(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        )
                        question.setIsCommentCompulsory(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                        )
                        question.setQuestionnaireId(
                            cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                        )


                        // Options are looked up by the FormQuestion rowid in question.id, the same
                        // key the writers used on insert. A null result becomes an empty list.
                        question.questionOptions = DatabaseQueries.getOptionsByFormOptionId(question.id) ?: ArrayList()

                        // Conditions are looked up by QuestionId, the key they were saved under.
                        question.condition = LocalStore.getConditionsByQuestion(question.questionId)

                        // Flags that the writers store as 1 or 0 are read back with
                        // AppUtils.isNonZero.
                        question.setIsRepetitive(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive")))
                        )
                        question.setIsDecimal(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal")))
                        )
                        question.setGroupId(
                            cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        )
                        question.setGroupName(
                            cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                        )
                        question.setIsSignature(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature")))
                        )
                        question.isOnlyCamera = AppUtils.isNonZero(
                            cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera"))
                        )
                        // Image sizes come back as the text that was stored, for example "200" for
                        // a question that had no size.
                        question.imageHeight = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImageHeight")
                        )
                        question.imageWidth = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImageWidth")
                        )
                        question.imageAlign = cursor.getString(
                            cursor.getColumnIndexOrThrow("ImageAlign")
                        )
                        question.setIsDefaultDisplay(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                        )
                        question.setIsSingleSelect(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect")))
                        )
                        question.controlStyleName = cursor.getString(
                            cursor.getColumnIndexOrThrow("ControlStyleName")
                        )
                        question.isQRType = AppUtils.isNonZero(
                            cursor.getInt(cursor.getColumnIndexOrThrow("isQRType"))
                        )
                        question.setAnswer(
                            cursor.getString(cursor.getColumnIndexOrThrow("Answer"))
                        )
                        question.setIsAllowArithmeticOperation(
                            AppUtils.isNonZero(
                                cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                            )
                        )
                        question.arithmeticFormula = cursor.getString(
                            cursor.getColumnIndexOrThrow("ArithmeticFormula")
                        )
                        question.setIsRepetitiveGroupId(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                        )
                        question.setIsAssign(
                            cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign"))
                        )
                        question.setIsActive(
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")))
                        )
                        question.setIsDefaultValueForNumeric(
                            AppUtils.isNonZero(
                                cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))
                            )
                        )
                        question.isSAIdVerification =
                            AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSAIdVerification")))

                        // questionList was created before this point, so the !! here cannot fail.
                        questionList!!.add(question)
                    } while (cursor.moveToNext())
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached for exceptions other than SQLiteException. The questions read so far are
            // returned without the grouped ones.
            return questionList
        }
        // Grouped questions are appended in their own try, so a failure there still returns the
        // top-level list.
        try {
            questionList!!.addAll(ActivityStore.loadGroupedQuestions(formTypeId, activityId, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return questionList
    }


    /**
     * A one-attribute array. The plus-icon colour is at index 0 of a TypedArray obtained with it.
     */
    @JvmField
    val ATTRS_PLUS_ICON = intArrayOf(
        R.attr.fab_plusIconColor
    )

    /**
     * The same eight ids in the same order as fabAttributeIds, so the same TypedArray indices
     * apply.
     */
    @JvmField
    val ATTRIBUTES = intArrayOf(
        R.attr.fab_addButtonColorNormal,
        R.attr.fab_addButtonColorPressed,
        R.attr.fab_addButtonPlusIconColor,
        R.attr.fab_addButtonSize,
        R.attr.fab_addButtonStrokeVisible,
        R.attr.fab_expandDirection,
        R.attr.fab_labelStyle,
        R.attr.fab_labelsPosition
    )

    /**
     * Builds one header QuestionModel per section of the form. An outer query lists the sections,
     * and for each one an inner query loads its GroupId=-1 questions, to which
     * ActivityStore.loadSectionGroupQuestions adds the group questions. Each header carries a
     * single SectionQuestion. Sections with no question of either kind are dropped. The inner
     * cursor is opened and closed once per section while the outer cursor stays open.
     */
    @JvmStatic
    fun loadFormSections(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        val mDatabase = TalvaTecApp.DatabaseAccess.database
        val sectionList: ArrayList<QuestionModel> = ArrayList()

        // group by SectionNo gives one row per section number. SQLite picks which of a section's
        // rows supplies Position, SectionName and IsSection, so those values can be relied on only
        // when they agree across the section's rows.
        val sectionQuery = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId="
                + activityId + " and fq.SeenclientId = a.SeenclientId " + " and fq.FormTypeId=" +
                formTypeId + " and fq.IsSection=1 and fq.SectionNo>0" + " group by fq.SectionNo")
        // With a null database the cursor is null and the method returns an empty list.
        val sectionCursor: Cursor? = mDatabase?.rawQuery(sectionQuery, null)
        try {
            if (sectionCursor != null && sectionCursor.moveToFirst()) {
                do {
                    // A new list is made per section, so each header's sectionQuestions ends up
                    // holding exactly one SectionQuestion.
                    val sectionQuestionList: ArrayList<SectionQuestion> = ArrayList()
                    val section = SectionQuestion()
                    section.sectionNo =
                        sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("SectionNo"))
                    section.sectionName =
                        sectionCursor.getString(sectionCursor.getColumnIndexOrThrow("SectionName"))

                    section.position = sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("Position"))
                    section.setIsSection(
                        AppUtils.isNonZero(sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("IsSection")))
                    )

                    // For example, section 2 of form 3 for activity 12 selects that seen client's
                    // FormTypeId=3, SectionNo=2 rows that are not filed under a group.
                    val questionQuery = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId="
                            + activityId + " and fq.SeenclientId = a.SeenclientId " +
                            " and fq.FormTypeId=" + formTypeId + " and fq.SectionNo=" +
                            section.sectionNo + " and fq.GroupId=-1")
                    val queryQuestionList: ArrayList<QuestionModel> = ArrayList()
                    val cursor: Cursor? = mDatabase?.rawQuery(questionQuery, null)
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            var question: QuestionModel
                            do {
                                question = QuestionModel()
                                question.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                                question.setSeenclientId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                                )
                                question.setFormTypeId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                                )
                                question.setIsDisplayInDetail(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                                )
                                question.setAllowMultipleSelection(
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow("AllowMultipleSelection")
                                    ) > 0
                                )
                                question.setContactQuestionId(
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow("ContactQuestionId")
                                    )
                                )
                                question.setHint(
                                    cursor.getString(cursor.getColumnIndexOrThrow("Hint"))
                                )
                                question.setIsGroupField(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0
                                )
                                question.setIsTitleBold(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                                )
                                question.setIsTitleItalic(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                                )
                                question.setIsTitleUnderline(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                                )
                                question.setMaxLength(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("MaxLength"))
                                )
                                question.setOptionsDisplayType(
                                    cursor.getString(cursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                )
                                question.setPosition(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                                )
                                question.setQuestionId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId"))
                                )
                                question.setQuestionTitle(
                                    cursor.getString(cursor.getColumnIndexOrThrow("QuestionTitle"))
                                )
                                question.setQuestionTypeId(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId"))
                                )
                                question.setRequired(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("Required")) > 0
                                )
                                question.setShortName(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ShortName"))
                                )
                                question.setTitleTextColor(
                                    cursor.getString(cursor.getColumnIndexOrThrow("TitleTextColor"))
                                )
                                question.setIsNumeric(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                                )
                                question.setIsEmail(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                                )
                                question.setImagePath(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImagePath"))
                                )
                                question.setFontSize(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("FontSize"))
                                )
                                question.setMargin(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("Margin"))
                                )
                                question.setIsHasOptions(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                                )
                                question.setIsDisplayInList(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                                )
                                question.setIsCommentCompulsory(
                                    cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                                )
                                question.setQuestionnaireId(
                                    cursor.getInt(
                                        cursor.getColumnIndexOrThrow("MasterQuestionnaireId")
                                    )
                                )
                                // Options are placed in lstOptions here, whereas loadQuestions and
                                // loadSectionQuestions fill questionOptions. The lookup key is
                                // still the rowid.
                                question.lstOptions = DatabaseQueries.getOptionsByFormOptionId(question.id) ?: ArrayList()
                                question.childPosition =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("ChildPosition"))
                                question.setIsRepetitive(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive"))
                                    )
                                )
                                question.setIsDecimal(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal"))
                                    )
                                )
                                question.setIsSignature(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature"))
                                    )
                                )
                                question.setOnlyCamera(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera"))
                                    )
                                )
                                question.setImageHeight(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight"))
                                )
                                question.setImageWidth(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth"))
                                )
                                question.setImageAlign(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign"))
                                )
                                question.setIsDefaultDisplay(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay"))
                                    )
                                )
                                question.setIsSingleSelect(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect"))
                                    )
                                )
                                question.setControlStyleName(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("ControlStyleName")
                                    )
                                )
                                question.setQRType(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("isQRType"))
                                    )
                                )
                                question.setAnswer(
                                    cursor.getString(cursor.getColumnIndexOrThrow("Answer"))
                                )
                                question.setIsAllowArithmeticOperation(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))
                                    )
                                )
                                question.setArithmeticFormula(
                                    cursor.getString(cursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                )
                                // This value is read from the section row that sectionCursor
                                // points at, so every question of a section receives the same
                                // IsRepetitiveGroupId.
                                question.setIsRepetitiveGroupId(
                                    sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                                )
                                question.setIsAssign(cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign")))
                                // establishmentId does not change within the call, so every
                                // question of every section gets the same isUsingDr result.
                                question.setIsUsingasDR(ActivityStore.isUsingDr(establishmentId))
                                question.setIsActive(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsActive"))
                                    )
                                )
                                question.setIsDefaultValueForNumeric(
                                    AppUtils.isNonZero(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))
                                    )
                                )
                                queryQuestionList.add(question)
                            } while (cursor.moveToNext())
                        }
                    } catch (e: SQLiteException) {
                        e.printStackTrace()
                    } finally {
                        cursor?.close()
                    }
                    // Group questions are appended after the plain ones, so the emptiness test
                    // below counts both kinds.
                    queryQuestionList.addAll(ActivityStore.loadSectionGroupQuestions(formTypeId, activityId, section.sectionNo))

                    // don't add section if there is no question in it.
                    if (queryQuestionList.size > 0) {
                        section.lstQuestions = queryQuestionList
                        sectionQuestionList.add(section)
                        // The header copies position, number and name from the section row, marks
                        // itself a section and carries the SectionQuestion with its question list.
                        val sectionModel = QuestionModel()
                        sectionModel.position = sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("Position"))
                        sectionModel.sectionNo =
                            sectionCursor.getInt(sectionCursor.getColumnIndexOrThrow("SectionNo"))
                        sectionModel.sectionName =
                            sectionCursor.getString(sectionCursor.getColumnIndexOrThrow("SectionName"))
                        sectionModel.setIsSection(true)
                        sectionModel.sectionQuestions.addAll(sectionQuestionList)
                        sectionList.add(sectionModel)
                    }
                } while (sectionCursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            sectionCursor?.close()
        }
        return sectionList
    }

    // sRGB transfer function: encodes a linear channel value.
    @JvmStatic
    fun encodeSrgb(f: Float): Float {
        // Values up to 0.0031308 are scaled linearly by 12.92, so 0.002 gives 0.02584. Larger
        // values are raised to the power 0.41666666 (1/2.4), multiplied by 1.055 and reduced by
        // 0.055, so 0.5 gives about 0.7354 and 1.0 gives 1.0. The power is computed in Double and
        // narrowed to Float. Inputs are not clamped: 2.0 gives about 1.353, and negative inputs
        // take the linear branch.
        return if (f <= 0.0031308f) f * 12.92f else (1.055f * f.toDouble().pow(0.41666666f.toDouble()) - 0.055f).toFloat()
    }


    /**
     * Walks the sections like loadFormSections but builds MobiSectionQuestion entries, the shape
     * that saveFormQuestions reads back from mobiSectionQuestion[0]. Each section also gets its
     * conditions and its default-box flag, each question gets options by rowid and conditions by
     * QuestionId, and repetitive groups come from ActivityStore.loadSectionRepetitiveGroups.
     * Sections with no question are dropped. An SQLiteException on the outer cursor ends the walk
     * and returns the headers built so far.
     */
    @JvmStatic
    fun loadSectionQuestions(
        formTypeId: Int,
        activityId: Int,
        establishmentId: String
    ): ArrayList<QuestionModel> {
        val database = TalvaTecApp.DatabaseAccess.database
        val questions = ArrayList<QuestionModel>()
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
            // The outer cursor stays open while one inner cursor per section is opened and closed,
            // so it must not be closed before the last section is finished.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val sectionQuestions = ArrayList<MobiSectionQuestion>()
                    val sectionQuestion = MobiSectionQuestion()
                    sectionQuestion.sectionNo = cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                    sectionQuestion.sectionName = cursor.getString(cursor.getColumnIndexOrThrow("SectionName"))
                    sectionQuestion.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                    sectionQuestion.isSection =
                        AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSection")))
                    sectionQuestion.isDefaultRepetitiveBoxDisplay = AppUtils.isNonZero(
                        cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay"))
                    )
                    // The join makes this equal to the activity's SeenclientId. Section conditions
                    // are looked up with it together with the section number and form type.
                    val sectionSeenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                    // Section conditions were saved by saveFormQuestions with question and group
                    // -1 and the sub-section number, and are read back here by section number,
                    // form type and seen client.
                    sectionQuestion.condition =
                        LocalStore.getConditionsBySection(
                            sectionQuestion.sectionNo,
                            formTypeId,
                            sectionSeenclientId
                        )

                    val subQuestions = ArrayList<QuestionModel>()
                    // Selects the section's questions that are not filed under a group. For
                    // example, section 2 of form 3 takes FormTypeId=3, SectionNo=2, GroupId=-1
                    // rows.
                    val subCursor: Cursor? = database?.rawQuery(
                        "Select fq.* from FormQuestion fq, Activity a " +
                            "where a.ActivityId=$activityId " +
                            "and fq.SeenclientId = a.SeenclientId  " +
                            "and fq.FormTypeId=$formTypeId " +
                            "and fq.SectionNo=${sectionQuestion.sectionNo} " +
                            "and fq.GroupId=-1",
                        null
                    )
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
                                // Options are keyed by the question's rowid, and a null result
                                // becomes an empty list.
                                questionModel.questionOptions =
                                    DatabaseQueries.getOptionsByFormOptionId(questionModel.id) ?: ArrayList()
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
                                // Each question keeps its section number here, which
                                // loadFormSections does not copy onto its questions.
                                questionModel.sectionNo =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("SectionNo"))
                                questionModel.isAssign =
                                    subCursor.getInt(subCursor.getColumnIndexOrThrow("IsAssign"))
                                questionModel.isUsingasDR = ActivityStore.isUsingDr(establishmentId)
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
                        subCursor?.close()
                    }

                    // Repetitive groups of the section are loaded separately and appended after
                    // the ungrouped questions.
                    val groupedQuestions = ActivityStore.loadSectionRepetitiveGroups(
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

                        // The header copies position, number, name and the default-box flag from
                        // the section row, the same fields saveFormQuestions writes back for a
                        // section.
                        val sectionHeader = QuestionModel()
                        sectionHeader.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                        sectionHeader.sectionNo = cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                        sectionHeader.sectionName =
                            cursor.getString(cursor.getColumnIndexOrThrow("SectionName"))
                        sectionHeader.isSection = true
                        sectionHeader.isDefaultRepetitiveBoxDisplay = AppUtils.isNonZero(
                            cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay"))
                        )
                        // sectionQuestions is recreated per section, so this list holds exactly
                        // one MobiSectionQuestion, the element 0 that saveFormQuestions reads.
                        sectionHeader.mobiSectionQuestion.addAll(sectionQuestions)

                        questions.add(sectionHeader)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return questions
    }



        /**
         * Both markers are built with the same number 4 and differ only in their label. They are
         * separate instances.
         */
        @JvmField
        val noDecision = NamedMarker(4, "NO_DECISION")

        @JvmField
        val conditionFalse = NamedMarker(4, "CONDITION_FALSE")


        /**
         * Maps the first Activity row with this id into an ActivityModel, or returns null when
         * there is none. The database is taken with !!, so a null TalvaTecApp.database throws.
         * Unlike loadActivities, no contact detail is attached and DefaultContactName is not read.
         */
        @JvmStatic
        fun getActivityById(activityId: Int): ActivityModel? {
            var activityModel: ActivityModel? = null
            // getActivityName calls this method, so a null database throws there as well rather
            // than returning "".
            val db: SQLiteDatabase = TalvaTecApp.database!!
            val selectQuery: String = "Select * from Activity  where ActivityId=$activityId"
            val cursor: Cursor? = db.rawQuery(selectQuery, null)
            try {
                // A duplicate ActivityId would still produce a single model, built from whichever
                // row SQLite returns first.
                if (cursor != null && cursor!!.moveToFirst()) {
                    activityModel = ActivityModel()
                    activityModel.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    activityModel.activityId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
                    activityModel.activityName =
                        cursor.getString(cursor.getColumnIndexOrThrow("ActivityName"))
                    activityModel.activityType =
                        cursor.getString(cursor.getColumnIndexOrThrow("ActivityType"))
                    activityModel.seenClientId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId"))
                    activityModel.questionnaireId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("QuestionnaireId"))
                    activityModel.IsAllowToChangeDelayTime =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToChangeDelayTime")) > 0
                    activityModel.IsAllowedRecurring =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowedRecurring")) > 0
                    activityModel.IsTellUsSubmitted =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsTellUsSubmitted")) > 0
                    activityModel.IsNotificationOn =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsNotificationOn")) > 0
                    activityModel.delayTime =
                        cursor.getString(cursor.getColumnIndexOrThrow("DelayTime"))
                    activityModel.howItWorks =
                        cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks"))
                    activityModel.createdOn =
                        cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn"))
                    activityModel.updatedOn =
                        cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn"))
                    activityModel.actionLastUpdateDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("ActionLastUpdateDate"))
                    activityModel.seen_client_questionnaire =
                        cursor.getString(cursor.getColumnIndexOrThrow("seen_client_questionnaire"))
                    activityModel.tellus_questionnaire =
                        cursor.getString(cursor.getColumnIndexOrThrow("tellus_questionnaire"))
                    activityModel.smileType =
                        cursor.getString(cursor.getColumnIndexOrThrow("SmileType"))
                    activityModel.contactQuestionID =
                        cursor.getString(cursor.getColumnIndexOrThrow("ContactQuestionID"))
                    activityModel.IsDisplayForCapture =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayForCapture")) > 0
                    activityModel.IsPaging =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsPaging")) > 0
                    activityModel.masterQuestionnaireId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                    activityModel.captureChartType =
                        cursor.getString(cursor.getColumnIndexOrThrow("CaptureChartType"))
                    activityModel.feedbackChartType =
                        cursor.getString(cursor.getColumnIndexOrThrow("FeedbackChartType"))
                    activityModel.questionsLastUpdatedDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("QuestionsLastUpdatedDate"))
                    activityModel.alertAppUserLastUpdateDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("AlertAppUserLastUpdateDate"))
                    activityModel.defaultContactId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))

                    activityModel.IsGroup =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0
                    activityModel.badgeCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("UnreadChatCount"))
                    activityModel.unresolved =
                        cursor.getInt(cursor.getColumnIndexOrThrow("Unresolved"))
                    activityModel.OUTCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("OutCount"))
                    activityModel.inCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("InCount"))
                    activityModel.responseCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("ResponseCount"))
                    activityModel.lastDays =
                        cursor.getInt(cursor.getColumnIndexOrThrow("LastDay"))
                    activityModel.sequence =
                        cursor.getInt(cursor.getColumnIndexOrThrow("Sequence"))
                    activityModel.activityImagePath = cursor.getString(cursor.getColumnIndexOrThrow("ActivityImagePath"))
                    activityModel.isInFormRefNumber = cursor.getInt(cursor.getColumnIndexOrThrow("InFormRefNumber")) > 0
                    activityModel.statusSettings = cursor.getInt(cursor.getColumnIndexOrThrow("StatusSettings"))

                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return activityModel
        }

        /** The name of the activity (form) with the given id, or "" when it is not stored. */
        @JvmStatic
        fun getActivityName(activityId: Int): String = getActivityById(activityId)?.activityName ?: ""

        /**
         * Returns the contact chosen offline for one question of a capture, from the
         * OfflineAssignContactDetails row matched on CaptureId and QuestionId. The first row wins
         * when several match. It returns null when none matches or there is no database.
         */
        @JvmStatic
        fun getSelectedContact(captureId: Int, questionId: Int): SelectedContactModel? {
            val db = TalvaTecApp.database
            val selectQuery =
                "Select * from OfflineAssignContactDetails where CaptureId=" + captureId + " and QuestionId=" + questionId
            Log.i("Query", selectQuery)
            val cursor = db?.rawQuery(selectQuery, null)
            var selectedContact: SelectedContactModel? = null
            try {
                if (cursor != null && cursor!!.moveToFirst()) {
                    selectedContact = SelectedContactModel()
                    selectedContact.id =
                        cursor.getInt(cursor.getColumnIndexOrThrow("DirectRespondentId"))
                    selectedContact.name =
                        cursor.getString(cursor.getColumnIndexOrThrow("DirectRespondentName"))
                    // Any nonzero stored value counts as a group: 1 or 2 give true, and only 0
                    // gives false.
                    selectedContact.IsGroup =
                        cursor.getInt(cursor.getColumnIndexOrThrow("DirectRespondentIsGroup")) != 0
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            return selectedContact
        }

        /**
         * Finds the first Theme whose FileName contains targetname anywhere, using LIKE '%name%'
         * with the pattern bound as a parameter. For example, "dark" matches "app_dark_theme", and
         * SQLite's LIKE ignores ASCII case. A % or _ inside targetname acts as a wildcard, and an
         * empty targetname matches every row. It returns null when nothing matches.
         */
        @JvmStatic
        fun getThemeByFileName(targetname: String): ThemeModel? {
            val db = TalvaTecApp.database
            val selectQuery = "Select * from Theme where FileName like  ?"
            val cursor = db?.rawQuery(selectQuery, arrayOf("%" + targetname + "%"))
            var themeModel: ThemeModel? = null
            try {
                if (cursor != null && cursor!!.moveToFirst()) {
                    themeModel = ThemeModel()
                    themeModel.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    themeModel.fileName = cursor.getString(cursor.getColumnIndexOrThrow("FileName"))
                    themeModel.themeUrl = cursor.getString(cursor.getColumnIndexOrThrow("ThemeUrl"))
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            return themeModel
        }

        /**
         * The same column mapping as getActivityById, plus DraftCount. The database is read
         * through ?., so a null database yields null instead of throwing.
         */
        @JvmStatic
        fun getActivityWithDraftCount(activityId: Int): ActivityModel? {
            var activityModel: ActivityModel? = null
            val db = TalvaTecApp.database
            val selectQuery: String = "Select * from Activity where ActivityId=$activityId"
            val cursor: Cursor? = db?.rawQuery(selectQuery, null)
            try {
                if (cursor != null && cursor!!.moveToFirst()) {
                    activityModel = ActivityModel()
                    activityModel.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    activityModel.activityId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
                    activityModel.activityName =
                        cursor.getString(cursor.getColumnIndexOrThrow("ActivityName"))
                    activityModel.activityType =
                        cursor.getString(cursor.getColumnIndexOrThrow("ActivityType"))
                    activityModel.seenClientId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId"))
                    activityModel.questionnaireId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("QuestionnaireId"))
                    activityModel.IsAllowToChangeDelayTime =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToChangeDelayTime")) > 0
                    activityModel.IsAllowedRecurring =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowedRecurring")) > 0
                    activityModel.IsTellUsSubmitted =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsTellUsSubmitted")) > 0
                    activityModel.IsNotificationOn =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsNotificationOn")) > 0
                    activityModel.delayTime =
                        cursor.getString(cursor.getColumnIndexOrThrow("DelayTime"))
                    activityModel.howItWorks =
                        cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks"))
                    activityModel.createdOn =
                        cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn"))
                    activityModel.updatedOn =
                        cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn"))
                    activityModel.actionLastUpdateDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("ActionLastUpdateDate"))
                    activityModel.seen_client_questionnaire =
                        cursor.getString(cursor.getColumnIndexOrThrow("seen_client_questionnaire"))
                    activityModel.tellus_questionnaire =
                        cursor.getString(cursor.getColumnIndexOrThrow("tellus_questionnaire"))
                    activityModel.smileType =
                        cursor.getString(cursor.getColumnIndexOrThrow("SmileType"))
                    activityModel.contactQuestionID =
                        cursor.getString(cursor.getColumnIndexOrThrow("ContactQuestionID"))
                    activityModel.IsDisplayForCapture =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayForCapture")) > 0
                    activityModel.IsPaging =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsPaging")) > 0
                    activityModel.masterQuestionnaireId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                    activityModel.captureChartType =
                        cursor.getString(cursor.getColumnIndexOrThrow("CaptureChartType"))
                    activityModel.feedbackChartType =
                        cursor.getString(cursor.getColumnIndexOrThrow("FeedbackChartType"))
                    activityModel.questionsLastUpdatedDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("QuestionsLastUpdatedDate"))
                    activityModel.alertAppUserLastUpdateDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("AlertAppUserLastUpdateDate"))
                    activityModel.defaultContactId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))

                    activityModel.IsGroup =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0
                    activityModel.badgeCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("UnreadChatCount"))
                    activityModel.unresolved =
                        cursor.getInt(cursor.getColumnIndexOrThrow("Unresolved"))
                    activityModel.OUTCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("OutCount"))
                    activityModel.inCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("InCount"))
                    activityModel.responseCount =
                        cursor.getInt(cursor.getColumnIndexOrThrow("ResponseCount"))
                    activityModel.lastDays =
                        cursor.getInt(cursor.getColumnIndexOrThrow("LastDay"))
                    activityModel.sequence =
                        cursor.getInt(cursor.getColumnIndexOrThrow("Sequence"))
                    activityModel.activityImagePath = cursor.getString(cursor.getColumnIndexOrThrow("ActivityImagePath"))
                    activityModel.isInFormRefNumber = cursor.getInt(cursor.getColumnIndexOrThrow("InFormRefNumber")) > 0
                    activityModel.statusSettings = cursor.getInt(cursor.getColumnIndexOrThrow("StatusSettings"))
                    // DraftCount is the one column read here that getActivityById does not read.
                    activityModel.draftCount = cursor.getInt(cursor.getColumnIndexOrThrow("DraftCount"))

                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return activityModel
        }

        /**
         * Turns a comma-separated id list into the matching establishment names, sorted by name
         * and joined with commas. Ids with no row contribute no name. A null database or no match
         * returns "".
         */
        @JvmStatic
        fun getEstablishmentNames(establishmentUserID: String): String {

            val db = TalvaTecApp.database
            var establishmentNames = ""
            // Ids are trimmed and blanks dropped before binding. For example, " 3, 5,,7" becomes
            // 3, 5 and 7.
            val establishmentIds = establishmentUserID.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            // One ? per id, so three ids build in (?,?,?), and the ids are bound as arguments
            // instead of being pasted into the SQL.
            val placeholders = establishmentIds.joinToString(",") { "?" }
            val selectQuery =
                "SELECT * FROM Establishment where EstablishmentId in (" + placeholders + ") order by EstablishmentName ASC"
            Log.i("EstaNameFromSelectedIDs", selectQuery)

            val cursor = db?.rawQuery(selectQuery, establishmentIds.toTypedArray())
            try {
                if (cursor != null && cursor!!.moveToFirst()) {
                    do {
                        val establishmentName =
                            cursor.getString(cursor.getColumnIndexOrThrow("EstablishmentName"))
                        // Each name is followed by a comma, so three names build something like
                        // "Alpha,Beta,Gamma," before the trailing comma is removed below.
                        establishmentNames = "$establishmentNames$establishmentName,"

                    } while (cursor.moveToNext())
                }
            } catch (ex: SQLiteException) {
                ex.printStackTrace()
            } finally {
                cursor?.close()
            }
            // Remove the trailing comma separator
            if (StringUtils2.endsWith(establishmentNames, ",", false)) {
                establishmentNames = AppUtils.dropLastChar(establishmentNames).toString()
            }

            return establishmentNames
        }



        // Attribute id arrays and the loaders that read establishments, form questions and resources for the form screens.

    @JvmStatic
    fun loadEstablishments(activityId: Int): ArrayList<ActivityEstablishment>? {
        // Returns the activity's Establishment rows sorted by name, or null when there are none or
        // there is no database. Each entry gets its contact detail from ContactStore, using the
        // contact id and group flag set a few lines earlier, so those setters must run first.
        val db = TalvaTecApp.database
        val query = "Select * from Establishment where ActivityId=$activityId order by EstablishmentName ASC "
        Log.i("Query establishment", query)
        var arrayList: ArrayList<ActivityEstablishment>? = null
        val cursor = db?.rawQuery(query, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val activityEstablishment = ActivityEstablishment()
                    activityEstablishment.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                    activityEstablishment.setActivityId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "ActivityId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentName(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentName"
                            )
                        )
                    )
                    // flag is one variable reused for each Boolean column in turn. Every
                    // assignment reads its own column and converts it with > 0.
                    var flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsAllowToSendEmail")
                    ) > 0
                    activityEstablishment.setIsAllowToSendEmail(flag)
                    activityEstablishment.setIsAllowToSendSMS(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "IsAllowToSendSMS"
                            )
                        ) > 0
                    )
                    activityEstablishment.setDefaultContactId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                    )
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsGroup")
                    ) > 0
                    activityEstablishment.setIsGroup(flag)
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("StatusIconEstablishment")
                    ) > 0
                    activityEstablishment.setStatusIconEstablishment(flag)
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FeedbackOnce")
                    ) > 0
                    activityEstablishment.setFeedbackOnce(flag)
                    val contactId = activityEstablishment.getDefaultContactId()
                    val isGroup = activityEstablishment.getIsGroup()
                    // The lookup uses the contact id and group flag that were just stored on the
                    // entry.
                    activityEstablishment.setContactDetail(ContactStore.getContactDetail(contactId, isGroup))
                    activityEstablishment.setDynamicSaveButtonText(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "DynamicSaveButtonText"
                            )
                        )
                    )
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("StatusIconEstablishment")
                    ) > 0
                    activityEstablishment.setStatusIconEstablishment(flag)
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FeedbackOnce")
                    ) > 0
                    activityEstablishment.setFeedbackOnce(flag)
                    activityEstablishment.setDefaultContactName(
                        cursor.getString(cursor.getColumnIndexOrThrow("DefaultContactName"))
                    )
                    arrayList.add(activityEstablishment)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arrayList
    }

    /**
     * Keeps only establishments of the activity that have at least one EstablishmentUser of the
     * primary or secondary type. group by e.EstablishmentId collapses an establishment with
     * several such users into one entry. Unlike loadEstablishments, it sets no contact detail and
     * no DefaultContactName. It returns null when nothing matches.
     */
    @JvmStatic
    fun loadEstablishmentsByType(activityId: Int): ArrayList<ActivityEstablishment>? {
        val db = TalvaTecApp.database
        // The two type constants are written into the SQL as quoted literals inside the IN list,
        // so their text is compared as written.
        val query = "SELECT e.* FROM Establishment e,EstablishmentUser es where e.EstablishmentId=es.EstablishmentId and e.ActivityId=" + activityId +
                "  and es.EstablishmentType " +
                " in ('" +
                AppConstants.primaryEstablishmentType + "','" + AppConstants.secondaryEstablishmentType + "') group by e.EstablishmentId order by e.EstablishmentName"
        Log.i("EstablishmentTypeWise", query)
        var arrayList: ArrayList<ActivityEstablishment>? = null
        val cursor = db?.rawQuery(query, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val activityEstablishment = ActivityEstablishment()
                    activityEstablishment.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                    activityEstablishment.setActivityId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "ActivityId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentId(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentId"
                            )
                        )
                    )
                    activityEstablishment.setEstablishmentName(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "EstablishmentName"
                            )
                        )
                    )
                    var flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsAllowToSendEmail")
                    ) > 0
                    activityEstablishment.setIsAllowToSendEmail(flag)
                    activityEstablishment.setIsAllowToSendSMS(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                "IsAllowToSendSMS"
                            )
                        ) > 0
                    )
                    activityEstablishment.setDefaultContactId(
                        cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                    )
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("IsGroup")
                    ) > 0
                    activityEstablishment.setIsGroup(flag)
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("StatusIconEstablishment")
                    ) > 0
                    activityEstablishment.setStatusIconEstablishment(flag)
                    flag = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FeedbackOnce")
                    ) > 0
                    activityEstablishment.setFeedbackOnce(flag)
                    activityEstablishment.setDynamicSaveButtonText(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                "DynamicSaveButtonText"
                            )
                        )
                    )
                    arrayList.add(activityEstablishment)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arrayList
    }

    /**
     * Chooses its query by form type. The question-subset form takes the listed QuestionIds, the
     * two seen-client forms join Activity through the activity id saved in preferences, and any
     * other form takes every GroupId=-1 row of that type. Each row gets options by rowid and
     * conditions by QuestionId. It returns an empty list when nothing matches or there is no
     * database.
     */
    @JvmStatic
    fun loadFormQuestions(
        formTypeId: Int,
        questionIds: String,
        activity: Activity
    ): ArrayList<QuestionModel> {
        val db = TalvaTecApp.helper
        val odb = TalvaTecApp.DatabaseAccess.database
        val query: String
        if (formTypeId == AppConstants.getQuestionSubsetFormTypeId()) {
            // questionIds is pasted into the IN list as written, so "4,9,12" gives QuestionId
            // in(4,9,12). QuestionId > 0 drops rows whose id is 0, so the group lookup below never
            // runs for this form type.
            query = "Select * from FormQuestion where FormTypeId=" + formTypeId + " and QuestionId in(" + questionIds + ") and QuestionId > 0"
        }
        else if (formTypeId == AppConstants.getSeenClientFormTypeId() || formTypeId == AppConstants.getSeenClientCaptureFormTypeId()) {
            // The activity id stored in preferences links the form to its seen client.
            val activityIdWithSeenClient = AppUtils.getPreference(
                activity,
                AppConstants.getActivityIdPrefKey(),
                0
            ) as Int
            query = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityIdWithSeenClient + " and fq.SeenclientId = a.SeenclientId and fq.FormTypeId=" + formTypeId + " and fq.GroupId=-1"
        }
        else
        {
            // Other form types skip the seen-client join, so rows of every seen client with this
            // FormTypeId and GroupId=-1 are returned.
            query = "Select * from FormQuestion where FormTypeId=" + formTypeId + " and GroupId=-1"
        }
        // A null database leaves the cursor null and the method returns the empty list created
        // below.
        val cursor = odb?.rawQuery(query, null)
        var arrayList: ArrayList<QuestionModel> = ArrayList()
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = ArrayList<QuestionModel>()
                try {
                    do {
                        val question = QuestionModel()

                        question.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                        question.setSeenclientId(cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId")))
                        question.setFormTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId")))
                        var flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        question.setIsDisplayInDetail(flag)
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        question.setAllowMultipleSelection(flag)
                        question.setContactQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("ContactQuestionId")))
                        question.setHint(cursor.getString(cursor.getColumnIndexOrThrow("Hint")))
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0
                        question.setIsGroupField(flag)
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0
                        question.setIsTitleBold(flag)
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0
                        question.setIsTitleItalic(flag)
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0
                        question.setIsTitleUnderline(flag)
                        question.setMaxLength(cursor.getInt(cursor.getColumnIndexOrThrow("MaxLength")))
                        question.setOptionsDisplayType(cursor.getString(cursor.getColumnIndexOrThrow("OptionsDisplayType")))
                        question.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("Position")))
                        question.setChildPosition(cursor.getInt(cursor.getColumnIndexOrThrow("ChildPosition")))
                        question.setQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId")))
                        question.setQuestionTitle(cursor.getString(cursor.getColumnIndexOrThrow("QuestionTitle")))
                        question.setQuestionTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId")))
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("Required")) > 0
                        question.setRequired(flag)
                        question.setShortName(cursor.getString(cursor.getColumnIndexOrThrow("ShortName")))
                        question.setTitleTextColor(cursor.getString(cursor.getColumnIndexOrThrow("TitleTextColor")))
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                        question.setIsNumeric(flag)
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                        question.setIsEmail(flag)
                        question.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow("ImagePath")))
                        question.setFontSize(cursor.getInt(cursor.getColumnIndexOrThrow("FontSize")))
                        question.setMargin(cursor.getInt(cursor.getColumnIndexOrThrow("Margin")))
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                        question.setIsHasOptions(flag)
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        question.setIsDisplayInList(flag)
                        question.setIsCommentCompulsory(cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0)
                        question.setQuestionnaireId(
                            cursor.getInt(
                                cursor.getColumnIndexOrThrow(
                                    "MasterQuestionnaireId"
                                )
                            )
                        )
                        // Options are fetched by rowid, and a null result becomes an empty list.
                        question.setQuestionOptions(DatabaseQueries.getOptionsByFormOptionId(question.getId()) ?: ArrayList())
                        // A question id of 0 marks a group header whose child questions are loaded separately.
                        if (question.getQuestionId() == 0) {
                            // Group questions are matched to this row by form type and Position,
                            // so a row with id 0 and its groups are tied together by position.
                            question.setGroupQuestions(ActivityStore.loadGroupsAtPosition(formTypeId,activity,question.getPosition()) ?: ArrayList())
                        }
                        // Conditions are fetched by QuestionId, so every row with id 0 receives
                        // the conditions stored under 0.
                        question.setCondition(LocalStore.getConditionsByQuestion(question.getQuestionId()))
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive")))
                        question.setIsRepetitive(flag)
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal")))
                        question.setIsDecimal(flag)
                        question.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")))
                        question.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature")))
                        question.setIsSignature(flag)
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera")))
                        question.setOnlyCamera(flag)
                        question.setImageHeight(cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight")))
                        question.setImageWidth(cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth")))
                        question.setImageAlign(cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign")))

                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                        question.setIsDefaultDisplay(flag)
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect")))
                        question.setIsSingleSelect(flag)
                        question.setControlStyleName(cursor.getString(cursor.getColumnIndexOrThrow("ControlStyleName")))

                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isQRType")))
                        question.setQRType(flag)
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                        question.setIsAllowArithmeticOperation(flag)
                        question.setArithmeticFormula(cursor.getString(cursor.getColumnIndexOrThrow("ArithmeticFormula")))
                        question.setIsRepetitiveGroupId(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId")))
                        question.setIsAssign(cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign")))
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                        question.setIsDefaultValueForNumeric(flag)
                        flag = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")))
                        question.setIsActive(flag)
                        question.setAnswer(cursor.getString(cursor.getColumnIndexOrThrow("Answer")))
                        arrayList.add(question)
                    } while (cursor.moveToNext())
                } catch (e: IllegalStateException) {
                    // An IllegalStateException while reading a row stops the loop but keeps the
                    // questions already added. The finally below still closes the cursor.
                    e.printStackTrace()
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arrayList
    }

    /**
     * Stores the owner as a view tag under R.id.view_tree_on_back_pressed_dispatcher_owner,
     * replacing any owner already set on this view, and code that reads that tag id gets it back.
     * Declared as an extension inside the companion, it is callable as
     * view.setBackPressedDispatcherOwner(owner) only where the companion's members are in scope.
     * Java sees it as a static method that takes the View first.
     */
    @JvmStatic
    fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
        setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
    }

    /** Whether the activity's forms are captured with a contact (its type is not WithoutContact). */
    @JvmStatic
    fun isContactActivity(activityId: Int): Boolean =
        ActivityStore.getActivityType(activityId) != AppConstants.ACTIVITY_TYPE_WITHOUT_CONTACT

    /**
     * The distinct EstablishmentType values of the users stored for the activity's
     * establishments, comma separated ("" when there are none).
     */
    @JvmStatic
    fun getEstablishmentTypeIds(activityId: Int): String {
        // The activity id is bound as a parameter, and DISTINCT returns each type once even when
        // several users share it.
        val types = ArrayList<String>()
        val cursor = TalvaTecApp.database?.rawQuery(
            "SELECT DISTINCT es.EstablishmentType FROM Establishment e, EstablishmentUser es" +
                    " WHERE e.EstablishmentId=es.EstablishmentId AND e.ActivityId=?",
            arrayOf(activityId.toString())
        )
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val type = cursor.getString(0)
                    // Column 0 is the only selected column. A NULL or empty type is skipped, so
                    // rows "1", NULL and "2" give "1,2".
                    if (!type.isNullOrEmpty()) types.add(type)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Without an ORDER BY the types follow whatever order SQLite returns. A single type gives
        // just that type, and none gives "".
        return types.joinToString(",")
    }
    }
}
