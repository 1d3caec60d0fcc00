package util.core

/**
 * Provides a non-null T (ResultCallback extends it). No caller obtains a value through it, so it
 * declares no member yet.
 */
interface Provider<T : Any>
