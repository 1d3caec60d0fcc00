package egl2

import android.graphics.Bitmap
import android.opengl.GLES20

import glcore.EglCore
import com.otaliastudios.opengl.core.Egloo

import egl.EglConstants
import egl.EglSurfaceHandle

import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An EGL surface used as render target whose contents can be read back.
 *
 *
 * Surface contents are read by calling saveFrame().
 */
abstract class EglReadableSurface(core: EglCore, eglSurface: EglSurfaceHandle) : EglSurfaceBase(core, eglSurface) {
    /**
     * Compresses the contents of the EGL surface into the stream.
     *
     *
     * Expects that this object's EGL surface is current.
     */
    fun saveFrame(stream: ByteArrayOutputStream, format: Bitmap.CompressFormat) {
        // glReadPixels reads from whatever is current, so any other surface would yield the wrong
        // pixels.
        if (!core.isCurrent(eglSurface)) {
            throw RuntimeException("Expected EGL context/surface is not current")
        }
        // an unset size is queried from EGL
        var width = this.width
        if(width<0){
            width = core.querySurface(eglSurface, EglConstants.EGL_WIDTH)
        }
        var height = this.height
        if(height<0){
            height = core.querySurface(eglSurface, EglConstants.EGL_HEIGHT)
        }
        // 4 bytes per RGBA pixel. For example, 1920x1080 needs 8,294,400 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 4)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(0, 0, width, height,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        Egloo.checkGlError("glReadPixels")
        (buffer as Buffer).rewind()
        // ARGB_8888 stores bytes in RGBA order in memory, matching GL_RGBA, so the copy needs no
        // conversion.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buffer)
        // Quality 90 applies to lossy formats. PNG ignores it.
        bitmap.compress(format, 90, stream)
        // Frees the pixel memory now instead of waiting for garbage collection.
        bitmap.recycle()
    }
}
