/*
 * Wraps one of five distortion shaders chosen by mode and drives it with a single float uniform
 * set to strength.
 */
package app.shader

import android.content.Context
import android.opengl.GLES20
import app.anim.AppUtils
import com.example.timewarpscan.R

class ModeEffect(private val strength: Float, private val mode: Int, context: Context) : Effect(context) {
    /**
     * Mode 0 and any value outside 1 to 4 load the crack shader.
     */
    private val program: Int = AppUtils.createShaderProgram(context, when (mode) {
        1 -> R.raw.mirror_fragment
        2 -> R.raw.wave_fragment
        3 -> R.raw.swirl_fragment
        4 -> R.raw.contrast_fragment
        else -> R.raw.crack_fragment
    })

    override fun draw(inputTex: Int, width: Int, height: Int) {
        // Each name must match the uniform declared in the shader picked above: 0 crackRange, 1
        // mirrorConcise, 2 waveSpeed, 3 radiusRatio, 4 iShade.
        val uniformName = when (mode) {
            0 -> "crackRange"
            1 -> "mirrorConcise"
            2 -> "waveSpeed"
            3 -> "radiusRatio"
            else -> "iShade"
        }
        setupProgram(program, intArrayOf(width, height), intArrayOf(inputTex), arrayOf())
        // The uniform location is looked up on every draw rather than cached.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, uniformName), strength)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }
}
