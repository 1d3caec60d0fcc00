/*
 * Converts rows of the app's local SQLite tables into model objects and writes model lists back
 * into those tables. readMobiList and readOutDataModel map the row that a caller's cursor already
 * points at. Every other method takes the handle from TalvaTecApp.database on each call, runs a
 * raw query, a delete or a transaction on it, and closes any cursor it opened in finally.
 * Condition rows are written by the two condition savers and read back by question, group or
 * section. FeedbackListIn, StatusHistory and ActionChatList each pair a writer or deleter with
 * readers that use the same column names.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import android.util.Log

import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ConditionModel
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.data.ModelActionDetailList
import com.talvatec.data.ModelMobiList
import com.talvatec.data.ModelSetAction
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel

import analytics.Analytics

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Maps Cursor rows into model objects and writes model lists back, using the shared handle from
 * TalvaTecApp.database. When that handle is null, reads return their empty default and writes
 * do nothing.
 */
object LocalStore {
    // Column names as spelled in the schema (FeedbackListIn, Condition, ActionChatList,
    // StatusHistory, OfflineContactDetail).
    private const val AND = "AndCondition"
    private const val OR = "OrCondition"
    private const val ANSWER = "Answer"
    private const val ANSWERSTATUS = "AnswerStatus"
    private const val CAPTUREDATE = "CaptureDate"
    private const val CHILDID = "ChildId"
    private const val CONTACTDETAILS = "ContactDetails"
    private const val CONTACTGROPNAME = "ContactGropName"
    private const val DISPLAYTEXT = "DisplayText"
    private const val ESTABLISHMENTNAME = "EstablishmentName"
    private const val FORMTYPE = "FormType"
    private const val LATITUDE = "Latitude"
    private const val LONGITUDE = "Longitude"
    private const val MOBILINK = "MobiLink"
    private const val REPORTID = "ReportId"
    private const val SMILETYPE = "SmileType"
    private const val USERNAME = "UserName"
    private const val UPDATEDON = "UpdatedOn"
    private const val STATUSNAME = "StatusName"
    private const val STATUSIMAGE = "StatusImage"
    private const val STATUSTIME = "StatusTime"
    private const val STATUSCOUNTER = "StatusCounter"
    private const val LASTCHAT = "LastChat"
    private const val LASTCHATBY = "LastChatBy"

