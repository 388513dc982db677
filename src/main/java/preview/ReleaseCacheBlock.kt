/*
 * Wraps the download-cache release as a suspend block for a coroutine launch; invoke ignores the
 * scope and runs ReleaseDownloadCacheBlock for the fragment.
 */
package preview

import app.preview.video.ReleaseDownloadCacheBlock
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The IO block PreviewVideoBeforeSave.onDestroyView launches to release the song's download
 * cache (ReleaseDownloadCacheBlock). The trailing continuation slot of its caller is unused.
 */
class ReleaseCacheBlock(
    private val fragment: PreviewVideoBeforeSave,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs on whatever dispatcher the caller launched the block with; no context switch happens
     * here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ReleaseDownloadCacheBlock(fragment).invoke()
    }
}
