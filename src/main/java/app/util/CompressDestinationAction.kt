package app.util

import java.io.File

class CompressDestinationAction(private val destination: File) :
    (bc.a_2) -> Unit {

    /**
     * Calls a7.a_2.q on the configuration, then adds the stream built from destination to its list
     * a.
     */
    override fun invoke(configureCompression: bc.a_2) {
        a7.a_2.q(configureCompression)
        val prepareOutputStream = bc.d(destination)
        configureCompression.a.add(prepareOutputStream)
    }
}
