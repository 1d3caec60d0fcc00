package androidx.activity

import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.mia.R

// Holds two resource attribute id arrays and a method that reads the activity rows
// from the local database into a list.
class d0_2 {

    /**
     * JvmField and JvmStatic let Java callers reach these members as static fields and a static
     * method.
     */
    companion object {
        // Attribute ids of the floating action button menu
        @JvmField
        val e = intArrayOf(
            R.attr.fab_addButtonColorNormal,
            R.attr.fab_addButtonColorPressed,
            R.attr.fab_addButtonPlusIconColor,
            R.attr.fab_addButtonSize,
            R.attr.fab_addButtonStrokeVisible,
            R.attr.fab_expandDirection,
            R.attr.fab_labelStyle,
            R.attr.fab_labelsPosition
        )

        // Attribute ids of the expandable layout
        @JvmField
        val i = intArrayOf(
            android.R.attr.orientation,
            R.attr.el_duration,
            R.attr.el_expanded,
            R.attr.el_parallax
        )

        // Rows are ordered by Sequence, with rows whose Sequence is 0 placed last
        @JvmStatic
        fun d(): ArrayList<ActivityModel> {
            // Sequence=0 evaluates to 0 or 1, so rows with a nonzero Sequence come first and rows
            // with Sequence 0 come last. Each group is then sorted by Sequence, so Sequence values
            // 3, 0, 1 come back as 1, 3, 0. If the database is null, the cursor is null and an
            // empty list is returned.
            val cursor = TalvaTecApp.database?.rawQuery("Select * from Activity order by Sequence=0,Sequence", null)
            var activityList: ArrayList<ActivityModel> = ArrayList()

            try {
                // An empty result or a null cursor skips the loop, leaving the list empty rather
                // than null.
                if (cursor?.moveToFirst() == true) {
                    activityList = ArrayList()
                    do {
                        // A missing column makes getColumnIndexOrThrow throw
                        // IllegalArgumentException. The catch below does not handle it, so it
                        // reaches the caller after the cursor is closed. Several columns map to
                        // differently named fields: ContactId to defaultContactId, UnreadChatCount
                        // to badgeCount, and LastDay to lastDays. Flag columns count as true only
                        // when greater than 0.
                        val activity = ActivityModel(
                            id = cursor.getInt(cursor.getColumnIndexOrThrow("Id")),
                            activityId = cursor.getInt(cursor.getColumnIndexOrThrow("ActivityId")),
                            activityName = cursor.getString(cursor.getColumnIndexOrThrow("ActivityName")),
                            activityType = cursor.getString(cursor.getColumnIndexOrThrow("ActivityType")),
                            seenClientId = cursor.getInt(cursor.getColumnIndexOrThrow("SeenClientId")),
                            questionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("QuestionnaireId")),
                            isAllowToChangeDelayTime = (cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowToChangeDelayTime")) > 0),
                            isAllowedRecurring = (cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowedRecurring")) > 0),
                            isTellUsSubmitted = (cursor.getInt(cursor.getColumnIndexOrThrow("IsTellUsSubmitted")) > 0),
                            isNotificationOn = (cursor.getInt(cursor.getColumnIndexOrThrow("IsNotificationOn")) > 0),
                            delayTime = cursor.getString(cursor.getColumnIndexOrThrow("DelayTime")),
                            howItWorks = cursor.getString(cursor.getColumnIndexOrThrow("HowItWorks")),
                            createdOn = cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn")),
                            updatedOn = cursor.getString(cursor.getColumnIndexOrThrow("UpdatedOn")),
                            actionLastUpdateDate = cursor.getString(cursor.getColumnIndexOrThrow("ActionLastUpdateDate")),
                            seen_client_questionnaire = cursor.getString(cursor.getColumnIndexOrThrow("seen_client_questionnaire")),
                            tellus_questionnaire = cursor.getString(cursor.getColumnIndexOrThrow("tellus_questionnaire")),
                            smileType = cursor.getString(cursor.getColumnIndexOrThrow("SmileType")),
                            contactQuestionID = cursor.getString(cursor.getColumnIndexOrThrow("ContactQuestionID")),
                            isDisplayForCapture = (cursor.getInt(cursor.getColumnIndexOrThrow("IsDisplayForCapture")) > 0),
                            isPaging = (cursor.getInt(cursor.getColumnIndexOrThrow("IsPaging")) > 0),
                            masterQuestionnaireId = cursor.getInt(cursor.getColumnIndexOrThrow("MasterQuestionnaireId")),
                            captureChartType = cursor.getString(cursor.getColumnIndexOrThrow("CaptureChartType")),
                            feedbackChartType = cursor.getString(cursor.getColumnIndexOrThrow("FeedbackChartType")),
                            questionsLastUpdatedDate = cursor.getString(cursor.getColumnIndexOrThrow("QuestionsLastUpdatedDate")),
                            alertAppUserLastUpdateDate = cursor.getString(cursor.getColumnIndexOrThrow("AlertAppUserLastUpdateDate")),
                            defaultContactId = cursor.getInt(cursor.getColumnIndexOrThrow("ContactId")),
                            isGroup = (cursor.getInt(cursor.getColumnIndexOrThrow("IsGroup")) > 0),
                            badgeCount = cursor.getInt(cursor.getColumnIndexOrThrow("UnreadChatCount")),
                            unresolved = cursor.getInt(cursor.getColumnIndexOrThrow("Unresolved")),
                            OUTCount = cursor.getInt(cursor.getColumnIndexOrThrow("OutCount")),
                            inCount = cursor.getInt(cursor.getColumnIndexOrThrow("InCount")),
                            responseCount = cursor.getInt(cursor.getColumnIndexOrThrow("ResponseCount")),
                            lastDays = cursor.getInt(cursor.getColumnIndexOrThrow("LastDay")),
                            sequence = cursor.getInt(cursor.getColumnIndexOrThrow("Sequence")),
                            activityImagePath = cursor.getString(cursor.getColumnIndexOrThrow("ActivityImagePath")),
                            inFormRefNumber = (cursor.getInt(cursor.getColumnIndexOrThrow("InFormRefNumber")) > 0),
                            statusSettings = cursor.getInt(cursor.getColumnIndexOrThrow("StatusSettings"))
                        )
                        activityList.add(activity)
                    } while (cursor.moveToNext())
                }
            } catch (sqe: SQLiteException) {
                // Only SQLiteException is swallowed here. Rows already added stay in the list, so
                // a failure partway through returns a partial result.
                sqe.printStackTrace()
            } finally {
                // This runs on every path, including uncaught exceptions, so the cursor is never
                // left open.
                cursor?.close()
            }

            return activityList
        }
    }

}
