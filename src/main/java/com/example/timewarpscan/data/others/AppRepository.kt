/*
 * Runs the app's media work on the IO dispatcher: adding a song to a recorded video with FFmpeg,
 * downloading audio files, and listing saved pictures and videos grouped by day. currentOpMode
 * tracks the FFmpeg job. addAudioToVideo sets LOADING, its completion callback sets SUCCESS,
 * CANCEL or ERROR, and updateCurrentOpState puts it back to EMPTY. Only after a successful merge
 * are the new and source videos passed to Analytics.scanFile and the source deleted.
 */
package com.example.timewarpscan.data.others

import android.app.Application
import android.os.Environment
import androidx.annotation.Keep
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.example.timewarpscan.utils.FFMpegMode
import config.VideoConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import media.Analytics
import network.HttpClient

@Keep
class AppRepository constructor(
    val application: Application,
    val client: HttpClient
) {

    /**
     * Written both from the IO coroutine and from FFmpeg's completion callback, and update applies
     * each change atomically.
     */
    val currentOpMode = MutableStateFlow(FFMpegMode.EMPTY)

    /**
     * Returns once the job is queued, because executeAsync does not wait; the result arrives only
     * through currentOpMode. soundOffsetMs is divided by 1000 for -ss, so 1500f becomes 1.5
     * seconds.
     */
    @Keep
    suspend fun addAudioToVideo(
        videoPath: String,
        audioPath: String?,
        soundOffsetMs: Float = 0f,
    ) {
        withContext(Dispatchers.IO) {
            currentOpMode.update { FFMpegMode.LOADING }
            // The millisecond timestamp prefixes the output name, for example
            // 1234567890123new.mp4, so each run writes a new file.
            val currentTime = System.currentTimeMillis().toString()
            // The same folder listOfVideos (the gallery) reads.
            val outputPath = Environment.getExternalStoragePublicDirectory(
                "${Environment.DIRECTORY_MOVIES}/My Warps"
            ).also {
                // The result of mkdirs is ignored; it is false when the folder already exists,
                // which is the usual case after the first run.
                it.mkdirs()
            }
                .absolutePath + "/${currentTime}new.mp4"

            // -y overwrites any existing output. -ss starts the song at the chosen offset,
            // -stream_loop -1 repeats the audio input indefinitely, and -shortest ends the output
            // when the video ends. The video comes from the first input, the sound from the
            // song's first audio stream.
            FFmpegKit.executeAsync(
                "-y -i ${videoPath.buildCmd()} -ss ${soundOffsetMs / 1000f} -stream_loop -1 -i ${audioPath?.buildCmd()} -vcodec copy -acodec aac " +
                        "-map 0:v -map 1:a:0 -shortest ${outputPath.buildCmd()}",
                { session ->
                    // The return code sets the mode: 0 SUCCESS, 255 CANCEL, anything else ERROR.
                    // Only a success rescans both files and then removes the source video.
                    val rc = session.returnCode?.value ?: -1
                    currentOpMode.update {
                        when (rc) {
                            0 -> FFMpegMode.SUCCESS
                            255 -> FFMpegMode.CANCEL
                            else -> FFMpegMode.ERROR
                        }
                    }
                    // Any non-zero code stops here, so a cancelled or failed merge leaves the
                    // source video in place.
                    if (rc != 0) return@executeAsync
                    Analytics.scanFile(application, File(outputPath)) { _, _ -> }
                    Analytics.scanFile(application, File(videoPath)) { _, _ -> }
                    try {
                        // Exceptions from deletion are swallowed, so the mode stays SUCCESS even
                        // if the source file remains.
                        deleteOldVideo(videoPath)
                    } catch (e: Exception) {

                    }
                },
                {
                },
                {
                }
            )
        }

    }

    /**
     * The file is removed inside the scanFile callback, so deletion happens only once that
     * callback runs, not when this method returns.
     */
    fun deleteOldVideo(videoPath: String) {
        val videoFile = File(videoPath)
        Analytics.scanFile(application, videoFile) { _, _ ->
            try {
                File(videoPath).delete()
            } catch (_: Exception) {
            }
        }
    }

    suspend fun downloadAudio(
        url: String,
        audioFolder: File,
        callback: VideoConfig,
    ) {
        withContext(Dispatchers.IO) {
            // The file name is the last URL segment, so a URL ending in /songs/beat.mp3 saves as
            // beat.mp3 in audioFolder.
            val name = url.substringAfterLast('/')
            val downAudio = client.get(url).bodyAsChannel()

            audioFolder.mkdirs()
            val outputFile = File(audioFolder, name)
            // A file with that name is reused without writing. Both branches notify the same way:
            // VideoConfigAudio gets videos and then success, while VideoConfigCallback gets only
            // videos.
            if (outputFile.exists()) {
                when (callback) {
                    is VideoConfig.VideoConfigAudio -> {
                        callback.videos(outputFile)
                        callback.success(outputFile)
                    }

                    is VideoConfig.VideoConfigCallback -> callback.videos(outputFile)
                }
            } else {
                // The downloaded bytes are written into the new file before any callback is told
                // about it.
                downAudio.copyTo(outputFile.outputStream())
                when (callback) {
                    is VideoConfig.VideoConfigAudio -> {
                        callback.videos(outputFile)
                        callback.success(outputFile)
                    }

                    is VideoConfig.VideoConfigCallback -> callback.videos(outputFile)
                }
            }
        }
    }

    /**
     * Merges both folders into one list, sorted with the most recently modified file first.
     */
    private fun getImagesAndVideos(): List<FileData> = (listOfImages() + listOfVideos())
        .sortedByDescending {
            it.file.lastModified()
        }

    /**
     * Reads Pictures/My Warps and gives an empty list when the folder is missing or listFiles
     * returns null or nothing.
     */
    private fun listOfImages(): List<FileData> {
        val dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES + "/My Warps"
        )
        val images = mutableListOf<FileData>()
        if (dir.exists()) {
            if (!dir.listFiles().isNullOrEmpty()) {
                dir.listFiles()!!.forEach {
                    images.add(FileData(file = it))
                }
            }
        }
        // Keeps only entries that have content and still exist, so zero-length files are left out
        // of the gallery.
        return images.filter {
            it.file.length() > 0
        }.filter {
            it.file.exists()
        }.toList()
    }

    /**
     * Works like listOfImages, but reads Movies/My Warps, the folder where addAudioToVideo writes
     * its output.
     */
    private fun listOfVideos(): List<FileData> {
        val dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES + "/My Warps"
        )
        val videos = mutableListOf<FileData>()
        if (dir.exists()) {
            if (!dir.listFiles().isNullOrEmpty()) {
                dir.listFiles()!!.forEach {
                    videos.add(FileData(file = it))
                }
            }
        }
        return videos.filter {
            it.file.length() > 0
        }.filter {
            it.file.exists()
        }.toList()
    }

    /**
     * groupBy keeps the order in which keys first appear. Because the input is sorted newest
     * first, the groups come out newest day first, and the files in each group stay newest first.
     */
    fun listForBase(): List<BaseData> {
        val list = getImagesAndVideos()
        val baseDataList = mutableListOf<BaseData>()
        val groupedFiles = list.groupBy {
            // The key is the modification day as dd-MM-yyyy in the default locale and time zone,
            // and it becomes each BaseData's first argument.
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            sdf.format(Date(it.file.lastModified()))
        }
        groupedFiles.forEach { (date, files) ->
            val fileDataList: List<FileData> = files.map { file -> FileData(file.file) }
            val baseData = BaseData(date, fileDataList.toMutableList())
            baseDataList.add(baseData)
        }
        return baseDataList
    }

    /**
     * Returns the mode to EMPTY, the value it starts with, which clears the last job's result.
     */
    fun updateCurrentOpState() {
        currentOpMode.update {
            FFMpegMode.EMPTY
        }
    }

}

/**
 * Quotes a path for an FFmpeg command, so paths with spaces ("My Warps") stay one argument.
 */
private fun String.buildCmd(): String = "\"$this\""
