package app.util

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.DestinationConstraint
import java.io.File

class CompressDestinationAction(private val destination: File) :
    (Compression) -> Unit {

    /**
     * Adds to the compression the constraint that writes its result to destination.
     */
    override fun invoke(configureCompression: Compression) {
        val prepareOutputStream = DestinationConstraint(destination)
        configureCompression.constraint(prepareOutputStream)
    }
}
