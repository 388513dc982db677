package app.preview.video

import app.paging.CollectorAdapter
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the chosen sound for one of two screens: the sound picker (collect) or the video
 * editor (run).
 */
class SoundStateCollector private constructor(
    private val soundFragment: SoundFragment?,
    private val editorFragment: VideoEditorFragment?
) {
    constructor(fragment: SoundFragment) : this(fragment, null)

    constructor(fragment: VideoEditorFragment) : this(null, fragment)

    /**
     * A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
     */
    suspend fun collect(scope: CoroutineScope) {
        val fragment = soundFragment!!
        fragment.viewModel.currentSong.collect(
            CollectorAdapter(2, fragment, scope)
        )
    }

    suspend fun run(): Unit {
        val fragment = editorFragment!!
        // Suspends while collecting. Each sound value, including null, goes to handleSoundUpdate.
        fragment.soundViewModel.sound.collect(EditorStateCollector(fragment, 0))
    }
}
