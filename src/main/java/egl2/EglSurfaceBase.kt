package egl2

import glcore.EglCore

import egl.EglSurfaceHandle

/**
 * Common base class for EGL surfaces.
 */
open class EglSurfaceBase(val core: EglCore, var eglSurface: EglSurfaceHandle) {
    // width/height of the surface
    var width = -1
        /**
         * -1 means unknown. saveFrame then queries the size from EGL.
         */
        protected set
    var height = -1
        protected set

    /**
     * Makes our EGL context and surface current.
     */
    fun makeCurrent() {
        core.makeCurrent(eglSurface)
    }
}
