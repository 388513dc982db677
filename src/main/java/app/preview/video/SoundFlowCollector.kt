package app.preview.video

import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectSoundFlow(fragment: LocalFragment) {
    // Every emptyLive value goes to the selection branch of the collector.
    fragment.viewModel.emptyLive.collect(SoundListCollector2(fragment, 1))
}
