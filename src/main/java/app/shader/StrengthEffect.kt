/*
 * Renders the input frame through the bulge fragment shader with strength as a uniform.
 */
package app.shader

import android.content.Context
import android.opengl.GLES20
import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.R

class StrengthEffect(context: Context, private val strength: Float) : Effect(context) {
    private val program = AppUtils.createShaderProgram(context, R.raw.bulge_fragment)

    override fun draw(inputTex: Int, width: Int, height: Int) {
        // Any Throwable from setup, the uniform call or the draw is caught and only its message is
        // logged, so draw itself never throws.
        try {
            setupProgram(program, intArrayOf(width, height), intArrayOf(inputTex), arrayOf())
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "strength"), strength)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
}catch (e: Throwable) {
    DebugUtils.logDebug(e.localizedMessage)
}
    }
}
