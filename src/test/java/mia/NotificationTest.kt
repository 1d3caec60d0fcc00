package mia

import android.content.Intent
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
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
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
    private lateinit var onServer: AppOnServer

    @Before
    fun startServer() {
        onServer = AppOnServer()
    }

    @After
    fun stopServer() = onServer.stop()

    /** Logs the seed user in through the login screen and opens the home screen that the login starts. */
    private fun logInToHome(): HomeScreenActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.editText2.setText("demo")
        login.binding.editText1.setText("demo123")
        login.binding.submitButton.performClick()
        val next = nextStarted()
        assertEquals(HomeScreenActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, next).setup().get()
        AppOnServer.waitUntil { AppOnServer.textsOf(home.window.decorView).contains("Site inspection") }
        return home
    }

    private fun nextStarted(): Intent {
        AppOnServer.waitUntil { shadowOf(onServer.app).peekNextStartedActivity() != null }
        return shadowOf(onServer.app).nextStartedActivity
    }

    /** Opens the notification list from the bell on home and waits until its rows arrived. */
    private fun openNotifications(home: HomeScreenActivity = logInToHome()): NotificationListActivity {
        home.activityfragment.binding.editImage.performClick()
        val next = nextStarted()
        assertEquals(NotificationListActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(NotificationListActivity::class.java, next).setup().get()
        AppOnServer.waitUntil { list.adapterNotification.notifications.isNotEmpty() && !list.isLoading }
        return list
    }

    private fun headers(list: NotificationListActivity) =
        list.adapterNotification.notifications.filter { it.tempPagerId != -99 }.map { it.notificationText }

    private fun stored(id: Int): JsonObject =
        onServer.server.data.getAsJsonArray("Notifications").map { it.asJsonObject }.first { it.get("NotificationId").asInt == id }

    /** The bound row at [position], scrolled into view. */
    private fun row(list: NotificationListActivity, position: Int): NotificationAdapter.NotificationViewHolder {
        val rv = list.binding.recyclerView
        rv.scrollToPosition(position)
        AppOnServer.waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position) as NotificationAdapter.NotificationViewHolder
    }

    /** Does [action] and waits for the list that the screen then fetches again from page 1. */
    private fun reloadedAfter(list: NotificationListActivity, action: () -> Unit) {
        val before = list.adapterNotification
        action()
        AppOnServer.waitUntil { list.adapterNotification !== before }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun readBy(id: Int, userId: Int) = stored(id).getAsJsonArray("ReadBy").contains(JsonPrimitive(userId))

    /** Long-presses the first row and checks the others, as a user selects several notifications. */
    private fun select(list: NotificationListActivity, vararg positions: Int) {
        row(list, positions[0]).binding.rootLayout.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (position in positions.drop(1)) row(list, position).binding.selectCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the More menu of the selection and picks the entry titled [title]. */
    private fun pickFromMore(list: NotificationListActivity, title: String) {
        list.binding.clearIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = listIn(shadowOf(onServer.app).latestPopupWindow.contentView)!!
        val index = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title.toString() == title }
        menu.performItemClick(null, index, 0)
    }

    private fun listIn(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) listIn(view.getChildAt(i))?.let { return it }
        return null
    }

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
        assertTrue(readBy(7, 1))
        assertTrue(list.adapterNotification.notifications[0].isRead)
        // a status change of form 102, read already, opens the form's detail straight away
        row(list, 3).binding.rootLayout.performClick()
        val detail = nextStarted()
        assertEquals(FeedbackDetailActivity::class.java.name, detail.component!!.className)
        val form = Gson().fromJson(detail.getStringExtra(AppConstants.EXTRA_FEEDBACK_DATA), OutDataModel::class.java)
        assertEquals(102, form.reportId)
        assertTrue(form.isOut)
    }

    @Test
    fun selectedNotificationsAreMarkedReadUnreadAndFlagged() {
        val list = openNotifications()
        // rows 2 and 3: form 103's capture (unread) and form 102's status change (read)
        select(list, 2, 3)
        assertEquals("2 selected", list.binding.resultText.text.toString())
        reloadedAfter(list) { pickFromMore(list, "Read") }
        assertTrue(readBy(5, 1) && readBy(4, 1))
        assertTrue(list.adapterNotification.notifications[2].isRead)
        select(list, 2, 3)
        reloadedAfter(list) { pickFromMore(list, "Unread") }
        assertFalse(readBy(5, 1) || readBy(4, 1))
        assertFalse(list.adapterNotification.notifications[3].isRead)
        assertEquals("All 7", list.binding.toolbar.title.text.toString())
        // flagging flags their forms, 103 and 102 (102 was flagged already: the entry flags both)
        select(list, 2, 3)
        pickFromMore(list, list.getString(R.string.flag_text))
        AppOnServer.waitUntil { onServer.server.data.getAsJsonArray("Reports").all { it.asJsonObject.get("ReportId").asInt == 101 || it.asJsonObject.get("IsFlag").asBoolean } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.adapterNotification.notifications[2].isFlag)
    }

    @Test
    fun deletingAsksFirstAndRemovesTheSelectedNotifications() {
        val list = openNotifications()
        select(list, 0, 1)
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
        AppOnServer.waitUntil { headers(list).size == 3 }
        assertTrue(stored(7).getAsJsonArray("DeletedBy").contains(JsonPrimitive(1)) && stored(6).getAsJsonArray("DeletedBy").contains(JsonPrimitive(1)))
        // they stay deleted for this user: the list fetched again (a search typed and cleared) has the other five
        list.binding.searchView.setQuery("x", false)
        reloadedAfter(list) { list.binding.searchView.setQuery("", false) }
        assertEquals(5, headers(list).size)
        assertEquals("Dana Demo captured a form.", headers(list)[0])
    }

    @Test
    fun sortingForMePutsTheNotificationsOfMyFormsFirst() {
        val list = openNotifications()
        assertEquals("Status changed to In progress.", headers(list)[3])
        list.binding.sortFilter.sortLayout.performClick()
        reloadedAfter(list) { clickText(ShadowDialog.getLatestDialog().window!!.decorView, list.getString(R.string.menu_sort_for_me)) }
        // forms 101 and 103 are the user's: their four notifications come first, newest first
        assertEquals(listOf(7, 6, 5, 1, 4), list.adapterNotification.notifications.map { it.notificationId })
        assertEquals(list.getString(R.string.menu_sort_for_me), list.binding.sortFilter.subtitleText.text.toString())
        list.binding.sortFilter.sortLayout.performClick()
        reloadedAfter(list) { clickText(ShadowDialog.getLatestDialog().window!!.decorView, list.getString(R.string.menu_sort_for_everyone)) }
        assertEquals(listOf(7, 6, 5, 4, 3), list.adapterNotification.notifications.map { it.notificationId })
    }
}
