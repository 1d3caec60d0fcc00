/*
 * Robolectric tests that drive the capture screen end to end against the replacement server that
 * AppOnServer starts: log in, open an activity's tile, pick an establishment and a contact, fill
 * the form and confirm it, online or offline. Each test gets a fresh server in startServer, which
 * stopServer shuts down after the test. Each test reads what the app sent from the server's JSON
 * data (reports(), UploadedFiles, EditHistory, TellUsAnswers) or, offline, from the phone's
 * database. The private helpers hold the waiting logic: until runs the main looper with its clock
 * moving, rowAt scrolls a list until a row exists, and waitFor finds a step of the capture tab
 * among CaptureFragment's child fragments.
 */
package mia

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import android.os.Looper
import java.time.Duration
import app.contact.ContactListFragment
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.contact.ContactListNewActivity
import com.app.magnitudegoldkotlin.ui.CommonActivity
import org.robolectric.fakes.RoboMenuItem
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.talvatec.mia.R
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.capture.CaptureFragment
import app.feedbackdetail.FeedbackDetailFragment
import app.feedbackdetail.OutFormAdapter
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import app.draft.DraftFragment
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import app.establishment.EstablishmentAdapter
import app.establishment.EstablishmentFragment
import app.home.ActivityListAdapter
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import app.feedback.handlers.FeedbackListAdapter
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs C1–C5: the capture screen's tabs, the establishment, the contact and the form, online and offline. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    /**
     * Rebuilt in startServer before every test, so no server data, pointed client or loading
     * dialog carries over from one test to the next.
     */
    private lateinit var onServer: AppOnServer

    /**
     * JUnit runs this before each test. The qualifier is set before AppOnServer or any activity is
     * built, so every screen built later in the test lays out on a screen 800dp tall.
     */
    @Before
    fun startServer() {
        // a phone's height (800dp): the form shows its questions below the capture screen's headers
        RuntimeEnvironment.setQualifiers("+h800dp")
        // Starts the server on a free port with a fresh copy of its data and points the app's
        // client at it.
        onServer = AppOnServer()
    }

    /**
     * Runs even when the test body fails, so the server of a failed test is still shut down.
     */
    @After
    fun stopServer() = onServer.stop()

    /**
     * Runs the main looper, letting its clock move on (screens lay out on frames), until the
     * condition holds; [state] tells what was seen when it never does.
     */
    private fun until(state: () -> Any? = { null }, condition: () -> Boolean) {
        // The limit is ten seconds of wall time, a third of AppOnServer.waitUntil's default. state
        // is evaluated only when time runs out, so it may be a costly description of the screen.
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        // Unlike AppOnServer.waitUntil, an exception thrown by condition is not caught here. It
        // fails the test at once instead of being retried.
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("timed out waiting; seen: " + state())
            // idleFor moves the looper's clock on by 20ms as well as running tasks already due.
            // Delayed posts, such as frame layouts and debounced clicks, then come due; a plain
            // idle would leave them waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The short sleep gives the OkHttp threads time to post the server's answers to the
            // main looper.
            Thread.sleep(5)
        }
    }

    /** Taps the name of the activity on its home tile: its data is fetched, then the capture screen opens. */
    private fun openActivity(home: HomeScreenActivity, name: String): CaptureMainActivity {
        // The tiles are filled from the server after login, so the name is waited for before the
        // adapter is searched.
        until { AppOnServer.textsOf(home.window.decorView).contains(name) }
        val list = viewsOf(home.window.decorView, RecyclerView::class.java).first { it.adapter is ActivityListAdapter }
        // indexOfFirst gives -1 when no tile has that name. findViewHolderForAdapterPosition then
        // returns null, and the cast on the next line throws, which fails the test.
        val position = (list.adapter as ActivityListAdapter).mList.indexOfFirst { it.activityName == name }
        (list.findViewHolderForAdapterPosition(position) as ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        // Robolectric only records the intent the tap starts. The test builds the capture screen
        // from that intent itself and runs it through setup.
        val next = nextStarted(CaptureMainActivity::class.java.name)
        return Robolectric.buildActivity(CaptureMainActivity::class.java, next).setup().get()
    }

    /**
     * nextStartedActivity removes each intent it returns, so intents for other screens started
     * while waiting are taken and dropped. Only an intent for className ends the wait.
     */
    private fun nextStarted(className: String): android.content.Intent {
        var found: android.content.Intent? = null
        until {
            val next = shadowOf(onServer.app).nextStartedActivity
            if (next?.component?.className == className) found = next
            found != null
        }
        // found is set only inside the wait, which exits only once it is non-null, so the
        // assertion cannot fail here.
        return found!!
    }

    /**
     * The capture tab hosts its steps (the establishment picker, the contact list and the form) as
     * child fragments of CaptureFragment. The cast fails if another tab is current. The first
     * child of the wanted type is returned, or null when none is attached.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> shownIn(capture: CaptureMainActivity, type: Class<T>): T? =
        (capture.currentFragment as CaptureFragment).childFragmentManager.fragments.firstOrNull { type.isInstance(it) } as T?

    private fun <T : Fragment> waitFor(capture: CaptureMainActivity, type: Class<T>): T {
        // The wait ends only when the fragment's view exists, not merely the fragment, so its
        // binding can be used. On timeout the message lists the child fragments, the screen's
        // texts and the texts of every dialog shown.
        until({ (capture.currentFragment as CaptureFragment).childFragmentManager.fragments.toString() + AppOnServer.textsOf(capture.window.decorView) + ShadowDialog.getShownDialogs().map { AppOnServer.textsOf(it.window!!.decorView) } }) { shownIn(capture, type)?.view != null }
        return shownIn(capture, type)!!
    }

    /** Ticks the establishment named [name] in the picker and confirms it. */
    private fun chooseEstablishment(capture: CaptureMainActivity, name: String) {
        // The picker may be replaced by the next step without this wait, so it is found first and
        // then waited on.
        val picker = waitFor(capture, EstablishmentFragment::class.java)
        // The establishment rows come from the server, so the list is waited on before it is
        // searched.
        until({ AppOnServer.textsOf(capture.window.decorView) }) { (picker.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val adapter = picker.binding.recyclerView.adapter as EstablishmentAdapter
        // visibleEstablishments is what the adapter shows, so this index matches the
        // RecyclerView's positions.
        val position = adapter.visibleEstablishments.indexOfFirst { it.establishmentName == name }
        val row = rowAt(picker.binding.recyclerView, position) as EstablishmentAdapter.ItemViewHolder
        // Tapping the row's root ticks the establishment, and the action button confirms the
        // ticked one. Which step follows depends on whether that establishment has a default
        // contact.
        row.binding.layoutRoot.performClick()
        picker.binding.actionButton.performClick()
    }

    /** The form once its question rows are laid out. */
    private fun form(capture: CaptureMainActivity): SeenClientFragment {
        // waitFor guarantees only a view. The form is ready once its questions are loaded and at
        // least one row has been laid out.
        val form = waitFor(capture, SeenClientFragment::class.java)
        // On timeout the message gives the question count, the rows shown and the list's height
        // and place. A list that got no height, with questions but no rows, shows up here.
        until({ "${form.mListQuestions.size} questions, ${form.binding.recyclerView.childCount} rows, height ${form.binding.recyclerView.height} at ${form.binding.recyclerView.top} of ${form.binding.root.height}" }) {
            form.mListQuestions.isNotEmpty() && form.binding.recyclerView.childCount > 0
        }
        return form
    }

    /** Types [text] into the answer field of the question [questionId]. */
    private fun answer(form: SeenClientFragment, questionId: Int, text: String) {
        // Questions are found by id, not by index, because the order follows the server's Position
        // values. The text goes into the first EditText of the row.
        val position = form.mListQuestions.indexOfFirst { it.questionId == questionId }
        // setText triggers the row's text watchers as typing would, without a keyboard.
        viewsOf(rowAt(form.binding.recyclerView, position).itemView, EditText::class.java).first().setText(text)
    }

    /** Where [view]'s lower edge lies in its window. */
    private fun bottomOf(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height

    /** The row at [position] of a list, scrolled into view as a person would. */
    private fun rowAt(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // scrollToPosition only asks for a scroll, and the row exists once the looper has laid the
        // list out, hence the wait. A position of -1 is never found and ends in a timeout.
        list.scrollToPosition(position)
        until({ "row $position of ${list.adapter?.itemCount}, ${list.childCount} shown, height ${list.height}" }) {
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Reports is the server's live list of stored forms. Tests compare its size before and after
     * confirming to tell whether anything was sent; in these tests it starts at 5.
     */
    private fun reports() = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }

    /** Makes the server's question [questionId] required, on a form's top or in a group's boxes. */
    private fun require(questionId: Int) {
        // Group questions live only inside a question's GroupQuestions, so both levels are
        // searched. first throws if the id is in neither. The change is made to the server's data,
        // so it must come before the screen loads its questions.
        val questions = onServer.server.data.getAsJsonArray("Questions").map { it.asJsonObject }
        val inGroups = questions.flatMap { q -> q.getAsJsonArray("GroupQuestions")?.flatMap { g -> g.asJsonObject.getAsJsonArray("Questions").map { it.asJsonObject } } ?: emptyList() }
        (questions + inGroups).first { it.get("QuestionId").asInt == questionId }.addProperty("Required", true)
    }

    /**
     * Maps each answer's QuestionId to its Detail. If one id appears twice, associate keeps the
     * last.
     */
    private fun answersOf(report: JsonObject): Map<Int, String> =
        report.getAsJsonArray("Answers").associate { it.asJsonObject.get("QuestionId").asInt to it.asJsonObject.get("Detail").asString }

    /**
     * A draft saved without a network, then the tabs and the draft badge checked as the network
     * comes and goes.
     */
    @Test
    fun tabsSwitchAndTheDraftBadgeCountsDrafts() {
        val home = onServer.logInToHome()
        val capture = openActivity(home, "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        answer(form, 1, "Half done")
        // without a network the draft is kept on the device
        onServer.goOffline()
        // applyButton, not confirmButton, is the draft path this test follows. Offline, the
        // capture screen then closes, which the next line waits for.
        form.binding.applyButton.performClick()
        until { capture.isFinishing }
        // The home screen stays alive under the capture screen, so its tile list is reused to open
        // the activity again.
        val list = viewsOf(home.window.decorView, RecyclerView::class.java).first { it.adapter is ActivityListAdapter }
        val position = (list.adapter as ActivityListAdapter).mList.indexOfFirst { it.activityName == "Site inspection" }
        (list.findViewHolderForAdapterPosition(position) as ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        // A new capture screen opens on its capture tab, as the next assert checks.
        val again = Robolectric.buildActivity(CaptureMainActivity::class.java, nextStarted(CaptureMainActivity::class.java.name)).setup().get()
        assertTrue(again.currentFragment is CaptureFragment)
        again.binding.bottomNav.selectedItemId = R.id.navigation_draft
        // The tab switch and the badge's count may land at different times, so both are polled
        // together. The one draft kept on the phone gives a badge of 1.
        until({ again.draftBadge.number }) { again.currentFragment is DraftFragment && again.draftBadge.number == 1 }
        assertTrue(again.draftBadge.isVisible)
        // the pending tab needs a network: it says so and the drafts stay
        again.binding.bottomNav.selectedItemId = R.id.navigation_pending_to_respond
        // The refusal comes as a dialog with the app's no-internet text.
        AppOnServer.dialogShowing(again.getString(R.string.msg_internet_unavailable_msg))
        assertTrue(again.currentFragment is DraftFragment)
        // The bottom navigation goes back to the drafts item once the pending tab is refused.
        assertEquals(R.id.navigation_draft, again.binding.bottomNav.selectedItemId)
        AppOnServer.goOnline(onServer.app)
        again.binding.bottomNav.selectedItemId = R.id.navigation_feedback
        // The feedback and pending tabs both use FeedbackFragment; isPendingMode tells them apart.
        assertTrue(again.currentFragment is FeedbackFragment && !again.isPendingMode)
        // online, the feedback tab's badge counts the server's drafts and the one kept on the phone
        until({ again.draftBadge.number }) { (again.currentFragment as FeedbackFragment).adapter != null && again.draftBadge.isVisible && again.draftBadge.number == 1 }
        // and the drafts tab, online, still lists it
        again.binding.bottomNav.selectedItemId = R.id.navigation_draft
        // The whole list is compared, so a second copy of the draft, or a missing one, fails the
        // wait.
        until({ (again.currentFragment as? DraftFragment)?.adapter?.mFilterList?.map { it.displayText } }) {
            (again.currentFragment as? DraftFragment)?.adapter?.mFilterList?.map { it.displayText } == listOf("Half done")
        }
        again.binding.bottomNav.selectedItemId = R.id.navigation_pending_to_respond
        assertTrue(again.currentFragment is FeedbackFragment && again.isPendingMode)
        again.binding.bottomNav.selectedItemId = R.id.navigation_capture
        assertTrue(again.currentFragment is CaptureFragment)
    }

    /**
     * A form is loaded with two extra server questions, checked for order, visibility and title
     * size, refused while a required answer is empty, then sent with a computed total.
     */
    @Test
    fun formIsCheckedThenSubmittedOnline() {
        // a question added last on the server, placed second by its Position, with its own title size
        onServer.server.data.getAsJsonArray("Questions").add(com.google.gson.JsonParser.parseString(
            "{\"SeenClientId\": 1, \"QuestionId\": 11, \"QuestionTitle\": \"Gate code\", \"QuestionTypeId\": 12, \"Required\": false, \"GroupId\": -1, \"Position\": 1, \"IsDefaultDisplay\": true, \"FontSize\": 20, \"ActivityId\": 1}"))
        // and a question hidden until another answer shows it
        onServer.server.data.getAsJsonArray("Questions").add(com.google.gson.JsonParser.parseString(
            "{\"SeenClientId\": 1, \"QuestionId\": 12, \"QuestionTitle\": \"Key holder\", \"QuestionTypeId\": 12, \"Required\": false, \"GroupId\": -1, \"Position\": 12, \"IsDefaultDisplay\": false, \"FontSize\": 16, \"ActivityId\": 1}"))
        // The questions are added to the server before login, so the form loads them with the seed
        // questions.
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        // two establishments: the picker asks; South depot has its default contact, so the form follows
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        // The order follows each question's Position, not its place in the server's list. Gate
        // code, added last with Position 1, comes second, and Key holder, with Position 12, comes
        // last.
        assertEquals(listOf("What did you find?", "Gate code", "Score out of 5", "Score doubled", "Condition", "Visit date", "Site manager's ID number", "Equipment checked", "Safety items present", "Arrival time", "Checks done", "Key holder"), form.mListQuestions.map { it.questionTitle })
        // every question shows, its title at the size the server gives, but the hidden one
        val hidden = form.mListQuestions.indexOfFirst { it.questionId == 12 }
        // The row before the hidden one is brought on screen first. The hidden question is then
        // laid out next to it rather than being dropped from the list.
        rowAt(form.binding.recyclerView, hidden - 1)
        form.binding.recyclerView.scrollToPosition(hidden)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A hidden question keeps its place in the list but takes no height. A missing holder also
        // counts as height 0.
        assertEquals(0, form.binding.recyclerView.findViewHolderForAdapterPosition(hidden)?.itemView?.height ?: 0)
        assertTrue(AppOnServer.textsOf(form.binding.recyclerView).none { it.startsWith("Key holder") })
        for (question in form.mListQuestions.filter { it.questionId != 12 }) {
            val row = rowAt(form.binding.recyclerView, form.mListQuestions.indexOf(question)).itemView
            assertTrue(question.questionTitle, AppOnServer.textsOf(row).any { it.startsWith(question.questionTitle) })
            // Gate code was given FontSize 20; every other question is expected at 16.
            assertEquals(question.questionTitle, if (question.questionId == 11) 20f else 16f, titleSize(row, question.questionTitle), 0.01f)
        }
        answer(form, 1, "Fridge door left open")
        // the required score is left empty: the form says so and nothing is sent
        form.binding.confirmButton.performClick()
        // Confirming with the required score empty shows this message, and the count staying at 5
        // on the next line shows nothing was sent.
        AppOnServer.dialogShowing("Please enter Score out of 5.")
        assertEquals(5, reports().size)
        answer(form, 2, "3")
        // confirming the score works out the formula "[2] * 2" of the total
        val score = form.mListQuestions.indexOfFirst { it.questionId == 2 }
        // Setting the text alone does not recompute. The Done action on the score field works the
        // formula out: a score of 3 gives question 8 the value 3 * 2 = 6.
        viewsOf(rowAt(form.binding.recyclerView, score).itemView, EditText::class.java).first().onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The total is read from the question model, not the row, since the row may not be on
        // screen.
        until({ form.mListQuestions.first { it.questionId == 8 }.answer }) { form.mListQuestions.first { it.questionId == 8 }.answer == "6" }
        form.binding.confirmButton.performClick()
        // The send runs on network threads, so the server's report count is polled.
        until { reports().size == 6 }
        val report = reports().last()
        assertEquals(1, report.get("ActivityId").asInt)
        // South depot is establishment 2. Its default contact, 22, is sent as ContactMasterId
        // without the user choosing it.
        assertEquals(2, report.get("EstablishmentId").asInt)
        assertEquals(22, report.get("ContactMasterId").asInt)
        assertEquals("Fridge door left open", answersOf(report)[1])
        assertEquals("3", answersOf(report)[2])
        // The computed total is sent as an answer like any typed one.
        assertEquals("6", answersOf(report)[8])
        // After a successful send the capture screen closes itself.
        until { capture.isFinishing }
    }

    @Test
    fun formWithoutNetworkIsKeptForSync() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        answer(form, 1, "Gate broken")
        answer(form, 2, "2")
        // Going offline only after the form has loaded makes the confirm, not the loading, meet
        // the missing network.
        onServer.goOffline()
        form.binding.confirmButton.performClick()
        until { capture.isFinishing }
        // The server got nothing, so its count is still 5. The capture waits in the phone's
        // pending count instead.
        assertEquals(5, reports().size)
        assertEquals(1, AppUtils.getPendingOfflineCount())
        // single fails if the capture was stored twice or not at all.
        val stored = app.database.OfflineCaptureStore.loadSyncedCaptures().single()
        assertEquals(2, stored.establishmentId)
        // The stored answers are JSON keyed by the question id as a string.
        val answers = app.database.OfflineCaptureStore.loadAnswerJson(stored.captureID)
        assertEquals("Gate broken", answers.getString("1"))
        assertEquals("2", answers.getString("2"))
    }

    @Test
    fun contactIsChosenFromAllContactsWhenTheEstablishmentHasNone() {
        // a phone taller than 800dp, on which a list of fixed height would stop short of the screen's foot
        RuntimeEnvironment.setQualifiers("+h1000dp")
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        // North depot has no default contact, so the contact list follows the picker instead of
        // the form.
        chooseEstablishment(capture, "North depot")
        val contacts = waitFor(capture, ContactListFragment::class.java)
        // the tabs are set up a moment after the list opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The All tab is expected to list the 4 contacts of the server data.
        until { (contacts.getAllContactFragment().adapter?.itemCount ?: 0) == 4 }
        // the list fills the capture's screen down to its foot
        val listEnds = bottomOf(contacts.binding.pager) to bottomOf(capture.findViewById<View>(R.id.dashboard_container))
        // The allowed gap is 24dp turned into pixels by the density. Measured against the capture
        // screen's container, it shows the pager grew with the taller screen.
        assertTrue("list ends at ${listEnds.first}, screen at ${listEnds.second}", Math.abs(listEnds.first - listEnds.second) <= 24 * capture.resources.displayMetrics.density)
        val all = contacts.getAllContactFragment()
        fun tap(name: String) {
            // filteredList is what the All tab's adapter shows, so the index matches the list's
            // rows.
            val position = all.adapter!!.filteredList.indexOfFirst { it.name == name }
            rowAt(all.binding.itemList, position).itemView.performClick()
        }
        // a contact that another user deleted since the list loaded is refused by the server, and the list stays
        onServer.server.data.getAsJsonArray("Contacts").map { it.asJsonObject }.first { it.get("Id").asInt == 23 }.addProperty("IsDeleted", true)
        tap("Cara Cole")
        AppOnServer.dialogShowing("This contact no longer exists.")
        // The refused contact opens no form, so the capture tab has no form child.
        assertEquals(null, shownIn(capture, SeenClientFragment::class.java))
        tap("Ann Adams")
        val form = form(capture)
        // Contact 21 is the one tapped second. North depot's id 1 is held by the form as a string.
        assertEquals(21, form.contactId)
        assertEquals("1", form.establishmentId)
    }

    /**
     * An activity whose Tell-Us questionnaire is still unanswered: the tile opens it first, and
     * once it is sent the tile opens the capture screen.
     */
    @Test
    fun tellUsIsAnsweredBeforeTheFirstCapture() {
        val home = onServer.logInToHome()
        until { AppOnServer.textsOf(home.window.decorView).contains("Customer feedback") }
        val list = viewsOf(home.window.decorView, RecyclerView::class.java).first { it.adapter is ActivityListAdapter }
        // The tap is repeated after the Tell-Us is sent, so it is kept as a local function that
        // looks the position up again.
        fun tapTile() {
            val position = (list.adapter as ActivityListAdapter).mList.indexOfFirst { it.activityName == "Customer feedback" }
            (list.findViewHolderForAdapterPosition(position) as ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        }
        tapTile()
        // In the seed data Customer feedback's Tell-Us is unanswered, so the tile opens the
        // Tell-Us start screen instead of the capture screen.
        val start = Robolectric.buildActivity(StartTellUsActivity::class.java, nextStarted(StartTellUsActivity::class.java.name)).setup().get()
        // two slides: forward to the last one, then on to the questions
        assertEquals(2, start.binding.pager.adapter!!.count)
        // buttonPrevious moves forward here, to index 1, the last of the two slides. buttonBack
        // then starts the questions screen.
        start.binding.buttonPrevious.performClick()
        assertEquals(1, start.binding.pager.currentItem)
        start.binding.buttonBack.performClick()
        val questions = Robolectric.buildActivity(TellUsQuestionActivity::class.java, nextStarted(TellUsQuestionActivity::class.java.name)).setup().get()
        // Two questions come from the server. The wait also makes sure they are loaded before the
        // rows are read.
        until { questions.mListQuestions.size == 2 }
        assertEquals(16f, titleSize(rowAt(questions.binding.recyclerView, 0).itemView, "Which region do you cover?"), 0.01f)
        fun answer(index: Int, text: String) =
            viewsOf(rowAt(questions.binding.recyclerView, index).itemView, EditText::class.java).first().setText(text)
        // Only the second question is answered. The empty first one stops the submit, and its
        // title appears in the dialog.
        answer(1, "7")
        questions.binding.actionButton.performClick()
        AppOnServer.dialogShowing("Which region do you cover?")
        answer(0, "Gauteng")
        questions.binding.actionButton.performClick()
        AppOnServer.dialogShowing(questions.getString(R.string.msg_uploadtellussucess))
        // single makes sure exactly one Tell-Us submission reached the server. Its answers are
        // keyed by question id, 201 for the first question here.
        val stored = onServer.server.data.getAsJsonArray("TellUsAnswers").single().asJsonObject
        assertEquals("Gauteng", stored.getAsJsonObject("Answers").get("201").asString)
        // Pressing OK on the success dialog closes the questions screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        assertTrue(questions.isFinishing)
        // answered: the tile now opens the capture screen
        tapTile()
        val capture = Robolectric.buildActivity(CaptureMainActivity::class.java, nextStarted(CaptureMainActivity::class.java.name)).setup().get()
        // the activity's only establishment is chosen for you, with its default contact
        val form = form(capture)
        assertEquals("3", form.establishmentId)
        assertEquals(21, form.contactId)
    }

    @Test
    fun tellUsOpenedOfflineKeepsItsScreenWhenSubmitIsTapped() {
        val home = onServer.logInToHome()
        until { AppOnServer.textsOf(home.window.decorView).contains("Customer feedback") }
        val list = viewsOf(home.window.decorView, RecyclerView::class.java).first { it.adapter is ActivityListAdapter }
        val position = (list.adapter as ActivityListAdapter).mList.indexOfFirst { it.activityName == "Customer feedback" }
        (list.findViewHolderForAdapterPosition(position) as ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        val start = Robolectric.buildActivity(StartTellUsActivity::class.java, nextStarted(StartTellUsActivity::class.java.name)).setup().get()
        start.binding.buttonPrevious.performClick()
        start.binding.buttonBack.performClick()
        // The network goes between the start screen and the building of the questions screen. The
        // questions screen's loading call therefore finds no network and shows the message.
        onServer.goOffline()
        val questions = Robolectric.buildActivity(TellUsQuestionActivity::class.java, nextStarted(TellUsQuestionActivity::class.java.name)).setup().get()
        AppOnServer.dialogShowing(questions.getString(R.string.msg_internet_unavailable_msg))
        questions.binding.actionButton.performClick()
        // With no questions loaded, the submit leaves the screen open.
        assertFalse(questions.isFinishing)
    }

    @Test
    fun southAfricanIdNumberIsCheckedByTheServer() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        // The question model is held, so the checks below read its answer and saIdResult directly.
        val question = form.mListQuestions.first { it.questionId == 20 }
        // a wrong check digit: the server refuses the number and the row says why
        answer(form, 20, "8001015009088")
        // The server's check runs after typing, so its result text is polled.
        until { question.saIdResult.isNotEmpty() }
        assertEquals("The ID number 8001015009088 is not a valid South African ID number.", question.saIdResult)
        // A refused number is still kept as the answer, on its own with nothing after it.
        assertEquals("8001015009088", question.answer)
        answer(form, 20, "8001015009087")
        // An accepted number is stored with the server's details after an ampersand, so the
        // ampersand shows the check has come back.
        until { question.answer.contains("&") }
        // An accepted number clears the earlier refusal text.
        assertEquals("", question.saIdResult)
        assertEquals("8001015009087&Date of birth:1980-01-01,Gender:Male,Citizenship:South African citizen,Check digit:7", question.answer)
        // cleared and the same number pasted again: it is the answer and is checked again
        answer(form, 20, "")
        // Clearing the field clears the answer at once, with no wait for the server.
        assertEquals("", question.answer)
        // The same number typed again after clearing is checked once more, not skipped as an
        // unchanged value.
        answer(form, 20, "8001015009087")
        until { question.answer.contains("&") }
        assertEquals("8001015009087&Date of birth:1980-01-01,Gender:Male,Citizenship:South African citizen,Check digit:7", question.answer)
    }

    @Test
    fun databaseReferenceOptionsAreSearchedOnTheServerAndChosen() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        fun pick(questionId: Int): MultiSelectionActivity {
            val position = form.mListQuestions.indexOfFirst { it.questionId == questionId }
            // The row's value field starts MultiSelectionActivity for a result. The picker is
            // built from the recorded intent.
            rowAt(form.binding.recyclerView, position).itemView.findViewById<View>(R.id.ct_26_txtValue).performClick()
            val intent = shadowOf(capture).nextStartedActivityForResult.intent
            return Robolectric.buildActivity(MultiSelectionActivity::class.java, intent).setup().get()
        }
        fun choose(picker: MultiSelectionActivity, name: String) {
            // options is the picker's current list, which the search replaces, so positions are
            // looked up again on each call.
            val position = picker.options.indexOfFirst { it.optionName == name }
            rowAt(picker.binding.list, position).itemView.performClick()
        }
        fun returnTo(picker: MultiSelectionActivity) {
            // submitButton sets the picker's result. receiveResult hands it to the capture screen,
            // with the picker's own intent as the request, as happens when the picker closes; that
            // puts the answer into the question.
            picker.binding.submitButton.performClick()
            shadowOf(capture).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        // the database-reference list comes page by page from the server; a search narrows it there
        val equipment = pick(6)
        // The first page of question 6's options from the server holds 3 options.
        until { equipment.options.size == 3 }
        // setQuery with submit true sends the search to the server, which answers with the
        // matching options only.
        equipment.binding.searchView.setQuery("fork", true)
        until { equipment.options.map { it.optionName } == listOf("Forklift") }
        choose(equipment, "Forklift")
        returnTo(equipment)
        assertEquals("Forklift", form.mListQuestions.first { it.questionId == 6 }.answer)
        // a multi-select question offers the form's own options; two are chosen
        val safety = pick(7)
        // These options belong to the form's own question, so they are all there at once.
        assertEquals(3, safety.options.size)
        choose(safety, "Fire extinguisher")
        choose(safety, "Exit signs")
        returnTo(safety)
        // Two picked options make one answer, joined by a comma with no space.
        assertEquals("Fire extinguisher,Exit signs", form.mListQuestions.first { it.questionId == 7 }.answer)
    }

    /** Opens the activity named [name] with its Tell-Us answered: its only establishment and default contact lead to the form. */
    private fun openTold(name: String): CaptureMainActivity {
        // IsTellUsSubmitted is set on the server's activity before login, so the tile skips the
        // Tell-Us screens. The activity's only establishment and its default contact then bring up
        // the form directly.
        onServer.server.data.getAsJsonArray("Activities").map { it.asJsonObject }.first { it.get("ActivityName").asString == name }.addProperty("IsTellUsSubmitted", true)
        return openActivity(onServer.logInToHome(), name)
    }

    /** A file the phone's picker hands the app: a content URI of the app's file provider. */
    private fun pickedFile(name: String, bytes: ByteArray): Uri {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The file is written under the app's external files directory, which the provider
        // authority below has to cover. FileProvider caches each authority's path configuration,
        // so that cache is cleared first and this test's directories are read afresh.
        val file = File(File(onServer.app.getExternalFilesDir(null), "picked").apply { mkdirs() }, name).apply { writeBytes(bytes) }
        val uri = FileProvider.getUriForFile(onServer.app, "com.talvatec.mia.provider", file)
        // Robolectric's content resolver gives no bytes for a content URI until a stream supplier
        // is registered for it.
        shadowOf(onServer.app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    @Test
    fun filesAttachedToAQuestionAreUploadedWithTheForm() {
        val capture = openTold("Customer feedback")
        val form = form(capture)
        // its questions show in their Position order
        assertEquals(listOf(3, 30, 31), form.mListQuestions.take(3).map { it.questionId })
        // the phone's document picker, which answers the app's request for files
        val documents = ComponentName("com.android.documentsui", "Picker")
        // Unless some activity answers ACTION_GET_CONTENT for openable files, there is nothing to
        // start. Registering one lets the dialog's choice start a picker.
        shadowOf(onServer.app.packageManager).addActivityIfNotPresent(documents)
        shadowOf(onServer.app.packageManager).addIntentFilterForActivity(documents, IntentFilter(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*") })
        val position = form.mListQuestions.indexOfFirst { it.questionId == 30 }
        rowAt(form.binding.recyclerView, position).itemView.findViewById<View>(R.id.ct_17_imgSelect).performClick()
        // The attachment dialog's item here is the one that sends ACTION_GET_CONTENT.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_attachment_dialog).performClick()
        val request = shadowOf(capture).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Each call clears the provider cache again, which does no harm to the URI made before it.
        val front = pickedFile("front.jpg", byteArrayOf(1, 2, 3))
        val back = pickedFile("back.pdf", byteArrayOf(4, 5))
        val answer = Intent().setData(front)
        // The result looks like a multi-pick: the first file as the intent's data, and both files
        // in its ClipData.
        answer.clipData = ClipData.newRawUri("", front).apply { addItem(ClipData.Item(back)) }
        shadowOf(capture).receiveResult(request.intent, Activity.RESULT_OK, answer)
        // Two entries are held for question 30, though front.jpg comes both as the data and in the
        // clip.
        assertEquals(2, AppUtils.mediaByQuestion["0-0-30"]!!.size)
        // the required answer is empty: nothing is uploaded or sent
        val before = reports().size
        form.binding.confirmButton.performClick()
        AppOnServer.dialogShowing("Please enter What did the customer say?.")
        // UploadedFiles does not exist until the server receives a file, so null shows that no
        // upload started before the check stopped the send.
        assertEquals(null, onServer.server.data.getAsJsonArray("UploadedFiles"))
        answer(form, 3, "Friendly staff")
        form.binding.confirmButton.performClick()
        until { reports().size == before + 1 }
        val uploaded = onServer.server.data.getAsJsonArray("UploadedFiles").map { it.asJsonObject }
        // The files go up in the order picked, each under its original name and tied to question
        // 30.
        assertEquals(listOf("front.jpg", "back.pdf"), uploaded.map { it.get("FileOriginalName").asString })
        assertEquals(listOf(30, 30), uploaded.map { it.get("QuestionId").asInt })
        val attachments = reports().last().getAsJsonObject("Attachments")
        // The report's Attachments refer to the FileName the server gave each upload, under keys
        // ending in 1 and 2 for the first and second file.
        assertEquals(uploaded.map { it.get("FileName").asString }, listOf(attachments.get("30_0_0_1").asString, attachments.get("30_0_0_2").asString))
        assertEquals("Friendly staff", answersOf(reports().last())[3])
    }

    @Test
    fun aFollowUpContactIsAssignedFromTheContactBookInsideTheForm() {
        val capture = openTold("Customer feedback")
        val form = form(capture)
        fun openPicker(): AssignToContactSelectActivity {
            // the rows redraw with the answers returned before the next tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val position = form.mListQuestions.indexOfFirst { it.questionId == 31 }
            rowAt(form.binding.recyclerView, position).itemView.findViewById<View>(R.id.ct_26_txtValue).performClick()
            // The row's value field starts AssignToContactSelectActivity for a result, and the
            // list is waited on for its 4 contacts.
            val picker = Robolectric.buildActivity(AssignToContactSelectActivity::class.java, shadowOf(capture).nextStartedActivityForResult.intent).setup().get()
            until { (picker.binding.itemList.adapter?.itemCount ?: 0) == 4 }
            return picker
        }
        fun choose(picker: AssignToContactSelectActivity, name: String) {
            // The row is found by its shown name among the 4 rows, not through the adapter's data.
            val position = (0 until 4).first { AppOnServer.textsOf(rowAt(picker.binding.itemList, it).itemView).contains(name) }
            viewsOf(rowAt(picker.binding.itemList, position).itemView, android.widget.CompoundButton::class.java).first().performClick()
            // The done item is passed to onOptionsItemSelected, as a tap on the toolbar's action
            // would be.
            picker.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
            // The picker's result reaches the form only through receiveResult, with the picker's
            // own intent as the request.
            shadowOf(capture).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        val first = openPicker()
        // done with no contact ticked: the picker asks for one and stays open
        first.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppOnServer.dialogShowing("Please select a contact.")
        // With no contact ticked, the picker neither finishes nor sets a result.
        assertTrue(!first.isFinishing)
        choose(first, "Ben Brown")
        assertEquals("Ben Brown", form.mListQuestions.first { it.questionId == 31 }.answer)
        // opened again, the picker starts from the contact chosen; another one replaces it
        val second = openPicker()
        // 22 is the id of the contact chosen first. The picker opens with that contact already
        // selected.
        assertEquals(22, second.selectedContactModel.id)
        choose(second, "Ann Adams")
        answer(form, 3, "Call back next week")
        val before = reports().size
        form.binding.confirmButton.performClick()
        until { reports().size == before + 1 }
        // Only the last pick is sent, and the answer is the contact's name.
        assertEquals("Ann Adams", answersOf(reports().last())[31])
    }

    @Test
    fun repeatingGroupBoxesAreAnsweredAndSentWithTheForm() {
        // The server makes question 41, the item, required before the form loads, so its label
        // gets a star.
        require(41)
        val capture = openTold("Customer feedback")
        val form = form(capture)
        // The group's row is the question with groupQuestions. It is looked up again on every
        // call, because scrolling can bind it to a different view.
        fun row() = rowAt(form.binding.recyclerView, form.mListQuestions.indexOfFirst { it.groupQuestions.isNotEmpty() }).itemView
        fun fields() = viewsOf(row(), EditText::class.java)
        // At first one box shows: its two fields and the Add more link.
        assertEquals(listOf("Items bought", "Item*", "Quantity", "Add more"), AppOnServer.textsOf(row()))
        fields()[0].setText("Coffee")
        fields()[1].setText("2")
        // a second box of the group
        viewsOf(row(), android.widget.TextView::class.java).first { it.text.toString() == "Add more" }.performClick()
        // Adding a box adds two fields, four in all. On timeout the message also lists the box ids
        // the model holds.
        until({ AppOnServer.textsOf(row()) + form.mListQuestions.last().groupQuestions.map { it.groupBoxId } }) { fields().size == 4 }
        // the form scrolls down to the new box (a frame drawn moves the scroll on)
        val scroll = form.binding.footerScroll
        // computeScroll moves the scroller on one step, as a drawn frame would. A scrollY above 0
        // shows the form moved toward the new box.
        until({ "${scroll.scrollY} of ${scroll.getChildAt(0).height} in ${scroll.height}" }) { scroll.computeScroll(); scroll.scrollY > 0 }
        fields()[3].setText("1")
        val before = reports().size
        // Only the form's own required question is empty yet, so its message comes first.
        form.binding.confirmButton.performClick()
        AppOnServer.dialogShowing("Please enter What did the customer say?.")
        answer(form, 3, "Bought drinks")
        // the second box's required item is still empty
        form.binding.confirmButton.performClick()
        // With the form's own question answered, the check reaches the empty item of the second
        // box.
        AppOnServer.dialogShowing("Please enter Item.")
        assertEquals(before, reports().size)
        // Index 2 is the second box's item field, and index 3, filled before, is its quantity.
        fields()[2].setText("Tea")
        form.binding.confirmButton.performClick()
        until { reports().size == before + 1 }
        val boxes = reports().last().getAsJsonArray("RepeatedAnswers").map { it.asJsonObject }
        // Boxes are numbered from 1 in the order they were added. Each box's answers follow the
        // group's question order, 41 and then 42.
        assertEquals(listOf("1 41 Coffee", "1 42 2", "2 41 Tea", "2 42 1"), boxes.map { it.get("BoxId").asString + " " + it.get("QuestionId").asString + " " + it.get("Detail").asString })
        // Every repeated answer names its group, 5.
        assertTrue(boxes.all { it.get("RepetitiveGroupId").asInt == 5 })
        // the answers of the form's own questions and its section's; none for the rows holding the group's boxes and the section
        assertEquals(setOf(3, 30, 31, 50, 51), answersOf(reports().last()).keys)
    }

    @Test
    fun aContactIsChosenFromTheRecentTab() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "North depot")
        val contacts = waitFor(capture, ContactListFragment::class.java)
        // the tabs are set up a moment after the list opens; the All tab keeps the contacts on the phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        until { (contacts.getAllContactFragment().adapter?.itemCount ?: 0) == 4 }
        // Page 1 of the pager is the recent tab.
        contacts.binding.pager.currentItem = 1
        // The recent fragment is read after the page change, so it is the one the pager now shows.
        val recent = contacts.recentContactFragment
        until { (recent.adapter?.itemCount ?: 0) > 0 }
        // the contacts used on the phone, by name
        assertEquals(listOf("Acme buyers", "Ann Adams", "Ben Brown", "Cara Cole"), recent.adapter!!.filteredList.map { it.name })
        rowAt(recent.binding.recyclerView, recent.adapter!!.filteredList.indexOfFirst { it.name == "Ben Brown" }).itemView.performClick()
        // Tapping a recent contact goes straight to the form with that contact, id 22.
        assertEquals(22, form(capture).contactId)
    }

    @Test
    fun anOptionTheListLacksIsAddedToADatabaseReferenceQuestion() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        val position = form.mListQuestions.indexOfFirst { it.questionId == 6 }
        rowAt(form.binding.recyclerView, position).itemView.findViewById<View>(R.id.ct_26_txtValue).performClick()
        val intent = shadowOf(capture).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(MultiSelectionActivity::class.java, intent).setup().get()
        until { picker.options.size == 3 }
        // The add button is shown for this question, so options missing from the list can be
        // added.
        assertTrue(picker.binding.fab.isShown)
        picker.binding.fab.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val submit = dialog.findViewById<View>(R.id.dialogGroup_btnSubmit)
        // nothing typed: the dialog asks for a value and stays open
        submit.performClick()
        // An empty value is refused with a toast, not a dialog, and the add dialog stays open.
        assertEquals("Please enter a value.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // A comma-separated value adds one option per part, trimmed: "Ladder, Scaffold" gives
        // Ladder and Scaffold.
        dialog.findViewById<EditText>(R.id.edtAddDbrValue).setText("Ladder, Scaffold")
        submit.performClick()
        assertTrue(!dialog.isShowing)
        assertTrue(picker.options.map { it.optionName }.containsAll(listOf("Ladder", "Scaffold")))
        picker.binding.submitButton.performClick()
        shadowOf(capture).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The added options come back ticked, so both are the answer, joined by a comma with no
        // space.
        assertEquals("Ladder,Scaffold", form.mListQuestions.first { it.questionId == 6 }.answer)
    }

    /** The feedback tab of the capture screen, once its list holds the form [reportId]: that form's row. */
    private fun feedbackRow(capture: CaptureMainActivity, reportId: Int): FeedbackListAdapter.FeedbackRowViewHolder {
        // Selecting the tab replaces the current fragment at once, so it can be cast straight
        // away.
        capture.binding.bottomNav.selectedItemId = R.id.navigation_feedback
        val feedback = capture.currentFragment as FeedbackFragment
        until({ feedback.adapter?.mListFeedBack?.map { it.reportId } }) {
            // isFirstLoad false shows the first page has arrived. The wanted report must also be
            // in the adapter, since it may come on a later page.
            !feedback.isFirstLoad && feedback.adapter?.mListFeedBack?.any { it.reportId == reportId } == true
        }
        val position = feedback.adapter!!.mListFeedBack.indexOfFirst { it.reportId == reportId }
        // the rows are tall: the list is laid out again once scrolled to the row
        val list = feedback.binding.listView
        fun show() {
            list.scrollToPosition(position)
            // Measuring and laying out the list by hand at its own size makes the scroll take
            // effect without waiting for a frame.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
        }
        // The row is brought on screen twice: once to reach it, and again after a load that
        // reaching it may start.
        show()
        // reaching the page's end loads the next one; the row acts once it is in
        until { !feedback.isFirstLoad }
        show()
        return list.findViewHolderForAdapterPosition(position) as FeedbackListAdapter.FeedbackRowViewHolder
    }

    /** Taps a captured form's answer icon: the form screen opens on the activity's in-form questions. */
    private fun answerScreen(capture: CaptureMainActivity, reportId: Int): SeenClientActivity {
        // leftIcon starts SeenClientActivity for a result, and the screen is built from the
        // recorded intent.
        feedbackRow(capture, reportId).feedBackListBinding.leftIcon.performClick()
        val screen = Robolectric.buildActivity(SeenClientActivity::class.java, shadowOf(capture).nextStartedActivityForResult.intent).setup().get()
        val form = screen.seenClientFragment!!
        // Site inspection's in-form has two questions, and the wait also needs a row laid out.
        until({ "${form.mListQuestions.size} questions, ${form.binding.recyclerView.childCount} rows" }) {
            form.mListQuestions.size == 2 && form.binding.recyclerView.childCount > 0
        }
        return screen
    }

    @Test
    fun capturedFormIsAnsweredFromItsFeedbackRow() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        val form = answerScreen(capture, 105).seenClientFragment!!
        // isFromMobi marks a form that answers an existing report, here 105.
        assertTrue(form.isFromMobi)
        assertEquals(105, form.reportId)
        assertEquals(listOf("What was done?", "Hours spent"), form.mListQuestions.map { it.questionTitle })
        assertEquals(16f, titleSize(rowAt(form.binding.recyclerView, 0).itemView, "What was done?"), 0.01f)
        answer(form, 302, "2")
        // the required answer is left empty: the form says so and nothing is sent
        form.binding.confirmButton.performClick()
        AppOnServer.dialogShowing("Please enter What was done?.")
        assertEquals(5, reports().size)
        answer(form, 301, "Exit cleared")
        form.binding.confirmButton.performClick()
        until { reports().size == 6 }
        val reply = reports().last()
        assertEquals(105, reply.get("SeenClientAnswerMasterId").asInt)
        // The reply is sent as an in form (IsOut false), tied to report 105 and keeping its
        // establishment, 2.
        assertEquals(false, reply.get("IsOut").asBoolean)
        assertEquals(2, reply.get("EstablishmentId").asInt)
        assertEquals("Exit cleared", answersOf(reply)[301])
        assertEquals("2", answersOf(reply)[302])
        // The form's host activity closes itself once the server has stored the reply.
        until { form.requireActivity().isFinishing }
    }

    @Test
    fun aFormAnsweredOfflineIsKeptAsTheInFormOfItsReport() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        val form = answerScreen(capture, 105).seenClientFragment!!
        onServer.goOffline()
        answer(form, 301, "Exit cleared")
        form.binding.confirmButton.performClick()
        // The offline table is queried directly. isFromIn flags the in form, and
        // SeenClientAnswerMasterId ties it to report 105.
        val stored = "select isFromIn, SeenClientAnswerMasterId, DisplayText from OfflineCapture"
        until { com.app.magnitudegoldkotlin.TalvaTecApp.database!!.rawQuery(stored, null).use { it.count } == 1 }
        com.app.magnitudegoldkotlin.TalvaTecApp.database!!.rawQuery(stored, null).use { c ->
            c.moveToFirst()
            // getString reads the flag and the id as text, hence "1" and "105".
            assertEquals(listOf("1", "105", "Exit cleared"), listOf(c.getString(0), c.getString(1), c.getString(2)))
        }
        // Nothing reached the server, so its count stays at 5.
        assertEquals(5, reports().size)
    }

    @Test
    fun mobiRecordPickedFromTheListIsTheFormAnswered() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        val form = answerScreen(capture, 105).seenClientFragment!!
        for ((reportId, text) in listOf(101 to "Gate locked on arrival", 105 to "Pallets blocking exit")) {
            // Two records go straight into the phone's Mobilist table, which the form's back icon
            // lists: report 101 at establishment 1 and report 105 at establishment 2.
            com.app.magnitudegoldkotlin.TalvaTecApp.database!!.insert("Mobilist", null, android.content.ContentValues().apply {
                put("ActivityId", 1)
                put("ReportId", reportId.toString())
                put("EstablishmentId", if (reportId == 101) 1 else 2)
                put("DisplayText", text)
            })
        }
        fun pick(text: String?) {
            // backIcon starts MobieListActivity for a result from the form's host activity.
            form.binding.backIcon.performClick()
            val list = Robolectric.buildActivity(MobieListActivity::class.java, shadowOf(form.requireActivity()).nextStartedActivityForResult.intent).setup().get()
            assertEquals(2, list.binding.recyclerView.adapter!!.itemCount)
            // Finishing without a pick leaves the default cancelled result, which the form does
            // not act on.
            if (text == null) list.finish() else {
                val position = (list.binding.recyclerView.adapter as mobilelist.MobieListAdapter).mListActivities.indexOfFirst { it.displayText == text }
                rowAt(list.binding.recyclerView, position).itemView.performClick()
            }
            shadowOf(form.requireActivity()).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        }
        // the list closed without a pick leaves the form on its report
        pick(null)
        assertEquals(105, form.reportId)
        pick("Gate locked on arrival")
        // Picking the record moves the form to report 101 and its establishment, 1.
        assertEquals(101, form.reportId)
        assertEquals("1", form.establishmentId)
        answer(form, 301, "Key found")
        form.binding.confirmButton.performClick()
        until { reports().size == 6 }
        // The answer is sent for the picked report, not the one the form opened on.
        assertEquals(101, reports().last().get("SeenClientAnswerMasterId").asInt)
        assertEquals(1, reports().last().get("EstablishmentId").asInt)
    }

    @Test
    fun submittedFormIsCopiedFromItsFeedbackRowAndSentAsANewForm() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        fun option(reportId: Int): View {
            // rightIcon opens the row's options dialog. Its userText item is the copy option,
            // found in the last dialog still showing.
            feedbackRow(capture, reportId).feedBackListBinding.rightIcon.performClick()
            return ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(R.id.userText) }.last()
        }
        // a form the user may not edit offers no copy
        assertEquals(View.GONE, option(102).visibility)
        // Every dialog is dismissed, so the next lookup finds only the dialog opened for report
        // 105.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        val copy = option(105)
        assertEquals(View.VISIBLE, copy.visibility)
        copy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = form(capture)
        // The copy opens as a new form that carries the source report's id, 105, and its answers.
        assertEquals(105, form.reportId)
        until({ form.mListQuestions.map { it.answer } }) { form.mListQuestions.first { it.questionId == 1 }.answer == "Pallets blocking exit" }
        assertEquals("3", form.mListQuestions.first { it.questionId == 2 }.answer)
        answer(form, 1, "Pallets moved")
        form.binding.confirmButton.performClick()
        // the screen closes once the server has stored the form
        until { capture.isFinishing }
        val copied = reports().last()
        // The server gives the copy the next report id, 106, and records 105 as the report it was
        // copied from.
        assertEquals(106, copied.get("ReportId").asInt)
        assertEquals(105, copied.get("CopyReferenceId").asInt)
        assertEquals("Pallets moved", answersOf(copied)[1])
        assertEquals("3", answersOf(copied)[2])
        // the copied form stays as it was
        assertEquals("Pallets blocking exit", answersOf(reports().first { it.get("ReportId").asInt == 105 })[1])
    }

    @Test
    fun aSectionShowsItsQuestionsAndItsAnswersAreSent() {
        // Question 50, the section's first question, is made required before the form loads, so
        // its label gets a star.
        require(50)
        val capture = openTold("Customer feedback")
        val form = form(capture)
        // The section's questions are shown inside the section's own row, not as rows of the form.
        val section = rowAt(form.binding.recyclerView, form.mListQuestions.indexOfFirst { it.isSection }).itemView
        assertEquals(listOf("Delivery", "Driver's name*", "Minutes late"), AppOnServer.textsOf(section))
        val fields = viewsOf(section, EditText::class.java)
        // fields[1] is the section's second question, 51.
        fields[1].setText("15")
        answer(form, 3, "Late but friendly")
        // the section's required question is still empty
        val before = reports().size
        form.binding.confirmButton.performClick()
        AppOnServer.dialogShowing("Please enter Driver's name.")
        assertEquals(before, reports().size)
        fields[0].setText("Sam Smith")
        form.binding.confirmButton.performClick()
        until { reports().size == before + 1 }
        // The section's answers are sent with the form's own answers, under their question ids 50
        // and 51.
        assertEquals("Sam Smith", answersOf(reports().last())[50])
        assertEquals("15", answersOf(reports().last())[51])
    }

    @Test
    fun aSectionAnsweredWithoutNetworkIsKeptForSync() {
        val capture = openTold("Customer feedback")
        val form = form(capture)
        val section = rowAt(form.binding.recyclerView, form.mListQuestions.indexOfFirst { it.isSection }).itemView
        val fields = viewsOf(section, EditText::class.java)
        fields[0].setText("Sam Smith")
        fields[1].setText("15")
        answer(form, 3, "Late but friendly")
        onServer.goOffline()
        form.binding.confirmButton.performClick()
        until { capture.isFinishing }
        // Offline, the section's answers are stored with the capture, keyed by their question ids
        // like any other answer.
        val stored = app.database.OfflineCaptureStore.loadSyncedCaptures().single()
        val answers = app.database.OfflineCaptureStore.loadAnswerJson(stored.captureID)
        assertEquals("Sam Smith", answers.getString("50"))
        assertEquals("15", answers.getString("51"))
    }

    @Test
    fun choiceDateTimeAndListQuestionsAreAnsweredThroughTheirControls() {
        // Question 4, the condition choice, is made required before the form loads.
        require(4)
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        answer(form, 1, "Roof leaking")
        answer(form, 2, "4")
        // the required choice is left empty: the form says so and nothing is sent
        val before = reports().size
        form.binding.confirmButton.performClick()
        AppOnServer.dialogShowing("Please enter Condition.")
        assertEquals(before, reports().size)
        fun row(questionId: Int) = rowAt(form.binding.recyclerView, form.mListQuestions.indexOfFirst { it.questionId == questionId }).itemView
        fun <T : android.widget.CompoundButton> tap(questionId: Int, type: Class<T>, text: String) =
            viewsOf(row(questionId), type).first { it.text.toString() == text }.performClick()
        // a second choice replaces the first
        tap(4, android.widget.RadioButton::class.java, "Fair")
        tap(4, android.widget.RadioButton::class.java, "Poor")
        assertEquals(listOf("Poor"), viewsOf(row(4), android.widget.RadioButton::class.java).filter { it.isChecked }.map { it.text.toString() })
        // the date and the time come from their picker dialogs
        AppOnServer.tapMiddle(row(5).findViewById(R.id.ct_8_txtDate))
        val date = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePickerDialog counts months from 0, so 2 is March, and the answer reads 07/03/2026.
        date.updateDate(2026, 2, 7)
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppOnServer.tapMiddle(row(9).findViewById(R.id.ct_9_txtTime))
        val time = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        time.updateTime(9, 5)
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The chosen time is written into the field as two-digit hours and minutes.
        assertEquals("09:05", row(9).findViewById<EditText>(R.id.ct_9_txtTime).text.toString())
        // opened again, the time picker starts at the time chosen
        AppOnServer.tapMiddle(row(9).findViewById(R.id.ct_9_txtTime))
        val again = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // The reopened picker's hour and minute are read from its shadow.
        assertEquals(listOf(9, 5), shadowOf(again).let { listOf(it.hourOfDay, it.minute) })
        again.dismiss()
        // the list of a multi-select question, opened from its row, ticks two options
        row(7).findViewById<View>(R.id.ct_26_txtValue).performClick()
        val request = shadowOf(capture).nextStartedActivityForResult.intent
        val safety = Robolectric.buildActivity(MultiSelectionActivity::class.java, request).setup().get()
        for (name in listOf("First aid kit", "Exit signs")) rowAt(safety.binding.list, safety.options.indexOfFirst { it.optionName == name }).itemView.performClick()
        safety.binding.submitButton.performClick()
        shadowOf(capture).receiveResult(safety.intent, shadowOf(safety).resultCode, shadowOf(safety).resultIntent)
        // check boxes: one ticked and taken back, two kept
        for (name in listOf("Lights", "Doors", "Lights", "Alarms")) tap(10, android.widget.CheckBox::class.java, name)
        form.binding.confirmButton.performClick()
        until { reports().size == before + 1 }
        val answers = answersOf(reports().last())
        // The choice, date, time and list answers are sent as text, while the check boxes are sent
        // as their option ids joined by a comma.
        assertEquals(listOf("Poor", "07/03/2026", "09:05", "First aid kit,Exit signs", "103,102"), listOf(4, 5, 9, 7, 10).map { answers[it] })
    }

    @Test
    fun theFormsEstablishmentIsChangedFromItsHeader() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        // moreIcon starts a CommonActivity for a result, hosting a single EstablishmentFragment.
        form.binding.moreIcon.performClick()
        val request = shadowOf(capture).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(CommonActivity::class.java, request).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<EstablishmentFragment>().single()
        // Both of the activity's establishments are listed.
        until { (list.adapterEstablishmentList?.visibleEstablishments?.size ?: 0) == 2 }
        // confirmed with none ticked: the list asks for one and stays open
        list.binding.actionButton.performClick()
        AppOnServer.dialogShowing("Please select at least one establishment.")
        assertTrue(!screen.isFinishing)
        val north = list.adapterEstablishmentList!!.visibleEstablishments.indexOfFirst { it.establishmentName == "North depot" }
        (rowAt(list.binding.recyclerView, north) as EstablishmentAdapter.ItemViewHolder).binding.layoutRoot.performClick()
        list.binding.actionButton.performClick()
        // The result is handed back with the original request intent, so the capture screen
        // matches it to that request.
        shadowOf(capture).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // North depot's id replaces South depot's in the open form; the answers are then sent
        // under establishment 1.
        assertEquals("1", form.establishmentId)
        answer(form, 1, "Fence down")
        answer(form, 2, "4")
        form.binding.confirmButton.performClick()
        until { reports().size == 6 }
        assertEquals(1, reports().last().get("EstablishmentId").asInt)
    }

    @Test
    fun theFormsContactIsChangedFromThePickerAndFromTheContactList() {
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        chooseEstablishment(capture, "South depot")
        val form = form(capture)
        // South depot's default contact above the questions: each stored answer as "title: " and its detail
        until({ AppOnServer.textsOf(form.binding.listView) }) { form.binding.listView.childCount == 2 }
        assertEquals(listOf("Name: ", "Ben Brown", "Company: ", "Brown and Sons"), AppOnServer.textsOf(form.binding.listView))
        form.binding.iconView.performClick()
        val request = shadowOf(capture).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(DefaultContactSelectActivity::class.java, request).setup().get()
        until { (picker.binding.itemList.adapter?.itemCount ?: 0) >= 4 }
        val ann = (0 until picker.binding.itemList.adapter!!.itemCount).first { AppOnServer.textsOf(rowAt(picker.binding.itemList, it).itemView).contains("Ann Adams") }
        // a contact's row is one line: its type icon, its name and its check box side by side
        val annRow = rowAt(picker.binding.itemList, ann).itemView
        // The vertical centres of the type icon, the name and the check box must agree within 4
        // pixels, and the row must stay under 80dp tall.
        val centres = listOf(R.id.contactTypeIv, R.id.row_default_contact_list_binding1, R.id.row_default_contact_list_binding2).map { annRow.findViewById<View>(it).let { v -> (v.top + v.bottom) / 2 } }
        assertTrue("row centres $centres, height ${annRow.height}", centres.all { Math.abs(it - centres[0]) <= 4 } && annRow.height < 80 * annRow.resources.displayMetrics.density)
        rowAt(picker.binding.itemList, ann).itemView.performClick()
        picker.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        // the picked contacts may become a group: closing that form keeps the pick alone
        val quick = Robolectric.buildActivity(TransparentAddGroupActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        AppOnServer.dialogShowing(quick.getString(R.string.create_group)).findViewById<View>(R.id.dialog_header_imgclose).performClick()
        // Results pass back in order: the group screen's to the picker, then the picker's to the
        // capture screen.
        shadowOf(picker).receiveResult(quick.intent, shadowOf(quick).resultCode, shadowOf(quick).resultIntent)
        shadowOf(capture).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(21, form.contactId)
        // The header rows reload for the new contact, so the wait is for its name to appear.
        until({ AppOnServer.textsOf(form.binding.listView) }) { AppOnServer.textsOf(form.binding.listView).contains("Ann Adams") }
        assertEquals(listOf("Name: ", "Ann Adams", "Company: ", "Acme Stores"), AppOnServer.textsOf(form.binding.listView))
        // the contact list's pick replaces it
        form.binding.backIcon.performClick()
        val listRequest = shadowOf(capture).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(ContactListNewActivity::class.java, listRequest).setup().get()
        val contacts = screen.supportFragmentManager.fragments.filterIsInstance<ContactListFragment>().single()
        // The contact list's tabs are set up after a delay, so the clock is moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        until { (contacts.getAllContactFragment().adapter?.itemCount ?: 0) == 4 }
        // the list reaches down to the foot of the screen
        val listEnds = bottomOf(contacts.binding.pager) to bottomOf(screen.findViewById<View>(android.R.id.content))
        // The gap is measured against the screen's content view and allows 24dp.
        assertTrue("list ends at ${listEnds.first}, screen at ${listEnds.second}", Math.abs(listEnds.first - listEnds.second) <= 24 * screen.resources.displayMetrics.density)
        val all = contacts.getAllContactFragment()
        // the last row, which hides its divider, keeps its name inside it as the other rows do
        assertTrue(rowAt(all.binding.itemList, 3).itemView.findViewById<View>(R.id.row_contactlist_binding1).top >= 0)
        rowAt(all.binding.itemList, all.adapter!!.filteredList.indexOfFirst { it.name == "Cara Cole" }).itemView.performClick()
        // A tap in this list closes its screen, which sets the result that is handed back next.
        until { screen.isFinishing }
        shadowOf(capture).receiveResult(listRequest, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(23, form.contactId)
        answer(form, 1, "Fence down")
        answer(form, 2, "4")
        form.binding.confirmButton.performClick()
        until { reports().size == 6 }
        assertEquals(23, reports().last().get("ContactMasterId").asInt)
    }

    @Test
    fun submittedFormIsEditedFromItsDetailAndStoredInPlace() {
        // a yes-or-no question with its text, answered "No" with a note on the report
        onServer.server.data.getAsJsonArray("Questions").add(com.google.gson.JsonParser.parseString(
            "{\"SeenClientId\": 1, \"QuestionId\": 11, \"QuestionTitle\": \"Gate open\", \"QuestionTypeId\": 14, \"Required\": false, \"GroupId\": -1, \"Position\": 10, \"IsDefaultDisplay\": true, \"FontSize\": 16, \"ActivityId\": 1}"))
        // Seed report 105 gets an answer for the new question: the choice, a comma, then its note.
        reports().first { it.get("ReportId").asInt == 105 }.getAsJsonArray("Answers").add(com.google.gson.JsonParser.parseString("{\"QuestionId\": 11, \"Detail\": \"No,side gate\"}"))
        val capture = openActivity(onServer.logInToHome(), "Site inspection")
        // labelText starts the report's detail screen.
        feedbackRow(capture, 105).feedBackListBinding.labelText.performClick()
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, nextStarted(FeedbackDetailActivity::class.java.name)).setup().get()
        // The detail screen can hold several of these fragments; the resumed one is the page being
        // shown.
        fun outRow() = detail.supportFragmentManager.fragments.filterIsInstance<FeedbackDetailFragment>().firstOrNull { it.isResumed }
            ?.binding?.thirdList?.findViewHolderForAdapterPosition(0) as OutFormAdapter.OutFormViewHolder?
        until { outRow() != null }
        // the row's more options: the sheet's edit
        outRow()!!.binding.imageView6.performClick()
        // In the options sheet the valueText item is the edit.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.valueText).performClick()
        val edit = Robolectric.buildActivity(CommonActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        fun form() = edit.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SeenClientFragment>()?.firstOrNull()
        // the form opens on the answers the server holds for the report
        until({ form()?.mListQuestions?.map { it.answer } }) { form()?.mListQuestions?.firstOrNull { it.questionId == 1 }?.answer == "Pallets blocking exit" }
        val form = form()!!
        // isFromEdit sends the form back into its existing report rather than as a new one.
        assertTrue(form.isFromEdit)
        // the required score cleared: the form says so before anything is sent
        answer(form, 2, "")
        form.binding.confirmButton.performClick()
        AppOnServer.dialogShowing("Please enter Score out of 5.")
        answer(form, 2, "4")
        answer(form, 1, "Pallets moved")
        // only the note is changed: the restored "No" stays with it
        answer(form, 11, "side gate shut")
        form.binding.confirmButton.performClick()
        until { edit.isFinishing }
        assertEquals("No,side gate shut", answersOf(reports().first { it.get("ReportId").asInt == 105 })[11])
        // the same report holds the new answers; no form is added
        assertEquals(5, reports().size)
        assertEquals(mapOf(1 to "Pallets moved", 2 to "4"), answersOf(reports().first { it.get("ReportId").asInt == 105 }).filterKeys { it <= 2 })
        // each changed answer goes into the form's edit history
        val edits = onServer.server.data.getAsJsonArray("EditHistory").map { it.asJsonObject }.filter { it.get("ReportId").asInt == 105 }
            .map { listOf("QuestionTitle", "PerviousDetail", "EditedDetail").map { key -> it.get(key).asString } }
        // containsAll lets other records, such as the note's change, be present too.
        assertTrue(edits.containsAll(listOf(listOf("What did you find?", "Pallets blocking exit", "Pallets moved"), listOf("Score out of 5", "3", "4"))))
    }

    /**
     * titleSize divides the text size in pixels by scaledDensity, so a 20sp title reads 20
     * whatever the screen's density and font scale.
     */
    companion object {
        /** The size in sp of the title [title] shown in [row]. */
        fun titleSize(row: View, title: String): Float =
            viewsOf(row, android.widget.TextView::class.java).first { it.text.startsWith(title) }.textSize / row.resources.displayMetrics.scaledDensity

        /**
         * Walks the tree depth first, parent before children in child order, and includes hidden
         * views, unlike AppOnServer.textsOf.
         */
        fun <T : View> viewsOf(root: View, type: Class<T>): List<T> {
            val found = ArrayList<T>()
            fun walk(v: View) {
                // type.cast keeps the list typed as T without an unchecked cast.
                if (type.isInstance(v)) found.add(type.cast(v))
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return found
        }
    }
}
