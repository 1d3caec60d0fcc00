package androidx.activity

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SectionGroupQuestion
import com.talvatec.data.SectionQuestion
import java.util.ArrayList

// Part of the d0_2 class: the routine that saves a list of form questions, with their options,
// conditions and group or section questions, into the local database.
// Used here, declared in other parts:
//   fun Q(arrListModel: ArrayList<QuestionModel>, formTypeId: Int, seenClientId: Int, groupId: Int, groupName: String, condition: ArrayList<*>, isDefault: Boolean, activityId: Int, sectionNo: Int, isSection: Boolean, sectionName: String)
//   fun u(seenClientId: Int, questionActivityId: Int, questionId: Int)
class d0_2 {

    companion object {

    @JvmStatic
    fun O(
        arrListModel: ArrayList<QuestionModel>,
        formTypeId: Int,
        clientId: Int,
        activityId: Int,
    ) {

        // This throws NullPointerException if the app database is null. That happens before any
        // transaction is opened.
        val db: SQLiteDatabase = TalvaTecApp.Companion.database!!
        // Every insert, update and delete made below, including the work done in Q, u and the
        // helper calls, runs inside this single transaction.
        db.beginTransaction()

        // An empty list still opens and commits a transaction, with no writes.
        for (question in arrListModel) {

            // A fresh values object is created for each top-level question, so columns never carry
            // over from one question to the next.
            val values = ContentValues()

            // A section whose sectionQuestions list is non-empty is never stored as a row of its
            // own. Only its child questions are written. A section with a null or empty list falls
            // through to the plain branch and is saved as an ordinary row.
            if (question.isSection && !question.sectionQuestions.isNullOrEmpty()) {

                // The three section columns are put once, before the child loop. Every child row
                // written from this values object therefore carries the parent's section number,
                // flag and name.
                values.put(
                    "SectionNo",
                    question.sectionNo
                )
                // This always stores 1, because the branch is only entered when isSection is true.
                values.put(
                    "IsSection",
                    if (question.isSection) 1 else 0
                )
                values.put(
                    "SectionName",
                    question.sectionName
                )
                // Only the first entry of sectionQuestions is read, and it is cast to
                // SectionQuestion. Any later entries are ignored. If the first entry is not a
                // SectionQuestion, the cast throws ClassCastException.
                for (sectionQue in (question.sectionQuestions[0] as SectionQuestion).lstQuestions) {

                    // One values object serves every child in the loop. Each put replaces the
                    // previous child's value under the same key instead of adding a new entry.
                    values.put(
                        "IsMobi",
                        0
                    )
                    values.put(
                        "ActivityID",
                        activityId
                    )
                    values.put("SeenclientId", clientId)
                    values.put("FormTypeId", formTypeId)
                    values.put(
                        "IsDisplayInDetail",
                        sectionQue.isDisplayInDetail
                    )
                    values.put(
                        "AllowMultipleSelection",
                        sectionQue.allowMultipleSelection
                    )
                    values.put(
                        "ContactQuestionId",
                        sectionQue.contactQuestionId
                    )
                    values.put("Hint", sectionQue.hint)
                    values.put(
                        "IsGroupField",
                        sectionQue.isGroupField
                    )
                    values.put(
                        "IsTitleBold",
                        sectionQue.isTitleBold
                    )
                    values.put(
                        "IsTitleItalic",
                        sectionQue.isTitleItalic
                    )
                    values.put(
                        "IsTitleUnderline",
                        sectionQue.isTitleUnderline
                    )
                    values.put("MaxLength", sectionQue.maxLength)
                    values.put(
                        "OptionsDisplayType",
                        sectionQue.optionsDisplayType
                    )
                    values.put("Position", sectionQue.position)
                    values.put(
                        "ChildPosition",
                        sectionQue.childPosition
                    )
                    values.put(
                        "QuestionId",
                        sectionQue.questionId
                    )
                    values.put(
                        "QuestionTitle",
                        sectionQue.questionTitle
                    )
                    values.put(
                        "QuestionTypeId",
                        sectionQue.questionTypeId
                    )
                    values.put("Required", sectionQue.required)
                    values.put("ShortName", sectionQue.shortName)
                    values.put(
                        "TitleTextColor",
                        sectionQue.titleTextColor
                    )
                    values.put("IsNumeric", sectionQue.isNumeric)
                    values.put("IsEmail", sectionQue.isEmail)
                    values.put(
                        "ImagePath",
                        sectionQue.imagePath
                    )
                    values.put("FontSize", sectionQue.fontSize)
                    values.put("Margin", sectionQue.margin)
                    values.put(
                        "IsDisplayInList",
                        sectionQue.isDisplayInList
                    )
                    values.put(
                        "IsCommentCompulsory",
                        sectionQue.isCommentCompulsory
                    )
                    values.put(
                        "MasterQuestionnaireId",
                        sectionQue.questionnaireId
                    )
                    values.put(
                        "IsRepetitive",
                        if (sectionQue.isRepetitive) 1 else 0
                    )
                    values.put(
                        "IsDecimal",
                        if (sectionQue.isDecimal) 1 else 0
                    )
                    values.put("GroupId", sectionQue.groupId)
                    values.put(
                        "IsRepetitiveGroupId",
                        sectionQue.isRepetitiveGroupId
                    )
                    values.put(
                        "GroupName",
                        sectionQue.groupName
                    )
                    values.put(
                        "IsSignature",
                        if (sectionQue.isSignature) 1 else 0
                    )
                    values.put(
                        "isOnlyCamera",
                        if (sectionQue.isOnlyCamera) 1 else 0
                    )
                    values.put(
                        "IsSingleSelect",
                        sectionQue.isSingleSelect
                    )
                    values.put(
                        "isAllowArithmeticOperation",
                        sectionQue.isAllowArithmeticOperation
                    )
                    values.put(
                        "ArithmeticFormula",
                        sectionQue.arithmeticFormula
                    )
                    values.put("IsAssign", sectionQue.isAssign)
                    // A null answer is stored as an empty string, so this path never writes null
                    // to Answer.
                    values.put(
                        "Answer",
                        if (sectionQue.answer == null) "" else sectionQue.answer
                    )
                    values.put("IsActive", sectionQue.isActive)
                    values.put(
                        "IsDefaultValueForNumeric",
                        sectionQue.isDefaultValueForNumeric
                    )
                    // A missing image height or width is stored as the string "200". A missing
                    // alignment or style name further down is stored as an empty string.
                    if (sectionQue.imageHeight != null)
                        values.put(
                            "ImageHeight",
                            sectionQue.imageHeight
                        ) else values.put(
                        "ImageHeight",
                        "200"
                    )
                    if (sectionQue.imageWidth != null)
                        values.put(
                            "ImageWidth",
                            sectionQue.imageWidth
                        ) else values.put(
                        "ImageWidth",
                        "200"
                    )
                    if (sectionQue.imageAlign != null)
                        values.put(
                            "ImageAlign",
                            sectionQue.imageAlign
                        ) else values.put(
                        "ImageAlign",
                        ""
                    )
                    if (sectionQue.controlStyleName != null)
                        values.put(
                            "ControlStyleName",
                            sectionQue.controlStyleName
                        ) else values.put(
                        "ControlStyleName",
                        ""
                    )
                    values.put(
                        "IsDefaultDisplay",
                        sectionQue.isDefaultDisplay
                    )
                    values.put("isQRType", sectionQue.isQRType)

                    // For question type 26 the IsHasOptions column is not put at all in this pass.
                    if (sectionQue!!.questionTypeId != 26) {
                        // Section children are checked through lstOptions, while plain questions
                        // are checked through questionOptions.
                        if (!sectionQue.lstOptions.isNullOrEmpty()) {
                            values.put(
                                "IsHasOptions",
                                AppConstants.hasOptions
                            )
                        } else {
                            values.put(
                                "IsHasOptions",
                                0
                            )
                        }


                    }

                    val sectionGroupList: ArrayList<SectionGroupQuestion> =
                        sectionQue.sectionGroupQuestions
                    // question.isSection is always true inside this branch, so the test only
                    // checks that the child has group questions. When it does, only the first
                    // group is handed to Q, with the parent's section number and name. No
                    // FormQuestion row is inserted for the child itself.
                    if (question.isSection && !sectionGroupList.isNullOrEmpty()) {
                        Q(
                            sectionGroupList[0].questions,
                            formTypeId,
                            clientId,
                            sectionGroupList[0].groupId,
                            sectionGroupList[0].groupName,
                            sectionGroupList[0].condition,
                            sectionGroupList[0].isDefaultRepetitiveBoxDisplay,
                            activityId,
                            question.sectionNo,
                            question.isSection,
                            question.sectionName
                        )
                    } else {
                        // A new row is written only when no FormQuestion row has this QuestionId.
                        // The id is turned into a string for the lookup.
                        if (!AppUtils.isRecordExists(
                                "FormQuestion",
                                "QuestionId",
                                "" + sectionQue.questionId
                            )
                        ) {

                            // SQLiteDatabase.insert returns the new row ID, or -1 if the insert
                            // fails. Options are linked to this row ID, not to the question's own
                            // questionId.
                            val questionId = db.insert(
                                "FormQuestion",
                                null,
                                values
                            )

                            if (!sectionQue.lstOptions.isNullOrEmpty()) {
                                DatabaseQueries.insertQuestionOptions(
                                    sectionQue.lstOptions,
                                    questionId
                                )
                            }

                            // Conditions are keyed by the question's own questionId. The two other
                            // ids are passed as -1.
                            if (!sectionQue.condition.isNullOrEmpty()) {
                                LocalStore.saveConditionsWithIds(
                                    sectionQue.condition,
                                    sectionQue.questionId,
                                    -1, formTypeId, clientId, -1
                                )
                            }
                        } else {

                            // When the row already exists, the action code decides what happens. 2
                            // updates the row, and 3 deletes it along with its options. Any other
                            // code leaves the existing row as it is.
                            if (sectionQue.isAddEditUpdateAction == 2) {

                                val updateValues = ContentValues()
                                updateValues.put(
                                    "QuestionTitle",
                                    sectionQue.questionTitle
                                )
                                updateValues.put(
                                    "QuestionTypeId",
                                    sectionQue.questionTypeId
                                )
                                updateValues.put(
                                    "ImagePath",
                                    sectionQue.imagePath
                                )
                                updateValues.put(
                                    "FontSize",
                                    sectionQue.fontSize
                                )
                                updateValues.put(
                                    "Margin",
                                    sectionQue.margin
                                )
                                updateValues.put(
                                    "IsDefaultDisplay",
                                    sectionQue.isDefaultDisplay
                                )
                                updateValues.put(
                                    "IsTitleBold",
                                    sectionQue.isTitleBold
                                )
                                updateValues.put(
                                    "IsTitleItalic",
                                    sectionQue.isTitleItalic
                                )
                                updateValues.put(
                                    "IsTitleUnderline",
                                    sectionQue.isTitleUnderline
                                )
                                updateValues.put(
                                    "Position",
                                    sectionQue.position
                                )
                                updateValues.put(
                                    "Required",
                                    sectionQue.required
                                )
                                updateValues.put(
                                    "ShortName",
                                    sectionQue.shortName
                                )


                                // The row is matched by splicing the numeric questionId into the
                                // where clause, so no whereArgs are passed.
                                db.update(
                                    "FormQuestion",
                                    values,
                                    "QuestionId=" + sectionQue.questionId,
                                    null
                                )


                            } else if (sectionQue.isAddEditUpdateAction == 3) {
                                // The delete is keyed on the client id, the shared
                                // AppConstants.questionActivityId and the question id, not on the
                                // activityId argument.
                                u(
                                    clientId,
                                    AppConstants.questionActivityId,
                                    sectionQue.questionId
                                )
                                // The stored option list is passed along with the id so its
                                // options can be removed too.
                                val optionsList = sectionQue.questionOptions
                                DatabaseQueries.deleteQuestionOptionsByQuestionId(
                                    sectionQue.questionId,
                                    optionsList
                                )
                            }
                        }
                    }

                }
            } else {

                // A plain question, or a section with no section questions, maps to one
                // FormQuestion row built from its own fields.
                values.put("IsMobi", 0)
                values.put(
                    "ActivityID",
                    activityId
                )
                values.put("SeenclientId", clientId)
                values.put("FormTypeId", formTypeId)
                values.put(
                    "SectionNo",
                    question.sectionNo
                )
                // Here IsSection can be 1 when a section arrives with an empty sectionQuestions
                // list, so the flag is kept from the model.
                values.put(
                    "IsSection",
                    if (question.isSection) 1 else 0
                )
                values.put(
                    "SectionName",
                    question.sectionName
                )
                values.put(
                    "IsDisplayInDetail",
                    question.isDisplayInDetail
                )
                values.put(
                    "AllowMultipleSelection",
                    question.allowMultipleSelection
                )
                values.put(
                    "ContactQuestionId",
                    question.contactQuestionId
                )
                values.put("Hint", question.hint)
                values.put("IsGroupField", question.isGroupField)
                values.put("IsTitleBold", question.isTitleBold)
                values.put("IsTitleItalic", question.isTitleItalic)
                values.put(
                    "IsTitleUnderline",
                    question.isTitleUnderline
                )
                values.put("MaxLength", question.maxLength)
                values.put(
                    "OptionsDisplayType",
                    question.optionsDisplayType
                )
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
                values.put(
                    "IsCommentCompulsory",
                    question.isCommentCompulsory
                )
                values.put(
                    "MasterQuestionnaireId",
                    question.questionnaireId
                )
                values.put(
                    "IsRepetitive",
                    if (question.isRepetitive) 1 else 0
                )
                values.put(
                    "IsDecimal",
                    if (question.isDecimal) 1 else 0
                )
                values.put("GroupId", question.groupId)
                values.put(
                    "IsRepetitiveGroupId",
                    question.isRepetitiveGroupId
                )
                values.put("GroupName", question.groupName)
                values.put(
                    "IsSignature",
                    if (question.isSignature) 1 else 0
                )
                values.put(
                    "isOnlyCamera",
                    if (question.isOnlyCamera) 1 else 0
                )
                values.put("IsSingleSelect", question.isSingleSelect)
                values.put(
                    "isAllowArithmeticOperation",
                    question.isAllowArithmeticOperation
                )
                values.put(
                    "ArithmeticFormula",
                    question.arithmeticFormula
                )
                values.put("IsAssign", question.isAssign)
                // A null answer becomes an empty string.
                values.put(
                    "Answer",
                    if (question.answer == null) "" else question.answer
                )
                values.put("IsActive", question.isActive)
                values.put(
                    "IsDefaultValueForNumeric",
                    question.isDefaultValueForNumeric
                )
                // As in the section path, null image sizes default to "200", and null alignment or
                // style defaults to an empty string.
                if (question.imageHeight != null) values.put(
                    "ImageHeight",
                    question.imageHeight
                ) else values.put("ImageHeight", "200")
                if (question.imageWidth != null) values.put(
                    "ImageWidth",
                    question.imageWidth
                ) else values.put("ImageWidth", "200")
                if (question.imageAlign != null) values.put(
                    "ImageAlign",
                    question.imageAlign
                ) else values.put("ImageAlign", "")
                if (question.controlStyleName != null) values.put(
                    "ControlStyleName",
                    question.controlStyleName
                ) else values.put("ControlStyleName", "")
                values.put(
                    "IsDefaultDisplay",
                    question.isDefaultDisplay
                )
                values.put("isQRType", question.isQRType)

                // Question type 26 gets no IsHasOptions value here. Every other type gets
                // AppConstants.hasOptions when it has options, or 0 when the list is null or
                // empty.
                if (question!!.questionTypeId != 26) {
                    if (!question.questionOptions.isNullOrEmpty()) {
                        values.put(
                            "IsHasOptions",
                            AppConstants.hasOptions
                        )
                    } else {
                        values.put(
                            "IsHasOptions",
                            0
                        )
                    }


                }
                val groupList: ArrayList<GroupQuestionModel> = question.groupQuestions
                // A repetitive question that has group questions is not written as a row of its
                // own. Only the first group's questions are passed to Q, with this question's
                // section fields. A repetitive question with no groups is saved as a plain row
                // below.
                if (question.isRepetitive && !groupList.isNullOrEmpty()) {
                    Q(
                        groupList[0].questions,
                        formTypeId,
                        clientId,
                        groupList[0].groupId,
                        groupList[0].groupName,
                        groupList[0].condition,
                        groupList[0].isDefaultRepetitiveBoxDisplay,
                        activityId,
                        question.sectionNo,
                        question.isSection,
                        question.sectionName
                    )

                } else {
                    // This uses the same existence check as the section path. A QuestionId already
                    // in FormQuestion is never inserted twice, whatever the action code says.
                    if (!AppUtils.isRecordExists(
                            "FormQuestion",
                            "QuestionId",
                            "" + question.questionId
                        )
                    ) {

                        // The returned row ID, which is -1 on failure, becomes the key for the
                        // inserted options.
                        val questionId = db.insert(
                            "FormQuestion",
                            null,
                            values
                        )

                        if (!question.questionOptions.isNullOrEmpty()) {
                            DatabaseQueries.insertQuestionOptions(
                                question.questionOptions,
                                questionId
                            )
                        }

                        // Conditions are saved only when the list is non-empty, under the
                        // question's own id, with -1 for the two other ids.
                        if (!question.condition.isNullOrEmpty()) {
                            LocalStore.saveConditionsWithIds(
                                question.condition,
                                question.questionId,
                                -1,
                                formTypeId,
                                clientId,
                                -1
                            )
                        }

                    } else {

                        // Action code 2 means update the existing row, and 3 means delete it. Any
                        // other code on an existing question changes nothing.
                        if (question.isAddEditUpdateAction == 2) {

                            val updateValues = ContentValues()
                            updateValues.put(
                                "QuestionTitle",
                                question.questionTitle
                            )
                            updateValues.put(
                                "QuestionTypeId",
                                question.questionTypeId
                            )
                            updateValues.put(
                                "ImagePath",
                                question.imagePath
                            )
                            updateValues.put(
                                "FontSize",
                                question.fontSize
                            )
                            updateValues.put("Margin", question.margin)
                            updateValues.put(
                                "IsDefaultDisplay",
                                question.isDefaultDisplay
                            )
                            updateValues.put(
                                "IsTitleBold",
                                question.isTitleBold
                            )
                            updateValues.put(
                                "IsTitleItalic",
                                question.isTitleItalic
                            )
                            updateValues.put(
                                "IsTitleUnderline",
                                question.isTitleUnderline
                            )
                            updateValues.put("Position", question.position)
                            updateValues.put("Required", question.required)
                            updateValues.put(
                                "ShortName",
                                question.shortName
                            )


                            // The row is matched by the QuestionId value concatenated into the
                            // where clause.
                            db.update(
                                "FormQuestion",
                                values,
                                "QuestionId=" + question.questionId,
                                null
                            )

                        } else if (question.isAddEditUpdateAction == 3) {
                            // Deletion goes through u, using the shared question activity id
                            // rather than the activityId argument.
                            u(clientId, AppConstants.questionActivityId, question.questionId)
                            val optionsList = question.questionOptions
                            DatabaseQueries.deleteQuestionOptionsByQuestionId(question.questionId, optionsList)
                        }
                    }
                }


            }
        }
        // Marking the transaction successful makes the following endTransaction commit all the
        // writes together.
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    }
}
