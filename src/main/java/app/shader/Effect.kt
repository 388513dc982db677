/*
 * Base for full-screen GL passes: subclasses implement draw and call setupProgram to wire a
 * program to the shared quad buffers, the output size, the input textures and any extra float
 * uniforms. The draw call itself is left to them. Every call needs a current GL context on the
 * calling thread, and the companion buffers are shared by all instances.
 */
package app.shader

import android.content.Context
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * One GL pass of the Deform page: draws an input texture through the effect's fragment shader
 * (raw GLSL with R.raw.vertex_shader) onto the current target as a full-screen quad.
 * Uniforms set for every effect: iResolution (width, height) and iChannel0..n (the textures).
 */
abstract class Effect(val context: Context) {

    /** Draws [inputTex] (a GL_TEXTURE_2D) at [width] x [height]. */
    abstract fun draw(inputTex: Int, width: Int, height: Int)

    /**
     * Selects [program], feeds the quad to aPosition/aTexCoord, sets iResolution from [size],
     * binds [textures] to units 0..n as iChannel0..n and sets each extra float uniform.
     */
    fun setupProgram(program: Int, size: IntArray, textures: IntArray, extra: Array<Pair<String, Float>>) {
        // The program must be current before any glUniform call below, since uniforms go to the
        // program in use, and the viewport makes the quad span exactly size[0] by size[1] pixels.
        GLES20.glUseProgram(program)
        GLES20.glViewport(0, 0, size[0], size[1])

        val position = GLES20.glGetAttribLocation(program, "aPosition")
        GLES20.glEnableVertexAttribArray(position)
        // Two floats per vertex with stride 0 reads QUAD as four packed pairs, and a client buffer
        // is read from its current position, so the shared buffers must stay at 0.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD)

        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, QUAD_TEX)

        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "iResolution"), size[0].toFloat(), size[1].toFloat())

        // Texture i goes to unit GL_TEXTURE0 + i and sampler iChannel{i} gets i, so for textures
        // [7, 9] iChannel1 samples 9 on unit 1, and unit n-1 stays active afterwards.
        for (i in textures.indices) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i])
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "iChannel$i"), i)
        }
        for ((name, value) in extra) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value)
        }
    }

    companion object {
        /**
         * Uses a direct buffer in native byte order at four bytes per float, as GL needs, and
         * rewinds to 0 after put so readers start at the first value.
         */
        private fun floats(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }

        /** Full-screen quad as a triangle strip, and its texture coordinates. */
        val QUAD: FloatBuffer = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        val QUAD_TEX: FloatBuffer = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    }
}
