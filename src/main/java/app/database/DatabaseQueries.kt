/*
 * Reads and writes the app's local SQLite tables for group contacts, contact details, offline
 * captures, question options, establishment users, user info, chat attachments and activity
 * slides, all through the shared TalvaTecApp.database handle. Writers build ContentValues from the
 * data models and mostly wrap their inserts and updates in a beginTransaction,
 * setTransactionSuccessful, endTransaction sequence. Readers run a raw query, copy each cursor row
 * into a model or string, log any SQLiteException and close the cursor in finally. Several methods
 * meet on the same rows: saveOfflineCapture writes OfflineCapture rows by Id, which
 * deleteOfflineCaptureById and hasSubmittedFeedback also look up, insertUserInfo feeds
 * getUserInfo, and replaceQuestionOptions and getQuestionOptionsPage both find options through the
 * FormQuestion id of a question. Existence checks for upserts are left to AppUtils.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import app.data.ContactStore
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishmentUser
import com.talvatec.data.ContactModel
import com.talvatec.data.ModelActivitySlides
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.ModelSetActionAttachment
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.UserInfoModel
import org.json.JSONException

/**
 * Helpers over the shared TalvaTecApp.database. Most calls go through ?. on it, so with no
 * database the writes do nothing and the reads fall back to an empty list, an empty string, zero
 * or a default model.
 */
object DatabaseQueries {

