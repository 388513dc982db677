/*
 * Pairs the latest searchSongs and songsFlow values into one stream and hands each pair to
 * LocalSongsCollector, built with 0.
 */
package app.preview.video

import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal suspend fun CoroutineScope.observeViewModel(fragment: LocalFragment) {
    combine(
        fragment.viewModel.searchSongs,
        fragment.viewModel.songsFlow
    ) { t1: Any?, locks: Any? -> t1 to locks }
        .collect(LocalSongsCollector(fragment, 0))
}
