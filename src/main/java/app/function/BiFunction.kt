/*
 * Declares a functional interface whose apply turns two arguments into one result.
 */
package app.function

import kotlin.Function as BaseFunction

fun interface BiFunction<P1, P2, R> : BaseFunction<R> {

    fun apply(t1: P1, t2: P2): R
}
