package egl

import android.opengl.EGLContext

/**
 * Wrapper around @see android.opengl.EGLContext
 *
 * @property nativeContext the underlying [EGLContext] handle
 *
 * @see EGLContext
 *
 * @constructor Creates a context handle around the specified [EGLContext]
 */
class EglContextHandle(val nativeContext: EGLContext?) {
    /**
     * Equality follows the wrapped context. Two handles that both wrap null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContextHandle) return false

        if (nativeContext != other.nativeContext) return false

        return true
    }

    override fun hashCode(): Int {
        // A null context hashes to 0, which keeps this consistent with equals.
        return nativeContext?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EglContext(native=$nativeContext)"
    }
}
