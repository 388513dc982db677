/*
 * Runs one muxing pass for a VideoRecorder: after a fixed delay it asks the VideoGenerator to
 * produce the file, then either reports the output path through the recorder's logger or, while
 * DebugUtils.debugMode is set, deletes the output. Every throwable, including failures inside
 * generateVideo, is caught and sent to DebugUtils.logDebug.
 */
package app.recording

import android.os.Build
import android.util.Log
import app.camera.MuxingError
import app.camera.MuxingResult
import app.camera.MuxingSuccess
import app.camera.VideoGenerator
import app.video2.DebugUtils
import kotlinx.coroutines.delay

class VideoMuxJob(private val encoder: VideoGenerator, private val videoRecorder: VideoRecorder) {

    suspend fun run(){
        try {
            // Wait longer on API 33+ before muxing
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                delay(2000)
            } else {
                delay(500)
            }
                        val result: MuxingResult = encoder.generateVideo()
                        if (result is MuxingSuccess) {
                            if (!DebugUtils.debugMode) {
                                videoRecorder.logger.invoke(result.file.absolutePath)
                            } else if (result.file.exists()) {
                                result.file.deleteRecursively()
                            }
                            // The debug flag is cleared only after a success, so it affects a
                            // single finished mux; on MuxingError it stays set.
                            DebugUtils.debugMode = false
                            val filePath = result.file.absolutePath
                            // After a debug-mode deletion the file no longer exists and
                            // File.length returns 0, so the log shows Length: 0.
                            val fileLength = result.file.length()
                            val fileName = result.file.nameWithoutExtension
                            Log.i(
                                "RecordVideo",
                                "Video mux finish - file path: $filePath\nLength: $fileLength Name: $fileName"
                            )

                        } else if (result is MuxingError) {
                            Log.e("RecordVideo", "There was an error mux the video")

                        }
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

}
