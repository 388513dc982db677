package app.main

internal class AddAudioCoroutine(
    private val viewModel: CameraViewModel,
    private val videoPath: String,
    private val audioPath: String,
    private val volume: Float,
) {
    /**
     * Suspends until the repository call returns; volume is passed to it unchanged.
     */
    suspend fun run() {
        viewModel.repository.addAudioToVideo(videoPath, audioPath, volume)
    }
}
