/*
 * Exercises the notification list opened from home's bell and the push-message service, against
 * the test server that AppOnServer holds. Tests log in through that server, build each screen the
 * app starts from the intent it started, and drive it with clicks, long presses, popup menus,
 * pickers and dialogs. The app fetches and posts by itself, so tests wait with
 * AppOnServer.waitUntil on the server's JSON data or on the adapter. They also idle the main
 * looper so that posted UI work has run before they assert. The helpers build on each other:
 * openNotifications uses nextStarted, select and pickFromMore use row and listIn, and
 * reloadedAfter treats a swapped adapter as a refetch.
 */
package mia

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import app.home.SettingsFragment
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.app.magnitudegoldkotlin.ui.notificationlist.BottomSheetDialogFilter
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils
import com.app.magnitudegoldkotlin.services.MyFirebaseMessagingService
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationDialogActivity
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.notificationlist.NotificationAdapter
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs H1–H7 (the notification list from the bell on home) and M1–M3 (push messages). */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * A new one is made before each test and stopped after it, so tests do not share a server
     * object.
     */
    private lateinit var onServer: AppOnServer

    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    @After
    fun stopServer() = onServer.stop()

    /**
     * Peeking leaves the intent in Robolectric's queue so the wait can poll. nextStartedActivity
     * then removes it, so each start is returned once, in the order the app made them.
     */
    private fun nextStarted(): Intent {
        AppOnServer.waitUntil { shadowOf(onServer.app).peekNextStartedActivity() != null }
        return shadowOf(onServer.app).nextStartedActivity
    }

    /** Opens the notification list from the bell on home and waits until its rows arrived. */
    private fun openNotifications(home: HomeScreenActivity = onServer.logInToHome()): NotificationListActivity {
        // editImage on home's activity fragment is the bell. The list is built from the intent the
        // app started, so any extras the app put on it reach the screen.
        home.activityfragment.binding.editImage.performClick()
        val next = nextStarted()
        assertEquals(NotificationListActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(NotificationListActivity::class.java, next).setup().get()
        // Both conditions are needed: rows alone could still change while a load is running.
        AppOnServer.waitUntil { list.adapterNotification.notifications.isNotEmpty() && !list.isLoading }
        return list
    }

    /**
     * Gives the texts of the rows whose tempPagerId is not -99. Tests count rows through it, so
     * only those rows are counted.
     */
    private fun headers(list: NotificationListActivity) =
        list.adapterNotification.notifications.filter { it.tempPagerId != -99 }.map { it.notificationText }

    /**
     * Reads the notification's record straight from the server's JSON, so tests check what the
     * server stored rather than what the screen shows. first throws when no record has the id.
     */
    private fun stored(id: Int): JsonObject =
        onServer.server.data.getAsJsonArray("Notifications").map { it.asJsonObject }.first { it.get("NotificationId").asInt == id }

    /** The bound row at [position], scrolled into view. */
    private fun row(list: NotificationListActivity, position: Int): NotificationAdapter.NotificationViewHolder {
        val rv = list.binding.recyclerView
        // A RecyclerView binds only rows near the viewport, so the row is scrolled to and its
        // holder is awaited before the cast.
        rv.scrollToPosition(position)
        AppOnServer.waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position) as NotificationAdapter.NotificationViewHolder
    }

    /** Does [action] and waits for the list that the screen then fetches again from page 1. */
    private fun reloadedAfter(list: NotificationListActivity, action: () -> Unit) {
        // The adapter instance is kept rather than its contents. The wait below takes a new
        // adapter instance as the sign of the refetch, so identity (!==) is compared.
        val before = list.adapterNotification
        action()
        AppOnServer.waitUntil { list.adapterNotification !== before }
        // Idling after the swap runs the binding and title updates posted with the new adapter
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks whether the stored ReadBy array of notification id holds userId. Gson compares
     * JsonPrimitive numbers by value, so the Int matches the stored number.
     */
    private fun readBy(id: Int, userId: Int) = stored(id).getAsJsonArray("ReadBy").contains(JsonPrimitive(userId))

    /** Long-presses the first row and checks the others, as a user selects several notifications. */
    private fun select(list: NotificationListActivity, vararg positions: Int) {
        // The long press on the first row starts selection, so positions must hold at least one
        // entry. The looper is idled before the other rows' checkboxes are clicked, so selection
        // is in place first.
        row(list, positions[0]).binding.rootLayout.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (position in positions.drop(1)) row(list, position).binding.selectCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the More menu of the selection and picks the entry titled [title]. */
    private fun pickFromMore(list: NotificationListActivity, title: String) {
        // clearIcon opens the More menu as a popup window. Its content view holds the ListView of
        // menu items that listIn finds.
        list.binding.clearIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = listIn(shadowOf(onServer.app).latestPopupWindow.contentView)!!
        // The entry is found by its title, so the test does not depend on the menu's order. first
        // throws when no entry has that title.
        val index = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title.toString() == title }
        // performItemClick calls the list's item-click listener with the index, even with a null
        // view and id 0.
        menu.performItemClick(null, index, 0)
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none.
     */
    private fun listIn(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) listIn(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Clicks the first TextView, searching depth-first, whose text equals the given text exactly.
     * The !! fails the test when no TextView matches.
     */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        find(root)!!.performClick()
    }

    @Test
    fun bellOpensTheNotificationListPagedNewestFirstWithItsCount() {
        val list = openNotifications()
        // The first page holds five rows.
        assertEquals(5, headers(list).size)
        // seven notifications, five a page: scrolling to the last row fetches the second page
        list.binding.recyclerView.scrollBy(0, 5000)
        AppOnServer.waitUntil { headers(list).size == 7 }
        val texts = headers(list)
        assertEquals("Femi Field replied: the key is with security.", texts[0])
        assertEquals("Dana Demo captured a form.", texts[6])
        assertEquals("All 7", list.binding.toolbar.title.text.toString())
        val first = list.adapterNotification.notifications[0]
        assertEquals("Action", first.notificationType)
        assertEquals("Site inspection - North depot #101", first.notificationHeader)
        assertEquals("12/12/2026 09:30:00", first.notificationDate)
        val shown = AppOnServer.textsOf(list.window.decorView)
        // The screen's texts are passed as the failure message, so a miss prints everything that
        // was shown.
        assertTrue(shown.toString(), shown.contains("Femi Field captured a form."))
    }

    @Test
    fun openingANotificationMarksItReadAndOpensItsChatOrItsForm() {
        val list = openNotifications()
        // the newest, an unread reply on form 101, is marked read on the server and opens the form's chat
        reloadedAfter(list) { row(list, 0).binding.rootLayout.performClick() }
        val chat = nextStarted()
        assertEquals(ActionChatListActivity::class.java.name, chat.component!!.className)
        assertEquals(101, chat.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0))
        // The server's record of notification 7 now lists user 1 in ReadBy. The refetched first
        // row also reads as read.
        assertTrue(readBy(7, 1))
        assertTrue(list.adapterNotification.notifications[0].isRead)
        // a status change of form 102, read already, opens the form's detail straight away
        row(list, 3).binding.rootLayout.performClick()
        val detail = nextStarted()
        assertEquals(FeedbackDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the form as Gson JSON in an extra, so the JSON is parsed back to
        // check its report id and isOut flag.
        val form = Gson().fromJson(detail.getStringExtra(AppConstants.EXTRA_FEEDBACK_DATA), OutDataModel::class.java)
        assertEquals(102, form.reportId)
        assertTrue(form.isOut)
    }

    @Test
    fun selectedNotificationsAreMarkedReadUnreadAndFlagged() {
        val list = openNotifications()
        // rows 2 and 3: form 103's capture (unread) and form 102's status change (read)
        select(list, 2, 3)
        // The selection bar counts the rows that select chose: two here.
        assertEquals("2 selected", list.binding.resultText.text.toString())
        reloadedAfter(list) { pickFromMore(list, "Read") }
        assertTrue(readBy(5, 1) && readBy(4, 1))
        assertTrue(list.adapterNotification.notifications[2].isRead)
        select(list, 2, 3)
        reloadedAfter(list) { pickFromMore(list, "Unread") }
        // Unread removes user 1 from ReadBy in both records, the reverse of Read above.
        assertFalse(readBy(5, 1) || readBy(4, 1))
        assertFalse(list.adapterNotification.notifications[3].isRead)
        assertEquals("All 7", list.binding.toolbar.title.text.toString())
        // flagging flags their forms, 103 and 102 (102 was flagged already: the entry flags both)
        select(list, 2, 3)
        pickFromMore(list, list.getString(R.string.flag_text))
        // This wait is on the server's Reports records for forms 102 and 103, not on a new
        // adapter. The looper is then idled so the row's flag can be read.
        AppOnServer.waitUntil { onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.filter { it.get("ReportId").asInt in listOf(102, 103) }.all { it.get("IsFlag").asBoolean } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.adapterNotification.notifications[2].isFlag)
    }

    @Test
    fun deletingAsksFirstAndRemovesTheSelectedNotifications() {
        val list = openNotifications()
        select(list, 0, 1)
        // offline it only says so
        onServer.goOffline()
        list.binding.searchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Offline, the delete icon shows the no-internet dialog instead of the confirmation. The
        // text is checked against the string resource.
        assertTrue(AppOnServer.textsOf(ShadowDialog.getLatestDialog().window!!.decorView).contains(list.getString(R.string.msg_internet_unavailable_msg)))
        AppOnServer.goOnline(onServer.app)
        // Cancel keeps them
        list.binding.searchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn).performClick()
        assertFalse(stored(7).getAsJsonArray("DeletedBy").contains(JsonPrimitive(1)))
        list.binding.searchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppOnServer.textsOf(dialog.window!!.decorView).contains(list.getString(R.string.msg_confirm_delete_notification)))
        dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        // Five rows were loaded and two are deleted, so three remain in the adapter.
        AppOnServer.waitUntil { headers(list).size == 3 }
        assertTrue(stored(7).getAsJsonArray("DeletedBy").contains(JsonPrimitive(1)) && stored(6).getAsJsonArray("DeletedBy").contains(JsonPrimitive(1)))
        // they stay deleted for this user: the list fetched again (a search typed and cleared) no longer shows them
        list.binding.searchView.setQuery("x", false)
        reloadedAfter(list) { list.binding.searchView.setQuery("", false) }
        // Rows with tempPagerId -99 are left out as in headers, and the ids are printed if the
        // check fails.
        val shown = list.adapterNotification.notifications.filter { it.tempPagerId != -99 }.map { it.notificationId }
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.none { it == 6 || it == 7 })
    }

    @Test
    fun sortingForMePutsTheNotificationsOfMyFormsFirst() {
        val list = openNotifications()
        // In the default order the fourth row is the status change of form 102.
        assertEquals("Status changed to In progress.", headers(list)[3])
        list.binding.sortFilter.sortLayout.performClick()
        // Sort choices are picked by their visible text in the sort dialog, taken from string
        // resources.
        reloadedAfter(list) { clickText(ShadowDialog.getLatestDialog().window!!.decorView, list.getString(R.string.menu_sort_for_me)) }
        // forms 101 and 103 are the user's: their four notifications come first, newest first
        assertEquals(listOf(7, 6, 5, 1, 4), list.adapterNotification.notifications.map { it.notificationId })
        assertEquals(list.getString(R.string.menu_sort_for_me), list.binding.sortFilter.subtitleText.text.toString())
        list.binding.sortFilter.sortLayout.performClick()
        reloadedAfter(list) { clickText(ShadowDialog.getLatestDialog().window!!.decorView, list.getString(R.string.menu_sort_for_everyone)) }
        // For everyone the order is newest first again, 7 down to 3 on the first page. For me, 1
        // had come before 4.
        assertEquals(listOf(7, 6, 5, 4, 3), list.adapterNotification.notifications.map { it.notificationId })
    }

    /**
     * setupService creates the service and runs its onCreate. Each call makes a new instance, and
     * each message below goes to its own.
     */
    private fun pushService(): MyFirebaseMessagingService = Robolectric.setupService(MyFirebaseMessagingService::class.java)

    /** A push message as the messaging library hands it to the service: the server's ModelFCMMessage JSON under "message". */
    private fun push(typeId: Int, reportId: Int, text: String, isOut: Boolean = false): RemoteMessage = RemoteMessage.Builder("mia@fcm.googleapis.com")
        .addData("message", """{"ReportId":$reportId,"NotificationId":$typeId,"DisplayMessage":"$text","TypeId":$typeId,"UnreadAction":1,"ActivityId":1,"blIsOut":$isOut}""")
        .build()

    /**
     * Reads the stored TokenId of the user named demo from the server. The safe call gives null
     * when the record has no TokenId.
     */
    private fun tokenOnServer(): String? =
        onServer.server.data.getAsJsonArray("Users").map { it.asJsonObject }.first { it.get("UserName").asString == "demo" }
            .get("TokenId")?.asString

    @Test
    fun aNewPushTokenIsStoredAndSentAndHomeSendsOneNotSentYet() {
        // a token that arrives before sign-in is kept; home sends it after the login
        pushService().onNewToken("token-before-login")
        // Before login the token stays on the device, and the server's record has none yet.
        assertEquals(null, tokenOnServer())
        onServer.logInToHome()
        AppOnServer.waitUntil { tokenOnServer() == "token-before-login" }
        // The refreshed token below is sent only after home has stored HOME_STATUS_UPDATED as
        // true.
        AppOnServer.waitUntil { AppUtils.getPreference(onServer.app, AppConstants.HOME_STATUS_UPDATED, false) == true }
        // a token refreshed while signed in goes to the server at once
        pushService().onNewToken("token-refreshed")
        AppOnServer.waitUntil { tokenOnServer() == "token-refreshed" }
    }

    @Test
    fun aPushMessageIsPostedAndTappingItOpensTheFormOrItsChat() {
        val notifications = onServer.app.getSystemService(NotificationManager::class.java)
        // a fresh start of the app: no form list left from a detail opened before
        AppConstants.outDataList.clear()
        // a form sent by the other user
        val sent = onServer.server.data.getAsJsonArray("Reports").map { it.asJsonObject }.first { it.get("ReportId").asInt == 105 }.deepCopy()
        sent.addProperty("ReportId", 150)
        sent.add("Answers", Gson().toJsonTree(listOf(mapOf("QuestionId" to 1, "Detail" to "Ladder left in aisle"), mapOf("QuestionId" to 2, "Detail" to "2"))))
        onServer.server.data.getAsJsonArray("Reports").add(sent)
        // not signed in: nothing is shown
        pushService().onMessageReceived(push(2, 150, "Form 150 was updated", isOut = true))
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        onServer.logInToHome()
        // the app in the background: the messages are system notifications only
        shadowOf(onServer.app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        pushService().onMessageReceived(push(2, 150, "Form 150 was updated", isOut = true))
        // The looper is advanced between messages so each message's posting work runs before the
        // next one is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        pushService().onMessageReceived(push(7, 104, "Form 104 was answered"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        pushService().onMessageReceived(push(5, 101, "New reply on form 101"))
        assertEquals(null, shadowOf(onServer.app).peekNextStartedActivity())
        val posted = shadowOf(notifications).allNotifications
        // Three messages give three notifications, so none replaced another.
        assertEquals(3, posted.size)
        // Finds the posted notification by its big text, fires its content PendingIntent and
        // returns the activity intent it started. first throws when no notification has that text.
        fun tap(text: String): Intent {
            val n = posted.first { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() == text }
            n.contentIntent.send()
            return nextStarted()
        }
        // each form's detail shows that form, as its row in the list opens it
        for ((text, answer) in listOf("Form 150 was updated" to "Ladder left in aisle", "Form 104 was answered" to "Broken window")) {
            val intent = tap(text)
            assertEquals(FeedbackDetailActivity::class.java.name, intent.component!!.className)
            val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get()
            // The detail must show the answer given to the question headed "What did you find?",
            // so each tap opens that form's own data.
            AppOnServer.waitUntil { AppOnServer.textsOf(detail.window.decorView).any { it.contains("What did you find?: $answer") } }
        }
        val chat = tap("New reply on form 101")
        assertEquals(ActionChatListActivity::class.java.name, chat.component!!.className)
        // From a push, the chat gets the report id under INTENT_REPORT_ID, while a row in the list
        // passes it under EXTRA_REPORT_ID.
        assertEquals(101, chat.getIntExtra(AppConstants.INTENT_REPORT_ID, 0))
    }

    @Test
    fun aPushMessageWhileTheAppRunsShowsItsDialogWhoseOkOpensTheFormAndCancelCloses() {
        onServer.logInToHome()
        // Sends a message while the app runs, builds the dialog activity from the intent it starts
        // and returns it with the latest dialog shown.
        fun dialogOf(typeId: Int, reportId: Int, text: String): Pair<NotificationDialogActivity, AlertDialog> {
            pushService().onMessageReceived(push(typeId, reportId, text))
            val shown = Robolectric.buildActivity(NotificationDialogActivity::class.java, nextStarted()).setup().get()
            return shown to (ShadowDialog.getLatestDialog() as AlertDialog)
        }
        val (first, dialog) = dialogOf(7, 103, "Form 103 resolved; please check")
        // "; " in the message is shown as a line break: "resolved; please check" becomes
        // "resolved\nplease check".
        assertEquals("Form 103 resolved\nplease check", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val detail = nextStarted()
        assertEquals(FeedbackDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(103, detail.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0))
        // OK both opens the detail and finishes the dialog activity.
        assertTrue(first.isFinishing)
        val (second, other) = dialogOf(11, 101, "New reply on form 101")
        other.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isFinishing)
        // Cancel only finishes the activity: no other activity is started.
        assertEquals(null, shadowOf(onServer.app).peekNextStartedActivity())
    }

    /** Opens the filter of the list. */
    private fun openFilter(list: NotificationListActivity): BottomSheetDialogFilter {
        list.binding.sortFilter.mainLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter is the bottom-sheet fragment under TAG_FILTER. The cast fails if another
        // fragment holds that tag.
        return list.supportFragmentManager.findFragmentByTag(AppConstants.TAG_FILTER) as BottomSheetDialogFilter
    }

    /** Picks a day and a time in the pickers that a date field of the filter opens. */
    private fun pickDate(field: View, day: Int, hour: Int, minute: Int) {
        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 11, day); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the picker that [card] starts, lets [choose] pick in it and hands its answer back to the filter. */
    private fun <T : Activity> pick(list: NotificationListActivity, card: View, type: Class<T>, choose: (T) -> Unit) {
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card starts the picker for a result, and its intent is taken from the list's queue
        // of such starts.
        val request = shadowOf(list).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(type, request).setup().get()
        choose(picker)
        assertTrue(picker.isFinishing)
        // Robolectric does not pass a finished activity's result back to an activity built apart
        // from it. The picker's result code and intent are handed to the list by hand, as the
        // system would deliver them.
        shadowOf(list).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun filterKeepsTheNotificationsOfTheChosenStatusTypeFlagDatesActivitiesAndUsers() {
        val list = openNotifications()
        // only a start date: the screen asks for both and fetches nothing
        var filter = openFilter(list)
        // labelFourth is the start date and labelThird the end date, as the picks further down
        // show.
        pickDate(filter.mBinding.labelFourth, 5, 0, 0)
        // buttonClose applies the filter, and buttonSend resets it after a confirming dialog.
        filter.mBinding.buttonClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppOnServer.textsOf(ShadowDialog.getLatestDialog().window!!.decorView).contains("Please select both start and endDate to apply date filter."))
        // Nothing was fetched, so the five rows of the first page stay.
        assertEquals(5, headers(list).size)
        // the rejected date is not kept: the next page comes unfiltered
        list.binding.recyclerView.scrollBy(0, 5000)
        // Waits for the second page to arrive and loading to stop before counting all seven rows.
        AppOnServer.waitUntil { headers(list).size > 5 && !list.isLoading }
        assertEquals(7, headers(list).size)
        // Reset clears the filter; then resolved forms, received (In), unread
        filter = openFilter(list)
        filter.mBinding.buttonSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK confirms the reset, which empties the fields, as the blank start date shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        assertEquals("", filter.mBinding.labelFourth.text.toString())
        filter.mBinding.radioFive.performClick()
        filter.mBinding.checkBoxFour.performClick()
        filter.mBinding.radioThree.performClick()
        reloadedAfter(list) { filter.mBinding.buttonClose.performClick() }
        // Notifications 6 and 5 match, newest first, and the title counts them as Unread 2.
        assertEquals(listOf(6, 5), list.adapterNotification.notifications.map { it.notificationId })
        assertEquals("Unread 2", list.binding.toolbar.title.text.toString())
        // flagged forms of the activity "Site inspection" by Femi Field between 5 and 11 December, any status, type or state
        filter = openFilter(list)
        filter.mBinding.radioFour.performClick()
        filter.mBinding.checkBoxTwo.performClick()
        filter.mBinding.radioOne.performClick()
        filter.mBinding.checkBoxOne.performClick()
        // backing out of the picker keeps the choice as it was
        pick(list, filter.mBinding.cardFirst, ActivityActivitiesSelection::class.java) { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals("", filter.mBinding.labelFirst.text.toString())
        pick(list, filter.mBinding.cardFirst, ActivityActivitiesSelection::class.java) { picker ->
            val second = picker.mListActivities.indexOfFirst { it.activityId == 2 }
            picker.mBinding.recyclerView.scrollToPosition(second)
            AppOnServer.waitUntil { picker.mBinding.recyclerView.findViewHolderForAdapterPosition(second) != null }
            (picker.mBinding.recyclerView.findViewHolderForAdapterPosition(second) as app.notificationlist.ActivityAdapter.ActivityViewHolder)
                .binding.activityItemRoot.performClick()
            picker.mBinding.button.performClick()
        }
        assertEquals("1", list.notificationReqModel.activityIds)
        pick(list, filter.mBinding.cardSecond, ActivityUserSelection::class.java) { picker ->
            val rows = picker.mBinding.recyclerView
            // The picker loads the users of the chosen activity, and two rows are awaited.
            AppOnServer.waitUntil { rows.childCount == 2 }
            // the users of the activity, every one chosen at first: Dana Demo is left out
            assertEquals(listOf("Dana Demo:true", "Femi Field:true"), picker.userModelList.map { it.Name + ":" + it.isChecked })
            (rows.findViewHolderForAdapterPosition(0) as app.notificationlist.UserAdapter.UserViewHolder).binding.container.performClick()
            picker.mBinding.button.performClick()
        }
        // Only the user left checked is in userIds.
        assertEquals("2", list.notificationReqModel.userIds)
        // opened again, the picker shows the choice made
        pick(list, filter.mBinding.cardSecond, ActivityUserSelection::class.java) { picker ->
            AppOnServer.waitUntil { picker.mBinding.recyclerView.childCount == 2 }
            assertEquals(listOf("Dana Demo:false", "Femi Field:true"), picker.userModelList.map { it.Name + ":" + it.isChecked })
            picker.onBackPressedDispatcher.onBackPressed()
        }
        pickDate(filter.mBinding.labelFourth, 5, 0, 0)
        pickDate(filter.mBinding.labelThird, 11, 23, 59)
        reloadedAfter(list) { filter.mBinding.buttonClose.performClick() }
        // form 102 is flagged: Femi Field's capture and status change; the reply is Dana Demo's
        assertEquals(listOf(4, 2), list.adapterNotification.notifications.map { it.notificationId })
        // iconImage on the sort and filter bar is visible once this filter is applied.
        assertEquals(View.VISIBLE, list.binding.sortFilter.iconImage.visibility)
    }

    @Test
    fun theFilterOpenWhileTheScreenTurnsIsShownAgain() {
        onServer.logInToHome().activityfragment.binding.editImage.performClick()
        val screen = Robolectric.buildActivity(NotificationListActivity::class.java, nextStarted()).setup()
        openFilter(screen.get())
        // recreate() destroys and rebuilds the activity as a rotation does. The bottom sheet is
        // then looked up again under its tag.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val filter = screen.get().supportFragmentManager.findFragmentByTag(AppConstants.TAG_FILTER) as BottomSheetDialogFilter
        // The restored sheet is showing and still has radioOne checked.
        assertTrue(filter.dialog!!.isShowing && filter.mBinding.radioOne.isChecked)
    }

    @Test
    fun clearingTheAlertBadgesFromSettingsResetsTheHomeBadge() {
        val home = onServer.logInToHome()
        // five unread notifications
        AppOnServer.waitUntil { home.activityfragment.badgeCount == 5 }
        // Page 1 of home's pager holds the settings. Idling lets the pager create the fragment
        // before it is looked up by type.
        home.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val settings = home.supportFragmentManager.fragments.first { it is SettingsFragment }
        val clear = settings.requireView().findViewById<View>(R.id.menu_txtClearChat)
        // Cancel keeps the badge
        clear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn).performClick()
        assertEquals(5, home.activityfragment.badgeCount)
        clear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_commonmsg_txtOkBtn).performClick()
        val cleared = home.getString(R.string.alerts_cleared_successfully)
        // The success message may not be in the latest dialog, so every shown dialog is searched
        // for it.
        AppOnServer.waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && AppOnServer.textsOf(it.window!!.decorView).contains(cleared) } }
        assertEquals(0, home.activityfragment.badgeCount)
        // refreshPending is false, so no refresh is left waiting after the clear.
        assertFalse(home.activityfragment.refreshPending)
        // the notifications themselves stay unread
        assertFalse(readBy(7, 1))
        // a later refresh of home keeps the cleared badge
        home.activityfragment.onRefresh()
        // The refresh is awaited through BadgeClearedAt appearing on the first user record, and
        // the badge is checked again after that.
        AppOnServer.waitUntil { onServer.server.data.getAsJsonArray("Users")[0].asJsonObject.has("BadgeClearedAt") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, home.activityfragment.badgeCount)
    }
}
