/*
 * Represents failure by wrapping a Throwable in Failure. exceptionOrNull returns that Throwable
 * for a Failure and null for any other argument, including null itself. Two Failures are equal
 * when their exceptions are equal.
 */
package util.core

import java.io.Serializable

class Result<out T> : Serializable {

    companion object {
        @JvmStatic
        fun exceptionOrNull(it: Any?): Throwable? =
         when (it) {
          is Failure -> it.exception
          else -> null
         }
    }

    class Failure(
     val exception: Throwable
    ) : Serializable {

        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
