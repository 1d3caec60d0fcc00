package mia

import android.Manifest
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.talvatec.mia.R
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.network.AuthApiClient
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import mia.server.ReplacementServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * Starts the replacement server on a free port of 127.0.0.1 and points the app at it through the
 * base-URL preference, the way the app itself rebuilds its client after a login.
 */
class AppOnServer(port: Int = 0, tokenSeconds: Long = 3600) {
    val app: Application = RuntimeEnvironment.getApplication()
    val server: ReplacementServer = ReplacementServer.start(port, Paths.get("stubs/server/seed.json"), tokenSeconds)

    init {
        // every test is a fresh start of the app's process: no loading dialog left from another one
        LoadingDialogManager.instance = LoadingDialogManager()
        startProviders()
        goOnline(app)
        pointAppAt(app, server.baseUrl())
    }

    fun stop() {
        // calls still under way hand their answers to this test's main looper, dropped with it, not the next test's
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") } && System.nanoTime() < end) Thread.sleep(10)
        server.stop()
    }

    /** Logs in on the login screen and opens the home screen it starts, once its tiles are shown. */
    fun logInToHome(userName: String = "demo", password: String = "demo123"): HomeScreenActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.editText2.setText(userName)
        login.binding.editText1.setText(password)
        login.binding.submitButton.performClick()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, started(HomeScreenActivity::class.java)).setup().get()
        waitUntil { textsOf(home.window.decorView).contains("Site inspection") }
        return home
    }

    /** The given screen, once the app has started it. */
    fun started(screen: Class<*>): Intent {
        var next: Intent? = null
        waitUntil {
            next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == screen.name }
            next != null
        }
        return next!!
    }

    /** The phone lets the app read its location, with location on (the host's part). */
    fun allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /** From the start: home, the Site inspection tile, then the feedback tab (or [tab]) of the capture screen. */
    fun openFeedback(userName: String = "demo", password: String = "demo123", tab: Int = R.id.navigation_feedback): CaptureMainActivity {
        val home = logInToHome(userName, password)
        // the activity's tile: the layout of its row that opens the activity
        val name = FeedbackTest.viewWithText(home.window.decorView, "Site inspection")!!
        var list: View = name
        while (list !is RecyclerView) list = list.parent as View
        val tile = FeedbackTest.views(list.findContainingItemView(name)!!).first { shadowOf(it).onClickListener is app.questions.SafeClickListener }
        // taps closer together than a second are dropped by the tile's listener
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        tile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val capture = Robolectric.buildActivity(CaptureMainActivity::class.java, started(CaptureMainActivity::class.java)).setup().get()
        capture.findViewById<View>(tab).performClick()
        waitUntil { (capture.currentFragment as? FeedbackFragment)?.adapter != null }
        return capture
    }

    /** The feedback list of [capture]'s tab with all four forms of Site inspection, its pages brought by scrolling. */
    fun allFeedback(capture: CaptureMainActivity): FeedbackFragment {
        waitUntil {
            val list = capture.currentFragment as? FeedbackFragment
            val forms = list?.adapter?.mListFeedBack ?: emptyList()
            // the list's end brings the next page
            if (forms.isNotEmpty()) list!!.binding.listView.scrollToPosition(forms.size - 1)
            forms.size == 4 && forms.all { it.reportId != 0 } && !list!!.hasMorePages && !list.isFirstLoad
        }
        return capture.currentFragment as FeedbackFragment
    }

    /** The phone loses its network: the Wi-Fi stays but reaches nothing. */
    fun goOffline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        for (network in connectivity.allNetworks) shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    companion object {
        fun app(): TalvaTecApp = RuntimeEnvironment.getApplication() as TalvaTecApp

        /**
         * What the phone gives the app before it runs: its device id, the content providers created
         * at process start (Firebase's start-up provider) and the binding of its own services.
         */
        fun startProviders() {
            val app = RuntimeEnvironment.getApplication()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            // the system binds the app's own services: Firebase's session service
            val sessions = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.setupService(Class.forName(sessions.className) as Class<Service>)
            shadowOf(app).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
            if (FirebaseApp.getApps(app).isEmpty()) {
                Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.talvatec.mia.firebaseinitprovider")
            }
        }

        /** The phone is on a validated Wi-Fi network, as the app checks before each server call. */
        fun goOnline(app: Application) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            for (network in connectivity.allNetworks) shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }

        /** Points the app at the server: its base-URL preference, and the host's setting it falls back to once that is cleared. */
        fun pointAppAt(app: Application, baseUrl: String) {
            System.setProperty("mia.server.url", baseUrl)
            AppUtils.savePreference(app, AppConstants.PREF_BASE_URL, baseUrl)
            AuthApiClient.instance = null
            AuthApiClient.Initializer.init(app)
        }

        /**
         * Runs the main looper until the condition holds (network answers arrive on other threads). A
         * condition that reads the server's data while the server is writing it is asked again.
         */
        fun waitUntil(seconds: Long = 30, condition: () -> Boolean) {
            val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
            while (!(try { condition() } catch (e: ConcurrentModificationException) { false })) {
                check(System.nanoTime() < end) { "timed out waiting" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /** The dialog on top that shows the text, once it shows. */
        fun dialogShowing(text: String): Dialog {
            var found: Dialog? = null
            waitUntil {
                found = ShadowDialog.getShownDialogs().lastOrNull {
                    it.isShowing && textsOf(it.window!!.decorView).any { t -> t.contains(text) }
                }
                found != null
            }
            return found!!
        }

        /**
         * A finger's tap on the middle of [view] as the screen shows it: the view is scrolled into
         * sight, and the touch goes to its window at that point, reaching whatever is drawn there.
         */
        fun tapMiddle(view: View) {
            // the screen lays out on its frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val at = IntArray(2)
            view.getLocationInWindow(at)
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val root = view.rootView
            val time = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The texts a person sees on the screen: labels, buttons, and field hints. */
        fun textsOf(view: View): List<String> {
            val texts = ArrayList<String>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView) {
                    val text = v.text?.toString().orEmpty()
                    val hint = (v as? EditText)?.hint?.toString().orEmpty()
                    if (text.isNotBlank()) texts.add(text) else if (hint.isNotBlank()) texts.add("[$hint]")
                }
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return texts
        }
    }
}
