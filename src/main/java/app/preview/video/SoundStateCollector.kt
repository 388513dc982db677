package app.preview.video

import app.paging.CollectorAdapter
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import kotlinx.coroutines.CoroutineScope

class SoundStateCollector(private val fragment: SoundFragment) {

    /**
     * A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
     */
    suspend fun collect(scope: CoroutineScope) {
        fragment.viewModel.currentSong.collect(
            CollectorAdapter(action = 2, fragment = fragment, scope = scope)
        )
    }
}
