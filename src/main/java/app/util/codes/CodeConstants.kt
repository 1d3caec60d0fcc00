/*
 * Each code is computed once, when the object is first used, and kept as an Int. The four ASCII
 * letters are wrapped in a buffer and read as one big-endian int, so the first letter lands in the
 * top byte. A value read as an int can then be matched against these fields with plain equality,
 * without building a string.
 */
package app.util.codes

import java.nio.ByteBuffer
import java.nio.ByteOrder

// Four-character type codes packed big-endian into ints.
object CodeConstants {

    val free =
        bytesToInt(byteArrayOf('f'.toByte(), 'r'.toByte(), 'e'.toByte(), 'e'.toByte()))

    val junk =
        bytesToInt(byteArrayOf('j'.toByte(), 'u'.toByte(), 'n'.toByte(), 'k'.toByte()))

    val mdat =
        bytesToInt(byteArrayOf('m'.toByte(), 'd'.toByte(), 'a'.toByte(), 't'.toByte()))

    val moov =
        bytesToInt(byteArrayOf('m'.toByte(), 'o'.toByte(), 'o'.toByte(), 'v'.toByte()))

    val pnot =
        bytesToInt(byteArrayOf('p'.toByte(), 'n'.toByte(), 'o'.toByte(), 't'.toByte()))

    val skip =
        bytesToInt(byteArrayOf('s'.toByte(), 'k'.toByte(), 'i'.toByte(), 'p'.toByte()))

    val wide =
        bytesToInt(byteArrayOf('w'.toByte(), 'i'.toByte(), 'd'.toByte(), 'e'.toByte()))

    /**
     * Upper-case letters give a different value from the lower-case spelling: 'P' is 0x50 while
     * 'p' is 0x70.
     */
    val pict =
        bytesToInt(byteArrayOf('P'.toByte(), 'I'.toByte(), 'C'.toByte(), 'T'.toByte()))

    val ftyp =
        bytesToInt(byteArrayOf('f'.toByte(), 't'.toByte(), 'y'.toByte(), 'p'.toByte()))

    val uuid =
        bytesToInt(byteArrayOf('u'.toByte(), 'u'.toByte(), 'i'.toByte(), 'd'.toByte()))

    val cmov = bytesToInt(
        byteArrayOf(
            'c'.toByte(), 'm'.toByte(), 'o'.toByte(), 'v'.toByte()
        )
    )


    val stco = bytesToInt(
        byteArrayOf(
            's'.toByte(), 't'.toByte(), 'c'.toByte(), 'o'.toByte()
        )
    )


    val co64 = bytesToInt(
        byteArrayOf(
            'c'.toByte(), 'o'.toByte(), '6'.toByte(), '4'.toByte()
        )
    )



    /**
     * Reads exactly the first four bytes. For example, 'f','r','e','e' (0x66, 0x72, 0x65, 0x65)
     * become 0x66726565. An array shorter than four bytes makes getInt throw
     * BufferUnderflowException.
     */
    private fun bytesToInt(bytes: ByteArray): Int {
        val bb: ByteBuffer = ByteBuffer.wrap(bytes)
        // A new ByteBuffer is already big-endian; setting the order here only states the layout
        // explicitly.
        bb.order(ByteOrder.BIG_ENDIAN)
        return bb.getInt()
    }

}
