/*
 * Renders the input frame through the shake fragment shader as a full-screen quad, sampling a
 * noise texture that is decoded and uploaded once at construction, with the fixed buzzStrength
 * sent as the buzzValue uniform.
 */
package app.shader

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import app.anim.AppUtils
import com.example.timewarpscan.R

class BuzzEffect(context: Context, private val buzzStrength: Float) : Effect(context) {
    private val program = AppUtils.createShaderProgram(context, R.raw.shake_fragment)

    private val texture = AppUtils.createTexture(GLES20.GL_TEXTURE_2D).apply {
        // Decoding and upload happen only when a nonzero texture name came back.
        if (this != 0) {
            val options = BitmapFactory.Options().apply {
                // Without this the bitmap would be scaled by screen density instead of keeping its
                // stored pixel size.
                inScaled = false
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, this pass only fills the size fields of options and
            // yields no pixels; the next call decodes the real bitmap.
            var bm = BitmapFactory.decodeResource(context.resources, R.raw.texture_noise, options)
            options.inJustDecodeBounds = false
            bm = BitmapFactory.decodeResource(context.resources, R.raw.texture_noise, options)
            // Uploads mip level 0 into the texture currently bound to GL_TEXTURE_2D.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0)
            bm.recycle()
        }
    }

    override fun draw(inputTex: Int, width: Int, height: Int) {
        setupProgram(program, intArrayOf(width, height), intArrayOf(inputTex, texture), arrayOf())
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "buzzValue"), buzzStrength)
        // Four triangle-strip vertices make the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }
}
