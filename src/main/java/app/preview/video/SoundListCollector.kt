/*
 * Collects the song list flow into a CollectorDispatch built from the fragment with code 3.
 */
package app.preview.video

import app.paging.CollectorDispatch
import com.example.timewarpscan.ui.previewVideo.SoundFragment

class SoundListCollector(private val fragment: SoundFragment) {

    suspend fun collect() {
        fragment.viewModel.songsFlow.collect(
            CollectorDispatch(fragment, 3)
        )
    }
}
