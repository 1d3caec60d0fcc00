/*
 * Holds what one draw needs: a linked program's attribute and uniform locations, a model matrix,
 * an optional texture, a vertex buffer and bounds. Locations are looked up once, at construction,
 * from the given names.
 */
package gl

import android.graphics.RectF

import com.otaliastudios.opengl.types.floatBuffer

import com.otaliastudios.opengl.core.Egloo

import com.otaliastudios.opengl.program.GlProgramLocation
import com.otaliastudios.opengl.texture.GlTexture

import java.nio.FloatBuffer

/**
 * Shader program together with the shader variables, model matrix, vertex buffer and
 * bounds used for drawing.
 */
class Drawable2(programId: Int,
                vertexPositionName: String,
                vertexMvpMatrixName: String,
                texCoordName: String?,
                textureUniformName: String?) : ShaderProgram(programId) {

    /**
     * A copy, so changing this matrix leaves the shared identity constant untouched.
     */
    var matrix: FloatArray = Egloo.IDENTITY_MATRIX.copyOf()
    var texture: GlTexture? = null

    val attribPosition: GlProgramLocation = GlProgramLocation.getAttrib(
        programId,
        vertexPositionName)
    /**
     * Null when no texture-coordinate name is given, for untextured drawing.
     */
    val attribTexCoord: GlProgramLocation? =
        if(texCoordName==null) null else
            GlProgramLocation.getAttrib(
                programId,
                texCoordName)
    val uniformMvp: GlProgramLocation = GlProgramLocation.getUniform(
        programId,
        vertexMvpMatrixName)
    /**
     * Null when no texture uniform name is given.
     */
    val uniformTexture: GlProgramLocation? =
        if(textureUniformName==null) null else
            GlProgramLocation.getUniform(programId,
                textureUniformName)

    /* Vertex */
    var vertexBuffer: FloatBuffer = floatBuffer(8)


    /* Bounds */
    val bounds: RectF = RectF()

    /**
     * -1 while no texture id has been assigned.
     */
    var textureId: Int = -1
}