    /**
     * Links every contact in the list to one group. For each contact, the GroupsContact row for
     * the contact and group ids is updated when AppUtils.existsWithFilter reports it and inserted
     * otherwise, always with IsDefault and IsOffline set to 0.
     */
    @JvmStatic fun saveGroupContacts(
        groupMasterId: Int,
        arrListModel: java.util.ArrayList<ContactModel>
    ) {
        val db : SQLiteDatabase?=  TalvaTecApp.database
        // The whole loop runs in one transaction, so the links of all contacts are committed
        // together at endTransaction. An empty list still opens and commits an empty transaction.
        db?.beginTransaction()
        for (contactModel: ContactModel in arrListModel) {
            val cv = ContentValues()
            cv.put("GroupMasterId", groupMasterId)
            cv.put("ContactMasterId", contactModel.contactMasterId)
            cv.put("IsDefault", 0)
            cv.put("IsOffline", 0)
            // The same two ids form the update's where clause below, so the check and the update
            // address the same contact and group pair.
            if (AppUtils.existsWithFilter(
                    "GroupsContact",
                    "ContactMasterId",
                    "" + contactModel.contactMasterId,
                    "GroupMasterId",
                    "" + groupMasterId
                )
            ) {
                db?.update(
                    "GroupsContact",
                    cv,
                    "ContactMasterId=" + contactModel.contactMasterId + " and GroupMasterId=" + groupMasterId,
                    null
                )
            } else {
                db?.insert("GroupsContact", null, cv)
            }
            // Called for every contact in either branch, with the contact's info list and 0. With
            // a null database the GroupsContact writes are skipped, but this call still happens.
            ContactStore.saveContactInfo(contactModel.contactInfo, 0, contactModel.contactMasterId)
        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Syncs a group's contacts and their detail answers. A contact whose contactInfo entries are
     * all marked deleted loses its GroupsContact link. Any other contact gets its link upserted as
     * in saveGroupContacts, and each of its QuestionModel entries is upserted into ContactDetails.
     * AppUtils.updateContactDetails runs before the outer transaction is marked successful.
     */
    @JvmStatic fun saveGroupContactsWithDetails(
        groupMasterId: Int,
        arrListModel: ArrayList<ContactModel>
    ) {
        val db = TalvaTecApp.database
        db?.beginTransaction()
        for (contactModel in arrListModel) {
            // Worked example: three detail entries, all with isDeleted set, give deleteCount 3,
            // which is not below size 3, so isAllDelete is true. With two deleted, 2 < 3 makes it
            // false. A null or empty contactInfo also makes it false, so such a contact keeps its
            // link and only runs the detail loop over an empty list.
            val deleteCount = contactModel.contactInfo?.count { it.isDeleted } ?: 0
            val isAllDelete =
                !(contactModel.contactInfo.isNullOrEmpty() || deleteCount < contactModel.contactInfo!!.size)

            if (isAllDelete){
                val contactMasterId = contactModel.contactMasterId
                // Only the link row is removed here; this branch does not touch the contact's
                // ContactDetails rows.
                db?.execSQL("delete from GroupsContact where GroupMasterId=" + groupMasterId + " and ContactMasterId=" + contactMasterId)
            } else {
                val cv = ContentValues()
                cv.put("GroupMasterId", groupMasterId)
                cv.put("ContactMasterId", contactModel.contactMasterId)
                cv.put("IsDefault", 0)
                cv.put("IsOffline", 0)
                if (AppUtils.existsWithFilter(
                        "GroupsContact",
                        "ContactMasterId",
                        contactModel.contactMasterId.toString(),
                        "GroupMasterId",
                        "" + groupMasterId
                    )
                ) {
                    db?.update(
                        "GroupsContact",
                        cv,
                        "ContactMasterId=" + contactModel.contactMasterId + " and GroupMasterId=" + groupMasterId,
                        null
                    )
                } else {
                    db?.insert("GroupsContact", null, cv)
                }
                // The elvis turns a null contactInfo into an empty list, so the detail loop simply
                // does not run.
                val contactDetailArrayList: ArrayList<QuestionModel> = contactModel.contactInfo ?: ArrayList()
                val contactMasterId = contactModel.contactMasterId
                // This begin and end pair nests inside the transaction opened above. Android's
                // SQLiteDatabase only commits when the outermost endTransaction runs, so the
                // details and links of all contacts are committed together.
                db?.beginTransaction()
                for (contactDetailModel in contactDetailArrayList) {
                    val contentValues = ContentValues()
                    contentValues.put("ContactMasterId", contactMasterId)
                    contentValues.put("IsGroup", 0)
                    // Unlike the link row, the detail row takes IsOffline from the model, while
                    // IsDefault is forced to 0.
                    contentValues.put("IsOffline", contactDetailModel.isOffline)
                    contentValues.put("SubContactId", contactDetailModel.subContactId)
                    contentValues.put("Detail", contactDetailModel.detail)
                    contentValues.put("IsDisplayInDetail", contactDetailModel.isDisplayInDetail)
                    contentValues.put("QuestionId", contactDetailModel.questionId)
                    contentValues.put("QuestionTitle", contactDetailModel.questionTitle)
                    // ShortName is only put when present, so an update leaves an existing
                    // ShortName unchanged and an insert leaves the column unset.
                    if (contactDetailModel.shortName != null) {
                        contentValues.put(
                            "ShortName",
                            contactDetailModel.shortName
                        )
                    }
                    contentValues.put("QuestionTypeId", contactDetailModel.questionTypeId)
                    contentValues.put("Url", contactDetailModel.url)
                    contentValues.put("CaptureDate", contactDetailModel.captureDate)
                    contentValues.put("IsDisplayInList", contactDetailModel.isDisplayInList)
                    contentValues.put("IsDefault", 0)
                    // The record is keyed by contact id, question id and the group flag "0", which
                    // matches the update's where clause with IsGroup=0.
                    if (AppUtils.isRecordPresent(
                            contactMasterId.toString() + "",
                            contactDetailModel.questionId.toString(),
                            "0"
                        )
                    ) {
                        db?.update(
                            "ContactDetails",
                            contentValues,
                            "ContactMasterId=" + contactMasterId + " and QuestionId=" + contactDetailModel.questionId + " and IsGroup=0",
                            null
                        )
                    } else {
                        db?.insert("ContactDetails", null, contentValues)
                    }
                }
                db?.setTransactionSuccessful()
                db?.endTransaction()
            }
        }
        // Runs after every contact has been written and before the outer setTransactionSuccessful.
        AppUtils.updateContactDetails()
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Saves one offline capture into OfflineCapture and returns its Id; both branches write the
     * same columns from the model. A positive captureId updates the row with that Id and is
     * returned unchanged. Zero or a negative id inserts a new row and returns the rowid from
     * insert, which is -1 when the insert fails. With no database the given captureId comes back
     * as is, for example 0 for a new capture.
     */
    fun saveOfflineCapture(arrListModel: ModelOfflineCapture, captureId: Int): Long {
        val db: SQLiteDatabase? = TalvaTecApp.database
        db?.beginTransaction()
        var position: Int = captureId
        if (position > 0) {
            val cv = ContentValues()
            cv.put("IsofflineContact", arrListModel.isofflineContact)
            cv.put("StatusInital", arrListModel.statusTimeInital)
            cv.put("ContactMasterId", arrListModel.contactMasterId)
            cv.put("ActivityId", arrListModel.activityId)
            cv.put("SeenClientId", arrListModel.seenClientId)
            cv.put("EstablishmentId", arrListModel.establishmentId)
            cv.put("IsGroup", arrListModel.isGroup)
            cv.put("Latitude", arrListModel.latitude)
            cv.put("Longitude", arrListModel.longitude)
            cv.put("isSubmitNotify", arrListModel.isSubmitNotify)
            cv.put("strRRules", arrListModel.rRules)
            cv.put("strStartDate", arrListModel.startDate)
            cv.put("strEndDate", arrListModel.endDate)
            cv.put("RemovedOnlineId", arrListModel.removedOnlineId)
            cv.put("RemovedOfflineId", arrListModel.removedOfflineId)
            cv.put("strMobileDate", arrListModel.mobileDate)
            cv.put("isDraft", arrListModel.isDraft)
            cv.put("lgReportId", arrListModel.reportId)
            cv.put("UserId", arrListModel.userId)
            cv.put("isAfterAddMore", arrListModel.isAfterAddMore)
            cv.put("groupFieldJson", arrListModel.groupFieldJson)
            cv.put("isFromIn", arrListModel.isFromIn)
            cv.put("SeenClientAnswerMasterId", arrListModel.mobiAnswerMasterId)
            cv.put("SeenClientAnswerChildId", arrListModel.mobiAnswerChildId)
            cv.put("EstablishmentINId", arrListModel.establishmentInId)
            cv.put("strMobCaptureDate", arrListModel.mobCaptureDate)
            cv.put("IsDraftMode", arrListModel.draftMode)
            cv.put("DisplayText", arrListModel.displayText)
            // If no row has this Id, the update changes nothing, yet the same id is still
            // returned.
            db?.update("OfflineCapture", cv, "Id=$position", null)
        } else {
            val cv = ContentValues()
            cv.put("IsofflineContact", arrListModel.isofflineContact)
            cv.put("StatusInital", arrListModel.statusTimeInital)
            cv.put("ContactMasterId", arrListModel.contactMasterId)
            cv.put("ActivityId", arrListModel.activityId)
            cv.put("SeenClientId", arrListModel.seenClientId)
            cv.put("EstablishmentId", arrListModel.establishmentId)
            cv.put("IsGroup", arrListModel.isGroup)
            cv.put("Latitude", arrListModel.latitude)
            cv.put("Longitude", arrListModel.longitude)
            cv.put("isSubmitNotify", arrListModel.isSubmitNotify)
            cv.put("strRRules", arrListModel.rRules)
            cv.put("strStartDate", arrListModel.startDate)
            cv.put("strEndDate", arrListModel.endDate)
            cv.put("RemovedOnlineId", arrListModel.removedOnlineId)
            cv.put("RemovedOfflineId", arrListModel.removedOfflineId)
            cv.put("strMobileDate", arrListModel.mobileDate)
            cv.put("isDraft", arrListModel.isDraft)
            cv.put("lgReportId", arrListModel.reportId)
            cv.put("UserId", arrListModel.userId)
            cv.put("isAfterAddMore", arrListModel.isAfterAddMore)
            cv.put("groupFieldJson", arrListModel.groupFieldJson)
            cv.put("isFromIn", arrListModel.isFromIn)
            cv.put("SeenClientAnswerMasterId", arrListModel.mobiAnswerMasterId)
            cv.put("SeenClientAnswerChildId", arrListModel.mobiAnswerChildId)
            cv.put("EstablishmentINId", arrListModel.establishmentInId)
            cv.put("strMobCaptureDate", arrListModel.mobCaptureDate)
            cv.put("IsDraftMode", arrListModel.draftMode)
            cv.put("DisplayText", arrListModel.displayText)
            // insert returns a Long rowid; it is narrowed to Int here and widened back to Long on
            // return.
            position = db?.insert("OfflineCapture", null, cv)?.toInt() ?: position
        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
        return position.toLong()
    }

    /**
     * Inserts one establishment user row in its own transaction. Nothing checks for an existing
     * row, so calling it twice for the same user stores two rows unless the table's schema refuses
     * the second.
     */
    fun insertEstablishmentUser(establishmentUsers: ActivityEstablishmentUser) {
        val db: SQLiteDatabase? = TalvaTecApp.database
        db?.beginTransaction()

        val contentValues = ContentValues().apply {
            put("EstablishmentId", establishmentUsers.establishmentId)
            put("UserId", establishmentUsers.userId)
            put("UserName", establishmentUsers.userName)
            put("Name", establishmentUsers.name)
            put("EstablishmentType", establishmentUsers.establishmentType)
            put("SupplierId", establishmentUsers.supplierId)
            put("SupplierName", establishmentUsers.supplierName)
            put("IsAreaManager", establishmentUsers.isAreaManager)
        }

        db?.insert("EstablishmentUser", null, contentValues)

        db?.setTransactionSuccessful()
        db?.endTransaction()

    }

    /**
     * Lists every ActionChatAttachment row of a chat as ModelSetActionAttachment objects holding
     * Id, chatId and attachmentPath, in the order the query returns them. No database or no rows
     * gives an empty list. An SQLiteException during the loop is logged, and the rows read so far
     * are returned.
     */
    fun getChatAttachments(chatId: Int) : ArrayList<ModelSetActionAttachment> {
        val db : SQLiteDatabase? =  TalvaTecApp.database
        val query = "Select * from ActionChatAttachment where chatId=" + chatId

        var cursor: Cursor?=null
        if(db != null)
            cursor = db.rawQuery(query, null)

        var arrayList : ArrayList<ModelSetActionAttachment> = ArrayList()
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                do {
                    val beanData = ModelSetActionAttachment()
                    // getColumnIndexOrThrow raises IllegalArgumentException for a missing column,
                    // which the SQLiteException catch below does not handle; the finally block
                    // still closes the cursor.
                    beanData.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    beanData.chatId = cursor.getLong(cursor.getColumnIndexOrThrow("chatId"))
                    beanData.attachmentPath =
                        cursor.getString(cursor.getColumnIndexOrThrow("attachmentPath"))
                    arrayList.add(beanData)
                } while (cursor.moveToNext())
            }
        }
        catch (e: SQLiteException) {
            e.printStackTrace()
        }
        finally {
            cursor?.close()
        }

        return arrayList
    }

    /**
     * Returns one page of up to 1000 options of a question, optionally filtered by name. The
     * subquery finds the FormQuestion id for the question id and AppConstants.questionTypeId;
     * SQLite uses its first row if several match and yields no options if none does. Both
     * assignments create a list, so the result is never null and is empty when nothing matches.
     */
    fun getQuestionOptionsPage(
        questionId: Int,
        page: Int,
        search: String
    ): ArrayList<QuestionOptionsModel>? {
        val db: SQLiteDatabase? = TalvaTecApp.database
        var arrayList: ArrayList<QuestionOptionsModel>? = ArrayList()
        // Worked example: page 3 becomes LIMIT 1000 offset (3 - 1) * 1000, so rows 2001 to 3000 of
        // the result. Page 1 gives offset 0, and page 0 gives a negative offset, which SQLite
        // treats as zero. With no ORDER BY, which rows fall on a page follows the order SQLite
        // returns them in.
        val str_QuesionOptions = if (search.isNotEmpty()) {
            "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " + AppConstants.questionTypeId + " and QuestionId=" + questionId + " ) " +
                    " and OptionName like ? LIMIT 1000 offset ( " + page + " - 1) * 1000"
        } else {
            "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " + AppConstants.questionTypeId + " and QuestionId=" + questionId + " )" +
                    " LIMIT 1000 offset ( " + page + " - 1) * 1000"
        }
        // The search text is bound as an argument instead of being spliced into the SQL
        val selectionArgs = if (search.isNotEmpty()) arrayOf("%$search%") else null
        // For example, a search of "abc" becomes the pattern %abc%, matched anywhere in
        // OptionName; SQLite's LIKE ignores ASCII letter case by default.
        val cursor = db?.rawQuery(str_QuesionOptions, selectionArgs)

        // looping through all rows and adding to list
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val questionOptionsModel = QuestionOptionsModel()
                    questionOptionsModel.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    questionOptionsModel.formOptionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("FormOptionId"))
                    // Integer flags become booleans with > 0, so any positive stored value reads
                    // as true.
                    questionOptionsModel.isDefaultvalue =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultvalue")) > 0
                    questionOptionsModel.optionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("OptionId"))
                    questionOptionsModel.optionName =
                        cursor.getString(cursor.getColumnIndexOrThrow("OptionName"))
                    questionOptionsModel.optionValue =
                        cursor.getString(cursor.getColumnIndexOrThrow("OptionValue"))
                    questionOptionsModel.queueQuestionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("QueueQuestionId"))
                    questionOptionsModel.optionImagePath =
                        cursor.getString(cursor.getColumnIndexOrThrow("OptionImagePath"))

