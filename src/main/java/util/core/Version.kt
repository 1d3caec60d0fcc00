/*
 * Holds the fixed version 1.8.22, packed into one int code with one byte per component. That code
 * drives ordering, equality and hashing.
 */
package util.core

class Version : Comparable<Version> {

    val major = 1
    val minor = 8
    val patch = 22

    /**
     * Example: (1 shl 16) or (8 shl 8) or 22 gives 65536 + 2048 + 22 = 67606.
     */
    val code: Int = ((major and 0xFF) shl 16) or ((minor and 0xFF) shl 8) or (patch and 0xFF)

    init {
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
    }

    /**
     * Subtracting codes cannot overflow, because each code lies in 0..16777215.
     */
    override fun compareTo(other: Version): Int = code - other.code
    override fun equals(other: Any?) = other is Version && code == other.code
    override fun hashCode() = code

    override fun toString() = "$major.$minor.$patch"

    companion object { @JvmField val CURRENT = Version() }
}
