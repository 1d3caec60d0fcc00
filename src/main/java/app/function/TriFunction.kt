/*
 * Marker interface typing a three-parameter function; it adds no method of its own.
 */
package app.function

import kotlin.Function as BaseFunction

interface TriFunction<P1, P2, P3, R> : BaseFunction<R>
