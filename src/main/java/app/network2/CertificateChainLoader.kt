/*
 * Builds the peer's certificate chain from an OkHttp connection when invoked, casting each
 * certificate to X509Certificate. It needs a completed handshake, since a null handshake makes the
 * !! throw.
 */
package app.network2

import okhttp3.Handshake
import okhttp3.internal.connection.RealConnection
import kotlin.jvm.internal.Lambda
import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateChainLoader(@JvmField val connection: RealConnection) : Lambda<List<X509Certificate>>(0), () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val handshake: Handshake = connection.handshake()!!
        val iterable = handshake.peerCertificates as Iterable<Certificate>
        return iterable.map { it as X509Certificate }
    }
}
