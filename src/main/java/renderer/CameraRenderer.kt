/*
 * Shows the live camera preview on a TextureView, optionally through a GL effect. The view's
 * surface callbacks drive everything: when a surface appears the camera opens and a RenderThread
 * starts, all GL work is posted to that thread, and when the surface goes the camera is released
 * and the thread tears down EGL and quits. Camera frames land in a SurfaceTexture backed by an
 * external OES texture; each frame is copied to the window directly or into an offscreen texture
 * that the current Effect then draws. The render thread also reads camera, cameraOpen and effectId
 * during setUp.
 */
package renderer

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.TextureView
import app.camera.CameraUtils
import app.paging.DispatchLambda
import app.shader.BuzzEffect
import app.shader.Effect
import app.shader.ModeEffect
import app.shader.StrengthEffect
import app.shader.WaveLevelEffect
import app.video2.DebugUtils
import listeners.CameraListener
import java.io.File

/**
 * The Deform page's camera renderer. As the SurfaceTextureListener of the page's TextureView it
 * opens the legacy camera ([camera]; [getMode] 0 = back, 1 = front), feeds its preview into a GL
 * texture and draws every frame through the chosen effect onto the view.
 *
 * Effect ids (three strengths each, 0.5 / 1 / 1.5): 99-101 Deform, 102-104 X-Ray,
 * 105-107 Split Reflection, 108-110 Swirl, 111-113 Crack, 114-116 Buzz, 117-119 Mirror,
 * 120-122 Wavy. Any other id draws the camera picture as it is.
 */
