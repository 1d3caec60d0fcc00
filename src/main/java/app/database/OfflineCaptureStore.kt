/*
 * Maps locally held captures between SQLite and the app's models: OfflineCapture rows become
 * OutDataModel and OfflineCaptureDetails rows become QuestionModel. Every capture read goes
 * through queryCaptures and every answer read through queryDetails. Each of them opens a cursor,
 * maps rows, prints and swallows any SQLiteException, and closes the cursor in finally, so a
 * failing query returns the rows mapped before the failure. One capture's answers are read three
 * ways: plain answers (RepetitiveGroupId 0) as a JSON object, group answers (RepetitiveGroupId
 * above 0) as a JSON array, and rows that name a file. Answers are written by saveCaptureResponses
 * in one transaction.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Captures kept on the device until they are sent: the OfflineCapture rows (one per capture or
 * draft) and their answers in OfflineCaptureDetails (one row per answered question, linked by
 * CaptureId = OfflineCapture.Id). Uses the handle DatabaseHelper opened (TalvaTecApp.database);
 * with no database, reads return empty results and writes do nothing.
 */
object OfflineCaptureStore {

    /** Captures submitted while offline (isDraft 0), waiting to be synced; the capture row only. */
    fun loadSyncedCaptures(): ArrayList<OutDataModel> =
        queryCaptures("Select * from OfflineCapture where isDraft=0", arrayOf(), false)

    /** The same captures as [loadSyncedCaptures], each with its establishment name and answers. */
    fun loadAllCaptures(): ArrayList<OutDataModel> =
        queryCaptures("Select * from OfflineCapture where isDraft=0", arrayOf(), true)

    /** Drafts of this seen-client form whose isDraft flag equals [draftFlag]. */
    @JvmStatic fun loadCaptureList(seenClientId: Int, draftFlag: String): ArrayList<OutDataModel> =
        queryCaptures(
            "Select * from OfflineCapture where isDraft=? and SeenClientId=?",
            arrayOf(draftFlag, seenClientId.toString()), false
        )

