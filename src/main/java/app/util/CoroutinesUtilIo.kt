package app.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A piece of background work for [util.coroutine.CoroutineLauncher.launch]: running it calls
 * [work] in the launched coroutine, then resumes [completion] when one is given.
 */
class CoroutinesUtilIo(
    private val work: () -> Unit,
    private val completion: Continuation<Unit>?
) {
    operator fun invoke() {
        work()
        completion?.resume(Unit)
    }
}
