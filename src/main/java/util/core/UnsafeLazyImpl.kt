/*
 * Provides a lazy value with no locking or volatile field, meant for use on one thread. Concurrent
 * first reads could run the initializer more than once.
 */
package util.core

import java.io.Serializable
import util.coroutine.CoroutineLauncher

class UnsafeLazyImpl<T>
(var initializer: (() -> T)?) : Lazy<T>, Serializable
{
    var storedValue: Any? = CoroutineLauncher.UNINITIALIZED
    override val value: T
        get() {
            if (storedValue === CoroutineLauncher.UNINITIALIZED) {
                // If this throws, the state is unchanged and the next read calls the initializer
                // again.
                storedValue = initializer!!.invoke()
                initializer = null
            }
            return storedValue as T
        }
    override fun toString(): String =
     if (storedValue !== CoroutineLauncher.UNINITIALIZED) value.toString()
     else "Lazy value not initialized yet."
}
