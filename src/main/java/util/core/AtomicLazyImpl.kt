/*
 * Provides a lazy value whose initializer may run on several threads at once, but only the first
 * result stored is kept. k holds the UNINITIALIZED sentinel until a compareAndSet through UPDATER
 * replaces it. The winning thread then drops the initializer, and every other thread returns
 * whatever k holds.
 */
package util.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import util.coroutine.CoroutineLauncher

class AtomicLazyImpl<T>
(@Volatile var initializer: (() -> T)?) : Lazy<T>, Serializable {
    @Volatile
    var k: Any? = CoroutineLauncher.UNINITIALIZED
    companion object {
        /**
         * The updater works only because k is a volatile instance field of reference type.
         */
        val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
         AtomicLazyImpl::class.java, Any::class.java, "k"
        )
    }
    override val value: T
        get() {
            val current = k
            if (current !== CoroutineLauncher.UNINITIALIZED)
                return current as T
            // A null initializer means another thread has already stored a value and cleared it,
            // so the code falls through to read k.
            val currentInitializer = initializer
            if (currentInitializer != null) {
                val newValue: T = currentInitializer()
                // retry while the stored value is still uninitialized
                while (true) {
                    if (UPDATER.compareAndSet(
                       this, CoroutineLauncher.UNINITIALIZED, newValue)
                    ) {
                        initializer = null
                        return newValue
                    }
                    // Losing the race means another thread stored first; the loop breaks and that
                    // stored value is returned instead of newValue.
                    if (UPDATER.get(this) !== CoroutineLauncher.UNINITIALIZED) break
                }
            }
            return k as T
        }
    override fun toString(): String =
     if (k !== CoroutineLauncher.UNINITIALIZED) value.toString()
     else "Lazy value not initialized yet."
}
