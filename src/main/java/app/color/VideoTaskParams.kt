package app.color

import com.example.timewarpscan.data.others.AppRepository
import java.io.File

/**
 * What app.ffmpeg.FFmpegTask reports its result to: the repository whose mode it sets, the
 * recording it replaces and the file the command writes.
 */
class VideoTaskParams(
    val repository: AppRepository,
    val oldVideoPath: String,
    val outputFile: File
)
