/*
 * Always creates a lock-guarded SynchronizedLazyImpl; no thread-safety mode is taken.
 */
package util.core

fun <T> lazy(initializer: () -> T): SynchronizedLazyImpl<T> =
 SynchronizedLazyImpl(initializer)
