/*
 * Holds a program id with its shaders and link and enable flags.
 */
package gl

open class ShaderProgram(
    val programId: Int,
    vararg val shaders: Shader2) {
    var linked: Boolean = false
    val enabled: Boolean = false
}
