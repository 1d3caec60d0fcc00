package egl

import android.opengl.EGLSurface

/**
 * Wrapper around @see android.opengl.EGLSurface
 *
 * @property nativeSurface the underlying [EGLSurface] handle
 *
 * @see EGLSurface
 *
 * @constructor Creates a surface handle around the specified [EGLSurface]
 */
class EglSurfaceHandle(val nativeSurface: EGLSurface?) {
    /**
     * Equality follows the wrapped surface. Two handles that both wrap null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurfaceHandle) return false

        if (nativeSurface != other.nativeSurface) return false

        return true
    }

    override fun hashCode(): Int {
        // A null surface hashes to 0, which keeps this consistent with equals.
        return nativeSurface?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EglSurface(native=$nativeSurface)"
    }
}