@Suppress("DEPRECATION")
class CameraRenderer(
    val context: Context,
    val opMode: Any?,
    val listener: CameraListener,
) : TextureView.SurfaceTextureListener {

    /** The legacy camera, opened once the view has a surface. */
    lateinit var camera: Camera
        private set
    /**
     * Set only after Camera.open succeeds, so a failed first open leaves it false and
     * releaseCamera never touches the unassigned lateinit camera.
     */
    private var cameraOpen = false

    private var mode = Camera.CameraInfo.CAMERA_FACING_BACK

    /** The effect id last set. */
    var effectId = 0
        private set

    /**
     * Set in onSurfaceTextureAvailable and cleared in onSurfaceTextureDestroyed; work posted while
     * it is null is simply dropped.
     */
    private var renderThread: RenderThread? = null

    fun getMode(): Int = mode

    fun getCameraFacing(): Int = mode

    fun cameraFacing(): Int = mode

    fun setEffect(id: Int) {
        // The id is stored first so that setUp can apply it when a render thread starts later;
        // when a thread already exists, the effect is rebuilt on that thread because building one
        // needs its GL context.
        effectId = id
        renderThread?.post { it.changeEffect(id) }
    }

    /** Switches between the back and the front camera. */
    fun switchCamera() {
        mode = if (mode == Camera.CameraInfo.CAMERA_FACING_BACK) {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            Camera.CameraInfo.CAMERA_FACING_BACK
        }
        if (cameraOpen) {
            // Reopening goes through openCamera, which attaches the render thread's existing
            // camera texture, so frames from the new camera keep arriving in the same GL texture.
            releaseCamera()
            openCamera()
        }
    }

    /**
     * Starts recording the page into [file]: the recorder is set up by CameraUtils.recordVideo
     * and the page (the listener) attaches it to its recorder view and starts it.
     */
    fun startCapture(file: File) {
        CameraUtils.recordVideo(file, DispatchLambda(listener, 4))
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The camera opens before the thread exists, so openCamera finds no camera texture and
        // starts the preview without one; setUp later stops the preview, attaches its texture and
        // restarts it.
        openCamera()
        val thread = RenderThread(surface, width, height)
        renderThread = thread
        // start must come before post, because post builds its Handler from the thread's looper,
        // which a HandlerThread only provides once it is started.
        thread.start()
        thread.post { it.setUp() }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Only the stored size changes; the next drawFrame uses it for the viewport, and
        // ensureFrameBuffer rebuilds the offscreen buffer once it no longer matches.
        renderThread?.post {
            it.width = width
            it.height = height
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The camera is released at once on the calling thread; EGL teardown is queued, and
        // quitSafely still lets the teardown and earlier posts run before the looper stops.
        releaseCamera()
        renderThread?.post { it.tearDown() }
        renderThread?.quitSafely()
        renderThread = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    private fun openCamera() {
        try {
            // A failing Camera.open leaves cameraOpen false; a failure after it keeps the camera
            // marked open, so releaseCamera still frees it. Errors are only logged and the page is
            // left without a preview.
            val cam = Camera.open(mode)
            camera = cam
            cameraOpen = true
            val texture = renderThread?.cameraTexture
            if (texture != null) {
                cam.setPreviewTexture(texture)
            }
            cam.startPreview()
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    private fun releaseCamera() {
        if (!cameraOpen) return
        // The flag is cleared before the calls, so a failing stopPreview or release is logged once
        // and never retried.
        cameraOpen = false
        try {
            camera.stopPreview()
            camera.release()
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    /** Effect drawn for [id], null for the plain picture. Must run with a GL context. */
    private fun createEffect(id: Int): Effect? {
        // The id's place in its group of three picks the strength: 104 gives (104-99)%3 = 2, so
        // 1.5; 105 gives 6%3 = 0, so 0.5. Ids below 99 give a negative remainder and land on 1.5,
        // but they fall to the null branch anyway.
        val strength = when ((id - 99) % 3) {
            0 -> 0.5f
            1 -> 1.0f
            else -> 1.5f
        }
        return when (id) {
            in 99..101 -> StrengthEffect(context, strength)
            in 102..104 -> ModeEffect(strength, 4, context)
            in 105..107 -> WaveLevelEffect(context, strength)
            in 108..110 -> ModeEffect(strength, 3, context)
            in 111..113 -> ModeEffect(strength, 0, context)
            in 114..116 -> BuzzEffect(context, strength)
            in 117..119 -> ModeEffect(strength, 1, context)
            in 120..122 -> ModeEffect(strength, 2, context)
            else -> null
        }
    }

    /** GL thread: EGL on the view's surface, camera texture, frame buffer and drawing. */
    private inner class RenderThread(
        val output: SurfaceTexture,
        var width: Int,
        var height: Int,
    ) : HandlerThread("CameraRenderer") {
        private var handler: Handler? = null
        private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
        private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
        private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
        private var oesTexture = 0
        private var copyProgram = 0
        /**
         * The offscreen target is used only while an effect is set; frameWidth and frameHeight
         * record the size it was allocated at.
         */
        private var frameBuffer = 0
        private var frameTexture = 0
        private var frameWidth = 0
        private var frameHeight = 0
        private var effect: Effect? = null
        private val texMatrix = FloatArray(16)
        /**
         * Written on the render thread in setUp and tearDown and read by openCamera on the
         * caller's thread, hence volatile.
         */
        @Volatile
        var cameraTexture: SurfaceTexture? = null

        fun post(block: (RenderThread) -> Unit) {
            // Blocks run in posting order on this thread and receive the render thread; the
            // Handler is built on first use from the started thread's looper.
            val h = handler ?: Handler(looper).also { handler = it }
            h.post { block(this) }
        }

        fun setUp() {
            try {
                // Creates an OpenGL ES 2 context on the TextureView's SurfaceTexture, asking for
                // at least 8 bits per RGB channel, and makes it current here; every later GL call
                // on this thread relies on it.
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
                val version = IntArray(2)
                EGL14.eglInitialize(display, version, 0, version, 1)
                val attributes = intArrayOf(
                    EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
                )
                val configs = arrayOfNulls<EGLConfig>(1)
                val count = IntArray(1)
                EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0)
                eglContext = EGL14.eglCreateContext(
                    display, configs[0], EGL14.EGL_NO_CONTEXT,
                    intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
                )
                eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], output, intArrayOf(EGL14.EGL_NONE), 0)
                EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)

                // The camera writes into an external OES texture, which only a samplerExternalOES
                // shader can read, hence the separate copy program.
                oesTexture = app.anim.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
                copyProgram = buildCopyProgram()
                val texture = SurfaceTexture(oesTexture)
                // Drawing is posted instead of run inline, so every frame goes through this
                // thread's queue, where the EGL context is current.
                texture.setOnFrameAvailableListener { post { it.drawFrame() } }
                cameraTexture = texture
                // Handles a camera that opened before this texture existed: its preview is
                // restarted onto the new texture.
                if (cameraOpen) {
                    camera.stopPreview()
                    camera.setPreviewTexture(texture)
                    camera.startPreview()
                }
                // Applies an effectId that setEffect stored while no render thread existed.
                changeEffect(effectId)
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }

        fun changeEffect(id: Int) {
            // Before setUp or after tearDown the call is ignored, and effectId keeps the id for
            // the next setUp; a failing effect constructor falls back to the plain picture.
            if (eglContext == EGL14.EGL_NO_CONTEXT) return
            try {
                effect = createEffect(id)
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
                effect = null
            }
        }

        fun drawFrame() {
            val texture = cameraTexture ?: return
            try {
                // Latches the newest camera frame into the OES texture and fetches its transform;
                // both need this thread's current context.
                texture.updateTexImage()
                texture.getTransformMatrix(texMatrix)
                val current = effect
                // Without an effect the frame is copied straight to the window; with one it is
                // first copied into the offscreen texture, and the effect draws that texture to
                // the window at the view's size.
                if (current == null) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                    drawCameraTexture()
                } else {
                    ensureFrameBuffer()
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
                    drawCameraTexture()
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                    current.draw(frameTexture, width, height)
                }
                EGL14.eglSwapBuffers(display, eglSurface)
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }

        private fun drawCameraTexture() {
            // Draws a four-vertex triangle strip that samples the OES texture on unit 0 through
            // texMatrix, into whichever framebuffer the caller bound.
            GLES20.glViewport(0, 0, width, height)
            GLES20.glUseProgram(copyProgram)
            val position = GLES20.glGetAttribLocation(copyProgram, "aPosition")
            GLES20.glEnableVertexAttribArray(position)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, Effect.QUAD)
            val texCoord = GLES20.glGetAttribLocation(copyProgram, "aTexCoord")
            GLES20.glEnableVertexAttribArray(texCoord)
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, Effect.QUAD_TEX)
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(copyProgram, "uTexMatrix"), 1, false, texMatrix, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(copyProgram, "sTexture"), 0)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        private fun ensureFrameBuffer() {
            // Rebuilt only when missing or when the view size differs from the last build: after a
            // resize from 1080x1920 to 1920x1080 the old framebuffer and texture are deleted and
            // new ones are made.
            if (frameBuffer != 0 && frameWidth == width && frameHeight == height) return
            if (frameBuffer != 0) {
                GLES20.glDeleteFramebuffers(1, intArrayOf(frameBuffer), 0)
                GLES20.glDeleteTextures(1, intArrayOf(frameTexture), 0)
            }
            frameTexture = app.anim.createTexture(GLES20.GL_TEXTURE_2D)
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
            )
            val ids = IntArray(1)
            GLES20.glGenFramebuffers(1, ids, 0)
            frameBuffer = ids[0]
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture, 0
            )
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            frameWidth = width
            frameHeight = height
        }

        private fun buildCopyProgram(): Int {
            val vertex = app.anim.compileShader(GLES20.GL_VERTEX_SHADER, COPY_VERTEX_SHADER)
            val fragment = app.anim.compileShader(GLES20.GL_FRAGMENT_SHADER, COPY_FRAGMENT_SHADER)
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            return program
        }

        fun tearDown() {
            try {
                // The camera texture goes first so later frame callbacks are skipped; then EGL is
                // unbound, destroyed and terminated. The handles are reset even after a failure,
                // so changeEffect afterwards sees no context.
                cameraTexture?.release()
                cameraTexture = null
                if (display != EGL14.EGL_NO_DISPLAY) {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroySurface(display, eglSurface)
                    EGL14.eglDestroyContext(display, eglContext)
                    EGL14.eglTerminate(display)
                }
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
            display = EGL14.EGL_NO_DISPLAY
            eglContext = EGL14.EGL_NO_CONTEXT
        }
    }

    companion object {
        /** Copies the camera's external texture; the renderer's own pass before an effect. */
        private const val COPY_VERTEX_SHADER = """
attribute vec4 aPosition;
attribute vec4 aTexCoord;
uniform mat4 uTexMatrix;
varying vec2 vTexCoord;
void main() {
    gl_Position = aPosition;
    vTexCoord = (uTexMatrix * aTexCoord).xy;
}
"""
        /**
         * The extension directive must come before other code, and it is required for the
         * samplerExternalOES type that reads the camera texture.
         */
        private const val COPY_FRAGMENT_SHADER = """
#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTexCoord;
uniform samplerExternalOES sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTexCoord);
}
"""
    }
}
