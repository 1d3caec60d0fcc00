/*
 * Handles the two-option back dialog for the action chat list. When only the first option is
 * passed, it reads the stored ActionChatList rows for the activity's report and direction into
 * ModelSetAction objects, attaches each row's chat attachments, and hands the list to
 * syncOfflineAction. When only the second option is passed, it asks the activity to reload the
 * chat list. Any other combination of options does nothing.
 */
package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.ModelSetAction

import app.database.DatabaseQueries

import java.io.IOException

import app.listeners.BackClickListener

/** First option shows the actions stored locally, second one fetches the list again. */
class ActionChatListLoader(@JvmField val activity: ActionChatListActivity) : BackClickListener {
    override fun onClick(view: View, firstOption: AppCompatTextView?, secondOption: AppCompatTextView?) {
        val activity = this.activity
        if (firstOption != null && secondOption == null) {
            val reportId = activity.mReportId
            // blIsOut is stored as an integer, so the boolean is turned into 1 or 0 to match it in
            // the where clause; for example, report 42 with mIsOut true selects rows where
            // lgReportId=42 and blIsOut=1.
            val isOut = if (activity.mIsOut) 1 else 0
            val database: SQLiteDatabase? = TalvaTecApp.database
            val query = "Select * from ActionChatList where lgReportId=" + reportId + " and blIsOut=" + isOut
            // This stays null when there is no database, when the query returns no rows or when a
            // SQLiteException is caught, and syncOfflineAction then receives that null.
            var actionList: ArrayList<ModelSetAction>? = null
            val cursor: Cursor? = database?.rawQuery(query, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    actionList = ArrayList()
                    do {
                        val action = ModelSetAction()
                        action.id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"))
                        action.lgReportId = cursor.getInt(cursor.getColumnIndexOrThrow("lgReportId"))
                        action.blIsOut = cursor.getInt(cursor.getColumnIndexOrThrow("blIsOut")) > 0
                        action.strConversation = cursor.getString(cursor.getColumnIndexOrThrow("strConversation"))
                        action.strReminderDate = cursor.getString(cursor.getColumnIndexOrThrow("strReminderDate"))
                        action.alertUserlist = cursor.getString(cursor.getColumnIndexOrThrow("AlertUserlist"))
                        action.fileCount = cursor.getString(cursor.getColumnIndexOrThrow("fileCount"))
                        action.alertCustomer = cursor.getString(cursor.getColumnIndexOrThrow("AlertCustomer"))
                        action.reminderSet = cursor.getString(cursor.getColumnIndexOrThrow("ReminderSet"))
                        action.chatId = cursor.getInt(cursor.getColumnIndexOrThrow("chatId"))
                        // Attachments are looked up by chatId, so chatId has to be read from the
                        // row before this call.
                        action.mAttachmentList = DatabaseQueries.getChatAttachments(action.chatId)
                        action.isOffline = cursor.getInt(cursor.getColumnIndexOrThrow("isOffline"))
                        action.strSetActionDate = cursor.getString(cursor.getColumnIndexOrThrow("CaptureDate"))
                        actionList.add(action)
                    } while (cursor.moveToNext())
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } finally {
                // Closing the cursor in finally releases it even when reading a column throws.
                cursor?.close()
            }
            try {
                // This runs after the cursor is closed, whether or not the read succeeded.
                activity.syncOfflineAction(0, actionList)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (firstOption == null && secondOption != null) {
            activity.getActionChatList(true, true)
        }
    }
}
