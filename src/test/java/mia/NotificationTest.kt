package mia

import android.content.Intent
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
        assert(AppOnServer.textsOf(list.window.decorView).contains("Site inspection - North depot #101"))
    }
}
