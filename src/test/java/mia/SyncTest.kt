/*
 * Tests drafts, offline mode and sync from start to finish. Before every test a fresh AppOnServer
 * is created, and it is stopped after. Each test logs in, then works the home, settings, capture,
 * drafts, feedback and sync screens, often seeding rows straight into the local database or the
 * server's JSON data. Helpers read the database through TalvaTecApp.database, and they wait with
 * either until or AppOnServer.waitUntil while screens load; until also moves the main looper's
 * clock so delayed and frame-driven work runs. Assertions then check the local pending tables,
 * which must be empty after a sync, against the reports, contacts and uploads the server recorded.
 */
package mia

import com.talvatec.data.QuestionModel
import com.talvatec.data.ModelOfflineCapture
import com.google.gson.Gson
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import app.draft.DraftFragment
import app.databinding.RowActivityListBinding
import app.database.OfflineCaptureStore
import app.database.DatabaseQueries
import androidx.recyclerview.widget.RecyclerView
import app.home.ActivityListAdapter
import android.widget.TextView
import android.app.Activity
import android.view.View
import androidx.activity.ActivityStore
import app.data.ContactStore
import app.home.SettingsFragment
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.mia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.capture.CaptureFragment
import app.establishment.EstablishmentAdapter
import app.establishment.EstablishmentFragment
import app.feedback.handlers.FeedbackListAdapter
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment

