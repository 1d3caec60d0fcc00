/*
 * Drives the login screen in Robolectric against the test server that AppOnServer holds. Before
 * each test a new AppOnServer is made and a LoginActivity is built and set up, and after the test
 * the server is stopped. Each test types into the screen's fields or clicks its views. It then
 * checks the server's records, the stored preferences, the dialog shown or the activities started.
 * The session, client and forgot-password tests also go through home or the server's data.
 */
package mia

import android.app.Dialog
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.mia.R
import state.AnswerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs A3 (log in), A4 (forgot password), A7 (an ended session) and A8 (terms page) from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A new one is made before each test and stopped after it, so no test reuses another's server
     * object.
     */
    private lateinit var onServer: AppOnServer
    private lateinit var login: LoginActivity

    @Before
    fun openLoginScreen() {
        onServer = AppOnServer()
        // setup() takes the activity through create, start and resume, so its binding and views
        // exist before a test touches them.
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = onServer.stop()

    /**
     * Fills the fields and submits as a user would: editText2 takes the user name and editText1
     * the password, which the ids alone do not tell.
     */
    private fun logIn(userName: String, password: String) {
        login.binding.editText2.setText(userName)
        login.binding.editText1.setText(password)
        login.binding.submitButton.performClick()
    }

    @Test
    fun seedUserLogsInAndLandsOnHome() {
        val app = onServer.app
        val home = onServer.logInToHome()
        // the home screen lists the activities of the user's group that the server holds
        AppOnServer.waitUntil { AppOnServer.textsOf(home.window.decorView).containsAll(listOf("Site inspection", "Customer feedback")) }
        // A non-empty stored token shows that the login was persisted on the device, not only that
        // home opened.
        val token = AppUtils.getPreference(app, AppConstants.PREF_ACCESS_TOKEN, "") as String
        assertTrue(token.isNotEmpty())
        // With the default 0, a missing contact id fails this check, just as a wrong one would.
        assertEquals(11, AppUtils.getPreference(app, AppConstants.CONTACT_MASTER_ID_KEY, 0))
        // the stored user info does not hold the password as typed
        assertNotEquals("demo123", AppUtils.getUserPassword())
    }

    @Test
    fun anEndedSessionGoesBackToLogin() {
        val home = onServer.logInToHome()
        // The session is revoked while home stays open, so the next request from home is the first
        // to meet the ended session.
        onServer.server.revoke("demo", null)
        // pulling the list to refresh finds the session ended: the refresh is refused too
        home.activityfragment.onRefresh()
        AppOnServer.dialogShowing("Your session has ended.")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        // Each nextStartedActivity call removes one intent and returns null when none is left, so
        // the sequence drains every start. The check then holds wherever LoginActivity falls in
        // the queue.
        val started = generateSequence { shadowOf(onServer.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(LoginActivity::class.java.name))
        // The token reads back as the empty default, so the app has dropped the session locally as
        // well.
        assertEquals("", AppUtils.getPreference(onServer.app, AppConstants.PREF_ACCESS_TOKEN, ""))
        assertTrue(home.isFinishing)
        // signing in again opens home
        onServer.logInToHome()
    }

    @Test
    fun theClientWithItsOwnLoginRequestSignsInThroughIt() {
        // The test runs as the client named by ALT_LOGIN_CLIENT_ID. The finally block puts null
        // back even when an assertion fails, so later tests run without it.
        AnswerState.value = AppConstants.ALT_LOGIN_CLIENT_ID
        try {
            logIn("demo", "wrong")
            AppOnServer.dialogShowing("Invalid user name or password.")
            onServer.logInToHome()
        } finally {
            AnswerState.value = null
        }
    }

    @Test
    fun wrongPasswordShowsTheServersRefusal() {
        logIn("demo", "wrong")
        AppOnServer.dialogShowing("Invalid user name or password.")
        // A refused login starts no activity, so the user stays on the login screen.
        assertEquals(null, shadowOf(onServer.app).peekNextStartedActivity())
    }

    @Test
    fun emptyUserNameIsCaughtOnTheScreen() {
        logIn("", "demo123")
        // The expected text comes from the app's string resource, so the check follows the
        // resource rather than a fixed wording.
        AppOnServer.dialogShowing(login.getString(R.string.login_username))
    }

    @Test
    fun forgotPasswordAsksTheServerToSendANewOne() {
        login.binding.textView2.performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // the dialog asks for what it shows: the e-mail address alone
        val texts = AppOnServer.textsOf(dialog.window!!.decorView)
        assertTrue(texts.containsAll(listOf(login.getString(R.string.forgot_pleaseEnter), "[E-mail]")))
        assertTrue(texts.none { it.contains("user name", true) })
        dialog.findViewById<TextView>(R.id.dialog_forgot_editEmail).text = "demo@example.com"
        dialog.findViewById<TextView>(R.id.dialog_forgot_btnOk).performClick()
        // The reset request reaches the server on its own schedule. Waiting for the PasswordResets
        // entry before checking the success dialog keeps the test from racing it.
        AppOnServer.waitUntil { onServer.server.data.has("PasswordResets") }
        AppOnServer.dialogShowing(login.getString(R.string.forgot_successMsg))
    }

    @Test
    fun termsLinkShowsTheTermsPageFromTheSettings() {
        val terms = onServer.server.baseUrl() + "pages/terms.html"
        // The URL is saved after the screen is built. The page still loads this URL, because the
        // span's click reads the setting then.
        AppUtils.savePreference(login, AppConstants.TERMS_URL, terms)
        val text = login.binding.textView3.text as android.text.Spanned
        // The link is a clickable span inside textView3's text, so the test finds it by type and
        // calls its onClick instead of clicking at a screen position.
        val spans = text.getSpans(0, text.length, auth.TermsConditionSpan::class.java)
        spans[0].onClick(login.binding.textView3)
        val webView = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.termscondtiondialog_webview)
        // The shadow WebView records the URL it was asked to load, which is all Robolectric can
        // show without rendering the page.
        assertEquals(terms, shadowOf(webView).lastLoadedUrl)
        assertNotEquals(0, spans.size)
    }
}
