package androidx.activity

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import app.database.DatabaseQueries
import app.database.LocalStore
import util.AppConstants
import util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.QuestionModel
import com.talvatec.data.ThemeModel
import com.talvatec.mia.R

object d0_2 {
    @JvmField
    val a = androidx.lifecycle.q_2(4, "REMOVED_TASK")

    // fab_* style attribute ids of the floating action menu
    @JvmField
    val e: IntArray = intArrayOf(
        R.attr.fab_addButtonColorNormal,
        R.attr.fab_addButtonColorPressed,
        R.attr.fab_addButtonPlusIconColor,
        R.attr.fab_addButtonSize,
        R.attr.fab_addButtonStrokeVisible,
        R.attr.fab_expandDirection,
        R.attr.fab_labelStyle,
        R.attr.fab_labelsPosition
    )

    // Loads the question groups of a form at the given position for the current activity,
    // each group filled with its questions ordered by ChildPosition.
    @JvmStatic
    fun Z(formTypeId: Int, activity: Activity?, position: Int): ArrayList<GroupQuestionModel>? {
        val db = TalvaTecApp.getDatabase()
        // Starts as an empty list, so callers get an empty list rather than null when nothing
        // matches or the database is null.
        var arr: ArrayList<GroupQuestionModel> = ArrayList<GroupQuestionModel>()
        val activityId = AppUtils.getPreference(activity, AppConstants.activityIdKey(), 0) as Int
        // GROUP BY GroupId yields one row per group, so every group at this Position is visited
        // once. The ids are Ints, so concatenating them cannot break the SQL.
        var query: String = ("Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId) + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId>=0 and fq.Position=" + position + " group by fq.GroupId"
        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (cursor?.moveToFirst() == true) {
                arr = ArrayList<GroupQuestionModel>()
                do {
                    val groupQuestionModel: GroupQuestionModel = GroupQuestionModel()
                    groupQuestionModel.groupId = (cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")))
                    groupQuestionModel.groupName = (cursor.getString(cursor.getColumnIndexOrThrow("GroupName")))
                    val seenclientId: Int = (cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId")))
                    groupQuestionModel.condition = (LocalStore.getConditionsByGroup(groupQuestionModel.groupId, formTypeId, seenclientId))
                    groupQuestionModel.defaultRepetitiveBoxDisplay = (AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isDefaultRepetitiveBoxDisplay"))))
                    // This query has no Position filter, so a group collects all of its questions
                    // across positions. They are ordered by ChildPosition so the list follows the
                    // form's layout.
                    query = "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=" + activityId + " and fq.SeenclientId = a.SeenclientId  and fq.FormTypeId=" + formTypeId + " and fq.GroupId=" + groupQuestionModel.groupId + " Order by ChildPosition"
                    val questions: ArrayList<QuestionModel> = ArrayList<QuestionModel>()
                    val subCursor: Cursor? = db?.rawQuery(query, null)
                    // Each group's questions are read and closed before the outer cursor moves on,
                    // so only two cursors are open at a time.
                    try {
                        if (subCursor?.moveToFirst() == true) {
                            do {
                                val questionModel: QuestionModel = QuestionModel()
                                questionModel.id = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Id")))
                                questionModel.seenclientId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("SeenclientId")))
                                questionModel.formTypeId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("FormTypeId")))
                                // A "> 0" test treats negative stored values as false as well as
                                // zero.
                                questionModel.isDisplayInDetail = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInDetail")) > 0)
                                questionModel.allowMultipleSelection = (subCursor.getInt(subCursor.getColumnIndexOrThrow("AllowMultipleSelection")) > 0)
                                questionModel.contactQuestionId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("ContactQuestionId")))
                                questionModel.hint = (subCursor.getString(subCursor.getColumnIndexOrThrow("Hint")))
                                questionModel.isGroupField = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsGroupField")) > 0)
                                questionModel.isTitleBold = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleBold")) > 0)
                                questionModel.isTitleItalic = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleItalic")) > 0)
                                questionModel.isTitleUnderline = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsTitleUnderline")) > 0)
                                questionModel.maxLength = (subCursor.getInt(subCursor.getColumnIndexOrThrow("MaxLength")))
                                questionModel.optionsDisplayType = subCursor.getString(subCursor.getColumnIndexOrThrow("OptionsDisplayType"))
                                questionModel.position = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Position")))
                                questionModel.childPosition = (cursor.getInt(cursor.getColumnIndexOrThrow("ChildPosition")))
                                questionModel.questionId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionId")))
                                questionModel.questionTitle = (subCursor.getString(subCursor.getColumnIndexOrThrow("QuestionTitle")))
                                questionModel.questionTypeId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("QuestionTypeId")))
                                questionModel.required = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Required")) > 0)
                                questionModel.shortName = subCursor.getString(subCursor.getColumnIndexOrThrow("ShortName"))
                                questionModel.titleTextColor = (subCursor.getString(subCursor.getColumnIndexOrThrow("TitleTextColor")))
                                questionModel.isNumeric = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsNumeric")) > 0)
                                questionModel.isEmail = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsEmail")) > 0)
                                questionModel.imagePath = subCursor.getString(subCursor.getColumnIndexOrThrow("ImagePath"))
                                questionModel.fontSize = (subCursor.getInt(subCursor.getColumnIndexOrThrow("FontSize")))
                                questionModel.margin = (subCursor.getInt(subCursor.getColumnIndexOrThrow("Margin")))
                                questionModel.isHasOptions = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsHasOptions")) > 0)
                                questionModel.isDisplayInList = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDisplayInList")) > 0)
                                questionModel.isCommentCompulsory = (subCursor.getInt(subCursor.getColumnIndexOrThrow("IsCommentCompulsory")) > 0)
                                questionModel.questionnaireId = (subCursor.getInt(subCursor.getColumnIndexOrThrow("MasterQuestionnaireId")))
                                questionModel.questionOptions = (DatabaseQueries.getOptionsByFormOptionId(questionModel.id))
                                questionModel.condition = (LocalStore.getConditionsByQuestion(questionModel.questionId))
                                questionModel.isRepetitive = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsRepetitive"))))
                                questionModel.isDecimal = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDecimal"))))
                                questionModel.isSignature = (AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("IsSignature"))))
                                questionModel.isOnlyCamera = (AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isOnlyCamera"))))
                                questionModel.imageHeight = cursor.getString(cursor.getColumnIndexOrThrow("ImageHeight"))
                                questionModel.imageWidth = cursor.getString(cursor.getColumnIndexOrThrow("ImageWidth"))
                                questionModel.imageAlign = cursor.getString(cursor.getColumnIndexOrThrow("ImageAlign"))
                                questionModel.isDefaultDisplay = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDefaultDisplay"))))
                                questionModel.controlStyleName = cursor.getString(cursor.getColumnIndexOrThrow("ControlStyleName"))
                                questionModel.QRType = (AppUtils.isNonZero(cursor.getInt(cursor.getColumnIndexOrThrow("isQRType"))))
                                questionModel.isSingleSelect = (AppUtils.isNonZero(cursor.getInt(subCursor.getColumnIndexOrThrow("IsSingleSelect"))))
                                questionModel.isAllowArithmeticOperation = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("isAllowArithmeticOperation"))))
                                questionModel.arithmeticFormula = subCursor.getString(subCursor.getColumnIndexOrThrow("ArithmeticFormula"))
                                questionModel.isRepetitiveGroupId = (cursor.getInt(cursor.getColumnIndexOrThrow("IsRepetitiveGroupId")))
                                questionModel.answer = subCursor.getString(subCursor.getColumnIndexOrThrow("Answer"))
                                questionModel.isActive = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsActive"))))
                                questionModel.isDefaultValueForNumeric = (AppUtils.isNonZero(subCursor.getInt(subCursor.getColumnIndexOrThrow("IsDefaultValueForNumeric"))))
                                questions.add(questionModel)
                            } while (subCursor.moveToNext())
                        }
                    } catch (appException: SQLiteException) {
                        appException.printStackTrace()
                    } finally {
                        // Closed in finally so a failure in one group does not leak its cursor.
                        subCursor?.close()
                    }
                    groupQuestionModel.questions = (questions)
                    arr.add(groupQuestionModel)
                } while (cursor.moveToNext())
            }
        } catch (appException: SQLiteException) {
            appException.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arr
    }

    // Converts an sRGB color component to linear light.
    @JvmStatic
    fun a(c: Float): Float {
        if (c <= 0.04045f)
            return c / 12.92f
        else
            return Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
    }

    // Reads the offline status sync rows; null when there are none.
    @JvmStatic
    fun a0(activityId: Int, reportId: Int): ArrayList<ModelReqStatus>? {
        val db = TalvaTecApp.db
        var arr: ArrayList<ModelReqStatus>? = null
        // This unfiltered query stays in effect when reportId is 0, whatever activityId is.
        var query = "Select * from OfflineStatusSync"
        // The filter depends on which ids are nonzero. With both set, it matches on both. With
        // only reportId set, it matches rows whose ActivityId is 0. Any other combination reads
        // the whole table.
        if (activityId != 0 && reportId != 0)
            query = "Select * from OfflineStatusSync where ActivityId=" + activityId + " and ReportId=" + reportId
        else if (activityId == 0 && reportId != 0)
            query = "Select * from OfflineStatusSync where ActivityId=" + activityId
        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (cursor?.moveToFirst() == true) {
                arr = ArrayList<ModelReqStatus>()
                do {
                    val modelReqStatus: ModelReqStatus = ModelReqStatus()
                    modelReqStatus.id = (cursor.getInt(cursor.getColumnIndexOrThrow("Id")))
                    modelReqStatus.statusId = (cursor.getInt(cursor.getColumnIndexOrThrow("StatusId")))
                    modelReqStatus.reportId = (cursor.getInt(cursor.getColumnIndexOrThrow("ReportId")))
                    modelReqStatus.appUserId = (cursor.getInt(cursor.getColumnIndexOrThrow("AppUserId")))
                    modelReqStatus.statusDateTime = cursor.getString(cursor.getColumnIndexOrThrow("statusDateTime"))
                    modelReqStatus.latitude = cursor.getString(cursor.getColumnIndexOrThrow("Latitude"))
                    modelReqStatus.longitude = cursor.getString(cursor.getColumnIndexOrThrow("Longitude"))
                    modelReqStatus.message = cursor.getString(cursor.getColumnIndexOrThrow("message"))
                    arr.add(modelReqStatus)
                } while (cursor.moveToNext())
            }
        } catch (appException: SQLiteException) {
            appException.printStackTrace()
        } finally {
            cursor?.close()
        }
        return arr
    }

    // Inserts the themes in one transaction.
    @JvmStatic
    fun b(arrListModel: ArrayList<ThemeModel>) {
        val sqLiteDatabase = TalvaTecApp.db
        sqLiteDatabase?.beginTransaction()
        for (themeModel in arrListModel) {
            val cv = ContentValues()
            cv.put("ThemeId", themeModel.themeId)
            cv.put("Resolution", themeModel.resolution)
            cv.put("ThemeUrl", themeModel.themeUrl)
            cv.put("FileName", themeModel.fileName)
            cv.put("CreatedOn", themeModel.createdOn)
            cv.put("UpdatedOn", themeModel.updatedOn)
            // The insert result is not checked, so a row that fails to insert is skipped and the
            // rest are still committed.
            sqLiteDatabase?.insert("Theme", null, cv)
        }
        // Must come before endTransaction. Without it, endTransaction rolls back every insert
        // above.
        sqLiteDatabase?.setTransactionSuccessful()
        sqLiteDatabase?.endTransaction()

    }
}
