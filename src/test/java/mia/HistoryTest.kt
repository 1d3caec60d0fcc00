/*
 * Drives the app's history and analytics screens against AppOnServer's server, starting each test
 * from stored report data. The open helper walks from the feedback list through a report's detail
 * and its options sheet to the chosen screen, and builds that screen from the intent the app
 * started. The rows, pick and search helpers lay out lists, answer the date and time pickers and
 * type into the toolbar search, so assertions read what a user would see. The map checks replace
 * the maps service with reflective proxies that record each added marker. The @Before and @After
 * methods give every test its own server.
 */
package mia

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.statushistory.StatusHistoryMapFragment
import com.app.magnitudegoldkotlin.ui.formreadhistory.ActivityTaskFilter
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import app.feedback.handlers.FeedbackListAdapter
import app.feedbackdetail.FeedbackDetailFragment
import app.feedbackdetail.OutFormAdapter
import com.talvatec.mia.R
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import app.databinding.RowActivityListBinding
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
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
 * Jobs K1–K5: the status, edit, e-mail and read histories of a stored form, and the read-history filter;
 * J1 and J2: the analytics page from the home screen and from an activity's sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HistoryTest {
    /**
     * Created fresh in startServer before each test, so no server data or session carries over
     * from one test to the next.
     */
    private lateinit var onServer: AppOnServer
    /**
     * Assigned only by the two analytics tests, which log in straight to the home screen instead
     * of going through open.
     */
    private lateinit var home: HomeScreenActivity

    /**
     * Runs before each test, so any data a test edits on onServer.server.data is edited before the
     * app first asks for it.
     */
    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    /**
     * Stops the server after each test, even one that failed, so the next test's server starts
     * from its own data.
     */
    @After
    fun stopServer() = onServer.stop()

    /**
     * From the start: the report's detail (the label of its feedback row), the detail's more options,
     * then the option that reads [option], which opens [screen]; [options] are all the options shown.
     */
    private fun <T : Activity> open(screen: Class<T>, reportId: Int, option: String, options: List<String>? = null): T {
        // The feedback list comes from AppOnServer, which opens the feedback screen and returns
        // the list screen; its adapter holds the reports in the order they are shown.
        val list = onServer.allFeedback(onServer.openFeedback())
        // The report must be in the list. Its index is both the adapter position to scroll to and
        // the holder to look up below.
        val position = list.adapter!!.mListFeedBack.indexOfFirst { it.reportId == reportId }
        val rowList = list.binding.listView
        // Scrolling first lets the target row be bound even when it lies below the first
        // screenful.
        rowList.scrollToPosition(position)
        // Laying out at 1080 wide and up to 20000 high attaches enough children for
        // findViewHolderForAdapterPosition to find the scrolled-to row; without a layout pass it
        // returns null and the cast fails.
        rowList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rowList.layout(0, 0, 1080, 20000)
        (rowList.findViewHolderForAdapterPosition(position) as FeedbackListAdapter.FeedbackRowViewHolder).feedBackListBinding.labelText.performClick()
        // Tapping the label starts the detail screen through the app; onServer.started hands back
        // that intent, so the detail is built exactly as the app asked for it.
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, onServer.started(FeedbackDetailActivity::class.java)).setup().get()
        // Set inside the wait below, because the fragment and its inner list only appear after the
        // detail's data arrives.
        var form: OutFormAdapter.OutFormViewHolder? = null
        // The pager may hold several detail fragments, so only the resumed one is used. The wait
        // ends once the first form row of its third list has a click listener on imageView6,
        // meaning it is bound and ready to open the options sheet.
        AppOnServer.waitUntil {
            val page = detail.supportFragmentManager.fragments.filterIsInstance<FeedbackDetailFragment>().firstOrNull { it.isResumed }
            form = page?.binding?.thirdList?.findViewHolderForAdapterPosition(0) as OutFormAdapter.OutFormViewHolder?
            form?.binding?.imageView6?.hasOnClickListeners() == true
        }
        // The wait above guarantees form is set, so the !! cannot fail here.
        form!!.binding.imageView6.performClick()
        // The options open in a dialog; its decor view holds every option's text in layout order.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // When a test passes options, the sheet must show exactly those texts in that order, so an
        // option appearing or moving fails the test.
        if (options != null) assertEquals(options, AppOnServer.textsOf(sheet))
        // FeedbackTest.viewWithText finds the view whose text equals option; a missing option
        // throws here, not later.
        FeedbackTest.viewWithText(sheet, option)!!.performClick()
        // The chosen option starts screen; the same started-intent lookup as for the detail builds
        // and sets it up.
        return Robolectric.buildActivity(screen, onServer.started(screen)).setup().get()
    }

    /** The texts of the rows the list shows. */
    private fun rows(list: RecyclerView): List<List<String>> {
        // The list is measured at 1080 wide and up to 20000 high, then laid out at its measured
        // height, so every row that fits is attached as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // the rows' bindings write their texts on the next pass of the main looper
        shadowOf(Looper.getMainLooper()).idle()
        // Children are sorted by adapter position because child order and adapter order need not
        // match after scrolling; each row becomes the list of texts inside it.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }.map { AppOnServer.textsOf(it) }
    }

    /** Picks a day and a time in the pickers a tap on the field opens. */
    private fun pick(field: EditText, year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // Tapping the field opens the date picker; confirming it opens the time picker, so the two
        // dialogs are always answered in this order.
        field.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month counts from 0, as DatePickerDialog does, so 11 is the twelfth month.
        date.updateDate(year, month, day)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the date's confirmation reach the screen and the time picker show before it
        // is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(hour, minute)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling again lets the chosen time reach the field's text before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An implementation of the maps service interface [T] that answers each call with [answer]. */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    /**
     * The search view lives in the activity's options menu under R.id.history_search; setQuery
     * with submit true runs the search at once, as pressing enter would.
     */
    private fun search(activity: Activity, text: String) {
        val searchView = shadowOf(activity).optionsMenu.findItem(R.id.history_search).actionView as SearchView
        searchView.setQuery(text, true)
    }

    /**
     * The sheet's full option list is checked once here, so every other test can open a screen by
     * its option text alone.
     */
    @Test
    fun statusHistoryListsEveryChangeOfTheFormAndKeepsItForTheMap() {
        // each option of the detail's sheet names what it does
        val history = open(StatusHistoryActivity::class.java, 102, "Status history",
            listOf("Cancel", "Respond", "E-mail history", "Unflag", "Status history", "Location", "Read history", "Stop recurrence", "Edit"))
        // The screen's list is filled only after the server answers, so the rows are read once
        // both the data and the adapter exist.
        AppOnServer.waitUntil { history.statusHistoryList != null }
        val list = history.findViewById<RecyclerView>(R.id.fragRecycleiview)
        AppOnServer.waitUntil { list?.adapter != null || history.findViewById<RecyclerView>(R.id.fragRecycleiview)?.adapter != null }
        val shown = rows(history.findViewById(R.id.fragRecycleiview))
        // Each row holds several texts; picking the first one that is a status name gives each
        // row's status, and the order shows the list goes from the first change to the last.
        assertEquals(listOf("Open", "Resolved", "In progress"), shown.map { it.first { t -> t in listOf("Open", "Resolved", "In progress") } })
        // The first and third rows carry the names of the users who made those changes.
        assertTrue(shown[0].contains("Femi Field") && shown[2].contains("Dana Demo"))
        // the map tab marks each change at its place with its status, once the platform hands it the map
        history.findViewById<ViewPager2>(R.id.statusHistoryViewPager).currentItem = 1
        AppOnServer.waitUntil { history.supportFragmentManager.fragments.any { it is StatusHistoryMapFragment && it.isResumed } }
        val mapTab = history.supportFragmentManager.fragments.filterIsInstance<StatusHistoryMapFragment>().single()
        // BitmapDescriptorFactory needs a zzi before marker icons can be built; this one wraps
        // each call's first argument, so the map fragment can set icons without a maps service.
        BitmapDescriptorFactory.zza(service<zzi> { _, args -> ObjectWrapper.wrap<Any>(args[0]!!) })
        val markers = ArrayList<MarkerOptions>()
        // The GoogleMap records the options of every addMarker call and answers null to every
        // call, so whatever the fragment draws reaches the markers list.
        mapTab.onMapReady(GoogleMap(service<IGoogleMapDelegate> { name, args -> if (name == "addMarker") markers.add(args[0] as MarkerOptions); null }))
        // Three distinct titles mean every change of form 102 has its marker; duplicate markers
        // for the same title would not end the wait early.
        AppOnServer.waitUntil { markers.map { it.title }.toSet().size == 3 }
        // The server's own rows for report 102 are the expected data, so the test follows the seed
        // instead of repeating its coordinates.
        val changes = onServer.server.data.getAsJsonArray("StatusHistory").map { it.asJsonObject }.filter { it.get("ReportId").asInt == 102 }
        // Keying both sides by status name makes the check ignore marker order but require each
        // status to sit at its change's latitude and longitude.
        assertEquals(changes.associate { it.get("StatusName").asString to LatLng(it.get("Latitude").asDouble, it.get("Longitude").asDouble) },
            markers.associate { it.title to it.position })
        // The snippet begins with the changer's name and " || ", followed by the rest the fragment
        // adds.
        assertTrue(markers.first { it.title == "Resolved" }.snippet!!.startsWith("Dana Demo || "))
        // turned while on the map tab, the screen rebuilds both tabs for the same form
        val turning = Robolectric.buildActivity(StatusHistoryActivity::class.java, history.intent).setup()
        AppOnServer.waitUntil { turning.get().statusHistoryList != null }
        turning.get().findViewById<ViewPager2>(R.id.statusHistoryViewPager).currentItem = 1
        AppOnServer.waitUntil { turning.get().supportFragmentManager.fragments.any { it is StatusHistoryMapFragment && it.isResumed } }
        // recreate destroys and rebuilds the activity as a rotation would; the rebuilt screen must
        // load the same form again from its intent.
        val turned = turning.recreate().get()
        AppOnServer.waitUntil { turned.statusHistoryList != null }
        markers.clear()
        // After recreation there must be exactly one map fragment; it gets a fresh GoogleMap and
        // must draw the three markers again.
        turned.supportFragmentManager.fragments.filterIsInstance<StatusHistoryMapFragment>().single().onMapReady(GoogleMap(service<IGoogleMapDelegate> { name, args -> if (name == "addMarker") markers.add(args[0] as MarkerOptions); null }))
        AppOnServer.waitUntil { markers.map { it.title }.toSet().size == 3 }
        turned.findViewById<ViewPager2>(R.id.statusHistoryViewPager).currentItem = 0
        // Back on the list tab, the rebuilt screen shows all three changes.
        AppOnServer.waitUntil { turned.findViewById<RecyclerView>(R.id.fragRecycleiview)?.adapter?.itemCount == 3 }
    }

    @Test
    fun editHistoryShowsTheChangedAnswersAndSearchesThem() {
        // The report's flag is set in the server data before opening, so the detail the app loads
        // allows viewing its edit history.
        onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == 102 }.addProperty("AllowViewCaptureEditHistory", true)
        val history = open(EditHistoryActivity::class.java, 102, "Edit history")
        AppOnServer.waitUntil { history.binding.recyclerView.adapter != null }
        // rows forces layout so the asserted texts are the ones bound into the rows.
        val shown = rows(history.binding.recyclerView)
        assertEquals(3, shown.size)
        // the newest edit first: Dana's two answers, then Femi's rating
        assertTrue(shown[0].containsAll(listOf("What did you find?", "Fridge warm", "Fridge not cold")))
        // The third row is the oldest edit: its question with the new and old answers.
        assertTrue(shown[2].containsAll(listOf("Rating", "3", "2")))
        // a blank search asks nothing; a search keeps the matching edits
        search(history, "  ")
        search(history, "fridge")
        // Of the three edits, only one contains "fridge" in its answers.
        AppOnServer.waitUntil { history.binding.recyclerView.adapter?.itemCount == 1 }
        // The title shows the form's number whatever the search leaves.
        assertEquals("Edit log of #102", history.binding.titleText.text.toString())
    }

    @Test
    fun editHistoryOfAFormNeverEditedSaysSo() {
        // Report 101 gets the same flag as 102 in the test above, so the option is offered but
        // there are no edits to list.
        onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == 101 }.addProperty("AllowViewCaptureEditHistory", true)
        val history = open(EditHistoryActivity::class.java, 101, "Edit history")
        AppOnServer.waitUntil { history.binding.recyclerView.adapter != null }
        // With no edits, the empty message is shown and the list is hidden.
        assertEquals(View.VISIBLE, history.binding.emptyText.visibility)
        assertEquals(View.GONE, history.binding.recyclerView.visibility)
    }

    @Test
    fun emailHistoryPagesOnScrollAndSearches() {
        val history = open(EmailHistoryActivity::class.java, 102, "E-mail history")
        val list = history.binding.list
        AppOnServer.waitUntil { list.adapter != null }
        // The first page holds 10 e-mails.
        assertEquals(10, list.adapter!!.itemCount)
        // scrolling to the end asks for the next page, which holds the two oldest e-mails
        rows(list)
        list.scrollBy(0, 100000)
        // The second page raises the count from 10 to 12. The wait also requires that no model has
        // tempPagerId -99, since the count alone would not show the page has fully replaced what
        // the list held while loading.
        AppOnServer.waitUntil { history.getAdapter().models.size == 12 && history.getAdapter().models.none { it.tempPagerId == -99 } }
        assertEquals(setOf("Depot manager", "Fleet desk"), history.getAdapter().models.takeLast(2).map { it.Name }.toSet())
        // Once the short page arrives, hasMore is false, so further scrolling asks nothing.
        assertFalse(history.hasMore)
        search(history, "quality")
        // The search leaves two e-mails, replacing the paged list.
        AppOnServer.waitUntil { history.getAdapter().models.size == 2 }
        // Each row's delivery status shows the two matches as one bounced and one delivered, in
        // that order.
        assertEquals(listOf("Bounced", "Delivered"), rows(list).map { it.first { t -> t == "Bounced" || t == "Delivered" } })
    }

    @Test
    fun readHistoryShowsWhoReadTheFormTheirReadsAndSorts() {
        val history = open(FormReadHistoryActivity::class.java, 102, "Read history")
        // The adapter is set only after the read history arrives, so the rows are read after that.
        AppOnServer.waitUntil { history.historyAdapter != null }
        val shown = rows(history.binding.recyclerView)
        // The top row holds a reader's name, the number of reads in parentheses and the time of
        // the latest read.
        assertTrue(shown[0].containsAll(listOf("Dana Demo", "(3)", "08 Dec 2026 12:30 PM")))
        assertTrue(shown[1].containsAll(listOf("Femi Field", "(2)")))
        // a reader's row opens each of that reader's reads
        history.binding.recyclerView.getChildAt(1).performClick()
        // Each of that reader's two reads is shown with its time.
        AppOnServer.dialogShowing("06 Dec 2026 09:00 AM")
        AppOnServer.dialogShowing("05 Dec 2026 02:45 PM")
        // The reads dialog is closed so the sort dialog opened next is the latest dialog.
        ShadowDialog.getLatestDialog().dismiss()
        // sorted by name, then by the number of reads; each option turns the order round
        history.binding.toolbarInclude.sortLayout.performClick()
        // The name option reorders the list; the reader who was second comes first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_activity_menu_history_txtAceName).performClick()
        AppOnServer.waitUntil { history.readHistoryResults.firstOrNull()?.Name == "Femi Field" }
        assertEquals("Name", history.sortBy)
        // Held by reference to tell when the count sort has replaced the list.
        val byName = history.readHistoryResults[0]
        history.binding.toolbarInclude.sortLayout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_activity_menu_history_txtAceCount).performClick()
        // Compared by identity, because the count sort rebuilds the results list; the wait ends
        // once the first entry is a new object.
        AppOnServer.waitUntil { history.readHistoryResults.firstOrNull() !== byName }
        assertEquals("TotalCount", history.sortBy)
        // By number of reads the order turns round again, putting the reader with fewer reads
        // first.
        assertEquals(listOf("Femi Field", "Dana Demo"), rows(history.binding.recyclerView).map { it.first { t -> t.endsWith(" Demo") || t.endsWith(" Field") } })
    }

    @Test
    fun readHistoryFilterKeepsTheChosenReadersAndTimes() {
        val history = open(FormReadHistoryActivity::class.java, 102, "Read history")
        AppOnServer.waitUntil { history.historyAdapter != null }
        // The list icon starts the filter screen for a result; the intent is read from the history
        // screen's shadow so the filter can be built from it.
        history.binding.toolbarInclude.listLayout.performClick()
        val request = shadowOf(history).nextStartedActivityForResult.intent
        val filter = Robolectric.buildActivity(ActivityTaskFilter::class.java, request).setup().get()
        AppOnServer.waitUntil { filter.binding.resultsList.adapter != null }
        // The filter lists both readers of the form, one name per row.
        val users = rows(filter.binding.resultsList)
        assertEquals(listOf(listOf("Dana Demo"), listOf("Femi Field")), users)
        // a search narrows the readers to pick from
        filter.binding.searchView.setQuery("fem", false)
        AppOnServer.waitUntil { filter.binding.resultsList.adapter!!.itemCount == 1 }
        assertEquals(listOf(listOf("Femi Field")), rows(filter.binding.resultsList))
        ((filter.binding.resultsList.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as CheckBox).performClick()
        // Clearing the query brings both readers back.
        filter.binding.searchView.setQuery("", false)
        AppOnServer.waitUntil { filter.binding.resultsList.adapter!!.itemCount == 2 }
        // The check stays on the reader who was checked while filtered, not on whatever row now
        // sits first.
        assertEquals(listOf(false, true), filter.userList.map { it.isChecked })
        // a start without an end is refused on the screen
        pick(filter.binding.filterInput, 2026, 11, 6, 0, 0)
        // The field shows the picked day and time in the screen's own format.
        assertEquals("06 Dec 2026 12:00 AM", filter.binding.filterInput.text.toString())
        filter.binding.applyButton.performClick()
        AppOnServer.dialogShowing("Please select both start and endDate")
        // The refusal keeps the filter open.
        assertFalse(filter.isFinishing)
        // The end is picked on the same day, one minute before midnight, so the range covers that
        // whole day.
        pick(filter.binding.searchInput, 2026, 11, 6, 23, 59)
        filter.binding.applyButton.performClick()
        assertTrue(filter.isFinishing)
        // The filter's result intent is handed back to the history screen as the activity result
        // it asked for.
        shadowOf(history).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // Dana is dropped, and of Femi's reads only the one of that day is counted
        AppOnServer.waitUntil { history.readHistoryResults.size == 1 }
        assertEquals("Femi Field", history.readHistoryResults[0].Name)
        // Only one of that reader's reads falls inside the chosen day.
        assertEquals(1, history.readHistoryResults[0].TotalCount)
        // The start is held as day/month/year with seconds, as sent on to the server.
        assertEquals("06/12/2026 00:00:00", history.startDate)
    }

    @Test
    fun readHistoryFilterGoesBackToTheReadersAfterAChosenOneIsClosed() {
        val history = open(FormReadHistoryActivity::class.java, 102, "Read history")
        AppOnServer.waitUntil { history.historyAdapter != null }
        history.binding.toolbarInclude.listLayout.performClick()
        val request = shadowOf(history).nextStartedActivityForResult.intent
        // select all, tapped before the readers have arrived
        val screen = Robolectric.buildActivity(ActivityTaskFilter::class.java, request).create()
        val filter = screen.get()
        filter.binding.selectAllCheckBox.performClick()
        // The rest of the lifecycle runs after the tap; the readers then arrive and the list must
        // still work.
        screen.start().postCreate(null).resume().visible()
        AppOnServer.waitUntil { filter.binding.resultsList.adapter != null }
        // rows lays the list out so both reader rows exist as children to click.
        rows(filter.binding.resultsList)
        // Both readers are checked, one after the other.
        for (i in 0..1) ((filter.binding.resultsList.getChildAt(i) as android.view.ViewGroup).getChildAt(0) as CheckBox).performClick()
        // the chosen readers as chips; closing one leaves the other, and the toggle shows the readers again
        filter.binding.countText.performClick()
        (filter.binding.chipGroup.getChildAt(0) as com.google.android.material.chip.Chip).performCloseIconClick()
        // Closing one chip removes only that reader's chip.
        assertEquals(1, filter.binding.chipGroup.childCount)
        filter.binding.emptyText.performClick()
        // Tapping the toggle hides the chips and shows the reader list again.
        assertEquals(View.VISIBLE, filter.binding.rootLayout.visibility)
        assertEquals(View.GONE, filter.binding.chipGroup.visibility)
    }

    @Test
    fun analyticsIconOpensThePageOfTheServerWithCountsOfTheStoredForms() {
        // the field user may use analytics: the home screen shows the icon once the activities are in
        home = onServer.logInToHome("field", "field456")
        // The icon stays hidden until the activities have loaded.
        val icon = home.activityfragment.binding.backImage
        AppOnServer.waitUntil { icon.visibility == View.VISIBLE }
        icon.performClick()
        // Started activities are taken off the queue until the analytics one is found; the
        // sequence ends at the first null, so first throws if it never started.
        val intent = generateSequence { shadowOf(onServer.app).nextStartedActivity }.first { it.component?.className == AnalyticsDetailActivity::class.java.name }
        val analytics = Robolectric.buildActivity(AnalyticsDetailActivity::class.java, intent).setup().get()
        val url = shadowOf(analytics.binding.webView).lastLoadedUrl
        // The page is the server's barometer for user 2, with the activity id following.
        assertTrue(url, url.startsWith(onServer.server.baseUrl() + "AnalysisMobile/ActivityBarometer?userId=2&activityId="))
        // The loaded address is fetched from the test server directly to check the page it serves.
        val page = java.net.URL(url).readText()
        // The counts include every stored form: four site inspections, one customer feedback and
        // two for the South depot.
        assertTrue(page, page.contains("Site inspection</h2><p>Forms: 4") && page.contains("Customer feedback</h2><p>Forms: 1") && page.contains("South depot: 2"))
    }

    @Test
    fun activitySheetsAnalysisOpensTheReportPageOfItsActivity() {
        // a form the other user captured for Customer feedback
        val captured = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == 103 }.deepCopy()
        captured.addProperty("ReportId", 160)
        captured.addProperty("StatusName", "Open")
        // Added before login, so the first load of the activities already includes it.
        onServer.server.data.getAsJsonArray("Reports").add(captured)
        home = onServer.logInToHome()
        val grid = home.activityfragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The grid holds two tiles, one per activity.
        AppOnServer.waitUntil { grid.childCount == 2 }
        // the second tile's image opens its activity's sheet; the sheet's Analysis opens the report page, as home's icon does
        (grid.getChildAt(1).getTag(R.id.dataBinding) as RowActivityListBinding).iconImage.performClick()
        // The sheet is built from the intent the tile's icon started.
        val sheet = Robolectric.buildActivity(ActivitySheetDetail::class.java, onServer.started(ActivitySheetDetail::class.java)).setup().get()
        // firstText is the sheet's Analysis option.
        sheet.binding.textViews.firstText.performClick()
        val analytics = Robolectric.buildActivity(AnalyticsDetailActivity::class.java, onServer.started(AnalyticsDetailActivity::class.java)).setup().get()
        // Opening analytics closes the sheet.
        assertTrue(sheet.isFinishing)
        val url = shadowOf(analytics.binding.webView).lastLoadedUrl
        // With the default login, the address names user 1 and activity 2.
        assertTrue(url, url.startsWith(onServer.server.baseUrl() + "AnalysisMobile/ActivityBarometer?userId=1&activityId=2&"))
        val page = java.net.URL(url).readText()
        // Only the chosen activity is reported: two customer feedback forms with one open, and no
        // site inspection.
        assertTrue(page, page.contains("Customer feedback</h2><p>Forms: 2") && page.contains("Open: 1") && !page.contains("Site inspection"))
    }
}
