package app.preview.video

import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment

class SoundStateCollector(
    private val fragment: VideoEditorFragment
) {

    suspend fun run(): Unit {
        // Suspends while collecting. Each sound value, including null, goes to handleSoundUpdate.
        fragment.soundViewModel.sound.collect(EditorStateCollector(fragment, 0))
    }
}
