/*
 * Wraps the first IOException as its cause; lastException starts equal to it and can be
 * reassigned.
 */
package app.network2

import java.io.IOException

class ConnectionException(
    @JvmField
    val firstException: IOException) : RuntimeException(firstException) {
    @JvmField
    var lastException: IOException = firstException
}
