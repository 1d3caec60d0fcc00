package egl2

import android.graphics.SurfaceTexture
import android.view.Surface

import glcore.EglCore

import egl.EglConstants

/**
 * EGL window surface.
 *
 *
 * It's good practice to explicitly release the surface with releaseEglSurface().
 */
class EglWindowSurface : EglReadableSurface {
    private var surface: Surface? = null
    /**
     * True only for the Surface constructor. A SurfaceTexture passed in is never released here.
     */
    private var releaseSurface = false

    /**
     * Associates an EGL surface with the native window surface.
     *
     *
     * The Surface is released together with the EGL surface in releaseEglSurface().
     */
    constructor(core: EglCore, surface: Surface) : super(core, core.createWindowSurface(surface)) {
        this.surface = surface
        releaseSurface = true
    }


    /**
     * Associates an EGL surface with the surface texture.
     */
    constructor(core: EglCore, surfaceTexture: SurfaceTexture) : super(core, core.createWindowSurface(surfaceTexture))

    /**
     * Releases any resources associated with the EGL surface (and, if configured to do so, with the Surface as well).
     *
     *
     * Does not require that the surface's EGL context be current.
     */
    fun releaseEglSurface() {
        core.releaseSurface(eglSurface)
        // Drop the released handle and return the size to unknown.
        eglSurface = EglConstants.NO_SURFACE
        height = -1
        width = -1
        if (releaseSurface) {
            // Cleared afterwards, so a second call does not release the Surface again.
            surface?.release()
            surface = null
        }
    }
}
