package egl

import android.opengl.EGL14

/** The EGL values the egl2 surfaces use, in the handle types of this package. */
object EglConstants {
    val NO_SURFACE: EglSurfaceHandle = EglSurfaceHandle(EGL14.EGL_NO_SURFACE)
    val EGL_WIDTH: Int = EGL14.EGL_WIDTH
    val EGL_HEIGHT: Int = EGL14.EGL_HEIGHT
}
