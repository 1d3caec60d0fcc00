package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils

object d0_2 {

    /**
     * The trailing numbers are each entry's index; inserting or reordering entries shifts every
     * index after it.
     */
    @JvmField
    val e = intArrayOf(
        R.attr.fab_addButtonColorNormal,   // 0
        R.attr.fab_addButtonColorPressed,   // 1
        R.attr.fab_addButtonPlusIconColor, // 2
        R.attr.fab_addButtonSize,    // 3
        R.attr.fab_addButtonStrokeVisible,  // 4
        R.attr.fab_expandDirection,   // 5
        R.attr.fab_labelStyle,   // 6
        R.attr.fab_labelsPosition // 7
    )

    // Loads the questions of a form type for one activity: first the questions that are
    // neither grouped nor sections, then the rows from Y and, depending on the form type,
    // the rows from c0 or b0. On an unexpected error the list read so far is returned.
    @JvmStatic
    fun X(formTypeId: Int, activityId: Int, establishmentId: String): ArrayList<QuestionModel> {
        // If no database is returned, the cursor stays null, the first query adds nothing, and the
        // later loads still run.
        val db = TalvaTecApp.DatabaseAccess.getDatabase()
        var modelList = ArrayList<QuestionModel>()
        try {
            var cursor: Cursor? = null
            // The join through Activity limits rows to the activity's SeenclientId. Only questions
            // with GroupId -1 that are not sections are read here.
            val queryString = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId
                    + " and fq.SeenclientId = a.SeenclientId and fq.FormTypeId=" + formTypeId
                    + " and fq.GroupId=-1 and fq.IsSection=0")
            cursor = db?.rawQuery(queryString, null)
            // Only SQLiteException is caught here, so rows read before such a failure stay in the
            // list and Y, c0 or b0 still run. A missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException instead, which skips straight to the outer catch and leaves
            // out those later rows.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    modelList = ArrayList()
                    do {
                        val model = QuestionModel()
                        model.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                        model.seenclientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                        model.formTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                        model.isDisplayInDetail = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0
                        model.allowMultipleSelection = cursor.getInt(cursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0
                        model.setContactQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("ContactQuestionId")))
                        // Hint is only set when the column is non-null, so a NULL keeps the
                        // model's own default.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("Hint")) != null) {
                            model.hint = cursor.getString(cursor.getColumnIndexOrThrow("Hint"))
                        }
                        model.setIsGroupField(cursor.getInt(cursor.getColumnIndexOrThrow("IsGroupField")) > 0)
                        model.setIsTitleBold(cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleBold")) > 0)
                        model.setIsTitleItalic(cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleItalic")) > 0)
                        model.setIsTitleUnderline(cursor.getInt(cursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0)
                        model.maxLength = cursor.getInt(cursor.getColumnIndexOrThrow("MaxLength"))
                        model.optionsDisplayType = cursor.getString(cursor.getColumnIndexOrThrow("OptionsDisplayType"))
                        model.position = cursor.getInt(cursor.getColumnIndexOrThrow("Position"))
                        model.questionId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId"))
                        model.questionTitle = cursor.getString(cursor.getColumnIndexOrThrow("QuestionTitle"))
                        model.questionTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId"))
                        model.required = cursor.getInt(cursor.getColumnIndexOrThrow("Required")) > 0
                        model.shortName = cursor.getString(cursor.getColumnIndexOrThrow("ShortName"))
                        model.titleTextColor = cursor.getString(cursor.getColumnIndexOrThrow("TitleTextColor"))
                        model.isNumeric = cursor.getInt(cursor.getColumnIndexOrThrow("IsNumeric")) > 0
                        model.isEmail = cursor.getInt(cursor.getColumnIndexOrThrow("IsEmail")) > 0
                        model.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("ImagePath"))
                        model.fontSize = cursor.getInt(cursor.getColumnIndexOrThrow("FontSize"))
                        model.margin = cursor.getInt(cursor.getColumnIndexOrThrow("Margin"))
                        model.isHasOptions = cursor.getInt(cursor.getColumnIndexOrThrow("IsHasOptions")) > 0
                        model.isDisplayInList = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayInList")) > 0
                        model.isCommentCompulsory = cursor.getInt(cursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0
                        model.questionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId"))
                        // These lookups run once per row while the cursor is still open.
                        model.questionOptions = DatabaseQueries.getOptionsByFormOptionId(model.id)
                        model.condition = LocalStore.getConditionsByQuestion(model.questionId)
                        model.isRepetitive = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitive")))
                        model.isDecimal = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDecimal")))
                        // Because of the query filter, this is always -1 for rows read here.
                        model.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        model.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
                        model.isSignature = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature")))
                        model.onlyCamera = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera")))
                        model.imageHeight = cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight"))
                        model.imageWidth = cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth"))
                        model.imageAlign = cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign"))
                        model.isDefaultDisplay = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultDisplay")))
                        model.isSingleSelect = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSingleSelect")))
                        model.controlStyleName = cursor.getString(cursor.getColumnIndexOrThrow("ControlStyleName"))
                        model.isQRType = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isQRType")))
                        model.setAnswer(cursor.getString(cursor.getColumnIndexOrThrow("Answer")))
                        model.isAllowArithmeticOperation = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isAllowArithmeticOperation")))
                        model.arithmeticFormula = cursor.getString(cursor.getColumnIndexOrThrow("ArithmeticFormula"))
                        model.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId"))
                        model.isAssign = cursor.getInt(cursor.getColumnIndexOrThrow("IsAssign"))
                        // This depends only on establishmentId, so every row gets the same value,
                        // but it is recomputed once per row.
                        model.isUsingasDR = D(establishmentId)
                        model.isActive = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")))
                        model.isDefaultValueForNumeric = AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultValueForNumeric")))
                        modelList.add(model)
                    } while (cursor.moveToNext())
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // The cursor is closed even when reading fails, and before Y, c0 or b0 open their
                // own queries.
                if (cursor != null) {
                    cursor.close()
                }
            }
            // Order of the result: ungrouped questions first, then Y's rows, then either c0's or
            // b0's rows, never both.
            modelList.addAll(Y(formTypeId, activityId, establishmentId))
            // Only the form type returned by specialFormTypeId takes c0; every other form type
            // takes b0.
            if (formTypeId == AppConstants.specialFormTypeId()) {
                modelList.addAll(c0(formTypeId, activityId, establishmentId))
            } else {
                modelList.addAll(b0(formTypeId, activityId, establishmentId))
            }
        } catch (e: Exception) {
            // Any other failure still returns whatever was added before it, possibly an empty
            // list.
            e.printStackTrace()
        }
        return modelList
    }

}
