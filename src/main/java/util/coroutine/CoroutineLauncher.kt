package util.coroutine

import app.util.CoroutinesUtilIo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Starts the app's background work and holds the marker of a lazy value not computed yet.
 */
object CoroutineLauncher {

    /** Stored by the lazy holders until their initializer has run. */
    @JvmField
    val UNINITIALIZED: Any = Any()

    /** Launches [block] in [scope] and returns its job. */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)

    /** Launches the wrapped work of [task] in [scope] and returns its job. */
    @JvmStatic
    fun launch(scope: CoroutineScope, task: CoroutinesUtilIo): Job =
        scope.launch { task() }

    /** Runs [block] in [context] (for example the main thread) and waits for it. */
    suspend fun runWithContext(context: CoroutineContext, block: () -> Unit) =
        withContext(context) { block() }
}
