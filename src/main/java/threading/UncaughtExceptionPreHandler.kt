/*
 * A coroutine exception handler that, on API 26 and 27 only, forwards the exception to the
 * uncaught-exception pre-handler returned by a hidden Thread method; on other versions it does
 * nothing.
 */
package threading

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class UncaughtExceptionPreHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * While this field holds this object, the lookup has not run yet; afterwards it holds the
     * Method or null.
     */
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Invoking the method statically yields the pre-handler; the call is skipped when no
        // method was found or when the result is not an UncaughtExceptionHandler.
        if (Build.VERSION.SDK_INT in 26..27) {
            var handler = preHandler
            // The hidden method is looked up once; null is cached when it is missing or not public static
            if (handler === this) {
                preHandler = runCatching {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        ?.takeIf { Modifier.isStatic(it.modifiers) }
                        ?.takeIf { Modifier.isPublic(it.modifiers) }
                }
                    .getOrNull()
                    .also { handler = it }
            }

            (handler as? Method)?.invoke(null)?.let { it as? Thread.UncaughtExceptionHandler }
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