    /**
     * Stores the answers of [questions] for capture [captureId], one row each. With
     * [replaceExisting] the capture's earlier rows are removed first.
     */
    fun saveCaptureResponses(questions: List<QuestionModel?>, captureId: Int, replaceExisting: Boolean) {
        // With no database the method returns before a transaction is started, so nothing is
        // written.
        val db = TalvaTecApp.database ?: return
        // The delete and all inserts share this transaction, so an exception partway through rolls
        // everything back and leaves the capture's earlier rows as they were.
        db.beginTransaction()
        try {
            if (replaceExisting) {
                // Without this delete, saving the same capture twice stores a second copy of every
                // answer, because rows are only ever inserted.
                db.delete("OfflineCaptureDetails", "CaptureId=?", arrayOf(captureId.toString()))
            }
            for (question in questions) {
                // Null entries in the list are skipped rather than stored.
                if (question == null) continue
                val cv = ContentValues()
                cv.put("CaptureId", captureId)
                cv.put("QuestionId", question.questionId)
                cv.put("QuestionTypeId", question.questionTypeId)
                cv.put("Detail", question.detail)
                cv.put("RepetitiveGroupId", question.isRepetitiveGroupId)
                cv.put("BoxId", question.boxId)
                // A missing file name is stored as an empty string, which the FileName<>'' filter
                // in loadAttachments treats as no attachment.
                cv.put("FileName", question.fileName ?: "")
                db.insert("OfflineCaptureDetails", null, cv)
            }
            // This line is reached only when no step above threw; endTransaction then commits, and
            // otherwise it rolls back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** FormData of a capture: its plain (non-repetitive) answers, keyed by question id. */
    fun loadAnswerJson(captureId: Int): JSONObject {
        val answers = JSONObject()
        // If two plain rows share a question id, the row read later overwrites the earlier one.
        // For example, two rows with QuestionId 5 leave only one value under the key "5".
        for (question in queryDetails("CaptureId=? and RepetitiveGroupId=0", captureId)) {
            answers.put(question.questionId.toString(), question.detail)
        }
        return answers
    }

    /** RepeatedFormData of a capture: one object per answer inside a repetitive group box. */
    fun loadRepetitiveDetails(captureId: Int): JSONArray {
        val details = JSONArray()
        // Unlike loadAnswerJson, each row becomes its own array entry, so the same question
        // answered in several boxes keeps every answer.
        for (question in queryDetails("CaptureId=? and RepetitiveGroupId>0", captureId)) {
            val item = JSONObject()
            item.put("QuestionId", question.questionId)
            item.put("RepetitiveGroupId", question.isRepetitiveGroupId)
            item.put("BoxId", question.boxId)
            item.put("Detail", question.detail)
            details.put(item)
        }
        return details
    }

    /** Answers of a capture that name local files still to upload (FileName, comma-separated). */
    fun loadAttachments(captureId: Int): ArrayList<QuestionModel> =
        queryDetails("CaptureId=? and FileName is not null and FileName<>''", captureId)

    /**
     * captureId is bound as the only argument, so where must contain exactly one ? and it must
     * stand for CaptureId.
     */
    private fun queryDetails(where: String, captureId: Int): ArrayList<QuestionModel> {
        val list = ArrayList<QuestionModel>()
        val db = TalvaTecApp.database ?: return list
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(
                "Select * from OfflineCaptureDetails where $where", arrayOf(captureId.toString())
            )
            while (cursor.moveToNext()) {
                val question = QuestionModel()
                question.questionId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionId"))
                question.questionTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionTypeId"))
                // A null Detail becomes an empty string, while fileName below stays nullable.
                question.detail = cursor.getString(cursor.getColumnIndexOrThrow("Detail")) ?: ""
                question.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("RepetitiveGroupId"))
                question.boxId = cursor.getInt(cursor.getColumnIndexOrThrow("BoxId"))
                // This value may be null; the next saveCaptureResponses writes a null back as an
                // empty string.
                question.fileName = cursor.getString(cursor.getColumnIndexOrThrow("FileName"))
                list.add(question)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * With withDetails false only the capture row's own columns are filled; establishmentName and
     * formDetails are left unset.
     */
    private fun queryCaptures(sql: String, args: Array<String>, withDetails: Boolean): ArrayList<OutDataModel> {
        val list = ArrayList<OutDataModel>()
        val db = TalvaTecApp.database ?: return list
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(sql, args)
            while (cursor.moveToNext()) {
                val model = OutDataModel()
                // The row Id is copied into both captureID and id.
                model.captureID = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                model.id = model.captureID
                model.activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId"))
                model.seenClientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId"))
                model.establishmentId = cursor.getInt(cursor.getColumnIndexOrThrow("EstablishmentId"))
                model.establishmentInId = cursor.getInt(cursor.getColumnIndexOrThrow("EstablishmentINId"))
                model.isGroup = cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup"))
                // ContactMasterId is read as text because group captures keep it as
                // contactGroupId. Text that isn't a whole number gives contactMasterId 0. For
                // example, "12" gives 12 and "" gives 0.
                val contactId = cursor.getString(cursor.getColumnIndexOrThrow("ContactMasterId")) ?: ""
                model.contactMasterId = contactId.toIntOrNull() ?: 0
                if (model.isGroup == 1) model.contactGroupId = contactId
                model.isOfflineContact = cursor.getInt(cursor.getColumnIndexOrThrow("IsofflineContact"))
                model.latitude = cursor.getString(cursor.getColumnIndexOrThrow("Latitude")) ?: ""
                model.longitude = cursor.getString(cursor.getColumnIndexOrThrow("Longitude")) ?: ""
                model.isFormIn = cursor.getInt(cursor.getColumnIndexOrThrow("isFromIn"))
                // isOut is derived from isFromIn: a value of 0 means out, and any other value
                // means not out.
                model.isOut = model.isFormIn == 0
                model.seenClientAnswerMasterId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientAnswerMasterId"))
                model.mobiAnswerMasterId = model.seenClientAnswerMasterId.toString()
                model.mobiAnswerChildId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientAnswerChildId")).toString()
                model.reportId = cursor.getInt(cursor.getColumnIndexOrThrow("lgReportId"))
                model.lgReportId = model.reportId.toString()
                model.appUserId = cursor.getInt(cursor.getColumnIndexOrThrow("UserId"))
                model.captureDate = cursor.getString(cursor.getColumnIndexOrThrow("strMobCaptureDate")) ?: ""
                // DisplayText and IsDraftMode are added by the app's schema upgrade, so they may be absent.
                val displayIndex = cursor.getColumnIndex("DisplayText")
                // getColumnIndex returns -1 for a missing column, so the field keeps its default
                // value.
                if (displayIndex >= 0) model.displayText = cursor.getString(displayIndex) ?: ""
                val draftModeIndex = cursor.getColumnIndex("IsDraftMode")
                if (draftModeIndex >= 0) model.draftMode = cursor.getInt(draftModeIndex)
                list.add(model)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Details are loaded after the cursor is closed. Each capture costs one establishment
        // lookup and one details query, so 10 captures mean 20 more queries.
        if (withDetails) {
            for (model in list) {
                model.establishmentName = loadEstablishmentName(model.establishmentId)
                // This loads every answer of the capture, both plain and repetitive.
                model.formDetails = queryDetails("CaptureId=?", model.captureID)
            }
        }
        return list
    }

    private fun loadEstablishmentName(establishmentId: Int): String {
        val db = TalvaTecApp.database ?: return ""
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(
                "Select EstablishmentName from Establishment where EstablishmentId=?",
                arrayOf(establishmentId.toString())
            )
            // Only the first matching row is used; no row or a null name gives an empty string.
            if (cursor.moveToFirst()) return cursor.getString(0) ?: ""
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return ""
    }
}
