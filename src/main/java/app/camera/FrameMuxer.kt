/*
 * Contract for a sink of encoded video samples, with isStarted reporting whether start has already
 * opened the output.
 */
package app.camera

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Writes the encoder's output into the video file: [start] with the encoder's output format, then one
 * [muxVideoFrame] per encoded sample, then [release].
 */
interface FrameMuxer {
    fun isStarted(): Boolean
    fun start(videoFormat: MediaFormat)
    fun muxVideoFrame(encodedData: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
    fun release()
}
