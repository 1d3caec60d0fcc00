/*
 * Exercises the home screen, the activity grid and the settings tab by logging in through
 * AppOnServer and acting on the built screens. Each test edits the server's JSON data or the app's
 * local database before or between steps, then checks what the screens show, what they store
 * locally and what the server holds afterwards. The helpers find the settings tab, wait until a
 * list has bound all its rows, read one number from the database, add rows to a server table, and
 * check that no dialog shows a given text. open builds the next started activity from its intent,
 * so each test goes through screens in the order the app starts them.
 */
package mia

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.RowActivityListBinding
import app.home.SettingsFragment
import app.util.CountBadgeDrawable
import app.util.AppConstants
import app.network.AuthApiClient
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.activity.SettingActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.howitworks.HowItWorksActivity
import com.app.magnitudegoldkotlin.ui.setting.howitworkwebview.HowItWorkWebViewActivity
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
import com.app.magnitudegoldkotlin.ui.setting.statustimesettings.StatusTimeSettingActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.mia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Jobs B1–B8 (home screen and activity list) and I1–I9 (settings) from the login screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Created before each test, so each test starts from the server's seed data.
     */
    private lateinit var onServer: AppOnServer

    /**
     * Runs before each test; edits to onServer.server.data made before logInToHome are what the
     * app first sees.
     */
    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    /**
     * Stops the server after every test so the next one starts from its own data.
     */
    @After
    fun stopServer() = onServer.stop()

    /**
     * first throws if no user has that name, so a mistyped name fails at once.
     */
    private fun user(name: String): JsonObject = onServer.server.data.getAsJsonArray("Users")
        .map { it.asJsonObject }.first { it.get("UserName").asString == name }

    /** The next screen the app starts, checked to be [screen] and built from the app's intent. */
    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen, onServer.started(screen)).setup().get()

    /**
     * Only dialogs still showing count, and a dialog matches when any of its texts contains the
     * given text, not only when it equals it.
     */
    private fun noDialogShows(text: String) = assertTrue(ShadowDialog.getShownDialogs().none {
        it.isShowing && AppOnServer.textsOf(it.window!!.decorView).any { t -> t.contains(text) }
    })

    /** The settings tab of the home screen. */
    private fun settingsTab(home: HomeScreenActivity): SettingsFragment {
        // Page 1 of the home pager is the settings tab; the fragment exists only once the pager
        // creates it.
        home.binding.viewPager.currentItem = 1
        AppOnServer.waitUntil { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
        // The wait above guarantees a SettingsFragment with a view, so first cannot fail.
        return home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first()
    }

    private fun rows(list: RecyclerView): List<View> {
        // Waits until every adapter item is a child, so the returned views cover the whole list;
        // this holds only when all rows fit on the screen.
        AppOnServer.waitUntil { list.childCount == list.adapter!!.itemCount }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The server's password hash (SHA-256, hex). */
    private fun sha256(text: String): String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * The query must return at least one row; its first column is read as an int.
     */
    private fun localInt(query: String, vararg args: String): Int =
        TalvaTecApp.database!!.rawQuery(query, args).use { it.moveToFirst(); it.getInt(0) }

    /** The tiles of the home grid, in the order shown. */
    private fun tiles(home: HomeScreenActivity): List<RowActivityListBinding> =
        rows(home.activityfragment.requireView().findViewById(R.id.recyclerView)).map { it.getTag(R.id.dataBinding) as RowActivityListBinding }

    /** A row the server holds in [table], as other jobs leave it (captures, chat messages, notifications). */
    private fun addRow(table: String, vararg values: Pair<String, Any>) {
        // A table the seed lacks is created empty, so tests can add rows to any table name.
        if (!onServer.server.data.has(table)) onServer.server.data.add(table, JsonArray())
        // Gson turns the name-value pairs into one JSON object, the same shape as the server's own
        // rows.
        onServer.server.data.getAsJsonArray(table).add(Gson().toJsonTree(mapOf(*values)))
    }

    // --- B1-B4: the activity grid ---------------------------------------------------------

    @Test
    fun theGridShowsEachActivitysCountsFromTheServerAndRefreshes() {
        // reports captured for the activities by the other user and chat messages on them
        fun report(id: Int, activityId: Int, status: String) =
            addRow("Reports", "ReportId" to id, "ActivityId" to activityId, "AnswerStatus" to status, "AppUserId" to 2, "UserName" to "Femi Field", "StatusId" to 1)
        // Two unresolved reports for activity 1 and a resolved one for activity 2.
        report(1, 1, "Unresolved")
        report(2, 1, "Unresolved")
        report(3, 2, "Resolved")
        // Unread messages on report 1 from user 2 and from user 1, and a read one on report 3.
        addRow("Actions", "ReportId" to 1, "AppUserId" to 2, "IsRead" to false)
        addRow("Actions", "ReportId" to 1, "AppUserId" to 1, "IsRead" to false)
        addRow("Actions", "ReportId" to 3, "AppUserId" to 2, "IsRead" to true)
        val home = onServer.logInToHome()
        // the notifications of those events that the user has not read
        val unread = onServer.server.data.getAsJsonArray("Notifications").map { it.asJsonObject }
            .count { n -> listOf("ReadBy", "DeletedBy").none { key -> n.getAsJsonArray(key).any { it.asInt == 1 } } }
        // The seed's notifications include at least one neither read nor deleted by user 1, so the
        // badge check below is not only a check of zero.
        assertTrue(unread > 0)
        // The first two tiles, in the grid's order.
        val (site, customer) = tiles(home)
        // with the seed's three unresolved site inspections and its unread message on form 102
        assertEquals(listOf("Site inspection", "5", "2"), listOf(site.footerText.text, site.titleText.text, site.subtitleText.text).map { it.toString() })
        // The resolved report and the read message add nothing, so both counts stay 0.
        assertEquals(listOf("Customer feedback", "0", "0"), listOf(customer.footerText.text, customer.titleText.text, customer.subtitleText.text).map { it.toString() })
        // The unread count is kept as a preference as well as shown on the badge.
        assertEquals(unread, AppUtils.getPreference(home, AppConstants.PREF_NOTIFICATION_BADGE, 0))
        // The badge is the R.id.ic_badge layer of editImage's layer drawable.
        val badge = (home.activityfragment.binding.editImage.drawable as LayerDrawable).findDrawableByLayerId(R.id.ic_badge) as CountBadgeDrawable
        // The badge shows the count as text and is visible.
        assertEquals(unread.toString() to true, badge.count to badge.visible)
        // a new unresolved report shows after pulling the list
        report(4, 2, "Unresolved")
        // onRefresh runs the same load as pulling the list down.
        home.activityfragment.onRefresh()
        // The new report raises the second tile's unresolved count from 0 to 1.
        AppOnServer.waitUntil { tiles(home)[1].titleText.text.toString() == "1" }
    }

    @Test
    fun tappingATileOpensCaptureOrTellUsFirst() {
        val home = onServer.logInToHome()
        // taps closer together than a second are dropped; the phone has been on longer than that
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // tapMiddle taps the tile's centre, as a finger would.
        AppOnServer.tapMiddle(tiles(home)[0].root)
        // onServer.started checks that the next started screen is capture.
        onServer.started(CaptureMainActivity::class.java)
        // The tapped tile's activity id is stored for the screens that follow.
        assertEquals(1, AppUtils.getPreference(home, AppConstants.KEY_ACTIVITY_ID, 0))
        // the customer feedback questionnaire is not answered yet
        AppOnServer.tapMiddle(tiles(home)[1].root)
        // The second tile starts the Tell-Us screen instead of capture.
        onServer.started(StartTellUsActivity::class.java)
        assertEquals(2, AppUtils.getPreference(home, AppConstants.KEY_ACTIVITY_ID, 0))
        // an activity whose modules are not downloaded does not open
        TalvaTecApp.database!!.execSQL("delete from Module where ActivityId=?", arrayOf(1))
        // Two more seconds pass, so this tap is not dropped as too close to the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        AppOnServer.tapMiddle(tiles(home)[0].root)
        AppOnServer.dialogShowing(home.getString(R.string.msg_no_modules))
        // No screen was started by the refused tap.
        assertNull(shadowOf(onServer.app).peekNextStartedActivity())
    }

    @Test
    fun theNameLabelFetchesTheActivitysDataBeforeCaptureOpens() {
        val home = onServer.logInToHome()
        // The name label, not the tile, fetches the activity's data before capture opens.
        tiles(home)[0].footerText.performClick()
        onServer.started(CaptureMainActivity::class.java)
        // the server's date of the fetch is kept as the questions' last update, in the app's server date format
        val updated = TalvaTecApp.database!!.rawQuery("select QuestionsLastUpdatedDate from Activity where ActivityId=1", null).use { it.moveToFirst(); it.getString(0) }
        // A strict parse throws unless the stored date is exactly in the server date format.
        java.text.SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, java.util.Locale.US).apply { isLenient = false }.parse(updated)
        // Activity 1's establishments and action templates from the server are stored locally, two
        // of each.
        assertEquals(2, localInt("select count(*) from Establishment where ActivityId=?", "1"))
        assertEquals(2, localInt("select count(*) from ActionTemplate where ActivityId=?", "1"))
        tiles(home)[1].footerText.performClick()
        onServer.started(StartTellUsActivity::class.java)
        // Activity 2 has one establishment and no action templates on the server.
        assertEquals(1, localInt("select count(*) from Establishment where ActivityId=?", "2"))
        assertEquals(0, localInt("select count(*) from ActionTemplate where ActivityId=?", "2"))
        // its Tell-Us questionnaire, not answered yet, is stored before it opens
        assertEquals(2, localInt("select count(*) from FormQuestion where MasterQuestionnaireId=? and FormTypeId=?", "2", AppConstants.TELL_US_FORM_TYPE_ID.toString()))
    }

    @Test
    fun reorderedTilesAreSavedAndReadBackOnTheNextStart() {
        val home = onServer.logInToHome()
        val list = home.activityfragment
        // closeImage switches the grid into ordering mode.
        list.binding.closeImage.performClick()
        assertTrue(list.sequenceActive)
        // while ordering, a tap does not open the activity
        tiles(home)[0].footerText.performClick()
        // No screen is started by the tap while ordering.
        assertNull(shadowOf(onServer.app).peekNextStartedActivity())
        // Moving the first tile to position 1 swaps the two activities.
        list.adapter!!.onItemMove(0, 1)
        // Leaving ordering mode saves the order; the server table appears once the save arrives.
        list.binding.closeImage.performClick()
        AppOnServer.waitUntil { onServer.server.data.has("UserActivitySettings") }
        assertFalse(list.sequenceActive)
        // the next start reads the order back from the server
        TalvaTecApp.database!!.execSQL("delete from Activity")
        // Forgets the dialogs of the first session, so dialogs shown during the next login are the
        // only ones seen.
        ShadowDialog.reset()
        val again = onServer.logInToHome()
        // The saved order puts customer feedback first.
        assertEquals(listOf("Customer feedback", "Site inspection"), tiles(again).map { it.footerText.text.toString() })
    }

    @Test
    fun theTilesImageOpensTheDetailSheetWhoseNewCaptureKeepsTheOfflineLimit() {
        // an unresolved form of Customer feedback by the other user, with two messages not read yet
        addRow("Reports", "ReportId" to 5, "ActivityId" to 2, "AnswerStatus" to "Unresolved", "AppUserId" to 2, "UserName" to "Femi Field", "StatusId" to 1)
        addRow("Actions", "ReportId" to 5, "AppUserId" to 2, "IsRead" to false)
        addRow("Actions", "ReportId" to 5, "AppUserId" to 2, "IsRead" to false)
        val home = onServer.logInToHome()
        val tile = tiles(home)[1]
        tile.iconImage.performClick()
        // The tile's image opens the sheet, built from the intent it started.
        val sheet = open(ActivitySheetDetail::class.java)
        // The image also stores the tile's activity id for the sheet.
        assertEquals(2, AppUtils.getPreference(home, AppConstants.KEY_ACTIVITY_ID, 0))
        // the sheet names the activity and counts its unread messages and unresolved forms as its tile does
        assertEquals(listOf("Customer feedback", "2", "1"), listOf(tile.footerText.text, tile.subtitleText.text, tile.titleText.text).map { it.toString() })
        assertEquals(listOf("Customer feedback", "2", "1"),
            listOf(sheet.findViewById<android.widget.TextView>(R.id.activityname).text, sheet.binding.firstValue.text, sheet.binding.secondValue.text).map { it.toString() })
        // offline, ten forms waiting to be sent reach the limit: no new capture
        AppUtils.savePreference(home, AppConstants.KEY_OFFLINE_MODE, true)
        // Ten forms that are not drafts reach the limit.
        for (i in 1..10) TalvaTecApp.database!!.execSQL("insert into OfflineCapture (ActivityId, isDraft) values (2, 0)")
        // secondText is the sheet's new-capture option.
        sheet.binding.textViews.secondText.performClick()
        AppOnServer.dialogShowing(home.getString(R.string.msg_offline_forms_submission_limit_reached))
        assertNull(shadowOf(onServer.app).peekNextStartedActivity())
        // one sent: below the limit, the new capture opens
        TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=(select max(Id) from OfflineCapture)")
        sheet.binding.textViews.secondText.performClick()
        onServer.started(CaptureMainActivity::class.java)
        // Opening capture closes the sheet.
        assertTrue(sheet.isFinishing)
    }

    // --- B5, B6: what the server announces on the home screen ------------------------------

    @Test
    fun aNewerVersionIsAnnouncedAndUpdateOpensTheStore() {
        // The field user's announced release is newer than the running app, so the prompt appears.
        onServer.logInToHome("field", "field456")
        val prompt = AppOnServer.dialogShowing("Update available") as AlertDialog
        // The positive button is Update.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppOnServer.waitUntil { shadowOf(onServer.app).peekNextStartedActivity() != null }
        // Taking every started activity off the queue leaves the last one, which is the store.
        val store = generateSequence { shadowOf(onServer.app).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A view intent for the store page of this app's package.
        assertEquals("market://details?id=" + onServer.app.packageName, store.dataString)
        // Stored as false after Update; the default of true in the lookup makes sure the value was
        // written.
        assertEquals(false, AppUtils.getPreference(onServer.app, AppConstants.PREF_FORCE_UPDATE_SHOWN, true))
    }

    @Test
    fun theUpdatePromptFollowsTheAnnouncement() {
        // a forced update leaves no "Not now"
        onServer.server.data.getAsJsonObject("AppRelease").addProperty("AndroidForceUpdate", true)
        val home = onServer.logInToHome("field", "field456")
        val forced = AppOnServer.dialogShowing("Update available") as AlertDialog
        // A forced update hides the negative button, leaving no way past the prompt but Update.
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        forced.dismiss()
        // "Not now" on an optional update: the next refresh does not ask again
        onServer.server.data.getAsJsonObject("AppRelease").addProperty("AndroidForceUpdate", false)
        home.activityfragment.onRefresh()
        (AppOnServer.dialogShowing("Update available") as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        home.activityfragment.onRefresh()
        // Waiting until the refresh ends makes sure its response was handled before checking that
        // no prompt came back.
        AppOnServer.waitUntil { !home.activityfragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        noDialogShows("Update available")
    }

    @Test
    fun aNewerVersionIsAnnouncedAfterTheAppWasCurrent() {
        // the version the user already runs is announced: no prompt
        val release = onServer.server.data.getAsJsonObject("AppRelease")
        // The release announced is the one the app already runs, so there is nothing to update.
        release.addProperty("AndroidVersion", "191")
        val home = onServer.logInToHome("field", "field456")
        noDialogShows("Update available")
        // a later release then asks for the update
        release.addProperty("AndroidVersion", "192")
        // A higher release found on refresh brings the prompt up.
        home.activityfragment.onRefresh()
        AppOnServer.dialogShowing("Update available")
    }

    @Test
    fun aUserToWhomNothingIsAnnouncedSeesNoNotices() {
        // The default user has no release, notes or message announced.
        onServer.logInToHome()
        noDialogShows("Update available")
        noDialogShows("Important Updates!!")
    }

    @Test
    fun updateNotesAndTheServersAlertAreAcknowledged() {
        onServer.logInToHome("field", "field456")
        val notes = AppOnServer.dialogShowing("Important Updates!!") as androidx.appcompat.app.AlertDialog
        // The release notes load in a web view inside the dialog.
        val webView = notes.findViewById<WebView>(R.id.termscondtiondialog_webview)!!
        // The notes page on the test server is shown through an online document viewer.
        assertEquals("https://docs.google.com/viewer?url=" + onServer.server.baseUrl() + "pages/release-notes.html",
            shadowOf(webView).lastLoadedUrl)
        notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Acknowledging the notes clears the user's notify flag on the server.
        AppOnServer.waitUntil { !user("field").get("IsNewUpdateNotify").asBoolean }

        // The server's own message for this user is shown in a dialog.
        val alert = AppOnServer.dialogShowing("The depot is closed on Friday") as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Acknowledging it empties the stored message on the server.
        AppOnServer.waitUntil { user("field").get("NotifyMessage").asString.isEmpty() }
        // a new start shows neither again
        ShadowDialog.reset()
        onServer.logInToHome("field", "field456")
        // The update prompt still comes, since the release is still newer, and is dismissed so the
        // checks below see only the other two.
        AppOnServer.dialogShowing("Update available").dismiss()
        noDialogShows("Important Updates!!")
        noDialogShows("The depot is closed on Friday")
    }

    // --- B7: back on home ----------------------------------------------------------------

    @Test
    fun backOnSettingsReturnsToTheListAndBackOnTheListAsksBeforeClosing() {
        val home = onServer.logInToHome()
        settingsTab(home)
        // Back on the settings tab returns to the list without asking.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, home.binding.viewPager.currentItem)
        noDialogShows(home.getString(R.string.msg_exitmessage))

        home.onBackPressedDispatcher.onBackPressed()
        // Back on the list asks first; cancel keeps the screen.
        AppOnServer.dialogShowing(home.getString(R.string.msg_exitmessage)).findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn).performClick()
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        // Confirming the same question closes the screen.
        AppOnServer.dialogShowing(home.getString(R.string.msg_exitmessage)).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        assertTrue(home.isFinishing)
    }

    // --- I1: settings and profile --------------------------------------------------------

    @Test
    fun settingsShowTheProfileVersionAndPendingForms() {
        val home = onServer.logInToHome("field", "field456")
        // two forms captured offline wait to be sent; a draft does not count
        for (draft in listOf(0, 0, 1)) TalvaTecApp.database!!.execSQL("insert into OfflineCapture (ActivityId, isDraft) values (1, ?)", arrayOf(draft))
        val settings = settingsTab(home)
        val texts = AppOnServer.textsOf(settings.requireView())
        // The profile's name and e-mail and the count of 2 waiting forms are among the tab's
        // texts.
        assertTrue(texts.containsAll(listOf("Femi Field", "field@example.com", "2")))
        // The version appears formatted through the login_version string.
        assertTrue(texts.contains(String.format(home.getString(R.string.login_version), "1.30.58")))
    }

    // --- I2: change password -------------------------------------------------------------

    private fun typePasswords(screen: ChangePasswordActivity, current: String, new: String, confirm: String) {
        // The three fields are filled before submit, so the screen checks all of them at once.
        screen.binding.secondInput.setText(current)
        screen.binding.thirdInput.setText(new)
        screen.binding.firstInput.setText(confirm)
        screen.binding.submitButton.performClick()
    }

    @Test
    fun changePasswordChecksTheFieldsThenSignsOut() {
        val home = onServer.logInToHome()
        val settings = settingsTab(home)
        // rowSeventh opens the change-password screen.
        AppOnServer.tapMiddle(settings.mBinding.rowSeventh)
        val screen = open(ChangePasswordActivity::class.java)
        // An empty current password is refused first.
        typePasswords(screen, "", "new-pass1", "new-pass1")
        AppOnServer.dialogShowing(screen.getString(R.string.changepass_oldpwd)).dismiss()
        // A confirmation that differs from the new password is refused.
        typePasswords(screen, "demo123", "new-pass1", "new-pass2")
        AppOnServer.dialogShowing(screen.getString(R.string.changepass_passNoMatch)).dismiss()
        // the passwords travel in the request's body, not in its address
        assertNull(AuthApiClient.instance!!.webService!!.changePassword(AppUtils.getUserId(), "demo123", "new-pass1").request().url.query)
        typePasswords(screen, "demo123", "new-pass1", "new-pass1")
        // The success dialog's OK signs the user out.
        AppOnServer.dialogShowing("Your password has been changed.").findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        // signed out: the next screen starts on cleared data, and the new password signs in
        open(SplashActivity::class.java)
        // The access token is cleared.
        assertEquals("", AppUtils.getPreference(onServer.app, AppConstants.PREF_ACCESS_TOKEN, ""))
        // The server stores the new password as a SHA-256 hex hash.
        assertEquals(sha256("new-pass1"), user("demo").get("PasswordHash").asString)
        // Signing in again with the new password reaches home.
        onServer.logInToHome("demo", "new-pass1")
    }

    @Test
    fun anExpiredPasswordMustBeChangedBeforeGoingBack() {
        // The server marks the demo user's password as expired before login.
        user("demo").addProperty("IsPasswordExpired", true)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.editText2.setText("demo")
        login.binding.editText1.setText("demo123")
        login.binding.submitButton.performClick()
        // Home opens first, then sends the user on to change the password.
        val home = open(HomeScreenActivity::class.java)
        val screen = open(ChangePasswordActivity::class.java)
        // Home closes, so the user cannot go back to it.
        assertTrue(home.isFinishing)
        // Back is ignored on the change-password screen while the password is expired.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        // A new password the server's content rule refuses.
        typePasswords(screen, "demo123", "fresh+1", "fresh+1")
        AppOnServer.dialogShowing(screen.getString(R.string.change_pwd_contain))
        // After the refusal the user's password stays expired on the server.
        assertTrue(user("demo").get("IsPasswordExpired").asBoolean)
    }

    // --- I3: log out ----------------------------------------------------------------------

    @Test
    fun logOutWarnsAboutPendingFormsAndEndsTheSession() {
        val home = onServer.logInToHome()
        // The token is read before logout so it can be tried against the server afterwards.
        val token = AppUtils.getPreference(home, AppConstants.PREF_ACCESS_TOKEN, "") as String
        // One form waits to be sent.
        TalvaTecApp.database!!.execSQL("insert into OfflineCapture (ActivityId, isDraft) values (2, 0)")
        val settings = settingsTab(home)
        // rowTenth is log out.
        AppOnServer.tapMiddle(settings.mBinding.rowTenth)
        // The warning names the one waiting form.
        val warning = AppOnServer.dialogShowing(home.getString(R.string.msg_logout_confirmation_pending_sync_forms, 1))
        // Confirming logs out anyway.
        warning.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        // The login screen opens and home closes.
        open(LoginActivity::class.java)
        assertTrue(home.isFinishing)
        assertEquals("", AppUtils.getPreference(onServer.app, AppConstants.PREF_ACCESS_TOKEN, ""))
        // stored after the clearing: the session was ended by the user, not by the server
        assertEquals(false, AppUtils.getPreference(onServer.app, AppConstants.PREF_SESSION_EXPIRED, true))
        // the server ended the session: the old token is refused
        val call = URL(onServer.server.baseUrl() + "api/GetActivitiesUpdate").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, call.responseCode)
        // the cleared phone still reaches the server: signing in again opens home
        onServer.logInToHome()
    }

    // --- I5, I6, I7: per-activity settings and auto-save --------------------------------

    @Test
    fun pastDaysAreSavedLocallyAndOnTheServer() {
        val home = onServer.logInToHome()
        AppOnServer.tapMiddle(settingsTab(home).mBinding.rowThird)
        val screen = open(LastDayActivity::class.java)
        // One day field per activity, in list order.
        val fields = rows(screen.binding.recyclerView).map { it.findViewById<EditText>(R.id.row_last_days_binding2) }
        fields[0].setText("7")
        fields[1].setText("")   // an empty field keeps the activity's value
        // Saving stores the values locally and on the server.
        screen.binding.button.performClick()
        AppOnServer.dialogShowing("Your settings have been saved.")
        // The first activity keeps 7, the second its existing 30.
        assertEquals(7, localInt("select LastDay from Activity where ActivityId=?", "1"))
        assertEquals(30, localInt("select LastDay from Activity where ActivityId=?", "2"))
        // read back from the server on the next refresh
        TalvaTecApp.database!!.execSQL("update Activity set LastDay=0")
        home.activityfragment.onRefresh()
        // The refresh restores 7 from the server for the first activity.
        AppOnServer.waitUntil { localInt("select LastDay from Activity where ActivityId=?", "1") == 7 }
        // The second activity keeps 30.
        assertEquals(30, localInt("select LastDay from Activity where ActivityId=?", "2"))
    }

    @Test
    fun statusTimeSettingsAreSavedPerActivity() {
        val home = onServer.logInToHome()
        AppOnServer.tapMiddle(settingsTab(home).mBinding.rowFifth)
        val screen = open(StatusTimeSettingActivity::class.java)
        // One spinner per activity, in list order.
        val spinners = rows(screen.binding.itemList).map { it.findViewById<Spinner>(R.id.status_time_spinner) }
        spinners[0].setSelection(1)
        // The new choice reaches the adapter's model before submit, so submit sends it.
        AppOnServer.waitUntil { screen.statusTimeSettingAdapter.activities[0].statusSettings == 1 }
        // Submit saves and closes the screen.
        screen.binding.submitButton.performClick()
        AppOnServer.waitUntil { screen.isFinishing }
        // The first activity's status setting is stored locally.
        assertEquals(1, localInt("select StatusSettings from Activity where ActivityId=?", "1"))
        val saved = onServer.server.data.getAsJsonArray("UserActivitySettings").map { it.asJsonObject }
        // The server rows under the two keys hold 1 and 0.
        assertEquals(listOf(1, 0), listOf("1/1", "1/2").map { key -> saved.first { it.get("Key").asString == key }.get("StatusSettings").asInt })
    }

    @Test
    fun notificationsAreTurnedOnOrOffPerActivity() {
        val home = onServer.logInToHome()
        AppOnServer.tapMiddle(settingsTab(home).mBinding.rowEleventh)
        val screen = open(SettingNotificationActivity::class.java)
        // One switch per activity, in list order.
        val switches = rows(screen.binding.recyclerView).map { it.findViewById<Switch>(R.id.row_setting_notification_binding2) }
        switches[0].isChecked = true
        switches[1].isChecked = false
        // Saving stores the switches locally and on the server.
        screen.binding.button.performClick()
        AppOnServer.dialogShowing("Your notification settings have been saved.")
        assertEquals(1, localInt("select IsNotificationOn from Activity where ActivityId=?", "1"))
        assertEquals(0, localInt("select IsNotificationOn from Activity where ActivityId=?", "2"))
        // Turning every switch off locally leaves the server as the only source.
        TalvaTecApp.database!!.execSQL("update Activity set IsNotificationOn=0")
        home.activityfragment.onRefresh()
        // The refresh turns activity 1 back on from the server.
        AppOnServer.waitUntil { localInt("select IsNotificationOn from Activity where ActivityId=?", "1") == 1 }
        // saved again with the switches turned round: the server keeps the new choice
        switches[0].isChecked = false
        switches[1].isChecked = true
        // Earlier dialogs are dismissed so the next saved message is a new dialog.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        screen.binding.button.performClick()
        AppOnServer.dialogShowing("Your notification settings have been saved.")
        // Flipping the local values makes them differ from the server again.
        TalvaTecApp.database!!.execSQL("update Activity set IsNotificationOn=1-IsNotificationOn")
        home.activityfragment.onRefresh()
        // The refresh brings the server's new choice back: the second activity on, the first off.
        AppOnServer.waitUntil { localInt("select IsNotificationOn from Activity where ActivityId=?", "2") == 1 }
        assertEquals(0, localInt("select IsNotificationOn from Activity where ActivityId=?", "1"))
    }

    @Test
    fun autoSaveIsSwitchedOnTheServer() {
        val home = onServer.logInToHome()
        val settings = settingsTab(home)
        // Auto-save starts on.
        assertTrue(settings.mBinding.toggleFirst.isChecked)
        // rowSixth switches auto-save; the server and the local preference both turn it off.
        AppOnServer.tapMiddle(settings.mBinding.rowSixth)
        AppOnServer.waitUntil { !user("demo").get("IsAutoSave").asBoolean }
        AppOnServer.waitUntil { AppUtils.getPreference(home, AppConstants.isAutoSave, true) == false }
        // The toggle itself turns it back on at the server.
        settings.mBinding.toggleFirst.performClick()
        AppOnServer.waitUntil { user("demo").get("IsAutoSave").asBoolean }
    }

    @Test
    fun autoSaveKeepsItsStateWhenOffline() {
        val home = onServer.logInToHome()
        val settings = settingsTab(home)
        // The server can no longer be reached.
        onServer.goOffline()
        // The switch needs the server, so offline it only shows a message.
        settings.mBinding.toggleFirst.performClick()
        AppOnServer.dialogShowing(home.getString(R.string.msg_internet_unavailable_msg))
        // The toggle stays on, matching the unchanged setting.
        assertTrue(settings.mBinding.toggleFirst.isChecked)
    }

    // --- I8: home display switch -----------------------------------------------------------

    @Test
    fun theHomeSwitchRestartsHomeWithTheSetting() {
        val home = onServer.logInToHome()
        // logoImage opens the settings screen.
        home.activityfragment.binding.logoImage.performClick()
        val settingsScreen = open(SettingActivity::class.java)
        // The settings screen holds the same SettingsFragment in its container.
        val settings = settingsScreen.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        assertFalse(settings.mBinding.toggleSecond.isChecked)
        // The home display switch closes settings and stores the language as "es".
        settings.mBinding.toggleSecond.performClick()
        assertTrue(settingsScreen.isFinishing)
        assertEquals("es", AppUtils.getPreference(home, AppConstants.KEY_LANGUAGE, ""))
        // Home restarts, and its settings tab shows the switch on.
        val again = open(HomeScreenActivity::class.java)
        assertTrue(settingsTab(again).mBinding.toggleSecond.isChecked)
    }

    // --- I9: how it works ------------------------------------------------------------------

    @Test
    fun howItWorksShowsTheActivitysPage() {
        val home = onServer.logInToHome()
        // rowFourteenth opens the how-it-works list.
        AppOnServer.tapMiddle(settingsTab(home).mBinding.rowFourteenth)
        val list = open(HowItWorksActivity::class.java)
        val names = rows(list.binding.recyclerView)
        // One row per activity; each row's first text is its name.
        assertEquals(listOf("Site inspection", "Customer feedback"), names.map { AppOnServer.textsOf(it).first() })
        // The second row opens that activity's page.
        names[1].performClick()
        val page = open(HowItWorkWebViewActivity::class.java)
        // The page's HTML is loaded as data, and it contains the customer feedback question.
        assertTrue(shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data.contains("Ask the customer how the visit went."))
    }
}