/** Jobs C6, C7 (drafts) and G1–G4 (offline mode and sync) from the login screen. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private lateinit var onServer: AppOnServer

    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    @After
    fun stopServer() = onServer.stop()

    /**
     * Builds the screen from the intent that onServer.started returns for it, so the extras set by
     * the screen that launched it reach the new activity.
     */
    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen, onServer.started(screen)).setup().get()

    private fun settingsTab(home: HomeScreenActivity): SettingsFragment {
        // Page 1 of the view pager is the settings tab. The wait covers the fragment being created
        // and getting its view.
        home.binding.viewPager.currentItem = 1
        AppOnServer.waitUntil { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
        return home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first()
    }

    /**
     * Reads column 0 of the first row, with args bound as strings. It suits aggregates such as
     * count or max, which always return one row. A query returning no rows would fail on getInt,
     * and a null max reads as 0.
     */
    private fun localInt(query: String, vararg args: String): Int =
        TalvaTecApp.database!!.rawQuery(query, args).use { it.moveToFirst(); it.getInt(0) }

    /**
     * KEY_OFFLINE_MODE defaults to false, so an unset preference counts as online.
     */
    private fun offlineMode() = AppUtils.getPreference(onServer.app, AppConstants.KEY_OFFLINE_MODE, false) as Boolean

    // --- G1: offline mode -----------------------------------------------------------------

    @Test
    fun offlineModeNeedsTheContactsDownloadedAndStaysOnWithoutNetwork() {
        val home = onServer.logInToHome()
        val settings = settingsTab(home)
        assertEquals(View.VISIBLE, settings.mBinding.rowSecond.visibility)
        // no contacts downloaded yet: the switch goes back off
        settings.mBinding.rowSecond.performClick()
        // The dialog says the contacts must be downloaded first. After dismissing it, both the
        // toggle and the stored preference must still be off.
        AppOnServer.dialogShowing(home.getString(R.string.msg_contact_download_to_first)).dismiss()
        assertFalse(settings.mBinding.toggleThird.isChecked)
        assertFalse(offlineMode())

        // rowFirst starts the contact download. It is done when four distinct non-zero
        // ContactMasterIds are stored and the DownloadContactDialog fragment has gone.
        settings.mBinding.rowFirst.performClick()
        AppOnServer.waitUntil {
            localInt("select count(distinct ContactMasterId) from ContactDetails where ContactMasterId != 0") == 4 &&
                home.supportFragmentManager.findFragmentByTag("DownloadContactDialog") == null
        }
        // a capture screen opened online (the activity's data fetched)
        val capture = siteInspection(home)
        // Offline mode is switched on only after the capture screen has fetched its data online.
        settings.mBinding.rowSecond.performClick()
        assertTrue(offlineMode())
        assertEquals(home.getString(R.string.offline_mode_activited), ShadowToast.getTextOfLatestToast())
        // offline, the contact step lists the contacts downloaded
        chooseEstablishment(capture, "North depot")
        // The contact list fragment is found among the capture fragment's child fragments once it
        // has a view.
        val contacts = shown(capture, app.contact.ContactListFragment::class.java)
        // the tabs are set up a moment after the list opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // the layout shows its "No record" text until the stored page is read
        until { contacts.getAllContactFragment().adapter != null }
        // The names are sorted because only the set of contacts is checked, not their order.
        assertEquals(listOf("Acme buyers", "Ann Adams", "Ben Brown", "Cara Cole"), contacts.getAllContactFragment().adapter?.filteredList?.map { it.name }?.sorted())

        // without a network offline mode can't be left
        onServer.goOffline()
        // With no network, the tap shows the no-connection dialog. The toggle and the preference
        // both stay on.
        settings.mBinding.rowSecond.performClick()
        AppOnServer.dialogShowing(home.getString(R.string.msg_internet_connection_off)).dismiss()
        assertTrue(settings.mBinding.toggleThird.isChecked)
        assertTrue(offlineMode())

        // goOnline is called on the companion with the app, while goOffline is called on the
        // instance.
        AppOnServer.goOnline(onServer.app)
        settings.mBinding.rowSecond.performClick()
        assertFalse(offlineMode())
        assertEquals(home.getString(R.string.online_mode_activited), ShadowToast.getTextOfLatestToast())
    }

    // --- G4: pending count and the sync entry in settings ------------------------------

    @Test
    fun settingsCountWhatWaitsForSyncAndOpenSyncOnlyThen() {
        val home = onServer.logInToHome()
        val settings = settingsTab(home)
        // The pending count stays hidden while nothing waits to sync.
        assertEquals(View.GONE, settings.mBinding.titleText.visibility)
        // rowTwelfth is the sync entry. With nothing pending it only shows the up-to-date toast
        // and starts no activity.
        settings.mBinding.rowTwelfth.performClick()
        assertEquals(home.getString(R.string.sync_upto_date), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(onServer.app).peekNextStartedActivity() == null)

        // a form captured offline, a resolve status and a status change made offline
        TalvaTecApp.database!!.execSQL("insert into OfflineCapture (ActivityId, isDraft) values (1, 0)")
        ContactStore.saveStatus(ObjUpdateFormStatu(true, 101, "Resolved", 0, "2026-12-01 10:00:00"), 1)
        ActivityStore.saveOfflineStatus(ModelReqStatus(reportId = 102, appUserId = 1, statusId = 2, statusDateTime = "2026-12-01 10:05:00"), 1)
        // Called directly so the settings tab counts the pending items again without a lifecycle
        // change.
        settings.onResume()
        assertEquals("3", settings.mBinding.titleText.text.toString())
        settings.mBinding.rowTwelfth.performClick()
        // With items now pending, the same row opens SyncActivity, which onServer.started looks
        // up.
        onServer.started(SyncActivity::class.java)
    }

    // --- C6: drafts ------------------------------------------------------------------------

    /** A form captured offline (kept as a draft, or finished), stored as the capture screen stores it. */
    private fun captureOffline(activityId: Int, text: String, date: String, draft: Boolean = true): Int {
        // One id serves as both activity and seen client, and draftMode is always 1.
        // contactMasterId "21" matches the contact used by addServerDraft.
        val capture = ModelOfflineCapture(activityId = activityId, seenClientId = activityId, establishmentId = 1, userId = 1,
            isDraft = if (draft) 1 else 0, draftMode = 1, displayText = text, mobCaptureDate = date, mobileDate = date, contactMasterId = "21")
        // The id returned by saveOfflineCapture ties the response below to this capture and is
        // what the helper returns.
        val id = DatabaseQueries.saveOfflineCapture(capture, 0).toInt()
        // A single response to question 1, type 4, with the display text as its detail.
        OfflineCaptureStore.saveCaptureResponses(listOf(QuestionModel(questionId = 1, questionTypeId = 4, detail = text)), id, false)
        return id
    }

    /**
     * Appends straight to the server's Reports array. The capture day is reportId % 10, so 201
     * gives day 01 and 203 gives day 03, and higher ids sort as newer. The last digit must be 1 to
     * 9 for a valid day.
     */
    private fun addServerDraft(reportId: Int, text: String) = onServer.server.data.getAsJsonArray("Reports").add(Gson().toJsonTree(mapOf(
        "ReportId" to reportId, "ActivityId" to 1, "SeenClientId" to 1, "EstablishmentId" to 1, "AppUserId" to 1, "IsDraft" to true,
        "IsOut" to true, "ContactMasterId" to 21, "CaptureDate" to "2026-12-0${reportId % 10}T08:00:00", "DisplayText" to text)))

    /** The capture screen of the first activity, on its Drafts tab. */
    private fun draftsTab(home: HomeScreenActivity): DraftFragment {
        // Two seconds of looper time let the home list load before its tiles are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val tiles = home.activityfragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppOnServer.waitUntil { tiles.childCount > 0 }
        (tiles.getChildAt(0).getTag(R.id.dataBinding) as RowActivityListBinding).layout.performClick()
        val capture = open(CaptureMainActivity::class.java)
        // Choosing the bottom-nav item switches the capture screen to its Drafts tab. The wait
        // then covers the fragment getting a view.
        capture.binding.bottomNav.selectedItemId = R.id.navigation_draft
        AppOnServer.waitUntil { capture.supportFragmentManager.fragments.any { it is DraftFragment && it.view != null } }
        return capture.supportFragmentManager.fragments.filterIsInstance<DraftFragment>().first()
    }

    /** The rows of the drafts list once it holds [count], all laid out. */
    private fun draftRows(drafts: DraftFragment, count: Int): List<View> {
        val list = drafts.binding.recyclerView
        try {
            // A timeout in waitUntil shows up as an IllegalStateException. It is turned into an
            // AssertionError that lists the drafts shown, so a wrong count names what was there.
            AppOnServer.waitUntil { drafts.adapter?.itemCount == count }
        } catch (e: IllegalStateException) {
            throw AssertionError("drafts shown: " + drafts.adapter?.mFilterList?.map { it.displayText })
        }
        // The list is measured and laid out by hand at 1080 by 20000 px so every row gets a child
        // view. For example, four drafts give four children, in display order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rowText(row: View) = row.findViewById<TextView>(R.id.rowTxtDisplay).text.toString()

    /**
     * Only Reports entries with IsDraft true are counted. Entries without that key are left out,
     * and the result is their ReportIds in array order.
     */
    private fun serverDrafts() = onServer.server.data.getAsJsonArray("Reports")
        .map { it.asJsonObject }.filter { it.has("IsDraft") && it.get("IsDraft").asBoolean }.map { it.get("ReportId").asInt }

    @Test
    fun draftsAreListedReopenedAndDeleted() {
        // The three server drafts are seeded before login, so the first fetch of drafts already
        // sees them.
        addServerDraft(201, "Broken fence")
        addServerDraft(202, "Loose cable")
        addServerDraft(203, "Missing sign")
        val home = onServer.logInToHome()
        // Saved on the phone after login, with a later day than any server draft, so it lists
        // first.
        captureOffline(1, "Leaking roof", "05/12/2026 10:00:00")
        val drafts = draftsTab(home)
        // newest first: the draft kept on the phone, then the server's
        assertEquals(listOf("Leaking roof", "Missing sign", "Loose cable", "Broken fence"), draftRows(drafts, 4).map(::rowText))

        // reopen the server draft to go on with it
        draftRows(drafts, 4)[1].findViewById<View>(R.id.rowTxtEdit).performClick()
        // Row 1 is "Missing sign", report 203. The form must open with EXTRA_FROM_DRAFT set and
        // report id 203.
        val form = onServer.started(SeenClientActivity::class.java)
        assertTrue(form.getBooleanExtra(AppConstants.EXTRA_FROM_DRAFT, false))
        assertEquals(203, form.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0))

        // one draft deleted from its row
        draftRows(drafts, 4)[3].findViewById<View>(R.id.rowTxtDelete).performClick()
        // Row 3 was "Broken fence", report 201. Confirming removes it on the server, leaving 202
        // and 203, and the list drops to three rows.
        AppOnServer.dialogShowing(drafts.getString(R.string.msg_confirm_removereDraft)).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        AppOnServer.waitUntil { serverDrafts() == listOf(202, 203) }
        draftRows(drafts, 3)

        // several selected (the Select button starts the selection) and deleted at once; nothing
        // selected is refused; the selection bar shows only in selection mode
        assertEquals("Select", drafts.binding.button.text.toString())
        // The selection bar stays hidden until the Select button turns selection mode on.
        assertFalse(drafts.binding.firstLayout.isShown)
        drafts.binding.button.performClick()
        assertTrue(drafts.selectMode)
        // Deleting with nothing selected is refused with a dialog.
        drafts.binding.firstText.performClick()
        AppOnServer.dialogShowing(drafts.getString(R.string.select_atleast_one_draft)).dismiss()
        // After the earlier delete, rows 1 and 2 are the two remaining server drafts, so deleting
        // them empties the server's drafts.
        draftRows(drafts, 3)[1].performClick()
        draftRows(drafts, 3)[2].performClick()
        drafts.binding.firstText.performClick()
        // The confirmation text is formatted with the number selected, 2 here.
        AppOnServer.dialogShowing(String.format(drafts.getString(R.string.delete_selected_draft), 2)).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        AppOnServer.waitUntil { serverDrafts().isEmpty() }
        assertEquals(listOf("Leaking roof"), draftRows(drafts, 1).map(::rowText))
        // The draft kept on the phone survives the batch delete as its single isDraft row.
        assertEquals(1, localInt("select count(*) from OfflineCapture where isDraft=1"))
    }

    // --- G2: sync what was captured offline -------------------------------------------------

    private fun serverReports() = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun syncSendsTheFormsAndStatusesKeptOfflineAndEmptiesThePendingList() {
        val home = onServer.logInToHome()
        // Feedback is listed online first, so the later status changes act on rows that were
        // already loaded.
        val capture = siteInspectionFeedback(home)
        val list = onServer.allFeedback(capture)
        onServer.goOffline()
        changeStatusesOffline(list)
        // a form captured offline on the capture tab
        capture.binding.bottomNav.selectedItemId = R.id.navigation_capture
        // "South depot" must be establishment 2 on the server, since the synced form's
        // EstablishmentId is checked as 2.
        chooseEstablishment(capture, "South depot")
        val form = shown(capture, SeenClientFragment::class.java)
        // Waits until the questions are loaded and rows exist, since answer needs a row view to
        // type into.
        until { form.mListQuestions.isNotEmpty() && form.binding.recyclerView.childCount > 0 }
        answer(form, 1, "Gate broken")
        answer(form, 2, "2")
        // confirmButton finishes the form instead of keeping it as a draft, and the capture screen
        // closes.
        form.binding.confirmButton.performClick()
        until { capture.isFinishing }
        // and an answer to a sent form's link, kept offline as the form's in-form
        val mobi = DatabaseQueries.saveOfflineCapture(ModelOfflineCapture(activityId = 1, seenClientId = 1, establishmentId = 1, establishmentInId = 1,
            userId = 1, isFromIn = 1, mobiAnswerMasterId = "101", displayText = "Gate opened", mobCaptureDate = "06/12/2026 10:00:00", mobileDate = "06/12/2026 10:00:00"), 0).toInt()
        // isFromIn 1 with mobiAnswerMasterId "101" ties this capture to the sent form 101. It
        // holds one response to question 301, of type 12.
        OfflineCaptureStore.saveCaptureResponses(listOf(QuestionModel(questionId = 301, questionTypeId = 12, detail = "Gate opened")), mobi, false)
        // The count before syncing lets only the reports added by the sync be compared below.
        val before = serverReports().size

        AppOnServer.goOnline(onServer.app)
        settingsTab(home).mBinding.rowTwelfth.performClick()
        val sync = open(SyncActivity::class.java)
        // The sync screen must list two entries before the sync is started from its menu.
        AppOnServer.waitUntil { sync.binding.recyclerView.adapter?.itemCount == 2 }
        shadowOf(sync).clickMenuItem(R.id.menu_sync_start)
        AppOnServer.waitUntil {
            // Each poll moves the looper on 1.5 s. The sync is done when OfflineCapture,
            // OfflineStatusSync and OfflineFormResolveStatus are all empty.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
            localInt("select count(*) from OfflineCapture") + localInt("select count(*) from OfflineStatusSync") +
                localInt("select count(*) from OfflineFormResolveStatus") == 0
        }
        // the form first, then the in-form of form 101; the status change and the resolve after them
        val synced = serverReports().drop(before)
        // The finished form reaches the server first, with establishment 2 and IsOut true. The
        // in-form follows with establishment 1, IsOut false and SeenClientAnswerMasterId 101.
        assertEquals(listOf("Gate broken", "Gate opened"), synced.map { it.get("DisplayText").asString })
        assertEquals(listOf(2, 1), synced.map { it.get("EstablishmentId").asInt })
        assertEquals(listOf(true, false), synced.map { it.get("IsOut").asBoolean })
        assertEquals(101, synced[1].get("SeenClientAnswerMasterId").asInt)
        // The status change made offline set report 102 to Open, and the resolve set report 105's
        // AnswerStatus to Resolved.
        assertEquals("Open", serverReports().first { it.get("ReportId").asInt == 102 }.get("StatusName").asString)
        assertEquals("Resolved", serverReports().first { it.get("ReportId").asInt == 105 }.get("AnswerStatus").asString)
        // With every pending table empty, the app's offline count is 0.
        assertEquals(0, AppUtils.getOfflineCount())
    }

    // --- G3: the prompt to sync on the feedback tab -------------------------------------------

    /** The capture screen of the first activity, on its feedback tab. */
    private fun feedbackTab(home: HomeScreenActivity): CaptureMainActivity {
        // Same path as draftsTab, but it selects the feedback tab and returns the capture screen
        // without waiting for a fragment.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val tiles = home.activityfragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppOnServer.waitUntil { tiles.childCount > 0 }
        (tiles.getChildAt(0).getTag(R.id.dataBinding) as RowActivityListBinding).layout.performClick()
        val capture = open(CaptureMainActivity::class.java)
        capture.binding.bottomNav.selectedItemId = R.id.navigation_feedback
        return capture
    }

    /** A contact added offline, as the add-contact screen keeps it until it is synced. */
    private fun addContactOffline(name: String) {
        val db = TalvaTecApp.database!!
        // The master row marks the contact as offline. Its detail row stores the name as the
        // answer to question 1.
        db.execSQL("insert into OfflineContact (ContactFromId, GroupId, isOffline, IsGroup, ExistingOffline, ExistingOnLine, IsSubContact, lgActivityId) values (1, 1, 1, 0, '', '', 0, 1)")
        // max(Id) taken right after the insert is used as the new master row's id for the detail
        // row.
        val id = localInt("select max(Id) from OfflineContact")
        db.execSQL("insert into OfflineContactDetail (ContactMasterId, Question, Answer, SubContactId, IsOption) values (?, 1, ?, 0, 0)", arrayOf(id, name))
    }

    @Test
    fun backOnlineTheFeedbackTabOffersToSyncTheFormsWaiting() {
        val home = onServer.logInToHome()
        // Two finished captures (draft = false) and one offline contact are pending when the
        // feedback tab opens.
        captureOffline(1, "Blocked exit", "06/12/2026 09:30:00", draft = false)
        captureOffline(1, "Wet floor", "06/12/2026 09:45:00", draft = false)
        addContactOffline("Dee Visitor")
        // later: the forms keep waiting and the tab fetches the activity's data again, with an establishment added since
        var capture = feedbackTab(home)
        // The prompt counts only the two forms, so its text carries "2". It is still showing when
        // the establishment is added on the server.
        val later = AppOnServer.dialogShowing(capture.getString(R.string.msg_sync_now_confirmation, "2"))
        onServer.server.data.getAsJsonArray("Establishments").add(Gson().toJsonTree(mapOf("EstablishmentId" to 4, "ActivityId" to 1,
            "EstablishmentName" to "East depot", "EstablishmentType" to "Sales", "TimeOffSet" to 120, "IsGroup" to false)))
        // Cancelling the prompt lets the tab fetch the activity's data again. The local
        // Establishment table for activity 1 then reaches 3 rows, including the one just added.
        later.findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn).performClick()
        AppOnServer.waitUntil { localInt("select count(*) from Establishment where ActivityId=?", "1") == 3 }
        // Declining the prompt leaves both captures pending.
        assertEquals(2, localInt("select count(*) from OfflineCapture"))
        // sync now opens the sync screen
        capture.finish()
        capture = feedbackTab(home)
        // Accepting the prompt opens SyncActivity rather than syncing in place.
        AppOnServer.dialogShowing(capture.getString(R.string.msg_sync_now_confirmation, "2")).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        onServer.started(SyncActivity::class.java)
    }

    @Test
    fun contactsAloneAreSyncedFromThePrompt() {
        val home = onServer.logInToHome()
        addContactOffline("Dee Visitor")
        addContactOffline("Eli Guest")
        val capture = feedbackTab(home)
        // With only contacts pending, the contact version of the prompt shows with the count 2.
        // Accepting it uploads them without the sync screen.
        AppOnServer.dialogShowing(capture.getString(R.string.msg_sync_now_contact_confirmation, "2")).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        AppOnServer.waitUntil { localInt("select count(*) from OfflineContact") == 0 }
        // Only server contacts carrying OfflineId came from this upload. There must be two, and
        // the first holds the first name added.
        val contacts = onServer.server.data.getAsJsonArray("Contacts").map { it.asJsonObject }.filter { it.has("OfflineId") }
        assertEquals(2, contacts.size)
        assertTrue(contacts[0].get("Answers").toString().contains("Dee Visitor"))
    }

    // --- C7: upload finished drafts from the Drafts tab -------------------------------------

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun draftsKeptOfflineAreUploadedWithTheirVideoFirst() {
        val home = onServer.logInToHome()
        // A 64-byte file whose bytes run 0 to 63 is written to the cache dir, so its size can be
        // checked after the upload.
        val video = java.io.File(onServer.app.cacheDir, "site.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val first = captureOffline(1, "Leaking roof", "05/12/2026 10:00:00")
        // A type-9 response to question 5 points at the video's path, so syncing this draft must
        // upload the file.
        OfflineCaptureStore.saveCaptureResponses(listOf(QuestionModel(questionId = 5, questionTypeId = 9).apply { fileName = video.path }), first, false)
        // a draft saved on the capture screen without a network
        val capture = siteInspection(home)
        chooseEstablishment(capture, "South depot")
        val form = shown(capture, SeenClientFragment::class.java)
        until { form.mListQuestions.isNotEmpty() && form.binding.recyclerView.childCount > 0 }
        answer(form, 1, "Cracked wall")
        // The network is cut after the form has loaded and been answered, so applyButton keeps the
        // form as a draft offline.
        onServer.goOffline()
        form.binding.applyButton.performClick()
        until { capture.isFinishing }
        // reopened from the Drafts tab, still offline: the form shows its answer, and it is kept again with one more
        val offline = draftsTab(home)
        // The row is found by its text because the two drafts' order is not fixed here.
        draftRows(offline, 2).first { rowText(it) == "Cracked wall" }.findViewById<View>(R.id.rowTxtEdit).performClick()
        val reopened = open(SeenClientActivity::class.java).seenClientFragment!!
        until { reopened.mListQuestions.isNotEmpty() && reopened.binding.recyclerView.childCount > 0 }
        // Waits until the reopened form has its saved answer to question 1 restored.
        until { reopened.mListQuestions.first { it.questionId == 1 }.answer == "Cracked wall" }
        answer(reopened, 2, "3")
        reopened.binding.applyButton.performClick()
        until { reopened.requireActivity().isFinishing }
        // Kept again, the reopened draft still makes only two isDraft rows. The form was updated,
        // not added a second time.
        assertEquals(2, localInt("select count(*) from OfflineCapture where isDraft=1"))

        AppOnServer.goOnline(onServer.app)
        val drafts = draftsTab(home)
        draftRows(drafts, 2)

        shadowOf(drafts.requireActivity()).clickMenuItem(R.id.menu_sync_start)
        // Uploading from the Drafts menu is done when no capture is left with IsDraftMode 1.
        AppOnServer.waitUntil { localInt("select count(*) from OfflineCapture where IsDraftMode=1") == 0 }
        // the video went up first, as the compressor left it in the app's storage
        val upload = onServer.server.data.getAsJsonArray("UploadedFiles").single().asJsonObject
        assertEquals("site.mp4", upload.get("FileOriginalName").asString)
        // Fetching the upload's FilePath from the server returns all 64 bytes.
        assertEquals(64, java.net.URL(onServer.server.baseUrl() + upload.get("FilePath").asString).readBytes().size)
        // the server keeps both as drafts, the form naming the uploaded video, and the list now
        // shows its copies
        assertEquals(2, serverDrafts().size)
        val roof = serverReports().single { it.get("DisplayText").asString == "Leaking roof" }
        // The roof report's attachment entry must name the FileName the server gave the upload.
        assertEquals(upload.get("FileName").asString, roof.getAsJsonObject("Attachments").get("5_0_0_1").asString)
        val wall = serverReports().single { it.get("DisplayText").asString == "Cracked wall" }
        // filterKeys keeps questions 1 and 2 only, so other answers the form may send do not
        // affect the check.
        assertEquals(mapOf(1 to "Cracked wall", 2 to "3"), wall.getAsJsonArray("Answers").associate { it.asJsonObject.get("QuestionId").asInt to it.asJsonObject.get("Detail").asString }.filterKeys { it <= 2 })
        assertEquals(listOf("Cracked wall", "Leaking roof"), draftRows(drafts, 2).map(::rowText).sorted())
        // nothing is kept offline any more: a second sync says so
        AppOnServer.waitUntil { drafts.draftList.all { it.draftMode == 0 } }
        shadowOf(drafts.requireActivity()).clickMenuItem(R.id.menu_sync_start)
        AppOnServer.dialogShowing("All Data Updated")
    }

    // --- G3: the banner of the statuses changed offline; G2's forms through the screens ----------

    /** Runs the main looper with its clock moving on (screens lay out on frames) until [condition] holds. */
    private fun until(condition: () -> Boolean) {
        // A 10-second wall-clock limit. A timeout throws IllegalStateException with "timed out
        // waiting". Each round moves the looper clock on 20 ms and sleeps 5 ms of real time so
        // work on other threads can progress.
        val end = System.nanoTime() + java.time.Duration.ofSeconds(10).toNanos()
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out waiting" }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** The capture screen of Site inspection from the name on its tile (its data fetched first), on its capture tab. */
    private fun siteInspection(home: HomeScreenActivity): CaptureMainActivity {
        // Page 0 is the activity list. The tile text must show before the list's adapter is
        // searched.
        home.binding.viewPager.currentItem = 0
        until { AppOnServer.textsOf(home.window.decorView).contains("Site inspection") }
        // The activity list is the first RecyclerView in the window whose adapter is an
        // ActivityListAdapter. The tile is found by name, and its footer click opens the capture
        // screen.
        val tiles = CaptureTest.viewsOf(home.window.decorView, RecyclerView::class.java).first { it.adapter is ActivityListAdapter }
        val position = (tiles.adapter as ActivityListAdapter).mList.indexOfFirst { it.activityName == "Site inspection" }
        (tiles.findViewHolderForAdapterPosition(position) as ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        return open(CaptureMainActivity::class.java)
    }

    /** The same, on its feedback tab. */
    private fun siteInspectionFeedback(home: HomeScreenActivity): CaptureMainActivity {
        val capture = siteInspection(home)
        capture.binding.bottomNav.selectedItemId = R.id.navigation_feedback
        return capture
    }

    /** The list's row of the form [reportId], laid out. */
    private fun feedbackRow(list: FeedbackFragment, reportId: Int): FeedbackListAdapter.FeedbackRowViewHolder {
        // Scrolls to the form's position and waits for its row to be bound, since rows off screen
        // have no view holder.
        val position = list.adapter!!.mListFeedBack.indexOfFirst { it.reportId == reportId }
        list.binding.listView.scrollToPosition(position)
        until { list.binding.listView.findViewHolderForAdapterPosition(position) != null }
        return list.binding.listView.findViewHolderForAdapterPosition(position) as FeedbackListAdapter.FeedbackRowViewHolder
    }

    /** Offline, on the list: form 102 goes back to Open (confirmed), and form 105 is resolved. */
    private fun changeStatusesOffline(list: FeedbackFragment) {
        // Location is allowed first, before the status changes are made.
        onServer.allowLocation()
        // The action icon of form 102 opens the status list dialog. Each poll measures and lays
        // out that list by hand so its rows exist to be searched for "Open".
        feedbackRow(list, 102).feedBackListBinding.actionIcon.performClick()
        val statuses = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.statuslist_recyclerview)
        until {
            statuses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            statuses.layout(0, 0, 1080, 2000)
            (0 until statuses.childCount).any { AppOnServer.textsOf(statuses.getChildAt(it)).contains("Open") }
        }
        (0 until statuses.childCount).map { statuses.getChildAt(it) }.first { AppOnServer.textsOf(it).contains("Open") }.performClick()
        AppOnServer.dialogShowing(list.getString(R.string.status_change_confirmation)).findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        // The status icon resolves form 105 directly, with no confirmation step.
        feedbackRow(list, 105).feedBackListBinding.statusIcon.performClick()
        // One status change row waits in OfflineStatusSync, and one resolve status is stored for
        // sync.
        assertEquals(1, localInt("select count(*) from OfflineStatusSync"))
        assertEquals(1, ContactStore.getUpdateFormStatuses(0, 0).size)
    }

    private fun <T : Fragment> shown(capture: CaptureMainActivity, type: Class<T>): T {
        // The lambda reads the child fragments afresh on each call, because the capture fragment
        // swaps them as steps change.
        val children = { (capture.currentFragment as CaptureFragment).childFragmentManager.fragments }
        // as? keeps the wait going while the current fragment is not yet a CaptureFragment,
        // instead of throwing.
        until { (capture.currentFragment as? CaptureFragment)?.isAdded == true && children().any { type.isInstance(it) && it.view != null } }
        // type.cast returns the child fragment as T for the caller.
        return type.cast(children().first { type.isInstance(it) })
    }

    private fun rowAt(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(position)
        // A row off screen has no view holder until the scroll has laid it out, so the wait covers
        // that.
        until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun chooseEstablishment(capture: CaptureMainActivity, name: String) {
        val picker = shown(capture, EstablishmentFragment::class.java)
        until { (picker.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // Finds the establishment by name among those the adapter shows. A missing name gives
        // position -1, which makes rowAt fail.
        val position = (picker.binding.recyclerView.adapter as EstablishmentAdapter).visibleEstablishments.indexOfFirst { it.establishmentName == name }
        (rowAt(picker.binding.recyclerView, position) as EstablishmentAdapter.ItemViewHolder).binding.layoutRoot.performClick()
        // The action button confirms the selected establishment, and the capture step moves on.
        picker.binding.actionButton.performClick()
    }

    private fun answer(form: SeenClientFragment, questionId: Int, text: String) {
        val row = rowAt(form.binding.recyclerView, form.mListQuestions.indexOfFirst { it.questionId == questionId })
        // Types into the first EditText in the question's row.
        CaptureTest.viewsOf(row.itemView, EditText::class.java).first().setText(text)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun backOnlineTheBannerSendsTheStatusesChangedOffline() {
        val list = onServer.allFeedback(siteInspectionFeedback(onServer.logInToHome()))
        onServer.goOffline()
        changeStatusesOffline(list)
        AppOnServer.goOnline(onServer.app)
        // the list pulled down: the banner tells of the statuses kept on the phone
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The banner must be visible and show the offline status sync message while the status
        // change is still pending.
        until { list.binding.subtitleText.isShown && list.binding.subtitleText.text == list.getString(R.string.offline_status_sync_msg) }
        // without a network again, a tap only says so
        onServer.goOffline()
        // With no network, tapping the banner shows only the unavailable dialog, and the pending
        // row is kept.
        AppOnServer.tapMiddle(list.binding.subtitleText)
        AppOnServer.dialogShowing(list.getString(R.string.msg_internet_unavailable_msg)).dismiss()
        assertEquals(1, localInt("select count(*) from OfflineStatusSync"))
        AppOnServer.goOnline(onServer.app)
        AppOnServer.tapMiddle(list.binding.subtitleText)
        // Back online, the tap sends the pending status change, and the server then shows report
        // 105 resolved and report 102 open.
        AppOnServer.waitUntil { localInt("select count(*) from OfflineStatusSync") == 0 }
        AppOnServer.waitUntil { serverReports().first { it.get("ReportId").asInt == 105 }.get("AnswerStatus").asString == "Resolved" }
        assertEquals("Open", serverReports().first { it.get("ReportId").asInt == 102 }.get("StatusName").asString)
    }
}