                    arrayList.add(questionOptionsModel)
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
     * Joins the attachmentPath of every attachment row of a chat with commas. For example, rows
     * a.jpg and b.jpg build "a.jpg,b.jpg,", and that string, trailing comma included, is handed to
     * AppUtils.dropLastChar. With no rows an empty string is handed over, and a null result is
     * returned as an empty string.
     */
    fun getAttachmentPaths(chatId: Int) : String{
        val db : SQLiteDatabase? =  TalvaTecApp.database
        val query = "Select * from ActionChatAttachment where chatId=" + chatId
        var cursor: Cursor?=null
        if(db != null) cursor = db.rawQuery(query, null)

        var attachmentPaths : String = ""
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                do {
                        attachmentPaths += cursor.getString(cursor.getColumnIndexOrThrow("attachmentPath")) + ","
                } while (cursor.moveToNext())
            }
        }
        catch (e: SQLiteException) {
            e.printStackTrace()
        }
        finally {
            cursor?.close()
        }
        var path = AppUtils.dropLastChar(attachmentPaths)
        return path ?: ""
    }

    /**
     * Returns the filePath column of the first attachment row of a chat, or an empty string when
     * there is no database or no row. Other rows of the same chat are ignored.
     */
    fun getAttachmentFilePath(chatId: Int) : String{
        val db : SQLiteDatabase? =  TalvaTecApp.database
        val query = "Select * from ActionChatAttachment where chatId=" + chatId
        var cursor: Cursor?=null
        if(db != null) cursor = db.rawQuery(query, null)

        var filePath = ""
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"))
            }
        }
        catch (e: SQLiteException) {
            e.printStackTrace()
        }
        finally {
            cursor?.close()
        }
        return filePath
    }

    /**
     * Returns strMobCaptureDate of the first OfflineCapture row for the activity and seen-client
     * ids that has isSubmitNotify = 1. Returns an empty string when no row matches or the database
     * is absent.
     */
    fun getOfflineCaptureDate(activityId : Int, seenClientId : Int): String ? {
        val db: SQLiteDatabase? = TalvaTecApp.database
        val query = "Select * from OfflineCapture where ActivityId=$activityId and isSubmitNotify= 1 and SeenClientId=$seenClientId"

        var cursor: Cursor? = null
        if (db != null) cursor = db.rawQuery(query, null)

        var mobCpatureDate: String? = ""
        try {
            if (!(cursor == null) && cursor.moveToFirst()) {
                    mobCpatureDate = cursor.getString(cursor.getColumnIndexOrThrow("strMobCaptureDate"))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return mobCpatureDate
    }

    /**
     * Collects, as strings, the ContactMasterId of each GroupsContact row of a group whose
     * IsOffline equals the given value. Both save methods above write IsOffline 0, so isOffline 0
     * returns the links they stored.
     */
    fun getGroupContactIds(groupMasterId: Int,isOffline : Int): ArrayList<String> {
        val db: SQLiteDatabase? = TalvaTecApp.database

        val arrayList: ArrayList<String> = ArrayList()
        val query = "select * from GroupsContact where GroupMasterId=$groupMasterId and IsOffline=$isOffline"

        var cursor: Cursor? = null
        if (db != null) cursor = db.rawQuery(query, null)

        try {
            if (!(cursor == null) && cursor.moveToFirst()) {
                do {
                    arrayList.add(
                        cursor.getString(cursor.getColumnIndexOrThrow("ContactMasterId"))
                    )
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
     * Reads all options of one FormOptionId without paging or filtering, mapping the columns
     * exactly as getQuestionOptionsPage does. The list is never null and is empty when nothing
     * matches or there is no database.
     */
    fun getOptionsByFormOptionId(formOptionId: Int): ArrayList<QuestionOptionsModel>? {
        val db: SQLiteDatabase? = TalvaTecApp.database
        var arrayList: ArrayList<QuestionOptionsModel>? = ArrayList()
        val str_QuesionOptions = "Select * from OptionOfQuestion where FormOptionId=$formOptionId"
        val cursor = db?.rawQuery(str_QuesionOptions, null)

        // looping through all rows and adding to list
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val questionOptionsModel = QuestionOptionsModel()
                    questionOptionsModel.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                    questionOptionsModel.formOptionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("FormOptionId"))
                    questionOptionsModel.isDefaultvalue =
                        cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultvalue")) > 0
                    questionOptionsModel.optionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("OptionId"))
                    questionOptionsModel.optionName =
                        cursor.getString(cursor.getColumnIndexOrThrow("OptionName"))
                    questionOptionsModel.optionValue =
                        cursor.getString(cursor.getColumnIndexOrThrow("OptionValue"))
                    questionOptionsModel.queueQuestionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow("QueueQuestionId"))
                    questionOptionsModel.optionImagePath =
                        cursor.getString(cursor.getColumnIndexOrThrow("OptionImagePath"))

                    arrayList.add(questionOptionsModel)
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
     * Loads the first UserInfo row with this user id into a UserInfoModel. With no row or no
     * database a default UserInfoModel comes back, so a missing user cannot be told apart by
     * nullness.
     */
    fun getUserInfo(userId: Int): UserInfoModel {
        val db: SQLiteDatabase? = TalvaTecApp.database
        var UserInfo= UserInfoModel()
        val query = "Select * from UserInfo Where UserId = $userId"

        val cursor: Cursor? = db?.rawQuery(query, null)
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                UserInfo= UserInfoModel()
                UserInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                UserInfo.userId = cursor.getInt(cursor.getColumnIndexOrThrow("UserId"))
                UserInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("Name"))
                UserInfo.email = cursor.getString(cursor.getColumnIndexOrThrow("Email"))
                UserInfo.mobile = cursor.getString(cursor.getColumnIndexOrThrow("Mobile"))
                UserInfo.isAreaManager =
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsAreaManager")) > 0
                UserInfo.supplierId = cursor.getInt(cursor.getColumnIndexOrThrow("SupplierId"))
                UserInfo.userName = cursor.getString(cursor.getColumnIndexOrThrow("UserName"))
                UserInfo.themeId = cursor.getInt(cursor.getColumnIndexOrThrow("ThemeId"))
                UserInfo.themeURL = cursor.getString(cursor.getColumnIndexOrThrow("ThemeUrl"))
                UserInfo.password = cursor.getString(cursor.getColumnIndexOrThrow("Password"))
                UserInfo.createdOn = cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn"))
                UserInfo.updatedOn = cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn"))
                UserInfo.groupId = cursor.getInt(cursor.getColumnIndexOrThrow("GroupId"))
                UserInfo.contactFormId =
                    cursor.getInt(cursor.getColumnIndexOrThrow("ContactFormId"))
                UserInfo.groupName = cursor.getString(cursor.getColumnIndexOrThrow("GroupName"))
                // Column names and model fields differ in places: ContactId fills defaultContactId
                // and IsAllowRemoveStatistics fills access, mirroring insertUserInfo.
                UserInfo.defaultContactId =
                    cursor.getInt(cursor.getColumnIndexOrThrow("ContactId"))
                UserInfo.isGroup = cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0
                UserInfo.isDefaultContact =
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsDefaultContact")) > 0
                UserInfo.resolveAllRights =
                    cursor.getInt(cursor.getColumnIndexOrThrow("ResolveAllRights")) > 0
                UserInfo.isNewOptionAllow =
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsNewOptionAllow")) > 0
                UserInfo.access =
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowRemoveStatistics")) > 0
                UserInfo.allowDeleteFeedback =
                    cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowDeleteFeedback")) > 0
                UserInfo.allowChangeContact =
                    cursor.getInt(cursor.getColumnIndexOrThrow("AllowChangeContact")) > 0
                // insertUserInfo writes AppConstants.allowUpdateContactValue for true, so this > 0
                // test reads it back as true only while that constant is positive.
                UserInfo.allowUpdateContact =
                    cursor.getInt(cursor.getColumnIndexOrThrow("AllowUpdateContact")) > 0
                UserInfo.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("ImageUrl"))
                UserInfo.defaultContactName = cursor.getString(cursor.getColumnIndexOrThrow("DefaultContactName"))

            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return UserInfo
    }

    /**
     * A null where clause makes delete remove every ActivitySlides row.
     */
    @JvmStatic fun deleteActivitySlides() {
        val db: SQLiteDatabase? = TalvaTecApp.database
        db?.delete("ActivitySlides", null, null)
    }

    /**
     * Removes every UserInfo row, whichever user it belongs to.
     */
    fun deleteUserInfo() {
        val db: SQLiteDatabase? = TalvaTecApp.database
        db?.delete("UserInfo", null, null)
    }

    /**
     * Appends one ActivitySlides row per model in a single transaction. Nothing is replaced, so
     * existing slides stay unless deleteActivitySlides cleared the table first.
     */
    @JvmStatic fun insertActivitySlides(arrListModel: ArrayList<ModelActivitySlides>) {
        val db: SQLiteDatabase? = TalvaTecApp.database
        db?.beginTransaction()

        for (modelSlide in arrListModel) {
                val contentValues = ContentValues()
                contentValues.put("ActivityId", modelSlide.activityId)
                contentValues.put("Resolution", modelSlide.resolution)
                contentValues.put("FileName", modelSlide.fileName)
                contentValues.put("ThemeUrl", modelSlide.themeUrl)

                db?.insert("ActivitySlides", null, contentValues)
        }

        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Inserts options for one FormOptionId in a single transaction, taking the id for every row
     * from the parameter instead of from the models. Only models whose isAddEditUpdateAction
     * equals 1 are inserted; any other value skips the model. A list without such models commits
     * an empty transaction.
     */
    @JvmStatic fun insertQuestionOptions(arrListModel: ArrayList<QuestionOptionsModel>,formOptionId : Long) {

        val db: SQLiteDatabase? =  TalvaTecApp.database
        db?.beginTransaction()
        for (optionsModel in arrListModel) {
                val cv = ContentValues()
                cv.put("FormOptionId", formOptionId)
                cv.put("IsDefaultvalue", optionsModel.isDefaultvalue)
                cv.put("OptionId", optionsModel.optionId)
                cv.put("OptionName", optionsModel.optionName)
                cv.put("OptionValue", optionsModel.optionValue)
                cv.put("QueueQuestionId", optionsModel.queueQuestionId)
                cv.put("OptionImagePath", optionsModel.optionImagePath)
                if (optionsModel.isAddEditUpdateAction == 1) {
                    db?.insert("OptionOfQuestion", null, cv)
                }
        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Batch form of insertEstablishmentUser: the same columns are written for each user, and all
     * inserts run inside one transaction.
     */
    @JvmStatic fun insertEstablishmentUsers(arrListModel: ArrayList<ActivityEstablishmentUser>) {
        val db: SQLiteDatabase? = TalvaTecApp.database
        db?.beginTransaction()

        for (users in arrListModel) {
            val contentValues = ContentValues().apply {
                put("EstablishmentId", users.establishmentId)
                put("UserId", users.userId)
                put("UserName", users.userName)
                put("Name", users.name)
                put("EstablishmentType", users.establishmentType)
                put("SupplierId", users.supplierId)
                put("SupplierName", users.supplierName)
                put("IsAreaManager", users.isAreaManager)
            }

            db?.insert("EstablishmentUser", null, contentValues)
        }

        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Writes one UserInfo row from the model in a transaction. It only inserts, so rows of earlier
     * users remain unless deleteUserInfo ran first. contactFormJson and ContactGroupJson are
     * stored here, but getUserInfo does not read them back.
     */
    fun insertUserInfo(userInfo: UserInfoModel) {
        val db: SQLiteDatabase? =  TalvaTecApp.database
        db?.beginTransaction()
        val cv = ContentValues()
        cv.put("UserId", userInfo.userId)
        cv.put("Name", userInfo.name)
        cv.put("Email", userInfo.email)
        cv.put("Mobile", userInfo.mobile)
        cv.put("IsAreaManager", userInfo.isAreaManager)
        cv.put("SupplierId", userInfo.supplierId)
        cv.put("UserName", userInfo.userName)
        cv.put("ThemeId", userInfo.themeId)
        cv.put("ThemeUrl", userInfo.themeURL)
        cv.put("Password", userInfo.password)
        cv.put("CreatedOn", userInfo.createdOn)
        cv.put("UpdatedOn", userInfo.updatedOn)
        cv.put("GroupId", userInfo.groupId)
        cv.put("ContactFormId", userInfo.contactFormId)
        cv.put("contactFormJson", userInfo.contactFormJson)
        cv.put("ContactGroupJson", userInfo.contactGroupJson)
        cv.put("GroupName", userInfo.groupName)
        cv.put("ContactId", userInfo.defaultContactId)
        cv.put("IsGroup", userInfo.isGroup)
        cv.put("IsDefaultContact", userInfo.isDefaultContact)
        cv.put("ResolveAllRights", userInfo.resolveAllRights)
        cv.put("IsNewOptionAllow", userInfo.isNewOptionAllow)
        cv.put("IsAllowRemoveStatistics", userInfo.access)
        cv.put("IsAllowDeleteFeedback", userInfo.allowDeleteFeedback)
        cv.put("AllowChangeContact", userInfo.allowChangeContact)
        // Unlike the Boolean flags above, this column gets an integer:
        // AppConstants.allowUpdateContactValue when true, 0 when false.
        cv.put(
            "AllowUpdateContact",
            if (userInfo.allowUpdateContact) AppConstants.allowUpdateContactValue else 0)
        cv.put("ImageUrl", userInfo.imageUrl)
        cv.put("DefaultContactName", userInfo.defaultContactName)
        db?.insert("UserInfo", null, cv)
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    /**
     * Reports whether OfflineCapture holds at least one row. It reads every row's Id into a list
     * and tests the list size, so the work grows with the table. No database, an empty table, or
     * an SQLiteException before the first row all give false.
     */
    @Throws(JSONException::class)
    fun hasOfflineCaptures(): Boolean {
        val db: SQLiteDatabase? =  TalvaTecApp.database
        var arrayList:ArrayList<ModelOfflineCapture>? = null
        val query = "Select * from OfflineCapture"
        var cursor:Cursor?=null
       if (db != null) {
           cursor = db.rawQuery(query, null)
       }
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                arrayList = ArrayList()
                do {
                    val captureDetailsModel = ModelOfflineCapture()
                    captureDetailsModel.captureFromId = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))


                    arrayList.add(captureDetailsModel)
                } while (cursor.moveToNext())
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Only the size matters; the captureFromId values collected above are not used after this
        // point.
        return arrayList != null && arrayList.size > 0
    }

    /**
     * Removes every option stored under the given FormOptionId and logs the statement under the
     * tag Query; replaceQuestionOptions runs the same delete itself.
     */
    fun deleteOptionsByFormOptionId(formOptionId: Long) {
        val db: SQLiteDatabase? = TalvaTecApp.database
        val sql = "delete from OptionOfQuestion where FormOptionId=$formOptionId"
        Log.i("Query", sql)
        db?.execSQL(sql)

    }

    /**
     * Removes the establishment users of every establishment whose activityId matches, found
     * through the establishment table; users of other activities stay.
     */
    @JvmStatic fun deleteEstablishmentUsers(activityId:Int) {
        val db: SQLiteDatabase? = TalvaTecApp.database
        val sql = "delete from EstablishmentUser where EstablishmentId in  (select establishmentId from establishment where activityId=" + activityId + ")"
        db?.execSQL(sql)

    }

    /**
     * Removes an offline capture together with related rows, running OfflineCaptureDetails first,
     * then OfflineAssignContactDetails by CaptureId, then the OfflineCapture row. The capture row
     * itself is only deleted when its isDraft is 0. The statements run without a transaction of
     * their own, so each commits separately unless a caller has one open.
     */
    fun deleteOfflineCaptureById(captureId: Int) {

        val db: SQLiteDatabase? = TalvaTecApp.database
        var sql = "delete from OfflineCaptureDetails where (select id from OfflineCapture where isDraft=0 and CaptureId=" + captureId + ")"

        db?.execSQL(sql)
         sql = "delete from OfflineAssignContactDetails where CaptureId=" + captureId
        db?.execSQL(sql)
        sql = "delete from OfflineCapture where isDraft=0 and Id=" + captureId
        db?.execSQL(sql)

    }

    /**
     * Counts OfflineCapture rows for an answer master id whose isFromIn is 1. cursor.count is
     * evaluated before the finally block closes the cursor, so the count is returned intact; no
     * database gives 0.
     */
    fun countOfflineFromIn(seenClientAnswerMasterId : Int) : Int {
        val sql =  "SELECT  * FROM OfflineCapture WHERE SeenClientAnswerMasterId = " + seenClientAnswerMasterId + " AND isFromIn =1"
        val db: SQLiteDatabase? = TalvaTecApp.database
        var cursor:Cursor?=null
        if (db != null) {
            cursor = db.rawQuery(sql, null)
        }
        try {
            return cursor?.count ?: 0
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return 0
    }

    /**
     * Same count as countOfflineFromIn, but for rows with isFromIn = 0; rows with any other
     * isFromIn value are counted by neither method.
     */
    fun countOfflineNotFromIn(seenClientAnswerMasterId : Int) : Int {
        val sql =  "SELECT  * FROM OfflineCapture WHERE SeenClientAnswerMasterId = " + seenClientAnswerMasterId + " AND isFromIn =0"
        val db: SQLiteDatabase? = TalvaTecApp.database
        var cursor:Cursor?=null
        if (db != null) {
            cursor = db.rawQuery(sql, null)
        }
        try {
            return cursor?.count ?: 0
        } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
            cursor?.close()
        }
        return 0
    }

    /**
     * Finds the FormQuestion Id for the question id, first row only, and deletes the options
     * stored under it. When no FormQuestion row matches, FormOptionId stays 0, and the delete
     * targets options with FormOptionId 0.
     */
    fun deleteQuestionOptionsByQuestionId(questionId : Int,list: java.util.ArrayList<QuestionOptionsModel>) {
        var FormOptionId: Int = 0
        val db: SQLiteDatabase? = TalvaTecApp.database
        val query = "Select Id from FormQuestion where QuestionId=" + questionId
        var cursor:Cursor?=null
        if (db != null) {
            cursor = db.rawQuery(query, null)
        }
        try {

            if (!(cursor==null) && cursor.moveToFirst()) {
                FormOptionId = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }


        val sql = "delete from OptionOfQuestion where FormOptionId=$FormOptionId"
        Log.i("Query", sql)
        db?.execSQL(sql)
    }

    /**
     * Replaces the options of a question. It looks up the FormQuestion Id as
     * deleteQuestionOptionsByQuestionId does, deletes the old options, then inserts the given list
     * under that id. Only FormOptionId, IsDefaultvalue, OptionId, OptionName and OptionValue are
     * written, so QueueQuestionId and OptionImagePath stay unset. Unlike insertQuestionOptions,
     * every model is inserted regardless of isAddEditUpdateAction.
     */
    @JvmStatic fun replaceQuestionOptions(questionId : Int,list: ArrayList<QuestionOptionsModel>) {
        var FormOptionId : Int = 0
        val db: SQLiteDatabase? =  TalvaTecApp.database
        val query = "Select Id from FormQuestion"+ " where QuestionId=" + questionId
        var cursor:Cursor?=null
        if (db != null) {
            cursor = db.rawQuery(query, null)
        }
        try {

            if (!(cursor==null) && cursor.moveToFirst()) {
                FormOptionId = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }


        // The delete runs before and outside the insert transaction, so it is already committed
        // when the inserts begin.
        var sql = "delete from OptionOfQuestion where FormOptionId=$FormOptionId"
        Log.i("Query", sql)
        db?.execSQL(sql)

        val formOptionId = FormOptionId.toLong()

        db?.beginTransaction()
        for (optionsModel in list) {
            val cv = ContentValues()
            cv.put("FormOptionId", formOptionId)
            cv.put("IsDefaultvalue", optionsModel.isDefaultvalue)
            cv.put("OptionId", optionsModel.optionId)
            cv.put("OptionName", optionsModel.optionName)
            cv.put("OptionValue", optionsModel.optionValue)
            db?.insert("OptionOfQuestion", null, cv)
        }
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }

    // True when no FeedbackListOut row refers to the capture's answer master id
    fun hasSubmittedFeedback(id: Int): Boolean {
        // Step one reads the SeenClientAnswerMasterId of the capture when its isFromIn is 1. A
        // missing capture, or one with another isFromIn, leaves the value at 0, and the second
        // query then looks for FeedbackListOut rows with ReportId 0.
        var seenClientAnswerMasterId = 0
        val sql = "SELECT SeenClientAnswerMasterId " +
                "FROM OfflineCapture " +
                "WHERE Id = $id AND isFromIn =1"
        val db: SQLiteDatabase? = TalvaTecApp.database
        var cursor: Cursor?=null
        if (db != null) {
            cursor = db.rawQuery(sql, null)
        }
        try {
            if (!(cursor==null) && cursor.moveToFirst()) {
                // Column 0 is SeenClientAnswerMasterId, the only column selected.
                seenClientAnswerMasterId = cursor.getInt(0)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        val str_Query = "Select SeenClientAnswerMasterId from FeedbackListOut"+ " where ReportId=" + seenClientAnswerMasterId
        // The first cursor was closed in its finally block, so the variable is reused for the
        // second query.
        cursor = null
        if (db != null) {
            cursor = db.rawQuery(str_Query, null)
        }
        var count = 0
        try {
            // Only the row count decides the result; for example, two FeedbackListOut rows with
            // this ReportId give count 2 and a result of false.
            count = if (!(cursor==null)) cursor.count else 0
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return count == 0
    }


    /**
     * Removes the copies of the server's drafts (isDraft=1, IsDraftMode=0) of [userId] with their
     * answers; drafts kept offline (IsDraftMode=1) stay until they are uploaded.
     */
    @JvmStatic
    fun deleteDrafts(userId: Int) {
        // Without a database it returns at once and deletes nothing.
        val db = TalvaTecApp.database ?: return
        // The same two arguments are bound to both statements in the same order: the draft flag
        // from AppConstants.activeFlag, then the user id.
        val args = arrayOf(AppConstants.activeFlag.toString(), userId.toString())
        try {
            // Answers go first because their subquery selects the drafts' Ids from OfflineCapture.
            // Deleting the captures first would leave that subquery with nothing to match, and the
            // answers would remain.
            db.execSQL(
                "delete from OfflineCaptureDetails where CaptureId in " +
                        "(select Id from OfflineCapture where isDraft=? and UserId=? and IsDraftMode=0)", args
            )
            db.delete("OfflineCapture", "isDraft=? and UserId=? and IsDraftMode=0", args)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
    }
}
