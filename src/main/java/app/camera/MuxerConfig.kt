/*
 * Holds the encoding settings for one output file; the default frameMuxer is built from that
 * file's path and framesPerSecond.
 */
package app.camera

import java.io.File

data class MuxerConfig(
    val file: File,
    val videoWidth: Int = 320,
    val videoHeight: Int = 240,
    val mimeType: String = "video/avc",
    val framesPerImage: Int = 1,
    val framesPerSecond: Float = 10f,
    val bitrate: Int = 2000000,
    val frameMuxer: FrameMuxer = PlaybackSpeedHolder(file.absolutePath, framesPerSecond),
    val iFrameInterval: Int = 10
)
