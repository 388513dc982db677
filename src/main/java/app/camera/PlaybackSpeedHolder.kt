/*
 * Wraps one MediaMuxer with a single video track: start opens it, muxVideoFrame writes samples to
 * that track, and release stops and frees it. The muxer field stays null before start and after
 * release, so frames and release calls made then do nothing.
 */
package app.camera

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * The MP4 [FrameMuxer] of MuxerConfig: a MediaMuxer on [path]. Sample times come from the encoder;
 * [fps] is the rate the frames were stamped at.
 */
class PlaybackSpeedHolder(private val path: String, private val fps: Float) : FrameMuxer {

    /** The frame rate, read as the playback speed by the frame-duration supplier (DispatchingSupplier 20). */
    val speed: Float get() = fps

    private var muxer: MediaMuxer? = null
    private var trackIndex = -1
    private var started = false

    override fun isStarted(): Boolean = started

    override fun start(videoFormat: MediaFormat) {
        // The track is added before mediaMuxer.start(), as MediaMuxer requires. muxer and started
        // are set last, so if start throws the holder stays unstarted.
        val mediaMuxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        trackIndex = mediaMuxer.addTrack(videoFormat)
        mediaMuxer.start()
        muxer = mediaMuxer
        started = true
    }

    override fun muxVideoFrame(encodedData: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        val mediaMuxer = muxer ?: return
        mediaMuxer.writeSampleData(trackIndex, encodedData, bufferInfo)
    }

    override fun release() {
        val mediaMuxer = muxer ?: return
        muxer = null
        try {
            if (started) mediaMuxer.stop()
        } finally {
            started = false
            mediaMuxer.release()
        }
    }
}