    /**
     * Reads only the row the cursor currently points at. The caller must position the cursor
     * first, for example with moveToFirst, and keeps ownership of it, because this method neither
     * moves nor closes it. Any column name below that the query did not select makes
     * getColumnIndexOrThrow throw IllegalArgumentException, so the query must supply every one of
     * them.
     */
    fun readMobiList(cursor: Cursor): ModelMobiList {
        var mobiList = ModelMobiList()

        mobiList.activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
        mobiList.answerStatus = cursor.getString(cursor.getColumnIndexOrThrow("AnswerStatus"))
        mobiList.appUserId = cursor.getInt(cursor.getColumnIndexOrThrow("AppUserId"))
        mobiList.captureDate = cursor.getString(cursor.getColumnIndexOrThrow("CaptureDate"))
        mobiList.childId = cursor.getInt(cursor.getColumnIndexOrThrow("ChildId"))
        mobiList.contactDetails = cursor.getString(cursor.getColumnIndexOrThrow("ContactDetails"))
        mobiList.contactGropName = cursor.getString(cursor.getColumnIndexOrThrow("ContactGropName"))
        mobiList.contactMasterId = cursor.getInt(cursor.getColumnIndexOrThrow("ContactMasterId"))
        mobiList.createdOn = cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn"))
        mobiList.displayText = cursor.getString(cursor.getColumnIndexOrThrow("DisplayText"))
        mobiList.establishmentId = cursor.getInt(cursor.getColumnIndexOrThrow("EstablishmentId"))
        mobiList.establishmentName = cursor.getString(cursor.getColumnIndexOrThrow("EstablishmentName"))
        mobiList.feedbackSubmitted = cursor.getInt(cursor.getColumnIndexOrThrow("FeedbackSubmitted"))
        mobiList.formType = cursor.getString(cursor.getColumnIndexOrThrow("FormType"))
        mobiList.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
        // A flag is true only when the stored integer equals AppConstants.DB_TRUE. Any other
        // value, including a different nonzero number, reads as false. readOutDataModel instead
        // treats any value above zero as true.
        mobiList.IsActioned = cursor.getInt(cursor.getColumnIndexOrThrow("IsActioned")) == AppConstants.DB_TRUE
        mobiList.IsDisable = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisable")) == AppConstants.DB_TRUE
        mobiList.IsOut = cursor.getInt(cursor.getColumnIndexOrThrow("IsOut")) == AppConstants.DB_TRUE
        mobiList.IsOutStanding = cursor.getInt(cursor.getColumnIndexOrThrow("IsOutStanding")) == AppConstants.DB_TRUE
        mobiList.IsRecursion = cursor.getInt(cursor.getColumnIndexOrThrow("IsRecursion")) == AppConstants.DB_TRUE
        mobiList.IsResend = cursor.getInt(cursor.getColumnIndexOrThrow("IsResend")) == AppConstants.DB_TRUE
        mobiList.IsTransferred = cursor.getInt(cursor.getColumnIndexOrThrow("IsTransferred")) == AppConstants.DB_TRUE

        mobiList.latitude = cursor.getString(cursor.getColumnIndexOrThrow("Latitude"))
        mobiList.longitude = cursor.getString(cursor.getColumnIndexOrThrow("Longitude"))
        mobiList.mobiLink = cursor.getString(cursor.getColumnIndexOrThrow("MobiLink"))
        mobiList.negativeCount = cursor.getInt(cursor.getColumnIndexOrThrow("NegativeCount"))
        mobiList.outstandingCount = cursor.getInt(cursor.getColumnIndexOrThrow("OutstandingCount"))
        // PI is read as a Double here, while readOutDataModel reads the same column with getFloat.
        mobiList.PI = cursor.getDouble(cursor.getColumnIndexOrThrow("PI"))
        mobiList.passiveCount = cursor.getInt(cursor.getColumnIndexOrThrow("PassiveCount"))
        mobiList.positiveCount = cursor.getInt(cursor.getColumnIndexOrThrow("PositiveCount"))
        // reportId is read as text here; readOutDataModel reads the same column with getInt.
        mobiList.reportId = cursor.getString(cursor.getColumnIndexOrThrow("ReportId"))
        mobiList.rowNum = cursor.getInt(cursor.getColumnIndexOrThrow("RowNum"))
        mobiList.seenClientAnswerMasterId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientAnswerMasterId"))
        mobiList.smileType = cursor.getString(cursor.getColumnIndexOrThrow("SmileType"))
        mobiList.totalPage = cursor.getInt(cursor.getColumnIndexOrThrow("TotalPage"))
        mobiList.totalRecord = cursor.getInt(cursor.getColumnIndexOrThrow("TotalRecord"))
        mobiList.unreadAction = cursor.getInt(cursor.getColumnIndexOrThrow("UnreadAction"))
        mobiList.unresolvedCount = cursor.getInt(cursor.getColumnIndexOrThrow("UnresolvedCount"))
        mobiList.userName = cursor.getString(cursor.getColumnIndexOrThrow("UserName"))
        mobiList.updatedOn = cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn"))

        return mobiList
    }
    /**
     * Maps the current row into an OutDataModel and, like readMobiList, neither moves nor closes
     * the cursor. Besides the columns that saveOutDataList writes, it also requires isRowExpanded,
     * isLastInTypeRow, isFirstInTypeRow and isInWithinOut. saveOutDataList never puts these four,
     * so the query must provide them or getColumnIndexOrThrow throws. At the end, each row read
     * also calls Analytics.getSections with the report id.
     */
    fun readOutDataModel(cursor: Cursor): OutDataModel {
        var model = OutDataModel()

        model.activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
        model.answerStatus= cursor.getString(cursor.getColumnIndexOrThrow("AnswerStatus"))
        model.appUserId= cursor.getInt(cursor.getColumnIndexOrThrow("AppUserId"))
        model.captureDate= cursor.getString(cursor.getColumnIndexOrThrow("CaptureDate"))
        // ChildId is read as text. A null or empty value becomes an empty string, so childId is
        // never null afterwards; for example, a NULL column gives "".
        if (!cursor.getString(cursor.getColumnIndexOrThrow("ChildId")).isNullOrEmpty()) {
            model.childId =  cursor.getString(cursor.getColumnIndexOrThrow("ChildId"))
        } else {
            model.childId =  ""
        }

        model.contactDetails= cursor.getString(cursor.getColumnIndexOrThrow("ContactDetails"))
        model.contactGropName= cursor.getString(cursor.getColumnIndexOrThrow("ContactGropName"))
        model.contactMasterId= cursor.getInt(cursor.getColumnIndexOrThrow("ContactMasterId"))
        model.displayText= cursor.getString(cursor.getColumnIndexOrThrow("DisplayText"))
        model.establishmentId= cursor.getInt(cursor.getColumnIndexOrThrow("EstablishmentId"))
        model.establishmentName= cursor.getString(cursor.getColumnIndexOrThrow("EstablishmentName"))
        model.feedbackSubmitted= cursor.getInt(cursor.getColumnIndexOrThrow("FeedbackSubmitted"))
        model.formType= cursor.getString(cursor.getColumnIndexOrThrow("FormType"))
        model.id= cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
        // Any value greater than zero reads as true, so a stored 2 also counts; 0 and negative
        // values read as false.
        model.IsActioned= cursor.getInt(cursor.getColumnIndexOrThrow("IsActioned")) >0
        // The lookup uses the lower-case name isDisable, which is the same key that
        // saveOutDataList writes.
        model.IsDisable= cursor.getInt(cursor.getColumnIndexOrThrow("isDisable")) >0
        model.IsOut= cursor.getInt(cursor.getColumnIndexOrThrow("IsOut")) >0
        model.IsOutStanding= cursor.getInt(cursor.getColumnIndexOrThrow("IsOutStanding")) >0
        model.IsRecursion= cursor.getInt(cursor.getColumnIndexOrThrow("IsRecursion")) >0
        model.IsResend= cursor.getInt(cursor.getColumnIndexOrThrow("IsResend")) >0
        // The column IsTransferred fills the model field spelled IsTransfered.
        model.IsTransfered= cursor.getInt(cursor.getColumnIndexOrThrow("IsTransferred")) >0
        model.latitude= cursor.getString(cursor.getColumnIndexOrThrow("Latitude"))
        model.longitude= cursor.getString(cursor.getColumnIndexOrThrow("Longitude"))
        model.mobiLink= cursor.getString(cursor.getColumnIndexOrThrow("MobiLink"))
        model.PI = cursor.getFloat(cursor.getColumnIndexOrThrow("PI"))
        // reportId is an Int here, and the same value keys the Analytics.getSections call at the
        // end of this method.
        model.reportId= cursor.getInt(cursor.getColumnIndexOrThrow("ReportId"))
        model.rowNum= cursor.getInt(cursor.getColumnIndexOrThrow("RowNum"))
        model.seenClientAnswerMasterId= cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientAnswerMasterId"))
        model.smileType= cursor.getString(cursor.getColumnIndexOrThrow("SmileType"))
        model.unreadAction= cursor.getInt(cursor.getColumnIndexOrThrow("UnreadAction"))
        model.userName= cursor.getString(cursor.getColumnIndexOrThrow("UserName"))
        model.updatedOn = cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn"))

        model.statusId= cursor.getInt(cursor.getColumnIndexOrThrow("StatusId"))
        model.statusName=cursor.getString(cursor.getColumnIndexOrThrow("StatusName"))
        model.statusImage=cursor.getString(cursor.getColumnIndexOrThrow("StatusImage"))
        model.statusTime = cursor.getString(cursor.getColumnIndexOrThrow("StatusTime"))
        model.statusCounter= cursor.getString(cursor.getColumnIndexOrThrow("StatusCounter"))
        model.lastChat= cursor.getString(cursor.getColumnIndexOrThrow("LastChat"))
        model.lastChatBy= cursor.getString(cursor.getColumnIndexOrThrow("LastChatBy"))
        model.timeOffSet= cursor.getInt(cursor.getColumnIndexOrThrow("TimeOffSet"))
        model.IsFlag = cursor.getInt(cursor.getColumnIndexOrThrow("IsFlag")) > 0
        // IsOutStanding, IsRecursion and IsResend are read a second time from the same columns, so
        // they get the same values as above.
        model.IsOutStanding = cursor.getInt(cursor.getColumnIndexOrThrow("IsOutStanding")) > 0
        model.IsRecursion = cursor.getInt(cursor.getColumnIndexOrThrow("IsRecursion")) > 0
        model.IsResend = cursor.getInt(cursor.getColumnIndexOrThrow("IsResend")) > 0
        model.isRowExpanded = cursor.getInt(cursor.getColumnIndexOrThrow("isRowExpanded")) > 0
        model.isLastInTypeRow = cursor.getInt(cursor.getColumnIndexOrThrow("isLastInTypeRow")) > 0
        model.isFirstInTypeRow = cursor.getInt(cursor.getColumnIndexOrThrow("isFirstInTypeRow")) > 0
        model.isInWithinOut = cursor.getInt(cursor.getColumnIndexOrThrow("isInWithinOut")) > 0
        model.transferTo= cursor.getString(cursor.getColumnIndexOrThrow("TransferTo"))
        model.transferFrom= cursor.getString(cursor.getColumnIndexOrThrow("TransferFrom"))
        model.contactData = cursor.getString(cursor.getColumnIndexOrThrow("ContactData"))
        model.sectionList= Analytics.getSections(model.reportId)

        return model
    }

