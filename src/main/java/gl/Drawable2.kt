package gl

import android.graphics.RectF

import buffers.createFloatBuffer

import glcore.GlUtils

import texture.Texture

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
     * Copied so that edits to this matrix never change the shared identity matrix.
     */
    var matrix: FloatArray = GlUtils.IDENTITY_MATRIX.copyOf()
    var texture: Texture? = null

    val attribPosition: ShaderVariable = ShaderVariable(
        programId,
        ShaderVariable.Kind.ATTRIB,
        vertexPositionName)
    /**
     * Null when texCoordName is null, so users of this drawable must handle the untextured case.
     */
    val attribTexCoord: ShaderVariable? =
        if(texCoordName==null) null else
            ShaderVariable(
                programId,
                ShaderVariable.Kind.ATTRIB,
                texCoordName)
    val uniformMvp: ShaderVariable = ShaderVariable(
        programId,
        ShaderVariable.Kind.UNIFORM,
        vertexMvpMatrixName)
    /**
     * Null when textureUniformName is null, like attribTexCoord.
     */
    val uniformTexture: ShaderVariable? =
        if(textureUniformName==null) null else
            ShaderVariable(programId,
                ShaderVariable.Kind.UNIFORM,
                textureUniformName)

    /* Vertex */
    var vertexBuffer: FloatBuffer = createFloatBuffer(8)


    /* Bounds */
    val bounds: RectF = RectF()

    /**
     * -1 means no texture id has been assigned yet.
     */
    var textureId: Int = -1
}
