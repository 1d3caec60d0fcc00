package app.data

import android.database.sqlite.SQLiteException
import app.util.AppConstants
import com.app.magnitudegoldkotlin.TalvaTecApp
import java.util.Calendar
import java.util.Date

/**
 * Reads and writes the locally stored contacts (ContactDetails) through TalvaTecApp.database.
 */
object ContactStore {

    /**
     * The list text of a contact or contact group: the non-empty Detail values of its rows that
     * are flagged IsDisplayInList, joined with ", ". Empty when the contact has no such row, when
     * contactMasterId is 0 or when no database is open.
     */
    @JvmStatic
    fun getContactDetail(contactMasterId: Int, isGroup: Boolean): String {
        val db = TalvaTecApp.database ?: return ""
        if (contactMasterId == 0) return ""
        val detail = StringBuilder()
        try {
            db.rawQuery(
                "Select Detail from ContactDetails where ContactMasterId=? and IsGroup=? and IsDisplayInList>0 order by Id",
                arrayOf(contactMasterId.toString(), (if (isGroup) AppConstants.GROUP_FLAG else 0).toString())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val value = cursor.getString(0)
                    if (!value.isNullOrEmpty()) {
                        if (detail.isNotEmpty()) detail.append(", ")
                        detail.append(value)
                    }
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return detail.toString()
    }

    /**
     * The date moved by an establishment's time offset, given in minutes (negative moves it back).
     */
    @JvmStatic
    fun shiftDate(date: Date, timeOffSet: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, timeOffSet)
        return calendar.time
    }
}
