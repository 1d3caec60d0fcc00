/*
 * Robolectric tests that drive the feedback tab of the capture screen, its filters, sorts, row
 * options and the feedback detail against an in-process AppOnServer. The tests both seed and read
 * that server's JSON data. Each test gets a fresh server in startServer. It opens the feedback
 * list, either through onServer.openFeedback or through the home screen, and then waits with
 * waitForForms until every page has loaded. It then acts on rows, bottom sheets, dialogs and
 * picker activities, and checks both the views and the JSON the server now holds. The helpers idle
 * the main looper, force measure and layout, and hand activity results back by hand, so that
 * posted work, laid-out children and results exist before the test reads them.
 */
package mia

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ContactStore
import app.feedback.handlers.AdvanceFilterDialogFragment
import app.feedback.handlers.FeedbackListAdapter
import app.feedbackdetail.FeedbackDetailFragment
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormQuestionListActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Jobs D1–D18: the feedback lists of an activity, their filters and sorts, and a feedback's detail.
 * The phone has a common screen of 360 x 800 dp, on which the feedback list has room below its bars.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class FeedbackTest {
    /**
     * Replaced inside pendingTabListsOnlyTheFormsAwaitingMyResponse, so stopServer always stops
     * whichever server the test used last.
     */
    private lateinit var onServer: AppOnServer

    /**
     * Runs before each test, so no test sees the data changes or the login of another.
     */
    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    /**
     * Stops the server held at the end of the test. A server that was replaced during the test has
     * to be stopped by that test itself.
     */
    @After
    fun stopServer() = onServer.stop()

    /**
     * Throws ClassCastException when the capture screen shows a tab other than the feedback list.
     */
    private fun feedback(capture: CaptureMainActivity) = capture.currentFragment as FeedbackFragment

    /** The list's row that shows the form [form], scrolled into view. */
    private fun row(capture: CaptureMainActivity, form: String): FeedbackListAdapter.FeedbackRowViewHolder {
        // The form must be in the adapter's list. Otherwise position is -1, no holder is found,
        // and the cast of null at the return throws.
        val fragment = feedback(capture)
        // Matches on displayText, which is the form's visible label. Only the first row with that
        // label is used.
        val position = fragment.adapter!!.mListFeedBack.indexOfFirst { it.displayText == form }
        val list = fragment.binding.listView
        list.scrollToPosition(position)
        // The measure and layout at the list's current size make the RecyclerView lay out its
        // children at the scrolled position straight away. Without them scrollToPosition only
        // requests a layout, and findViewHolderForAdapterPosition can return null for an
        // off-screen row.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position) as FeedbackListAdapter.FeedbackRowViewHolder
    }

    /** The form (row model) with [reportId] the list holds. */
    private fun listed(capture: CaptureMainActivity, reportId: Int) =
        feedback(capture).adapter!!.mListFeedBack.first { it.reportId == reportId }

    /**
     * Returns the live JsonObject from the server's "Reports" array, not a copy. So addProperty on
     * the result changes what the server serves next, and later reads see what the app wrote.
     * first throws when no report has that ReportId.
     */
    private fun serverRow(reportId: Int): JsonObject =
        onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == reportId }

    /** Opens the bottom sheet of the row's more options: the option that reads [option], or null where none is shown. */
    private fun moreOption(capture: CaptureMainActivity, form: String, option: String): View? {
        // The row's right icon opens the more-options bottom sheet, which then becomes the latest
        // dialog.
        row(capture, form).feedBackListBinding.rightIcon.performClick()
        // viewWithText skips subtrees that are not VISIBLE. So a hidden option counts the same as
        // an absent one and gives null.
        return viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, option)
    }

    /** Taps the OK (yes) button of the message or confirmation shown last. */
    private fun confirm() {
        // The safe call lets the wait go on while no dialog exists yet. Dialogs without the common
        // OK button, such as the options sheet, keep the wait going too.
        AppOnServer.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
    }

    /** Loads the list again (as the screen does when it comes back to it) and waits for all its pages. */
    private fun reload(capture: CaptureMainActivity, forms: Set<String>) {
        // The current adapter is captured before the refresh. The old adapter already holds the
        // same forms, so only an identity change (!==) shows that the reload has produced a new
        // list.
        val shown = feedback(capture).adapter
        feedback(capture).refreshData2()
        AppOnServer.waitUntil { feedback(capture).adapter !== shown }
        // The expected set must be the full result of the reload. Waiting only on the adapter swap
        // could read a list whose later pages have not loaded yet.
        waitForForms(capture, forms)
    }

    /** Opens the detail of the listed form [form] (its label) and waits until it shows [answer]. */
    private fun openDetail(capture: CaptureMainActivity, form: String, answer: String): FeedbackDetailActivity {
        // A tap on the row's label starts the detail screen. Robolectric only records that start,
        // so the activity is built by hand from the recorded intent.
        row(capture, form).feedBackListBinding.labelText.performClick()
        // nextStartedActivity removes the intent from the application's queue, so a second call
        // returns the activity started after it.
        val intent = shadowOf(onServer.app).nextStartedActivity
        assertEquals(FeedbackDetailActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start, resume and visible. Only then does it
        // load its data and render the answers the wait looks for.
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get()
        AppOnServer.waitUntil { AppOnServer.textsOf(detail.window.decorView).any { it.contains(answer) } }
        return detail
    }

    /**
     * Of the fragments the detail's manager holds, the first one that is resumed is taken as the
     * page on show.
     */
    private fun shownPage(detail: FeedbackDetailActivity): FeedbackDetailFragment =
        detail.supportFragmentManager.fragments.filterIsInstance<FeedbackDetailFragment>().first { it.isResumed }

    /**
     * The forms the list holds, read as a user does: scrolling down to its end, where the next
     * page loads.
     */
    private fun listedForms(capture: CaptureMainActivity): List<String> {
        // Reading the list also moves it. Each call scrolls to the last row, which is what loads
        // the next page, so waiting by polling this method pulls in one page after another.
        val fragment = feedback(capture)
        // Before the fragment has an adapter the list counts as empty, and no scroll is attempted.
        val items = fragment.adapter?.mListFeedBack ?: return emptyList()
        if (items.isNotEmpty()) fragment.binding.listView.scrollToPosition(items.size - 1)
        // Idling the main looper runs the scroll and any work it posts, such as a page request,
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Rows whose reportId is 0 are left out of the names. waitForForms separately requires
        // that no such row remains.
        return items.filter { it.reportId != 0 }.map { it.displayText }
    }

    /**
     * Three conditions must hold together. The set of labels must equal forms (order ignored),
     * every row must have a non-zero reportId, and the fragment must report no more pages. For
     * example, after the first page of three forms the set lacks "Gate locked on arrival". The
     * wait goes on, and the scroll inside listedForms loads the page that holds it.
     */
    private fun waitForForms(capture: CaptureMainActivity, forms: Set<String>) {
        AppOnServer.waitUntil {
            listedForms(capture).toSet() == forms && feedback(capture).adapter!!.mListFeedBack.all { it.reportId != 0 } && !feedback(capture).hasMorePages
        }
    }

    /**
     * The four forms of the activity on a fresh server. Tests that change nothing expect this
     * whole set.
     */
    private val all = setOf("Pallets blocking exit", "Broken window", "Fridge not cold", "Gate locked on arrival")

    @Test
    fun feedbackListShowsTheActivitysFormsPagedWithCountsAndBubbles() {
        // Opened with the default user and the default tab, which is the list of all forms.
        val capture = onServer.openFeedback()
        // page 1 holds the three newest forms; the second page follows as the list reaches its end
        waitForForms(capture, setOf("Pallets blocking exit", "Broken window", "Fridge not cold", "Gate locked on arrival"))
        val fragment = feedback(capture)
        // Rows come newest first across both pages. 105, 104 and 102 form page 1, and 101 is
        // appended from page 2.
        assertEquals(listOf(105, 104, 102, 101), fragment.adapter!!.mListFeedBack.map { it.reportId })
        // The header shows the status filter and the number of forms it holds.
        assertTrue(AppOnServer.textsOf(fragment.binding.root).contains("All - 4"))
        // each row shows its form; the unread actions of a form show in its bubble
        assertEquals("Fridge not cold", row(capture, "Fridge not cold").feedBackListBinding.labelText.text.toString())
        // The row's value text is the capture time, in day/month/year order with seconds.
        assertEquals("05/12/2026 14:40:00", row(capture, "Fridge not cold").feedBackListBinding.valueText.text.toString())
        assertEquals("2", row(capture, "Fridge not cold").feedBackListBinding.actionText.text.toString())
        assertEquals(View.VISIBLE, row(capture, "Fridge not cold").feedBackListBinding.actionText.visibility)
        // A form with no unread actions hides its bubble as INVISIBLE, not GONE, so the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, row(capture, "Gate locked on arrival").feedBackListBinding.actionText.visibility)
        // one form of the activity waits for demo's response: the pending tab's badge
        AppOnServer.waitUntil { capture.pendingBadge.isVisible }
        // The badge counts the forms waiting for the logged-in user's response. One form waits
        // here.
        assertEquals(1, capture.pendingBadge.number)
    }

    @Test
    fun pendingTabListsOnlyTheFormsAwaitingMyResponse() {
        // Opens directly on the pending tab, so only forms that wait for this user load.
        val capture = onServer.openFeedback(tab = R.id.navigation_pending_to_respond)
        waitForForms(capture, setOf("Fridge not cold"))
        // the other user awaits the response to another form
        onServer.stop()
        onServer = AppOnServer()
        // A second account on a fresh server gets a different pending form. So the tab filters by
        // user, not by activity.
        val other = onServer.openFeedback("field", "field456", R.id.navigation_pending_to_respond)
        waitForForms(other, setOf("Pallets blocking exit"))
    }


    @Test
    fun searchReloadsTheListWithTheFormsThatMatch() {
        val capture = onServer.openFeedback()
        // The full list must load first. Otherwise the search result could be confused with a list
        // that is still paging in.
        waitForForms(capture, all)
        // the toolbar's search opens, takes the text and submits it
        feedback(capture).optionsMenuItem!!.expandActionView()
        val search = feedback(capture).searchView
        // The second argument of setQuery submits the query, which triggers the reload.
        search.setQuery("fridge", true)
        waitForForms(capture, setOf("Fridge not cold"))
        // an answer matches too
        search.setQuery("window", true)
        // "window" is found only in an answer, not in a label, so matching covers answer text too.
        waitForForms(capture, setOf("Broken window"))
        // The close button clears the query, and the list goes back to all four forms.
        search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        waitForForms(capture, all)
    }

    @Test
    fun sortByAQuestionOrdersThePagesAndIsKeptByTheServer() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        val fragment = feedback(capture)
        // The sort bar opens a dialog that lists the activity's questions as sort keys.
        fragment.binding.searchBar.sortLayout.performClick()
        // The wait covers the dialog's data arriving. The option may not be shown when the dialog
        // first opens.
        AppOnServer.waitUntil { ShadowDialog.getLatestDialog()?.let { viewWithText(it.window!!.decorView, "What did you find?") } != null }
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "What did you find?")!!.performClick()
        // sorted by the finding's text, page 1 holds the first three (each page shows newest first)
        AppOnServer.waitUntil { listedForms(capture).size == 4 && fragment.adapter!!.mListFeedBack.map { it.reportId } == listOf(104, 102, 101, 105) }
        assertEquals("What did you find?", fragment.binding.searchBar.titleText.text.toString())
        // The chosen sort is written back to the activity on the server, which is why the title
        // can persist across loads.
        val activity = onServer.server.data.getAsJsonArray("Activities")[0].asJsonObject
        assertEquals("1", activity.get("SortById").asString)
        assertEquals("What did you find?", activity.get("SortByName").asString)
    }

    @Test
    fun advancedFilterKeepsTheFormsOfTheStatusFlagsAndDates() {
        // The change is made before the app loads, so the filter's smile counts already include
        // report 105 as Negative.
        serverRow(105).addProperty("SmileType", "Negative")
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        val fragment = feedback(capture)
        // Each call taps the filter bar and returns the bottom sheet newly shown under the tag
        // "BottomSheetEx". So after the sheet is reopened, the old filter reference no longer
        // holds the view in use.
        fun openFilter(): AdvanceFilterDialogFragment {
            fragment.binding.searchBar.filterLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return capture.supportFragmentManager.findFragmentByTag("BottomSheetEx") as AdvanceFilterDialogFragment
        }
        var filter = openFilter()
        // the listed forms of each smile type, as the server stores them
        assertTrue(AppOnServer.textsOf(filter.requireView()).containsAll(listOf("Positive - 2", "Negative - 2", "Neutral - 0")))
        filter.requireView().findViewById<View>(R.id.advanceSearchStatusResolvedBtn).performClick()
        filter.mBinding.applyButton.performClick()
        waitForForms(capture, setOf("Broken window"))
        // After filtering, the header names the chosen status with its count.
        assertTrue(AppOnServer.textsOf(fragment.binding.root).contains("Resolved - 1"))
        // all statuses, flagged only
        filter = openFilter()
        filter.requireView().findViewById<View>(R.id.advanceSearchStatusAllBtn).performClick()
        // checkBoxOne limits the list to flagged forms. Combined with every status, only the
        // flagged form is left.
        filter.mBinding.checkBoxOne.isChecked = true
        filter.mBinding.applyButton.performClick()
        waitForForms(capture, setOf("Fridge not cold"))
        // a start date without an end date is refused on the screen
        filter = openFilter()
        // The flag box is unchecked again for the steps that follow, so only the dates decide what
        // they check.
        filter.mBinding.checkBoxOne.isChecked = false
        // The text is set directly, bypassing the pickers, to build a start date with no end date.
        filter.requireView().findViewById<TextView>(R.id.tvFromDateValue).text = "04 Dec 2026 12:00 AM"
        filter.requireView().findViewById<TextView>(R.id.tvEndDateValue).text = ""
        filter.mBinding.applyButton.performClick()
        AppOnServer.dialogShowing("Please select both start and endDate")
        // the fields under "From date" and "End date", picked in the pickers a tap on each opens
        fun from() = filter.requireView().findViewById<TextView>(R.id.tvFromDateValue)
        fun end() = filter.requireView().findViewById<TextView>(R.id.tvEndDateValue)
        // a start after the end is refused on the screen
        filter = openFilter()
        filter.mBinding.checkBoxOne.isChecked = false
        // A start of 10 December 23:59 against an end of 4 December 00:00 puts the end before the
        // start.
        pick(from(), 10, 23, 59)
        pick(end(), 4, 0, 0)
        filter.mBinding.applyButton.performClick()
        AppOnServer.dialogShowing("End datetime must be greater than Start datetime")
        // the forms captured from 4 to 10 December, picked as the fields show them
        filter = openFilter()
        filter.mBinding.checkBoxOne.isChecked = false
        // This picks a range of 4 December 00:00 to 10 December 23:59. It covers the whole of both
        // end days.
        pick(from(), 4, 0, 0)
        pick(end(), 10, 23, 59)
        // The field shows the picked start in 12-hour form, so midnight reads as 12:00 AM.
        assertEquals("04 Dec 2026 12:00 AM", from().text.toString())
        filter.mBinding.applyButton.performClick()
        waitForForms(capture, setOf("Fridge not cold", "Broken window"))
    }

    @Test
    fun advancedFilterBuiltAgainByTheSystemFiltersTheShownList() {
        // Loads the full list first, so the filter built below has a list to act on.
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // the filter as the system builds it again when it restores the screen: from its class alone
        val manager = capture.supportFragmentManager
        // The fragment factory creates the filter from its class name alone, with no arguments.
        // This is the same way the fragment manager builds it when the screen is restored.
        val filter = manager.fragmentFactory.instantiate(capture.classLoader, AdvanceFilterDialogFragment::class.java.name) as AdvanceFilterDialogFragment
        // It is shown under the same tag the filter bar uses, so later lookups by that tag find
        // it.
        filter.show(manager, "BottomSheetEx")
        shadowOf(Looper.getMainLooper()).idle()
        // it filters the list the screen shows
        filter.requireView().findViewById<View>(R.id.advanceSearchStatusResolvedBtn).performClick()
        filter.mBinding.applyButton.performClick()
        waitForForms(capture, setOf("Broken window"))
        // on the capture tab no list takes it: it closes
        capture.findViewById<View>(R.id.navigation_capture).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (manager.fragmentFactory.instantiate(capture.classLoader, AdvanceFilterDialogFragment::class.java.name) as AdvanceFilterDialogFragment).show(manager, "BottomSheetEx")
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, no fragment holds the tag. The sheet shown there did not stay on screen.
        assertEquals(null, manager.findFragmentByTag("BottomSheetEx"))
    }

    /** Picks a day of December 2026 and a time in the pickers a tap on the date field opens. */
    private fun pick(field: View, day: Int, hour: Int, minute: Int) {
        // The tap opens a date picker. Accepting the date then opens a time picker, so both
        // dialogs are handled in turn.
        field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 11, day); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Month 11 in updateDate is December, because the platform counts months from 0. Idling
        // lets the time picker appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Idling lets the filter field take the chosen date and time before the caller reads it or
        // applies the filter.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun detailShowsTheFormContactAndAnswersAndSwipesToTheNext() {
        // the form received in answer to "Gate locked on arrival" is not read by demo yet
        val notifications = onServer.server.data.getAsJsonArray("Notifications").map { it.asJsonObject }.filter { it.get("ReportId").asInt == 104 }
        // JsonObject.add replaces any existing ReadBy, so each notification starts with no
        // readers.
        notifications.forEach { it.add("ReadBy", JsonArray()) }
        // Marks report 104 as outstanding, so the test can see the flag cleared after it is read.
        serverRow(104).addProperty("IsOutStanding", true)
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // Waiting for one answer text makes sure the detail has loaded before its texts are read.
        val detail = openDetail(capture, "Fridge not cold", "Score out of 5: 1")
        val texts = AppOnServer.textsOf(detail.window.decorView)
        assertTrue(texts.containsAll(listOf("South depot", "0821110002", "lee@example.com")))
        assertTrue(texts.any { it.contains("What did you find?: Fridge not cold") })
        // the next feedback of the list
        detail.binding.viewPager.currentItem = detail.binding.viewPager.currentItem + 1
        AppOnServer.waitUntil { AppOnServer.textsOf(detail.window.decorView).any { it.contains("What did you find?: Gate locked on arrival") } }
        // The contact address of the next form loads on its own, so it gets a separate wait.
        AppOnServer.waitUntil { AppOnServer.textsOf(detail.window.decorView).contains("sam@example.com") }
        // the received form reads as the sent form's row: its number beside its date, its icons on one line, no view names
        var row = shownPage(detail).requireView().findViewById<View>(R.id.row_feedbackdetail_inform_binding1)
        // The walk goes up from one view of the received form's row until it reaches the
        // RecyclerView's direct child, which is the row's item view.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The vertical centre of a view in window coordinates. For example, a view whose top is at
        // y 200 with height 40 has its centre at 220.
        fun centreY(id: Int) = row.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height / 2 }
        val lines = listOf(R.id.row_feedbackdetail_inform_binding1, R.id.row_feedbackdetail_inform_binding3, R.id.rowInOutFormImgMore).map(::centreY) +
            listOf(R.id.rowInOutFormImgGroupIcon, R.id.rowInOutFormImgINOutForm, R.id.rowInOutFormImgPosNegIcon).map(::centreY)
        // The first three centres must lie within 4 px of the first, and the last three within 4
        // px of the fourth. So centres of 220, 223 and 218 pass for the first line.
        assertTrue("centres $lines", lines.take(3).all { Math.abs(it - lines[0]) <= 4 } && lines.drop(3).all { Math.abs(it - lines[3]) <= 4 })
        assertTrue(AppOnServer.textsOf(detail.window.decorView).none { it in setOf("Ref nos", "Failed items", "Failed items count", "Transfer from", "Transfer to") })
        // shown under it, the received form is read, with its notifications, and kept in its read history
        AppOnServer.waitUntil { notifications.all { n -> n.getAsJsonArray("ReadBy").any { it.asInt == 1 } } }
        assertFalse(serverRow(104).get("IsOutStanding").asBoolean)
        assertTrue(onServer.server.data.getAsJsonArray("ReadHistory").any { it.asJsonObject.get("ReportId").asInt == 104 && it.asJsonObject.get("AppUserId").asInt == 1 })
    }

    @Test
    fun detailShowsTheReportIconWhenMyAddressIsAmongTheContactsEmails() {
        // Ben Brown, the contact of "Fridge not cold", has demo's address and then another
        for (id in listOf(103, 104)) onServer.server.data.getAsJsonArray("ContactQuestions").add(com.google.gson.Gson().toJsonTree(mapOf(
            "ContactFormId" to 1, "QuestionId" to id, "QuestionTitle" to "Email", "ShortName" to "Email", "QuestionTypeId" to AppConstants.QUESTION_TYPE_EMAIL,
            "FontSize" to 16, "Required" to false, "IsDisplayInList" to false, "IsDisplayInDetail" to false, "Position" to id - 100, "IsGroupField" to false)))
        // Contact 22 answers both. The first address differs from the user's only in letter case
        // and a trailing space, and the test still expects the report icon to be shown.
        onServer.server.data.getAsJsonArray("Contacts").map { it.asJsonObject }.first { it.get("Id").asInt == 22 }.getAsJsonObject("Answers").apply {
            addProperty("103", "Demo@example.com ")
            addProperty("104", "ben@example.com")
        }
        // the contacts downloaded to the phone from the settings
        val home = onServer.logInToHome()
        // Page 1 of the home pager holds the settings.
        home.binding.viewPager.currentItem = 1
        AppOnServer.waitUntil { home.supportFragmentManager.fragments.any { it is app.home.SettingsFragment && it.view != null } }
        // The first settings row downloads the contacts to the phone, through a dialog tagged
        // "DownloadContactDialog".
        home.supportFragmentManager.fragments.filterIsInstance<app.home.SettingsFragment>().first().mBinding.rowFirst.performClick()
        // The download counts as done once the store holds both addresses of contact 22 and its
        // dialog is gone.
        AppOnServer.waitUntil { ContactStore.getEmailsByMasterId(22).size == 2 && home.supportFragmentManager.findFragmentByTag("DownloadContactDialog") == null }
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        val detail = openDetail(capture, "Fridge not cold", "Score out of 5: 1")
        // The first row of the third list on the detail page is the outgoing form whose icon the
        // test checks.
        val outRow = shownPage(detail).binding.thirdList.findViewHolderForAdapterPosition(0) as app.feedbackdetail.OutFormAdapter.OutFormViewHolder
        assertEquals(View.VISIBLE, outRow.binding.imageView5.visibility)
    }

    @Test
    fun detailIsMadeAgainWhenTheScreenTurns() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        row(capture, "Fridge not cold").feedBackListBinding.labelText.performClick()
        // The controller is kept, not only the activity, because recreate must be called on it.
        val screen = Robolectric.buildActivity(FeedbackDetailActivity::class.java, shadowOf(onServer.app).nextStartedActivity).setup()
        AppOnServer.waitUntil { AppOnServer.textsOf(screen.get().window.decorView).any { it.contains("Score out of 5: 1") } }
        // recreate destroys the activity and builds a new one, the same way a configuration change
        // such as turning the screen does.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // the detail screen is made again and stays open
        assertTrue(screen.get().lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED && !screen.get().isFinishing)
    }

    @Test
    fun reportPdfIsMadeFromTheStoredAnswersAndDownloaded() {
        // the server lets demo export data: the detail offers the report as PDF
        onServer.server.data.getAsJsonArray("Users")[0].asJsonObject.addProperty("AllowExportData", true)
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        val detail = openDetail(capture, "Gate locked on arrival", "Score out of 5: 4")
        tap(shownPage(detail).requireView(), "Export pdf")
        // The PDF is expected in the download folder under the app's external files directory,
        // named after report 101.
        val file = File(detail.getExternalFilesDir(null), AppConstants.DOWNLOAD_FOLDER + File.separator + "report-101.pdf")
        // The "%%EOF" marker ends a PDF file. Waiting for it, and not only for a non-empty file,
        // keeps the test from reading a file that is still being written.
        AppOnServer.waitUntil { file.exists() && file.length() > 0 && file.readText().contains("%%EOF") }
        val pdf = file.readText()
        assertTrue(pdf.startsWith("%PDF"))
        // readText decodes the bytes as UTF-8, and the check looks for the answer texts among
        // them.
        assertTrue(pdf.contains("What did you find?: Gate locked on arrival") && pdf.contains("Score out of 5: 4"))
    }

    @Test
    fun resolveIsKeptOnTheServerAndQueuedOffline() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // Location is allowed before the status icon is tapped.
        onServer.allowLocation()
        row(capture, "Pallets blocking exit").feedBackListBinding.statusIcon.performClick()
        // A tap on the status icon of an unresolved form sends the change. The server stores the
        // result as the form's AnswerStatus.
        AppOnServer.waitUntil { serverRow(105).get("AnswerStatus").asString == "Resolved" }
        // The reload shows that the list takes the status from the server, not from a local
        // change.
        reload(capture, all)
        assertEquals("Resolved", listed(capture, 105).answerStatus)
        // offline the change waits in the local queue
        onServer.goOffline()
        row(capture, "Gate locked on arrival").feedBackListBinding.statusIcon.performClick()
        // The offline tap writes an entry for report 101 to the local queue. The !! fails the test
        // when the store returns null.
        val queued = ContactStore.getOfflineResolveStatuses(1, 0)!!
        assertTrue(queued.any { it.ReportId == 101 })
        // Offline, the server's copy keeps its old status.
        assertEquals("Unresolved", serverRow(101).get("AnswerStatus").asString)
    }

    @Test
    fun resolveNeedsResolveRights() {
        // The second account lacks the right to resolve.
        val capture = onServer.openFeedback("field", "field456")
        waitForForms(capture, all)
        onServer.allowLocation()
        row(capture, "Pallets blocking exit").feedBackListBinding.statusIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A tap without the right shows the resolve-rights toast and sends nothing.
        assertEquals(capture.getString(R.string.msg_resolve_rights), ShadowToast.getTextOfLatestToast())
        assertEquals("Unresolved", serverRow(105).get("AnswerStatus").asString)
    }

    @Test
    fun statusChangesThroughTheEstablishmentsWorkflow() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        onServer.allowLocation()
        val detail = openDetail(capture, "Gate locked on arrival", "Score out of 5: 4")
        val page = shownPage(detail)
        val outRow = page.binding.thirdList.findViewHolderForAdapterPosition(0) as app.feedbackdetail.OutFormAdapter.OutFormViewHolder
        // This icon on the outgoing form's row opens a dialog of the statuses in the
        // establishment's workflow.
        outRow.binding.imageView9.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The statuses load into the dialog after it opens, so the test waits for "In progress" to
        // appear.
        AppOnServer.waitUntil { viewWithText(dialog.window!!.decorView, "In progress") != null }
        var choice: View = viewWithText(dialog.window!!.decorView, "In progress")!!
        // The text view itself takes no taps, so the walk climbs to the first parent that has a
        // click listener.
        while (!choice.hasOnClickListeners()) choice = choice.parent as View
        choice.performClick()
        // Choosing a status asks for confirmation before anything is sent.
        confirm()
        // The server stores both the id and the name of the new status.
        AppOnServer.waitUntil { serverRow(101).get("StatusId").asInt == 2 }
        assertEquals("In progress", serverRow(101).get("StatusName").asString)
        // the detail takes the status the server answers
        AppOnServer.waitUntil { page.adapterOutForm.mList[0].statusId == 2 }
    }

    @Test
    fun flagIsKeptAndShownOnTheNextLoad() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // On a form that is not flagged, the sheet offers "Flag".
        moreOption(capture, "Gate locked on arrival", "Flag")!!.performClick()
        AppOnServer.waitUntil { serverRow(101).get("IsFlag").asBoolean }
        reload(capture, all)
        // After the reload, the row model carries the flag the server returned.
        assertTrue(listed(capture, 101).isFlag)
        // and cleared again
        moreOption(capture, "Gate locked on arrival", "Unflag")!!.performClick()
        AppOnServer.waitUntil { !serverRow(101).get("IsFlag").asBoolean }
    }

    @Test
    fun deleteAfterConfirmingTakesTheFormOffTheList() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        moreOption(capture, "Pallets blocking exit", "Delete")!!.performClick()
        confirm()
        // The server marks the report deleted rather than removing its row, so the test looks for
        // the IsDeleted member.
        AppOnServer.waitUntil { serverRow(105).has("IsDeleted") }
        // The set difference leaves the other three forms, and the reload must show exactly those.
        reload(capture, all - "Pallets blocking exit")
    }

    @Test
    fun deleteIsNotOfferedWithoutTheRight() {
        val capture = onServer.openFeedback("field", "field456")
        waitForForms(capture, all)
        // A missing option shows that the account without delete rights is never offered delete.
        assertEquals(null, moreOption(capture, "Pallets blocking exit", "Delete"))
    }

    @Test
    fun resendSendsTheCapturedFormAgain() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // only a form that allows it offers resending
        assertEquals(null, moreOption(capture, "Gate locked on arrival", "Resend"))
        // That sheet is closed before another row's sheet is opened.
        ShadowDialog.getLatestDialog().dismiss()
        moreOption(capture, "Pallets blocking exit", "Resend")!!.performClick()
        confirm()
        // The server counts resends, so a ResendCount member appears after the first resend.
        AppOnServer.waitUntil { serverRow(105).has("ResendCount") }
        // The app then shows its message that the form has been resent.
        AppOnServer.dialogShowing(capture.getString(R.string.msg_formResend))
    }

    @Test
    fun stopRecursionEndsTheRecurringForm() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        val stop = moreOption(capture, "Fridge not cold", "Stop recurrence")!!
        // each option the sheet shows names what it does
        assertEquals(listOf("Cancel", "Delete", "Unflag", "Transfer", "Status history", "Location", "Read history",
            "Stop recurrence", capture.getString(R.string.feedback_more_statistics), "Actions"),
            AppOnServer.textsOf(ShadowDialog.getLatestDialog().window!!.decorView))
        stop.performClick()
        confirm()
        // Stopping the recurrence clears IsRecursion on the server.
        AppOnServer.waitUntil { !serverRow(102).get("IsRecursion").asBoolean }
        reload(capture, all)
        // After the reload, the row model shows the form as no longer recurring.
        assertFalse(listed(capture, 102).isRecursion)
    }

    @Test
    fun statisticsExcludeAndIncludeAForm() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // The statistics option toggles the same way in both directions, so one label serves for
        // excluding and including.
        val statistics = capture.getString(R.string.feedback_more_statistics)
        moreOption(capture, "Broken window", statistics)!!.performClick()
        // The has check lets the wait go on while the server's row has no IsDisable member yet.
        AppOnServer.waitUntil { serverRow(104).has("IsDisable") && serverRow(104).get("IsDisable").asBoolean }
        reload(capture, all)
        assertTrue(listed(capture, 104).isDisable)
        moreOption(capture, "Broken window", statistics)!!.performClick()
        // The second tap sends the opposite value.
        AppOnServer.waitUntil { !serverRow(104).get("IsDisable").asBoolean }
    }

    @Test
    fun callAndMailTheRespondentFromTheDetail() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        val detail = openDetail(capture, "Fridge not cold", "Score out of 5: 1")
        val page = shownPage(detail)
        // The footer text opens a popup that offers the respondent's phone number.
        page.binding.footerText.performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(AppOnServer.textsOf(popup.window!!.decorView).contains("0821110002"))
        popup.findViewById<View>(R.id.dialogMobilePopupTxtPhone).performClick()
        // The dial intent only fills in the number, so no call permission is needed.
        val dial = shadowOf(onServer.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0821110002", dial.data.toString())
        // The value text starts a chooser. The mail intent it wraps is read from EXTRA_INTENT.
        page.binding.valueText.performClick()
        val chooser = shadowOf(onServer.app).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // For a mailto URI, the scheme-specific part is the address alone.
        assertEquals("lee@example.com", mail.data!!.schemeSpecificPart)
    }

    /** From the start: home, the activity's name label (which first stores its establishments, their users and statuses), then its feedback list. */
    private fun openFeedbackFromTheNameLabel(): CaptureMainActivity {
        val home = onServer.logInToHome()
        // The home screen fills its activity tiles after login, so the test waits until the label
        // is shown.
        AppOnServer.waitUntil { viewWithText(home.window.decorView, "Site inspection") != null }
        viewWithText(home.window.decorView, "Site inspection")!!.performClick()
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity on the
        // next line can still take it.
        AppOnServer.waitUntil { shadowOf(onServer.app).peekNextStartedActivity() != null }
        val capture = Robolectric.buildActivity(CaptureMainActivity::class.java, shadowOf(onServer.app).nextStartedActivity).setup().get()
        capture.findViewById<View>(R.id.navigation_feedback).performClick()
        // The list counts as open once the feedback fragment has an adapter. Its pages may still
        // be loading, and callers wait for them.
        AppOnServer.waitUntil { (capture.currentFragment as? FeedbackFragment)?.adapter != null }
        return capture
    }

    /** Taps the view that shows [text] (or the first of its parents that takes taps). */
    private fun tap(root: View, text: String) {
        // The text may appear only after data loads, so the helper waits for it first.
        AppOnServer.waitUntil { viewWithText(root, text) != null }
        var view: View = viewWithText(root, text)!!
        // If no view on the way up takes taps, the walk reaches the root. The root's parent is not
        // a View, so the cast then throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Opens the advanced filter, taps its [section], lets [pick] choose on the picker it opens,
     * hands the picker's answer back to the filter and applies it.
     */
    private fun <T : android.app.Activity> filterBy(capture: CaptureMainActivity, section: (AdvanceFilterDialogFragment) -> View, pick: (T) -> Unit) {
        // Opens the same bottom sheet as the filter bar in the other tests.
        feedback(capture).binding.searchBar.filterLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val filter = capture.supportFragmentManager.findFragmentByTag("BottomSheetEx") as AdvanceFilterDialogFragment
        section(filter).performClick()
        // The section's tap starts a picker for a result. The shadow records that start instead of
        // running it.
        val intent = shadowOf(capture).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val picker = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        pick(picker)
        // receiveResult gives the capture screen the picker's result code and intent, as the
        // system does when a picker finishes. The filter then takes the choice from that result.
        shadowOf(capture).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // Applying reloads the list with every choice made so far. The next wait therefore sees
        // the combined filter.
        filter.mBinding.applyButton.performClick()
    }

    @Test
    fun advancedFilterKeepsTheFormsOfTheEstablishmentItsUsersAndStatuses() {
        // This route opens the activity from its name label, which stores the establishments,
        // users and statuses the pickers below read.
        val capture = openFeedbackFromTheNameLabel()
        waitForForms(capture, all)
        // the establishments of the activity, as the phone stored them
        filterBy<com.app.magnitudegoldkotlin.ui.CommonActivity>(capture, { it.mBinding.layoutSection1 }) { picker ->
            tap(picker.window.decorView, "South depot")
            (picker.supportFragmentManager.fragments.first() as app.establishment.EstablishmentFragment).binding.actionButton.performClick()
        }
        // South depot has two of the four forms.
        waitForForms(capture, setOf("Fridge not cold", "Pallets blocking exit"))
        // the users of that establishment
        filterBy<com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity>(capture, { it.mBinding.layoutSection2 }) { picker ->
            tap(picker.window.decorView, "Femi Field")
            picker.mBinding.actionButton.performClick()
        }
        // Femi Field, a user of South depot, narrows the list to one form.
        waitForForms(capture, setOf("Fridge not cold"))
        // another establishment drops the users chosen for the first one
        filterBy<com.app.magnitudegoldkotlin.ui.CommonActivity>(capture, { it.mBinding.layoutSection1 }) { picker ->
            tap(picker.window.decorView, "South depot")
            // South depot is tapped again before North depot is chosen. The result below holds
            // only North depot's forms, and the user chosen before no longer applies.
            tap(picker.window.decorView, "North depot")
            (picker.supportFragmentManager.fragments.first() as app.establishment.EstablishmentFragment).binding.actionButton.performClick()
        }
        waitForForms(capture, setOf("Gate locked on arrival", "Broken window"))
        // a status of that establishment's workflow
        filterBy<com.app.magnitudegoldkotlin.ui.establishstatus.EstablishmentStatusFilterActivity>(capture, { it.mBinding.layoutSection3 }) { picker ->
            val list = picker.mBinding.expandableList
            // The group is expanded, and the list is then measured and laid out by hand. This
            // creates the child views that tap searches.
            list.expandGroup(0)
            // The list is 1080 px wide and at most 2000 px tall, which gives room for the expanded
            // group's statuses.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
            tap(list, "Resolved")
            picker.mBinding.applyButton.performClick()
        }
        // Of North depot's two forms, only one has the Resolved status.
        waitForForms(capture, setOf("Broken window"))
    }

    @Test
    fun statusFilterOpensBeforeAnEstablishmentIsChosen() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        // No establishment has been chosen, and the status picker still opens.
        filterBy<com.app.magnitudegoldkotlin.ui.establishstatus.EstablishmentStatusFilterActivity>(capture, { it.mBinding.layoutSection3 }) { picker ->
            picker.mBinding.applyButton.performClick()
            // Applying with nothing chosen finishes the picker.
            assertTrue(picker.isFinishing)
        }
        // With nothing chosen, the applied filter leaves the full list.
        waitForForms(capture, all)
    }

    @Test
    fun advancedFilterKeepsTheFormsWhoseChatUsedTheTemplate() {
        val capture = openFeedbackFromTheNameLabel()
        waitForForms(capture, all)
        // two forms' chats took the template's text
        for (reportId in listOf(102, 104)) onServer.server.data.getAsJsonArray("Actions").add(com.google.gson.Gson().toJsonTree(
            mapOf("ReportId" to reportId, "AppUserId" to 1, "Conversation" to "@Femi Field Issue resolved on site.", "IsRead" to true)))
        // The template picker opens from the first extra section. The test passes once the tap on
        // a template has chosen it.
        filterBy<com.app.magnitudegoldkotlin.ui.template.TemplateActivity>(capture, { it.mBinding.layoutExtra1 }) { picker ->
            tap(picker.window.decorView, "Issue resolved on site.")
        }
        // The two forms whose chats used the template are 102 and 104.
        waitForForms(capture, setOf("Fridge not cold", "Broken window"))
    }

    /** An implementation of the maps service interface [type]: [answer] or, where it gives null, the plain default. */
    private inline fun <reified T> mapService(crossinline answer: (String, Array<Any?>) -> Any?): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                // A Proxy handler that returns null for a primitive return type makes the call
                // throw NullPointerException. So float, int and boolean calls get 0f, 0 and false
                // when answer gives null.
                java.lang.Float.TYPE -> 0f
                Integer.TYPE -> 0
                java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    @Test
    fun mapShowsTheFormsAndAMarkerOpensItsForm() {
        val capture = onServer.openFeedback()
        waitForForms(capture, all)
        onServer.allowLocation()
        // the map switch reloads the list, then asks the map fragment for its map
        val shown = feedback(capture).adapter
        // Checking selectAllChk switches to the map and reloads the list.
        feedback(capture).binding.selectAllChk.isChecked = true
        // Two conditions are checked. The adapter swap shows the reload happened, and the advance
        // rows hold the points the map will draw.
        AppOnServer.waitUntil { feedback(capture).adapter !== shown && feedback(capture).mainModel.getAdvanceRows()!!.isNotEmpty() }
        // the map takes the list's place: the reloaded rows are hidden or lie under it
        val screen = capture.window.decorView
        // The whole window is measured and laid out at its own size, so the visible rectangles
        // below come from a real layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, screen.width, screen.height)
        // getGlobalVisibleRect returns false when nothing of the view is visible. The map's bottom
        // layout must therefore be on screen.
        val map = android.graphics.Rect().also { assertTrue(feedback(capture).binding.bottomLayout.getGlobalVisibleRect(it)) }
        val rows = android.graphics.Rect()
        // The list passes if it is not visible at all or lies wholly within the map's rectangle.
        // The message prints both rectangles when it fails.
        assertTrue("$map $rows", !feedback(capture).binding.listView.getGlobalVisibleRect(rows) || map.contains(rows))
        // the maps service (the platform's part): it keeps the markers and the info-window tap listener it is given
        com.google.android.gms.maps.CameraUpdateFactory.zza(mapService<com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate> { _, _ -> com.google.android.gms.dynamic.ObjectWrapper.wrap(0) })
        // Each added marker is paired with the proxy returned for it. The info-window listener can
        // then be called with the marker that goes with a given title.
        val markers = ArrayList<Pair<com.google.android.gms.maps.model.MarkerOptions, com.google.android.gms.internal.maps.zzah>>()
        // Holds the listener the fragment sets on the map, so the test can call it as a tap would.
        var tapped: com.google.android.gms.maps.internal.zzad? = null
        // onMapReady gets a GoogleMap around a delegate proxy. Only addMarker and
        // setOnInfoWindowClickListener get answers of their own. Every other call gets null or a
        // primitive default from mapService.
        feedback(capture).onMapReady(com.google.android.gms.maps.GoogleMap(mapService<com.google.android.gms.maps.internal.IGoogleMapDelegate> { name, args ->
            when (name) {
                "addMarker" -> {
                    // The MarkerOptions the fragment built come in as the first argument and are
                    // recorded unchanged.
                    val options = args[0] as com.google.android.gms.maps.model.MarkerOptions
                    // the marker answers its z-index (zzf)
                    mapService<com.google.android.gms.internal.maps.zzah> { call, _ -> if (call == "zzf") options.zIndex else null }.also { markers.add(options to it) }
                }
                "setOnInfoWindowClickListener" -> { tapped = args[0] as com.google.android.gms.maps.internal.zzad; null }
                else -> null
            }
        }))
        // a marker for each form of the loaded page, at its capture point
        assertEquals(setOf("#105", "#104", "#102"), markers.map { it.first.title }.toSet())
        // The set check alone would pass with duplicate markers, so the count is checked as well.
        assertEquals(3, markers.size)
        // last is used so that a marker added twice would still give the most recent one.
        val fridge = markers.last { it.first.title == "#102" }
        // The marker sits at the capture point stored for report 102.
        assertEquals(com.google.android.gms.maps.model.LatLng(-33.9249, 18.4241), fridge.first.position)
        // The text shows the range of forms the loaded page covers.
        assertEquals("1-3", feedback(capture).binding.emptyText.text.toString())
        // tapping the marker's info window opens that form
        tapped!!.zzb(fridge.second)
        val intent = shadowOf(onServer.app).nextStartedActivity
        assertEquals(FeedbackDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get()
        AppOnServer.waitUntil { AppOnServer.textsOf(detail.window.decorView).any { it.contains("What did you find?: Fridge not cold") } }
    }

    @Test
    fun formsAreFilteredByTheAnswerToAFormQuestion() {
        // the activity's name on its tile fetches its form questions, then opens the capture screen
        val home = onServer.logInToHome()
        AppOnServer.waitUntil { viewWithText(home.window.decorView, "Site inspection") != null }
        // The tile list is the RecyclerView whose adapter is an ActivityListAdapter, found among
        // all the views on the home screen.
        val tiles = views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is app.home.ActivityListAdapter }
        // The holder is found by the tile's index in the adapter list, not by its text.
        val tile = (tiles.adapter as app.home.ActivityListAdapter).mList.indexOfFirst { it.activityName == "Site inspection" }
        (tiles.findViewHolderForAdapterPosition(tile) as app.home.ActivityListAdapter.ActivityViewHolder).binding.footerText.performClick()
        // The wait checks the class of the next started activity without taking it, so the next
        // line can consume it.
        AppOnServer.waitUntil { shadowOf(onServer.app).peekNextStartedActivity()?.component?.className == CaptureMainActivity::class.java.name }
        val capture = Robolectric.buildActivity(CaptureMainActivity::class.java, shadowOf(onServer.app).nextStartedActivity).setup().get()
        capture.findViewById<View>(R.id.navigation_feedback).performClick()
        AppOnServer.waitUntil { (capture.currentFragment as? FeedbackFragment)?.adapter != null }
        waitForForms(capture, all)
        val fragment = feedback(capture)
        fragment.binding.searchBar.filterLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val filter = capture.supportFragmentManager.findFragmentByTag("BottomSheetEx") as AdvanceFilterDialogFragment
        // the form-question filter: the activity has one form, whose questions it offers
        filter.mBinding.layoutExtra2.performClick()
        // The dialog lists the activity's forms, and item 0 is its only form.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val questions = Robolectric.buildActivity(AdvanceSearchFormFilterActivity::class.java, shadowOf(capture).nextStartedActivityForResult.intent).setup().get()
        // adding before a question is chosen is refused
        questions.mBinding.secondButton.performClick()
        AppOnServer.dialogShowing(questions.getString(R.string.msg_pleaseselect_questiontype))
        // The title opens the question list for a result, which is handed back by hand below.
        questions.mBinding.titleText.performClick()
        val pickerIntent = shadowOf(questions).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(AdvanceSearchFormQuestionListActivity::class.java, pickerIntent).setup().get()
        val list = picker.mBinding.itemList
        // measure(0, 0) measures with UNSPECIFIED. The layout at 480 x 1600 then creates holders
        // for the questions.
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)
        val offered = (list.adapter as handlers.FormQuestionAdapter).questions
        // The question with id 1 is found by its index in the adapter's list.
        list.findViewHolderForAdapterPosition(offered.indexOfFirst { it.questionId == 1 })!!.itemView.performClick()
        shadowOf(questions).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // With a question chosen, secondButton adds an answer row for it.
        questions.mBinding.secondButton.performClick()
        val rows = questions.mBinding.recyclerView
        rows.measure(0, 0)
        rows.layout(0, 0, 480, 1600)
        // The first EditText in the laid-out rows takes the answer for question 1.
        views(rows).filterIsInstance<android.widget.EditText>().first().setText("broken window")
        questions.mBinding.firstButton.performClick()
        // The questions screen's result goes back to the capture screen, where the open filter
        // takes it.
        shadowOf(capture).receiveResult(questions.intent, shadowOf(questions).resultCode, shadowOf(questions).resultIntent)
        // The filter stores the question answers as JSON, keyed by question id.
        assertEquals("{\"1\":\"broken window\"}", filter.advanceFilter.formQuestions)
        filter.mBinding.applyButton.performClick()
        // the server keeps the forms whose finding is that answer
        waitForForms(capture, setOf("Broken window"))
    }

    companion object {
        /**
         * Collects the whole tree in depth-first pre-order: the root first, then each child's
         * subtree in child order. Visibility is not checked, so hidden views are included.
         */
        fun views(root: View): List<View> =
            listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()


        /**
         * Returns the first VISIBLE TextView in depth-first order whose text equals text exactly.
         */
        fun viewWithText(root: View, text: String): View? {
            // A view that is INVISIBLE or GONE hides its whole subtree from the search, even if
            // its children are VISIBLE.
            if (root.visibility != View.VISIBLE) return null
            if (root is TextView && root.text?.toString() == text) return root
            // The search stops at the first match, so when several views share a text the earlier
            // child wins.
            if (root is android.view.ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
            return null
        }
    }
}
