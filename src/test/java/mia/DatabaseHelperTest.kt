package mia

import android.app.Application
import android.content.ContentValues
import app.database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job A1, its database part: the bundled TalvaTec.sqlite asset is copied where the app opens it, once.
 * (The Application class joins the build later; until then the test runs under a plain Application.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseHelperTest {

    @Test
    fun assetIsCopiedOnceAndOpenedWithItsTables() {
        val app = RuntimeEnvironment.getApplication()
        val helper = DatabaseHelper(app)
        helper.copyDatabase()
        val db = helper.openDatabase()!!
        val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(tables.containsAll(listOf("UserInfo", "Activity", "FormQuestion", "OfflineCapture", "Theme")))
        db.insert("Theme", null, ContentValues().apply { put("ThemeId", 1); put("FileName", "bg.png") })

        // a later start finds the database where the copy put it and keeps what the app saved
        val later = DatabaseHelper(app)
        later.copyDatabase()
        val reopened = later.openDatabase()!!
        reopened.rawQuery("SELECT COUNT(*) FROM Theme", null).use { c ->
            c.moveToFirst()
            assertEquals(1, c.getInt(0))
        }
        reopened.close()
    }
}
