/*
 * Serializable immutable pair printed as "(first, second)", for example "(1, a)".
 */
package util.core

import java.io.Serializable

data class Pair<out A, out B>(
 val first: A,
 val second: B
) : Serializable {
 override fun toString(): String = "($first, $second)"
}
