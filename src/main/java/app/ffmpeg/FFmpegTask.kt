/*
 * Runs a command line as a background task. The string is split into arguments once, at
 * construction. The arguments and executionId go to Config.a on AsyncTask's worker thread, and the
 * returned code comes back on the main thread. When VideoTaskParams are given, that code sets the
 * repository's currentOpMode, and success also triggers follow-up steps on the old and new video
 * files.
 */
package app.ffmpeg

import android.os.AsyncTask
import app.color.VideoTaskParams
import app.utils.MediaFiles
import app.video2.ApplicationScope
import app.video2.DebugUtils
import com.arthenica.mobileffmpeg.Config
import com.example.timewarpscan.utils.FFMpegMode
import kotlinx.coroutines.flow.update

class FFmpegTask(
    private val executionId: Long,
    command: String,
    private val params: VideoTaskParams?
) : AsyncTask<Void, Void, Int>() {

    private val arguments: Array<String>

    init {
        // Parse the command respecting single and double quotes
        val argList = mutableListOf<String>()
        val currentArg = StringBuilder()
        var inSingleQuote = false
        var inDoubleQuote = false

        // Example: -i "my clip.mp4" out.mp4 yields [-i, my clip.mp4, out.mp4]. Quotes are dropped
        // and runs of spaces make no empty arguments. An empty pair such as "" adds nothing,
        // because only a non-empty buffer is flushed.
        for (i in command.indices) {
            // A quote right after a backslash falls to the else branch and is kept literally, and
            // the backslash itself also stays in the argument.
            val prevChar = if (i > 0) command[i - 1] else null
            val currentChar = command[i]

            when {
                // Handle spaces
                currentChar == ' ' -> {
                    if (!inSingleQuote && !inDoubleQuote) {
                        if (currentArg.isNotEmpty()) {
                            argList.add(currentArg.toString())
                            currentArg.clear()
                        }
                    } else {
                        currentArg.append(currentChar)
                    }
                }

                // Handle single quotes
                currentChar == '\'' && (prevChar == null || prevChar != '\\') -> {
                    if (inSingleQuote) {
                        inSingleQuote = false
                    } else if (inDoubleQuote) {
                        currentArg.append(currentChar)
                    } else {
                        inSingleQuote = true
                    }
                }

                // Handle double quotes
                currentChar == '"' && (prevChar == null || prevChar != '\\') -> {
                    if (inDoubleQuote) {
                        inDoubleQuote = false
                    } else if (inSingleQuote) {
                        currentArg.append(currentChar)
                    } else {
                        inDoubleQuote = true
                    }
                }

                // All other characters
                else -> currentArg.append(currentChar)
            }
        }

        // Add the last argument if not empty
        if (currentArg.isNotEmpty()) {
            argList.add(currentArg.toString())
        }

        arguments = argList.toTypedArray()
    }


    override fun doInBackground(vararg voids: Void?): Int {
        return Config.a(executionId, arguments)
    }

    /**
     * AsyncTask calls this on the main thread. With null params the result code is ignored.
     */
    override fun onPostExecute(rc: Int) {
        if (params != null) {
            val videoReplaceRepository = params.repository
            val oldVideoPath = params.oldVideoPath
            val outputFile = params.outputFile

            try {
                videoReplaceRepository.currentOpMode.update {
                    // The lambda's result becomes the new mode. The delete, scan and registration
                    // steps run only for code 0 and finish before SUCCESS is returned. 255 maps to
                    // CANCEL and every other code maps to ERROR.
                    when (rc) {
                        0 -> {
                            videoReplaceRepository.deleteOldVideo(oldVideoPath)
                            MediaFiles.scanMediaFile(
                                videoReplaceRepository.application,
                                outputFile
                            )

                            ApplicationScope(videoReplaceRepository.application).registerVideo(
                                outputFile.absolutePath
                            )
                            FFMpegMode.SUCCESS
                        }

                        255 -> FFMpegMode.CANCEL
                        else -> {
                            FFMpegMode.ERROR
                        }
                    }
                }
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }
    }
}
