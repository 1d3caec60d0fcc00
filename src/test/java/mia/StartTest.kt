/*
 * Checks what an app start leaves behind, using Robolectric: the local database schema after its
 * upgrade steps, and the splash screen's way through to login. The schema test uses the app from
 * AppOnServer.app() and keeps no server. The splash test creates an AppOnServer and stores it in
 * onServer so stopServer can stop it afterwards. columns reads column names from
 * TalvaTecApp.database, so it needs the app to have opened that database first.
 */
package mia

import android.Manifest
import android.os.Looper
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs A1 (the app process starts) and A2 (splash, settings, permissions, then login). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private var onServer: AppOnServer? = null

    @After
    fun stopServer() {
        // Runs after every test, including a failed one, so no test's server outlives it.
        onServer?.stop()
    }

    private fun columns(table: String): List<String> =
        TalvaTecApp.database!!.rawQuery("PRAGMA table_info($table)", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList()
        }

    @Test
    fun firstAndLaterStartsLeaveTheUpgradedSchema() {
        val app = AppOnServer.app()
        assertTrue(columns("OfflineCaptureDetails").contains("IsDefaultDisplay"))
        assertTrue(columns("SectionList").contains("SectionName"))
        // Taken before the second onCreate so the column list can be compared after the upgrade
        // steps run again.
        val before = columns("FormQuestion")
        // a later start finds the copied database and runs every upgrade step again
        app.onCreate()
        // Equal lists mean that running the upgrades a second time added, dropped and reordered no
        // columns of FormQuestion.
        assertEquals(before, columns("FormQuestion"))
        assertTrue(columns("OfflineFormResolveStatus").contains("ResolveStatus"))
    }

    @Test
    fun splashSavesTheSettingsLinksAndOpensLogin() {
        onServer = AppOnServer()
        val app = onServer!!.app
        // Granted before the activity is built, so these permissions already hold when the splash
        // reaches its permission step.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WAKE_LOCK
        )
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Each poll moves the main looper's clock on by 200 ms so the splash's delayed work can
        // run. peek leaves the intent queued, and nextStartedActivity below takes it.
        AppOnServer.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(app).peekNextStartedActivity() != null
        }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The expected links are built from this run's base URL, because the splash saves links
        // that point at the server.
        val base = onServer!!.server.baseUrl()
        assertEquals(base + "pages/terms.html", AppUtils.getPreference(app, AppConstants.TERMS_URL, ""))
        assertEquals(base + "pages/privacy.html", AppUtils.getPreference(app, AppConstants.PRIVACY_URL, ""))
    }
}
