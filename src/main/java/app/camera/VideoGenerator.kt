/*
 * Encodes bitmaps into a video file as they arrive from other threads. queueFrame adds each bitmap
 * to a concurrent queue and counts down the current latch. generateVideo starts the encoder
 * through EncoderHolder, then loops polling the queue; when it is empty, it creates a fresh latch
 * under lock and waits on it on the IO dispatcher. The loop ends once finished is true and the
 * queue is empty, and the encoder is stopped and released on every return path.
 */
package app.camera

import app.video2.DebugUtils.logDebug

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.util.Log

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch

class VideoGenerator(
    activity: FragmentActivity,
    config: MuxerConfig
) {
    private val context: Context = activity
    private val outputFile: File = config.file

    /**
     * The default built here is overwritten in init with the constructor's config, which
     * generateVideo then uses.
     */
    var config: MuxerConfig = MuxerConfig(outputFile)

    val frameQueue by lazy { ConcurrentLinkedQueue<Bitmap>() }

    val lock = Object()
    private var frameLatch: CountDownLatch? = null
    val latch: CountDownLatch? get() = frameLatch

    var finished = false

    init {
        this.config = config
    }

    suspend fun generateVideo(): MuxingResult {
        Log.d("find", "Generating video")
        val encoderHolder = EncoderHolder(context, config)
        encoderHolder.apply {
            try {
                // MediaCodec needs the input surface created after configure and before start.
                encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                inputSurface = encoder.createInputSurface()
                encoder.start()
                drainEncoder(false)
            } catch (exception: IOException) {
                Log.e("find", "Start Encoder Failed")
                exception.printStackTrace()
                stop()
                release()
                return MuxingError(exception = exception)
            }
        }

        while (true) {
            if (finished && frameQueue.isEmpty()) {
                Log.i("find", "mux: out of loop")
                break
            }

            var bitmap: Bitmap? = frameQueue.poll()
            if (bitmap == null) {
                synchronized(lock) {
                    // Already open when a frame or the stop came in after the poll above.
                    frameLatch = CountDownLatch(if (finished || frameQueue.isNotEmpty()) 0 else 1)
                }
                try {
                    // Wait until the next frame is queued
                    withContext(Dispatchers.IO) {
                        // A latch created for an empty queue has count 1, so this blocks until
                        // queueFrame counts it down.
                        frameLatch?.await()
                    }
                } catch (exception: Exception) {
                    logDebug("from Muxer $exception")
                    Log.i(
                        "find",
                        "mux: Exception ---------------------------------\n --------------------- " + exception.message
                    )
                }
                // This poll can still be null when finished was set with nothing queued; the loop
                // then exits at its top check.
                bitmap = frameQueue.poll()
            }

            Log.i("find", "mux: bitmap $bitmap")

            if (bitmap != null) {
                try {
                    encoderHolder.addFrameToEncoder(bitmap)
                } catch (e: IllegalStateException) {
                    encoderHolder.stop()
                    encoderHolder.release()
                    return MuxingError(exception = e)
                } catch (e: Exception) {
                    encoderHolder.stop()
                    encoderHolder.release()
                    return MuxingError(exception = e)
                }
            }
        }

        encoderHolder.stop()
        encoderHolder.release()
        Log.d("find", "mux: -------------------- " + outputFile.length())
        return MuxingSuccess(outputFile)
    }

    fun queueFrame(bitmap: Bitmap) {
        Log.d("find", "Queueing frame")
        // Queued before the latch opens, so the woken encoder finds the frame.
        frameQueue.add(bitmap)
        // Counting down under the same lock as latch creation means a frame added just after the
        // encoder's empty poll is either seen by its isNotEmpty check or opens the new latch.
        synchronized(lock) {
            frameLatch?.countDown()
        }
    }


}
