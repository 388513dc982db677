/*
 * Renders the input frame through the reflection fragment shader, passing level as the waveLevel
 * uniform.
 */
package app.shader

import android.content.Context
import android.opengl.GLES20
import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.R

class WaveLevelEffect(context: Context, private val level: Float) : Effect(context) {
    private val program = AppUtils.createShaderProgram(context, R.raw.reflection_fragment)

    override fun draw(inputTex: Int, width: Int, height: Int) {
        // Failures here are caught and their message logged rather than propagated to the caller.
        try {
            setupProgram(program, intArrayOf(width, height), intArrayOf(inputTex), arrayOf())
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "waveLevel"), level)
            // Draws the four-vertex strip forming a full-screen quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }
}
