package mia.start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import mia.AppOnServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The program's start: runs the app under Robolectric as a phone does (the Application, then the
 * launcher SplashActivity), against the replacement server, lets it go on to its next screen,
 * prints what each screen shows and saves a screenshot of it (target/screens/).
 *
 * Settings: -Dmia.server.url=http://127.0.0.1:PORT/ to use a replacement server that is already
 * running; without it the server runs inside this program on -Dmia.server.port (0 = a free port).
 * -Dmia.login=USER:PASSWORD signs in on the login screen and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val url = System.getProperty("mia.server.url")
        val onServer = if (url == null) AppOnServer(Integer.getInteger("mia.server.port", 0)) else null
        if (url != null) {
            AppOnServer.startProviders()
            AppOnServer.goOnline(app)
            AppOnServer.pointAppAt(app, url)
        }
        println("Replacement server: " + (url ?: onServer!!.server.baseUrl()))
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash.window.decorView)
        // the splash waits for the settings call, then 2 s before it opens the next screen
        AppOnServer.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(app).peekNextStartedActivity() != null
        }
        val next = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val nextClass = Class.forName(next.component!!.className) as Class<android.app.Activity>
        val screen = Robolectric.buildActivity(nextClass, next).setup().get()
        show(nextClass.simpleName, screen.window.decorView)
        // -Dmia.login=USER:PASSWORD signs in on the login screen and goes on to the screen after it
        val login = System.getProperty("mia.login")
        if (login != null && screen is LoginActivity) {
            screen.binding.editText2.setText(login.substringBefore(':'))
            screen.binding.editText1.setText(login.substringAfter(':'))
            screen.binding.submitButton.performClick()
            AppOnServer.waitUntil(30) { shadowOf(app).peekNextStartedActivity() != null }
            val after = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val afterClass = Class.forName(after.component!!.className) as Class<android.app.Activity>
            val home = Robolectric.buildActivity(afterClass, after).setup().get()
            AppOnServer.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); true }
            show(afterClass.simpleName, home.window.decorView)
        }
        onServer?.stop()
    }

    private fun show(name: String, root: View) {
        println("== $name shows: " + AppOnServer.textsOf(root).joinToString(" | "))
        val width = 1080
        val height = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.path}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            mia.HostRuntime.install()
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
