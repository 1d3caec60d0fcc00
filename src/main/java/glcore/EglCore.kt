package glcore

import android.opengl.EGL14
import egl.EglConfigHandle
import egl.EglContextHandle
import egl.EglDisplayHandle
import egl.EglSurfaceHandle

/**
 * The EGL display, config and context that the egl2 surfaces render with. The surfaces create,
 * make current, query and release their EGL surfaces through it.
 */
class EglCore(
    val display: EglDisplayHandle,
    val config: EglConfigHandle,
    val context: EglContextHandle
) {
    /** Creates a window surface for a Surface or a SurfaceTexture. */
    fun createWindowSurface(surface: Any): EglSurfaceHandle {
        val attribs = intArrayOf(EGL14.EGL_NONE)
        val native = EGL14.eglCreateWindowSurface(display.nativeDisplay, config.nativeConfig, surface, attribs, 0)
        if (native == null || native == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface failed: 0x" + Integer.toHexString(EGL14.eglGetError()))
        }
        return EglSurfaceHandle(native)
    }

    /** Destroys the EGL surface. The context need not be current. */
    fun releaseSurface(eglSurface: EglSurfaceHandle) {
        EGL14.eglDestroySurface(display.nativeDisplay, eglSurface.nativeSurface)
    }

    /** Makes the context current with the surface for both drawing and reading. */
    fun makeCurrent(eglSurface: EglSurfaceHandle) {
        if (!EGL14.eglMakeCurrent(display.nativeDisplay, eglSurface.nativeSurface, eglSurface.nativeSurface, context.nativeContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    /** True when this context and the surface are current on the calling thread. */
    fun isCurrent(eglSurface: EglSurfaceHandle): Boolean {
        return context.nativeContext == EGL14.eglGetCurrentContext() &&
            eglSurface.nativeSurface == EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
    }

    /** Returns the surface attribute [what], for example EGL_WIDTH. */
    fun querySurface(eglSurface: EglSurfaceHandle, what: Int): Int {
        val value = IntArray(1)
        EGL14.eglQuerySurface(display.nativeDisplay, eglSurface.nativeSurface, what, value, 0)
        return value[0]
    }
}
