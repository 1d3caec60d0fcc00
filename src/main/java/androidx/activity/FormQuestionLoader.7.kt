package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.lifecycle.NamedMarker
import utils.AppUtils
import strings.StringUtils2
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.ThemeModel
import com.talvatec.mia.R

class FormQuestionLoader() {

    companion object {
        @JvmField
        val fabAttributeIds = intArrayOf(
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
         * Exposed to Java as a static field.
         */
        @JvmField
        val noDecision = NamedMarker(4, "NO_DECISION")

        /**
         * Exposed to Java as a static field. It is built with the same number as noDecision and
         * differs only in its name.
         */
        @JvmField
        val conditionFalse = NamedMarker(4, "CONDITION_FALSE")


        @JvmStatic
        fun getActivityById(activityId: Int): ActivityModel? {
            var activityModel: ActivityModel? = null
            // The non-null assertion throws when the database is not set.
            // getActivityWithDraftCount returns null in that case instead.
            val db: SQLiteDatabase = TalvaTecApp.database!!
            val selectQuery: String = "Select * from Activity  where ActivityId=$activityId"
            val cursor: Cursor? = db.rawQuery(selectQuery, null)
            try {
                // Only the first matching row is read. Any further rows with the same ActivityId
                // are ignored.
                if (cursor != null && cursor!!.moveToFirst()) {
                    activityModel = ActivityModel()
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
                    // That exception is not caught here, but the finally block still closes the
                    // cursor.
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
                    // Flag columns count as true only when greater than zero, so a stored negative
                    // value reads as false.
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
                // Only SQLite errors are swallowed. The method then returns null, or a model left
                // partly filled if the error came after it was created.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            // Null means no matching row, or a read error before the model was created.
            return activityModel
        }

        @JvmStatic
        fun getSelectedContact(captureId: Int, questionId: Int): SelectedContactModel? {
            val db = TalvaTecApp.database
            val selectQuery =
                "Select * from OfflineAssignContactDetails where CaptureId=" + captureId + " and QuestionId=" + questionId
            // The full query, including both ids, is written to the info log.
            Log.i("Query", selectQuery)
            // A null database gives a null cursor, and the method returns null.
            val cursor = db?.rawQuery(selectQuery, null)
            var selectedContact: SelectedContactModel? = null
            try {
                if (cursor != null && cursor!!.moveToFirst()) {
                    selectedContact = SelectedContactModel()
                    selectedContact.id =
                        cursor.getInt(cursor.getColumnIndexOrThrow("DirectRespondentId"))
                    selectedContact.name =
                        cursor.getString(cursor.getColumnIndexOrThrow("DirectRespondentName"))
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

        @JvmStatic
        fun getThemeByFileName(targetname: String): ThemeModel? {
            val db = TalvaTecApp.database
            val selectQuery = "Select * from Theme where FileName like  ?"
            // The name is matched as a substring, so "%" and "_" inside targetname act as LIKE
            // wildcards. Only the first matching row is used.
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

        @JvmStatic
        fun getActivityWithDraftCount(activityId: Int): ActivityModel? {
            var activityModel: ActivityModel? = null
            val db = TalvaTecApp.database
            val selectQuery: String = "Select * from Activity where ActivityId=$activityId"
            // A null database gives a null cursor, and the method returns null.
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
                    // This is the only field this method adds over getActivityById.
                    activityModel.draftCount = cursor.getInt(cursor.getColumnIndexOrThrow("DraftCount"))

                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // All values are copied into the model before the cursor is closed, so the
                // returned model does not depend on it.
                cursor?.close()
            }
            return activityModel
        }

        @JvmStatic
        fun getEstablishmentNames(establishmentUserID: String): String {

            val db = TalvaTecApp.database
            var establishmentNames = ""
            // Blank pieces are dropped after trimming, so " 3, 7,,9 " yields the ids ["3", "7",
            // "9"].
            val establishmentIds = establishmentUserID.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            // One "?" per id, so the placeholder count always matches the bound arguments; three
            // ids give "?,?,?".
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
                        // Each name is followed by a comma, so two rows build "Alpha,Beta," before
                        // the trailing comma is stripped. Rows arrive in ascending
                        // EstablishmentName order, not in the order the ids were given.
                        establishmentNames = "$establishmentNames$establishmentName,"

                    } while (cursor.moveToNext())
                }
            } catch (ex: SQLiteException) {
                // If reading fails partway, the names collected so far are still returned.
                ex.printStackTrace()
            } finally {
                cursor?.close()
            }
            // Remove the trailing comma separator
            if (StringUtils2.endsWith(establishmentNames, ",", false)) {
                establishmentNames = AppUtils.dropLastChar(establishmentNames).toString()
            }

            // With no matching rows, this is the empty string.
            return establishmentNames
        }


    }
}
