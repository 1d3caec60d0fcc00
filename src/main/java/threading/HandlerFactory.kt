/*
 * Builds Handlers whose messages are asynchronous, so they are not held back by synchronization
 * barriers in the Looper's queue.
 */
package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {

    private val mainThreadHandler: HandlerDispatcher? = runCatching {
        createHandler(looper = Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /** Creates an asynchronous handler for [looper], falling back to a plain one when unavailable. */
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From API 28, the public static Handler.createAsync is called through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Older versions try the hidden (Looper, Callback, Boolean) constructor, where passing
        // true as the last argument requests asynchronous messages; if that constructor is
        // missing, an ordinary Handler is returned.
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
