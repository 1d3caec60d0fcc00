package androidx.activity

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.util.Log
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

// Writes form questions and their options into the local database, checks
// whether an activity exists, and copies a float matrix.
class FormQuestionLoader {

    /**
     * Both loaders share one open database, so a missing TalvaTecApp.database throws a
     * NullPointerException at the first call.
     */
    companion object {
        @JvmStatic
        fun insertOrUpdateSectionQuestions(arrListModel: ArrayList<QuestionModel>, pFormTypeId: Int, seenclientId: Int, groupId: Int, GroupName: String?, condition: ArrayList<*>, isDefaultRepetitve: Boolean, ActivityId: Int, Section_No: Int, isSection: Boolean, SectionName: String?) {
            val localDatabase = TalvaTecApp.database!!
            // Every insert, update and delete below commits together only when
            // setTransactionSuccessful is reached.
            localDatabase.beginTransaction()
            if (condition.size > 0)
                // Group-level conditions are stored with question id -1 and the real group id.
                // Per-question conditions below use the reverse pairing.
                LocalStore.saveConditionsWithIds(condition, -1, groupId, pFormTypeId, seenclientId,-1)
            for (model in arrListModel) {
                val values = ContentValues()
                values.put("SectionNo", Section_No)
                values.put("IsSection", if (isSection) 1 else 0)
                values.put("SectionName", SectionName)
                values.put("SeenclientId", seenclientId)
                values.put("FormTypeId", pFormTypeId)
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
                values.put("GroupId", groupId)
                values.put("GroupName", GroupName)
                values.put("IsSignature", if (model.isSignature) 1 else 0)
                values.put("isOnlyCamera", if (model.isOnlyCamera) 1 else 0)
                values.put("IsSingleSelect", model.isSingleSelect)
                values.put("isAllowArithmeticOperation", model.isAllowArithmeticOperation)
                values.put("ArithmeticFormula", model.arithmeticFormula)
                values.put("IsRepetitiveGroupId", model.isRepetitiveGroupId)
                values.put("IsAssign", model.isAssign)
                // A null answer is stored as an empty string, so the Answer column never receives
                // null from this loader.
                values.put("Answer", if (model.answer != null) model.answer else "")
                values.put("IsActive", model.isActive)
                values.put("IsDefaultValueForNumeric", model.isDefaultValueForNumeric)
                // Missing image sizes fall back to the string "200", not a number.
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
                // The flag comes from the caller and is the same for every question in this batch.
                values.put("isDefaultRepetitiveBoxDisplay", if (isDefaultRepetitve) AppConstants.TrueVal else 0)
                values.put("isQRType", model.isQRType)
                // Type 26 leaves IsHasOptions unset. An insert then gets the table's default, and
                // an update keeps the stored value.
                if (model.questionTypeId != 26) {
                    // A null or empty option list counts as having no options.
                    if (model.questionOptions.isNullOrEmpty() || model.questionOptions.isEmpty())
                        values.put("IsHasOptions", 0)
                    else
                        values.put("IsHasOptions", AppConstants.TrueVal)
                }
                // Existence is checked by QuestionId alone, not by form type or client. A question
                // already stored under another form therefore takes the existing-row branch.
                if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + model.questionId)) {
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure. The options
                    // below are keyed by that value.
                    val rowId = localDatabase.insert("FormQuestion", null, values)
                    if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                        // Clears any option rows already keyed to this row id before inserting, so
                        // options are not duplicated under it.
                        DatabaseQueries.deleteOptionsByFormOptionId(rowId)
                        DatabaseQueries.insertQuestionOptions(model.questionOptions, rowId)
                    }
                    // Only a non-null, non-empty list is saved. These conditions carry the
                    // question id and group id -1.
                    if (!(model.condition ?: ArrayList()).isEmpty() && !model.condition.isEmpty()) {
                        LocalStore.saveConditionsWithIds(model.condition, model.questionId, -1, pFormTypeId, seenclientId,-1)
                    }
                } else {
                    // For an existing question, action 2 refreshes display fields only and action
                    // 3 removes it. Any other action value leaves the stored row unchanged.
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
                        // Only these display and grouping columns change. Options, conditions and
                        // the remaining columns keep their stored values.
                        localDatabase.update("FormQuestion", sectionData, "QuestionId=" + model.questionId, null)
                    } else if (model.isAddEditUpdateAction == 3) {
                        FormQuestionLoader.deleteFormQuestionById(seenclientId, pFormTypeId, model.questionId)
                        // The question's options are removed together with the question, so no
                        // option rows refer to it afterwards.
                        DatabaseQueries.deleteQuestionOptionsByQuestionId(model.questionId, model.questionOptions)
                    }
                }
            }
            localDatabase.setTransactionSuccessful()
            localDatabase.endTransaction()
        }

        /**
         * Unlike the section variant, this writes no ActivityID column. Every existing question
         * also gets a full-column update before its action is applied.
         */
        @JvmStatic
        fun insertOrUpdateFormQuestions(arrListModel: ArrayList<QuestionModel>, pFormTypeId: Int, seenclientId: Int, groupId: Int, GroupName: String?, condition: ArrayList<*>, isDefaultRepetitve: Boolean, Section_No: Int, isSection: Boolean, SectionName: String?) {
            val localDatabase = TalvaTecApp.database!!
            localDatabase.beginTransaction()
            if (condition.size > 0)
                LocalStore.saveConditionsWithIds(condition, -1, groupId, pFormTypeId, seenclientId,-1)
            for (model in arrListModel) {
                val values = ContentValues()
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
                if (model.questionTypeId != 26) {
                    if (model.questionOptions.isNullOrEmpty() || model.questionOptions.isEmpty())
                        values.put("IsHasOptions", 0)
                    else
                        values.put("IsHasOptions", AppConstants.TrueVal)
                }
                // Existence is checked by QuestionId alone, not by form type or client.
                if (!AppUtils.isRecordExists("FormQuestion", "QuestionId", "" + model.questionId)) {
                    val rowId = localDatabase.insert("FormQuestion", null, values)
                    // Options are inserted only for newly inserted questions, keyed by the new row
                    // id. Existing questions keep their option rows unless action 3 deletes them.
                    if (!model.questionOptions.isNullOrEmpty() && !model.questionOptions.isEmpty()) {
                        DatabaseQueries.deleteOptionsByFormOptionId(rowId)
                        DatabaseQueries.insertQuestionOptions(model.questionOptions, rowId)
                    }
                    if (!(model.condition ?: ArrayList()).isEmpty() && !model.condition.isEmpty()) {
                        LocalStore.saveConditionsWithIds(model.condition, model.questionId, -1, pFormTypeId, seenclientId,-1)
                    }
                } else {
                    // Every column in values overwrites the stored row, including Answer, whatever
                    // the action value is.
                    localDatabase.update("FormQuestion", values, "QuestionId=" + model.questionId, null)
                    // Action 2 rewrites a subset already written by the update above. Action 3
                    // then deletes the row that was just updated.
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
                        localDatabase.update("FormQuestion", sectionData, "QuestionId=" + model.questionId, null)
                    } else if (model.isAddEditUpdateAction == 3) {
                        FormQuestionLoader.deleteFormQuestionById(seenclientId, pFormTypeId, model.questionId)
                        DatabaseQueries.deleteQuestionOptionsByQuestionId(model.questionId, model.questionOptions)
                    }
                }
            }
            localDatabase.setTransactionSuccessful()
            localDatabase.endTransaction()
        }

        /**
         * True only when a row matches both the id and the configured activity type. Any
         * SQLiteException yields false.
         */
        @JvmStatic
        fun isActivityPresent(pActivityId: Int): Boolean {
            val localDatabase = TalvaTecApp.database
            val strQuery = "Select * from Activity where ActivityId=" + pActivityId + " and ActivityType='" + AppConstants.activityType + "'"
            Log.i("Query", strQuery)
            val cursor = localDatabase!!.rawQuery(strQuery, null)
            try {
                // The early return leaves the inline use block, and use still closes the cursor.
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

        @JvmStatic
        fun isActivityInForm(pActivityId: Int): Boolean {
            val localDatabase = TalvaTecApp.database
            val strQuery = "Select * from Activity where ActivityId=" + pActivityId + " limit 1"
            Log.i("Query", strQuery)
            val cursor = localDatabase!!.rawQuery(strQuery, null)
            try {
                return cursor.use {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, and the handler below does not catch it.
                    if (cursor != null) if (cursor!!.moveToFirst()) return cursor!!.getInt(cursor!!.getColumnIndexOrThrow("InFormRefNumber")) > 0
                    false
                }
            } catch (sqliteex: SQLiteException) {
                sqliteex.printStackTrace()
                return false
            }

        }

        @JvmStatic
        fun cloneMatrix(matrix: FloatArray): FloatArray {
            return matrix.clone()
        }

        /**
         * The order of these ids sets the index each attribute gets in any styled-attribute lookup
         * made with this array. Reordering them shifts those indices.
         */
        @JvmField
        val fabAttributeIds = intArrayOf(R.attr.fab_addButtonColorNormal, R.attr.fab_addButtonColorPressed, R.attr.fab_addButtonPlusIconColor, R.attr.fab_addButtonSize, R.attr.fab_addButtonStrokeVisible, R.attr.fab_expandDirection, R.attr.fab_labelStyle, R.attr.fab_labelsPosition)
    }
}
