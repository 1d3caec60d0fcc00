/*
 * Provides a lazy value through double-checked locking. The first read of the volatile storedValue
 * runs without a lock. On a miss, the code locks this instance and checks again, so the
 * initializer runs at most once.
 */
package util.core

import java.io.Serializable
import util.coroutine.CoroutineLauncher

class SynchronizedLazyImpl<T>
(var initializer: (() -> T)?) : Lazy<T>, Serializable
{
    @Volatile
    var storedValue: Any? = CoroutineLauncher.UNINITIALIZED
    // The lock is the object itself, so outside code that synchronizes on this instance also
    // blocks initialization.
    val lock = this
    override val value: T
        get() {
            val current = storedValue
            if (current !== CoroutineLauncher.UNINITIALIZED) {
                return current as T
            }
            return synchronized(lock) {
                val lockedValue = storedValue
                if (lockedValue !== CoroutineLauncher.UNINITIALIZED) {
                    lockedValue as T
                } else {
                    // If the initializer throws, storedValue stays UNINITIALIZED and the
                    // initializer is kept, so the next read tries again.
                    val newValue = initializer!!().also { storedValue = it }
                    initializer = null
                    newValue
                }
            }
        }
    override fun toString(): String =
     if (storedValue !== CoroutineLauncher.UNINITIALIZED) value.toString()
     else "Lazy value not initialized yet."
}