    /**
     * Every row gets QuestionId = qId and its own Id from the table. The list is inserted only
     * when no Condition row has QuestionId qId yet.
     */
    @JvmStatic fun saveConditionList(qId: Int, conditionList: ArrayList<ConditionModel>) {
        val db = TalvaTecApp.database
        // The lookup passes qId as a string and runs before the transaction opens. As an example,
        // a first call with 3 conditions for qId 7 inserts 3 rows. A second call for qId 7 still
        // builds every ContentValues but inserts nothing.
        val alreadySaved = AppUtils.isRecordExists("Condition", "QuestionId", "" + qId)
        // When the database is null, every db?. call is skipped, so no transaction opens and
        // nothing is written.
        db?.beginTransaction()
        for (conditionModel in conditionList) {
            val cValues = ContentValues()
            cValues.put(AND, conditionModel.aND)
            cValues.put(OR, conditionModel.oR)
            // Only the AND, OR and QuestionId columns are set here. The GroupId, FormTypeId,
            // SeenclientId and SectionNo columns, which getConditionsByGroup and
            // getConditionsBySection filter on, are not written by this method.
            cValues.put("QuestionId", qId)

            // The existence check runs once, before the loop, against qId.
            if (!alreadySaved && db != null) {
                db.insert(
                    "Condition",
                    null,
                    cValues
                )
            }
        }
        // Marking the transaction successful before endTransaction commits the inserts. Without
        // this call, endTransaction would roll them all back.
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }
    /**
     * Upserts each model into FeedbackListIn by ReportId inside one transaction. A model whose
     * ReportId already exists updates that row in place; otherwise a new row is inserted. An empty
     * list opens and commits an empty transaction. With no database, nothing is written, although
     * isRecordExists is still called for each model.
     */
    fun saveOutDataList(dList: ArrayList<OutDataModel>){
        var db = TalvaTecApp.database
        db?.beginTransaction()
        for(i in dList){

            val cvValues = ContentValues()

            cvValues.put("ActivityId", i.activityId)
            cvValues.put(ANSWERSTATUS, i.answerStatus)
            cvValues.put("AppUserId", i.appUserId)
            cvValues.put(CAPTUREDATE, i.captureDate)
            cvValues.put(CHILDID, i.childId)
            cvValues.put(CONTACTDETAILS, i.contactDetails)
            cvValues.put(CONTACTGROPNAME, i.contactGropName)
            cvValues.put("ContactMasterId", i.contactMasterId)
            cvValues.put(DISPLAYTEXT, i.displayText)
            cvValues.put("EstablishmentId", i.establishmentId)
            cvValues.put(ESTABLISHMENTNAME, i.establishmentName)
            cvValues.put("FeedbackSubmitted", i.feedbackSubmitted)
            cvValues.put(FORMTYPE, i.formType)

            // Flags are stored as DB_TRUE or 0, which both readMobiList and readOutDataModel turn
            // back into booleans.
            cvValues.put("IsActioned",if(i.IsActioned) AppConstants.DB_TRUE else 0)
            cvValues.put("isDisable",if(i.IsDisable) AppConstants.DB_TRUE else 0)
            cvValues.put("IsOut",if(i.IsOut) AppConstants.DB_TRUE else 0)
            cvValues.put("IsOutStanding",if(i.IsOutStanding) AppConstants.DB_TRUE else 0)
            cvValues.put("IsRecursion",if(i.IsRecursion) AppConstants.DB_TRUE else 0)
            cvValues.put("IsResend",if(i.IsResend) AppConstants.DB_TRUE else 0)
            cvValues.put("IsTransferred",if(i.IsTransfered) AppConstants.DB_TRUE else 0)


            cvValues.put(LATITUDE, i.latitude)
            cvValues.put(LONGITUDE, i.longitude)
            cvValues.put(MOBILINK, i.mobiLink)
            cvValues.put("PI", i.PI)
            cvValues.put(REPORTID, i.reportId)
            cvValues.put("RowNum", i.rowNum)
            cvValues.put("SeenClientAnswerMasterId", i.seenClientAnswerMasterId)
            cvValues.put(SMILETYPE, i.smileType)
            cvValues.put("UnreadAction", i.unreadAction)
            cvValues.put(USERNAME, i.userName)
            cvValues.put(UPDATEDON, i.updatedOn)

            cvValues.put("StatusId", i.statusId)
            cvValues.put(STATUSNAME, i.statusName)
            cvValues.put(STATUSIMAGE, i.statusImage)
            cvValues.put(STATUSTIME, i.statusTime)
            cvValues.put(STATUSCOUNTER, i.statusCounter)
            cvValues.put(LASTCHAT, i.lastChat)
            cvValues.put(LASTCHATBY, i.lastChatBy)
            cvValues.put("TimeOffSet", i.timeOffSet)

            // These keys are put again as Booleans. ContentValues keeps only the last value for a
            // key, so the Boolean values here replace the DB_TRUE/0 values put above for
            // IsOutStanding, IsRecursion and IsResend. IsFlag is written only in this Boolean
            // form.
            cvValues.put("IsFlag", i.IsFlag)
            cvValues.put("IsOutStanding", i.IsOutStanding)
            cvValues.put("IsRecursion", i.IsRecursion)
            cvValues.put("IsResend", i.IsResend)
            cvValues.put("TransferTo", i.transferTo)
            cvValues.put("TransferFrom", i.transferFrom)
            cvValues.put("ContactData", i.contactData)
            // The existence check compares ReportId as a string. The update's where clause is
            // built by concatenating the integer, for example ReportId=1042, so both the check and
            // the update select the same rows.
            if(AppUtils.isRecordExists("FeedbackListIn", REPORTID, i.reportId.toString())) {
                // Every row with that ReportId receives all the values in cvValues. Sections are
                // not saved on this branch.
                db?.update("FeedbackListIn", cvValues, REPORTID + "=" + i.reportId, null)
            } else {
                db?.insert("FeedbackListIn", null, cvValues)
                // Sections are stored only for newly inserted rows
                if (i.sectionList.size > 0){
                    Analytics.saveSections(i.reportId, i.sectionList)
                }
            }

        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Inserts every condition with no existence check, stamping each row with the same questionId,
     * groupId, formTypeId, seenclientId and sectionNo. Calling it twice with the same list
     * therefore stores the rows twice. Only aND and oR come from each model; its id and other
     * fields are ignored. The stamped columns are the ones getConditionsByGroup and
     * getConditionsBySection filter on.
     */
    fun saveConditionsWithIds(
        conditionsModel: ArrayList<ConditionModel>,
        questionId: Int,
        groupId: Int,
        formTypeId: Int,
        seenclientId: Int,
        sectionNo: Int
    ) {
        val db = TalvaTecApp.database
        db?.beginTransaction()
        for (conditionModel in conditionsModel) {
            val cValues = ContentValues()
            cValues.put("SeenclientId", seenclientId)
            cValues.put(AND, conditionModel.aND)
            cValues.put(OR, conditionModel.oR)
            cValues.put("QuestionId", questionId)
            cValues.put("GroupId", groupId)
            cValues.put("FormTypeId", formTypeId)
            cValues.put("SectionNo", sectionNo)
            db?.insert("Condition", null, cValues)
        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }
    /**
     * Loads the chat entries of one report and direction from ActionChatList and prepares them for
     * display. For rows with isOffline zero, the stored UserName is kept, a file path is fetched,
     * and CaptureDate is converted from the server format to the display format. For queued rows,
     * the date is parsed in the local format, optionally shifted, and then shown in the display
     * format. These rows also get the current user's display name and an empty file path, and any
     * reminder date is appended to the text.
     */
    @JvmStatic fun getActionChatList(
        lgReportId: Int,
        blIsOut: Int,
        timeOffSet: Int
    ): ArrayList<ModelActionDetailList> {
        val db = TalvaTecApp.database
        var actionList: ArrayList<ModelActionDetailList> = ArrayList()
        val qry =
            "Select * from ActionChatList where lgReportId=" + lgReportId + " and blIsOut=" + blIsOut
        // With a null database the cursor is null, the loop is skipped and the empty list created
        // above is returned. The same happens when moveToFirst finds no rows.
        val cursor: Cursor? = db?.rawQuery(qry, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                actionList = ArrayList()
                do {
                    val actionModel = ModelActionDetailList()
                    actionModel.id = cursor.getInt(cursor.getColumnIndexOrThrow("chatId"))
                    actionModel.conversation =
                        cursor.getString(cursor.getColumnIndexOrThrow("strConversation"))
                    actionModel.reminderSet = cursor.getString(cursor.getColumnIndexOrThrow("ReminderSet"))
                    actionModel.captureDate = cursor.getString(cursor.getColumnIndexOrThrow(CAPTUREDATE))
                    // IsRead and isOffline are true for any stored value above zero.
                    actionModel.IsRead = cursor.getInt(cursor.getColumnIndexOrThrow("IsRead")) > 0
                    actionModel.isOffline =
                        cursor.getInt(cursor.getColumnIndexOrThrow("isOffline")) > 0
                    // A null strConversation is treated as not a note.
                    actionModel.IsNote = actionModel.conversation?.contains("@Me", false) ?: false
                    val strReminderDate = cursor.getString(cursor.getColumnIndexOrThrow("strReminderDate"))
                    // Attachments are looked up separately for each row, using the id read from
                    // the chatId column.
                    actionModel.attachment =
                        DatabaseQueries.getAttachmentPaths(actionModel.id)
                    if (!actionModel.isOffline!!) {
                        actionModel.UserName = cursor.getString(cursor.getColumnIndexOrThrow(USERNAME))
                        actionModel.filePath =
                            DatabaseQueries.getAttachmentFilePath(actionModel.id)
                        actionModel.captureDate = AppUtils.reformatDate(
                            AppConstants.SERVER_DATE_FORMAT,
                            AppConstants.DISPLAY_DATE_FORMAT,
                            cursor.getString(cursor.getColumnIndexOrThrow(CAPTUREDATE))
                        )
                    } else {
                        // A failure in parsing, shifting or formatting is only printed.
                        // captureDate then keeps the raw CaptureDate assigned earlier, or the
                        // local-format string if the failure came from the final reformat.
                        try {
                            val captureDate =
                                cursor.getString(cursor.getColumnIndexOrThrow(CAPTUREDATE))
                            val dateFormat: DateFormat =
                                SimpleDateFormat(AppConstants.LOCAL_DATE_FORMAT, Locale.US)
                            var dateOffSet = dateFormat.parse(captureDate)
                            // -99 means the stored date is used without shifting
                            if (timeOffSet != -99) {
                                dateOffSet = ContactStore.shiftDate(dateOffSet, timeOffSet)
                            }
                            // The result is first formatted back into LOCAL_DATE_FORMAT and then
                            // reformatted from that pattern into DISPLAY_DATE_FORMAT. Both steps
                            // therefore agree on the intermediate pattern.
                            actionModel.captureDate = dateFormat.format(dateOffSet)
                            actionModel.captureDate =
                                AppUtils.reformatDate(
                                    AppConstants.LOCAL_DATE_FORMAT,
                                    AppConstants.DISPLAY_DATE_FORMAT,
                                    "${actionModel.captureDate}"
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        actionModel.filePath = ""
                        actionModel.UserName = AppUtils.getUserDisplayName()
                        val conversation: String?
                        conversation = if (TextUtils.isEmpty(strReminderDate)) {
                            actionModel.conversation
                        } else {
                            actionModel.conversation + " - Remind me on " + AppUtils.reformatDate(
                                AppConstants.SERVER_DATE_FORMAT,
                                AppConstants.DISPLAY_DATE_FORMAT,
                                strReminderDate
                            )
                        }
                        actionModel.conversation = conversation
                    }
                    actionList.add(actionModel)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            // Rows mapped before an SQLiteException stay in the returned list; the exception is
            // only printed.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return actionList
    }
    /**
     * Collects every queued ActionChatList row as a ModelSetAction and loads each row's
     * attachments by chatId. The query matches isOffline equal to exactly 1, whereas
     * getActionChatList treats any value above zero as offline. Unlike the other readers, this
     * method returns null, not an empty list, when the database is absent or no row matches.
     * Callers must handle that null.
     */
    fun getOfflineActions(): ArrayList<ModelSetAction>? {
        val db = TalvaTecApp.database
        var listSetAction: ArrayList<ModelSetAction>? = null
        val qry = "Select * from ActionChatList where isOffline=1 "
        val cursor = db?.rawQuery(qry, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                listSetAction = ArrayList()
                do {
                    val setAction = ModelSetAction()
                    setAction.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    setAction.lgReportId = cursor.getInt(cursor.getColumnIndexOrThrow("lgReportId"))
                    // blIsOut is true for any stored value above zero.
                    setAction.blIsOut = cursor.getInt(cursor.getColumnIndexOrThrow("blIsOut")) > 0
                    setAction.strConversation =
                        cursor.getString(cursor.getColumnIndexOrThrow("strConversation"))
                    setAction.strReminderDate =
                        cursor.getString(cursor.getColumnIndexOrThrow("strReminderDate"))
                    setAction.alertUserlist =
                        cursor.getString(cursor.getColumnIndexOrThrow("AlertUserlist"))
                    setAction.fileCount = cursor.getString(cursor.getColumnIndexOrThrow("fileCount"))
                    setAction.alertCustomer =
                        cursor.getString(cursor.getColumnIndexOrThrow("AlertCustomer"))
                    setAction.reminderSet = cursor.getString(cursor.getColumnIndexOrThrow("ReminderSet"))
                    setAction.chatId = cursor.getInt(cursor.getColumnIndexOrThrow("chatId"))
                    // isOffline is kept as the raw integer here rather than turned into a boolean.
                    setAction.isOffline = cursor.getInt(cursor.getColumnIndexOrThrow("isOffline"))
                    // CaptureDate is passed through unformatted, so strSetActionDate keeps the
                    // stored pattern.
                    setAction.strSetActionDate =
                        cursor.getString(cursor.getColumnIndexOrThrow(CAPTUREDATE))
                    setAction.mAttachmentList =
                        DatabaseQueries.getChatAttachments(setAction.chatId)
                    listSetAction.add(setAction)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return listSetAction

    }
    @Throws(JSONException::class)
    fun getOfflineContactJson(contactMasterId: Int): JSONObject {
        val db = TalvaTecApp.database
        var json= JSONObject()
        val selectQuery =
            "Select * from OfflineContactDetail where ContactMasterId=$contactMasterId"
        val cursor = db?.rawQuery(selectQuery, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val questionModel = QuestionModel()
                    // Question is parsed as an integer and written back as a key, so "12" and
                    // "012" both become "12". A value that is not an integer makes toInt throw
                    // NumberFormatException. The SQLiteException handler does not catch it, so it
                    // reaches the caller after finally closes the cursor.
                    questionModel.questionId = cursor.getString(cursor.getColumnIndexOrThrow(
                        "Question")).toInt()
                    questionModel.IsOption = cursor.getInt(cursor.getColumnIndexOrThrow("IsOption"))
                    questionModel.detail = cursor.getString(cursor.getColumnIndexOrThrow(ANSWER))
                    // A null Answer removes that key instead of storing a null value, as
                    // JSONObject.put does with null.
                    json.put(questionModel.questionId.toString(), questionModel.detail)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return json
    }
    /** Replaces the stored status history of the report (each row's ReferenceNo) under the activity. */
    fun saveStatusHistory(activityId: Int, reportId: Int, statusHistoryList: List<GetStatusHistoryList>) {
        // With no database the method returns before doing anything. The delete and all the
        // inserts share one transaction. If any step throws, endTransaction in finally rolls
        // everything back and the old rows remain.
        val db = TalvaTecApp.database ?: return
        db.beginTransaction()
        try {
            // Old rows are matched by activityId and the reportId argument through bound ?
            // parameters. An empty statusHistoryList therefore just clears that history.
            db.delete("StatusHistory", "ActivityId=? and $REPORTID=?", arrayOf(activityId.toString(), reportId.toString()))
            for (item in statusHistoryList) {
                val cv = ContentValues()
                cv.put("ActivityId", activityId)
                cv.put("StatusId", item.id)
                cv.put(REPORTID, item.referenceNo)
                cv.put(STATUSNAME, item.statusName)
                cv.put(STATUSIMAGE, item.statusImage)
                cv.put(STATUSTIME, item.statusDateTime)
                cv.put(USERNAME, item.name)
                cv.put("IsOut", item.isOut)
                cv.put(LATITUDE, item.latitude)
                cv.put(LONGITUDE, item.longitude)
                cv.put("EstablishmentGroupName", item.establishmentGroupName)
                db.insert("StatusHistory", null, cv)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the StatusHistory rows of one activity and reference number with the highest
     * StatusId first, for example ids 7, 5, 2. This is the shape that saveStatusHistory writes.
     * The list is empty when the database is absent or nothing matches.
     */
    fun getStatusHistory(activityId: Int, referenceNo: Int): ArrayList<GetStatusHistoryList> {
        val db = TalvaTecApp.database
        var arrListStatusHistory: ArrayList<GetStatusHistoryList> = ArrayList()
        val qry =
            "Select * from StatusHistory where ActivityId=" + activityId + " and " + REPORTID + "=" + referenceNo + " order by StatusId DESC "
        val cursor: Cursor? = db?.rawQuery(qry, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                arrListStatusHistory = ArrayList()
                do {
                    val model = GetStatusHistoryList()
                    model.id = cursor.getInt(cursor.getColumnIndexOrThrow("StatusId"))
                    model.referenceNo = cursor.getInt(cursor.getColumnIndexOrThrow(REPORTID))
                    model.name = cursor.getString(cursor.getColumnIndexOrThrow(USERNAME))
                    model.statusName =
                        cursor.getString(cursor.getColumnIndexOrThrow(STATUSNAME))
                    model.statusImage =
                        cursor.getString(cursor.getColumnIndexOrThrow(STATUSIMAGE))
                    model.statusDateTime =
                        cursor.getString(cursor.getColumnIndexOrThrow(STATUSTIME))
                    model.latitude =
                        cursor.getString(cursor.getColumnIndexOrThrow(LATITUDE))
                    model.longitude =
                        cursor.getString(cursor.getColumnIndexOrThrow(LONGITUDE))
                    // IsOut is true for any stored value above zero.
                    model.IsOut =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsOut")) > 0
                    model.establishmentGroupName =
                        cursor.getString(cursor.getColumnIndexOrThrow("EstablishmentGroupName"))
                    arrListStatusHistory.add(model)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return arrListStatusHistory
    }

    /**
     * Returns every Condition row whose QuestionId matches, which includes rows from both save
     * methods, since both set QuestionId. There is no order by clause, so rows come back in the
     * order SQLite yields them. The result is empty when there is no database or no match.
     */
    fun getConditionsByQuestion(questionId: Int): ArrayList<ConditionModel> {
        val db = TalvaTecApp.database
        var conditions:ArrayList<ConditionModel> = ArrayList()
        val query="Select * from Condition where QuestionId="+questionId
        val cursor=db?.rawQuery(query,null)
        try {
            if(cursor!=null && cursor.moveToFirst()){
                conditions= ArrayList()
                    do{
                        val conditionModel=ConditionModel()
                        conditionModel.id= cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                        conditionModel.aND= cursor.getString(cursor.getColumnIndexOrThrow(AND))
                        conditionModel.oR= cursor.getString(cursor.getColumnIndexOrThrow(OR))
                        conditionModel.formTypeId= cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                        conditionModel.groupId= cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                        conditionModel.seenclientId= cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                        conditionModel.sectionNo= cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                        conditions.add(conditionModel)
                    }while (cursor.moveToNext())

            }
        }catch (e:SQLiteException){
            e.printStackTrace()
        }finally {
            cursor?.close()
        }
        return conditions
    }

    /**
     * Deletes the report's ActionChatList rows with isOffline exactly 0, together with their
     * ActionChatAttachment rows. Rows with any other isOffline value are kept. Attachments go
     * first because their subquery finds chatIds through the chat rows that the second statement
     * removes; reversing the order would leave those attachments behind. The two statements run
     * outside a transaction. An exception is printed and not rethrown, so a failure in the second
     * statement leaves the attachments already deleted.
     */
    @JvmStatic fun deleteOfflineActions(lgReportId: Int) {
        try {
            val db = TalvaTecApp.database
            var qry =
                "delete from ActionChatAttachment  where chatId in (select chatId from ActionChatList where lgReportId=" + lgReportId + " and isOffline=0) "
            Log.i("Query", qry)
            db?.execSQL(qry)
            qry = "delete from ActionChatList  where lgReportId=" + lgReportId + " and isOffline=0"
            Log.i("Query", qry)
            db?.execSQL(qry)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches rows on GroupId, FormTypeId and SeenclientId together, which are the columns
     * saveConditionsWithIds stamps. Rows from saveConditionList, which leaves these columns unset,
     * match only if their stored values equal the arguments. The result is empty when there is no
     * database or no match.
     */
    fun getConditionsByGroup(groupId: Int, formTypeId: Int, seenClientId: Int): ArrayList<ConditionModel> {
        val db = TalvaTecApp.database
        var conditions:ArrayList<ConditionModel> = ArrayList()
        val query="Select * from Condition where GroupId="+groupId +" and FormTypeId="+formTypeId +" and SeenclientId=" + seenClientId
        val cursor=db?.rawQuery(query,null);

        try {
            if(cursor!=null && cursor.moveToFirst()){
                conditions= ArrayList()
                do{
                    val conditionModel=ConditionModel()
                    conditionModel.id= cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    conditionModel.aND= cursor.getString(cursor.getColumnIndexOrThrow(AND))
                    conditionModel.oR= cursor.getString(cursor.getColumnIndexOrThrow(OR))
                    conditionModel.formTypeId= cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                    conditionModel.groupId= cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                    conditionModel.seenclientId= cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                    conditionModel.sectionNo= cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                    conditions.add(conditionModel)

                }while (cursor.moveToNext())

            }
        }catch (e:SQLiteException){
            e.printStackTrace()
        }finally {
            cursor?.close()
        }
        return conditions
    }

    /**
     * Works like getConditionsByGroup but filters on SectionNo instead of GroupId. The sectionId
     * argument is compared against the SectionNo column, the same value saveConditionsWithIds
     * receives as sectionNo.
     */
    fun getConditionsBySection(sectionId: Int, formTypeId: Int, seenClientId: Int): ArrayList<ConditionModel> {
        val db = TalvaTecApp.database
        var conditions:ArrayList<ConditionModel> = ArrayList()
        val query="Select * from Condition where SectionNo="+sectionId +" and FormTypeId="+formTypeId +" and SeenclientId=" + seenClientId
        val cursor=db?.rawQuery(query,null);

        try {
            if(cursor!=null && cursor.moveToFirst()){
                conditions= ArrayList()
                do{
                    val conditionModel=ConditionModel()
                    conditionModel.id= cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    conditionModel.aND= cursor.getString(cursor.getColumnIndexOrThrow(AND))
                    conditionModel.oR= cursor.getString(cursor.getColumnIndexOrThrow(OR))
                    conditionModel.formTypeId= cursor.getInt(cursor.getColumnIndexOrThrow("FormTypeId"))
                    conditionModel.groupId= cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                    conditionModel.seenclientId= cursor.getInt(cursor.getColumnIndexOrThrow("SeenclientId"))
                    conditionModel.sectionNo= cursor.getInt(cursor.getColumnIndexOrThrow("SectionNo"))
                    conditions.add(conditionModel)

                }while (cursor.moveToNext())

            }
        }catch (e:SQLiteException){
            e.printStackTrace()
        }finally {
            cursor?.close()
        }
        return conditions
    }
}
