package app.preview.video

import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectSoundFlow(fragment: LocalFragment) {
    // Every selected-song value goes to the selection branch of the collector.
    fragment.viewModel.currentSong.collect(LocalSongsCollector(fragment, 1))
}
