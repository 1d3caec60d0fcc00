package egl

import android.opengl.EGLConfig

/**
 * Wrapper around @see android.opengl.EGLConfig
 *
 * @property nativeConfig the underlying [EGLConfig] handle
 *
 * @see EGLConfig
 *
 * @constructor Creates a configuration handle around the specified [EGLConfig].
 */
class EglConfigHandle(val nativeConfig: EGLConfig) {
    /**
     * Two handles are equal when their wrapped EGLConfig objects are equal, so separate wrappers
     * for one config match as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglConfigHandle) return false

        if (nativeConfig != other.nativeConfig) return false

        return true
    }

    /**
     * Matches equals by hashing only the wrapped config.
     */
    override fun hashCode(): Int {
        return nativeConfig.hashCode()
    }

    override fun toString(): String {
        return "EglConfig(native=$nativeConfig)"
    }
}
