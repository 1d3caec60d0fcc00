package egl

import android.opengl.EGLDisplay

/**
 * Wrapper around @see android.opengl.EGLDisplay
 * @property nativeDisplay the underlying [EGLDisplay] handle
 *
 * @see EGLDisplay
 *
 * @constructor Creates a display handle around the specified [EGLDisplay]
 */
class EglDisplayHandle(val nativeDisplay: EGLDisplay?) {
    /**
     * Equality follows the wrapped display. Two handles that both wrap null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplayHandle) return false

        if (nativeDisplay != other.nativeDisplay) return false

        return true
    }

    override fun hashCode(): Int {
        // A null display hashes to 0, which keeps this consistent with equals.
        return nativeDisplay?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EglDisplay(native=$nativeDisplay)"
    }
}
