/*
 * Functional interface whose get produces a value of type R from no arguments.
 */
package app.function

import kotlin.Function as BaseFunction

fun interface ResultSupplier<R> : BaseFunction<R> {
    fun get(): R
}
