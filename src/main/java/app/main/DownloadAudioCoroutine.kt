package app.main

import com.example.timewarpscan.utils.FFMpegMode
import config.VideoConfig
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Launched as a coroutine block; the trailing continuation slot of its callers is unused.
internal class DownloadAudioCoroutine(
    private val viewModel: CameraViewModel,
    private val url: String,
    private val file: File,
    private val displayName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Each run builds a new callback that carries displayName (the video path) for this download:
     * the downloaded song is then added to that video. A failed download ends in ERROR.
     */
    suspend fun run() {
        try {
            viewModel.repository.downloadAudio(url, file,
                object : VideoConfig.VideoConfigCallback() {
                    override fun videos(file: File) = viewModel.addAudio(displayName, file.path, 0f)
                })
        } catch (e: Exception) {
            viewModel.repository.currentOpMode.update { FFMpegMode.ERROR }
        }
    }
}
