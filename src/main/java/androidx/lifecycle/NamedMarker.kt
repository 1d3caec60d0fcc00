package androidx.lifecycle

/**
 * A named marker value (for example REMOVED_TASK or NO_DECISION). Markers are compared by
 * identity; the name is only for reading them in logs. kind tells which family of markers the
 * value belongs to.
 */
class NamedMarker(@JvmField val kind: Int, @JvmField val name: String) {
    override fun toString(): String = "<$name>"
}
