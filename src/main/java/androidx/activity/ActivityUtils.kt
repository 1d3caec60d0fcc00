package androidx.activity

import android.database.sqlite.SQLiteException
import com.app.magnitudegoldkotlin.TalvaTecApp

/**
 * Lookups in the local database used by the action chat's out-form rows.
 */
object ActivityUtils {

    /**
     * True when the establishment is stored locally (a row of the Establishment table has this
     * id). No database, or a failing query, counts as not available.
     */
    @JvmStatic
    fun isEstablishmentAvailable(establishmentId: Int): Boolean {
        val cursor = TalvaTecApp.database?.rawQuery(
            "Select EstablishmentId from Establishment where EstablishmentId=?",
            arrayOf(establishmentId.toString())
        ) ?: return false
        return try {
            cursor.count > 0
        } catch (e: SQLiteException) {
            e.printStackTrace()
            false
        } finally {
            cursor.close()
        }
    }
}
