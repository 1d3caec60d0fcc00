package gl

import android.opengl.GLES20.*

import com.otaliastudios.opengl.core.Egloo

class Shader2 {
    var handle: Int = 0

    constructor() {
        // Sets a fixed handle without creating any GL shader object.
        handle = 1000
    }

    /**
     * Creates a new shader, sets the source and compiles it.
     */
    constructor(
        type: Int,
        shaderSource: String
    ) {
        // Create the shader object
        handle = glCreateShader(type)
        Egloo.checkGlError("glCreateShader type=$type")

        // Load the shader source
        glShaderSource(handle, shaderSource)

        // Compile the shader
        glCompileShader(handle)

        // Check for compile errors
        val compiled = IntArray(1)
        glGetShaderiv(handle, GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            // Read the log before deleting, because the log belongs to the shader object.
            val info = glGetShaderInfoLog(handle)
            // Delete on failure so no handle outlives the exception. The message carries the log
            // and the full source.
            glDeleteShader(handle)
            throw RuntimeException("Could not compile shader $type: '$info' source: $shaderSource")
        }
    }

}
