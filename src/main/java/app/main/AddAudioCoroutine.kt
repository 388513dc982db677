package app.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Launched as a coroutine block; the trailing continuation slot of its callers is unused.
internal class AddAudioCoroutine(
    private val viewModel: CameraViewModel,
    private val videoPath: String,
    private val audioPath: String,
    private val soundOffsetMs: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Suspends until the repository call returns; the song's start offset is passed to it unchanged.
     */
    suspend fun run() {
        viewModel.repository.addAudioToVideo(videoPath, audioPath, soundOffsetMs)
    }
}
