package app.main

import app.paging.TransformCoroutine
import java.io.File

internal class DownloadAudioCoroutine(
    private val viewModel: CameraViewModel,
    private val url: String,
    private val file: File,
    private val displayName: String,
) {
    /**
     * Each run builds a new TransformCoroutine that carries displayName for this download.
     */
    suspend fun run() {
        viewModel.repository.downloadAudio(url, file,
            TransformCoroutine(viewModel, displayName))
    }
}
