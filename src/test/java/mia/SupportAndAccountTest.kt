/*
 * Drives the login, contact-us and welcome screens under Robolectric against the server of an
 * AppOnServer. It checks what reaches the server's data and what the user is shown. Each test
 * stores its AppOnServer in onServer. stopServer stops that server and clears the three system
 * properties that microsoftWelcome sets, so sign-in settings from one test cannot reach the next.
 * shownText idles the main looper before it reads the latest dialog, so dialogs posted from
 * callbacks are on screen first.
 */
package mia

import app.util.AppConstants
import app.util.AppUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.login.ContactUsActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.mia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs A5 (contact support), A6 (Microsoft sign-in) and A7 (token refresh). */
@RunWith(RobolectricTestRunner::class)
class SupportAndAccountTest {
    private var onServer: AppOnServer? = null

    @After
    fun stopServer() {
        onServer?.stop()
        // System properties are shared by the whole JVM, so they are cleared even when the test
        // that set them failed.
        listOf("mia.signin.user", "mia.signin.token", "mia.graph.url").forEach { System.clearProperty(it) }
    }

    @Test
    fun contactUsSendsTheQueryToSupport() {
        // also stores the server in onServer before the activity is built, so stopServer still
        // stops it if building throws.
        val server = AppOnServer().also { onServer = it }.server
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.textView1.performClick()
        // server.let only yields the app here. nextStartedActivity removes from the queue the
        // intent that the click started, and the contact screen is then built from it.
        val intent = shadowOf(server.let { onServer!!.app }).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, intent.component!!.className)
        val contactUs = Robolectric.buildActivity(ContactUsActivity::class.java, intent).setup().get()
        // The binding's field names are shifted: emailField holds the name and nameField the e-mail.
        contactUs.binding.emailField.setText("Dana Demo")
        contactUs.binding.phoneField.setText("0820000001")
        contactUs.binding.nameField.setText("demo@example")
        contactUs.binding.addressField.setText("The forms do not sync")
        contactUs.binding.submitButton.performClick()
        // The first submit uses an e-mail without a domain suffix, so validation refuses it with a
        // dialog and nothing should reach the server.
        assertTrue(shownText().contains("Please enter a valid e-mail address."))
        contactUs.binding.nameField.setText("demo@example.com")
        contactUs.binding.submitButton.performClick()
        // Polls until the server's data has a ContactUs array. Its first entry must carry the
        // query text typed into addressField.
        AppOnServer.waitUntil { server.data.has("ContactUs") }
        assertTrue(server.data.getAsJsonArray("ContactUs")[0].toString().contains("The forms do not sync"))
        // the server's answer is what the user reads
        AppOnServer.waitUntil { shownText().contains("Thank you, Dana Demo.") }
    }

    /** The texts of the dialog shown last. */
    private fun shownText(): String {
        // Runs the tasks queued on the main looper, so a dialog posted from a callback is shown
        // before getLatestDialog reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Joins every text in the dialog's view tree, so a check with contains passes wherever the
        // message sits in the layout.
        return AppOnServer.textsOf(ShadowDialog.getLatestDialog().window!!.decorView).joinToString(" ")
    }

    /** The welcome screen of a Microsoft sign-in whose stand-in signs in demo@example.com with [token]. */
    private fun microsoftWelcome(onServer: AppOnServer, token: String): WelcomeActivity {
        // All three properties are set before the activity is built. The graph URL is the test
        // server's base URL, so sign-in calls go to that server.
        System.setProperty("mia.signin.user", "demo@example.com")
        System.setProperty("mia.signin.token", token)
        System.setProperty("mia.graph.url", onServer.server.baseUrl())
        // The user type is saved before the welcome screen is created, so the screen reads
        // LOGIN_TYPE_AZURE from the start.
        AppUtils.savePreference(onServer.app, AppConstants.USER_TYPE_KEY, AppConstants.LOGIN_TYPE_AZURE)
        return Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    }

    @Test
    fun microsoftAccountSignsInAndLandsOnHome() {
        val onServer = AppOnServer().also { onServer = it }
        val welcome = microsoftWelcome(onServer, "ms-token-demo")
        welcome.binding.okButton.performClick()
        // peek leaves the started intent queued. The wait ends only when that intent names
        // HomeScreenActivity, not when any activity starts.
        AppOnServer.waitUntil {
            shadowOf(onServer.app).peekNextStartedActivity()?.component?.className == HomeScreenActivity::class.java.name
        }
        assertEquals("demo@example.com", welcome.userName)
    }

    @Test
    fun aSignInThatReturnsNoTokenCanBeTriedAgain() {
        val onServer = AppOnServer().also { onServer = it }
        // An empty token string makes this first sign-in return no token.
        val welcome = microsoftWelcome(onServer, "")
        welcome.binding.okButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With the looper idle and no activity started, the failed try left the user on the
        // welcome screen.
        assertEquals(null, shadowOf(onServer.app).peekNextStartedActivity())
        // the second try gets a token and lands on home
        System.setProperty("mia.signin.token", "ms-token-demo")
        welcome.binding.okButton.performClick()
        AppOnServer.waitUntil {
            shadowOf(onServer.app).peekNextStartedActivity()?.component?.className == HomeScreenActivity::class.java.name
        }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        // Built with tokenSeconds = 1. The 1500 ms sleep below is meant to outlast that lifetime,
        // so the refresh has an expired token to meet.
        val onServer = AppOnServer(tokenSeconds = 1).also { onServer = it }
        val app = onServer.app
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.editText2.setText("demo")
        login.binding.editText1.setText("demo123")
        login.binding.submitButton.performClick()
        AppOnServer.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The home screen is built from the intent that the login started, so it gets whatever
        // extras the login put there.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppOnServer.waitUntil { AppOnServer.textsOf(home.window.decorView).contains("Site inspection") }
        // Read while the token is still fresh. It is compared afterwards to show that the stored
        // token was replaced.
        val token = AppUtils.getPreference(app, AppConstants.PREF_ACCESS_TOKEN, "") as String
        Thread.sleep(1500)
        // pulling the list to refresh meets the expired token: it is refreshed and the list fetched again
        home.activityfragment.onRefresh()
        val spinner = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The spinner stops once the refresh, and any retry it made, is over.
        AppOnServer.waitUntil { !spinner.isRefreshing }
        // A new stored token shows a refresh happened. No dialog showing and a screen still open
        // show the expiry ended in neither an error dialog nor a closed screen.
        assertNotEquals(token, AppUtils.getPreference(app, AppConstants.PREF_ACCESS_TOKEN, ""))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertFalse(home.isFinishing)
    }
}
