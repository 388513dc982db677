/*
 * Collects the editor view model's opMode flow through an EditorStateCollector of kind 1.
 */
package app.preview.video

import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment

class FFMpegModeCollector(
    private val fragment: VideoEditorFragment
) {

    suspend fun run(): Unit {
        fragment.editorViewModel.value.opMode.collect(EditorStateCollector(fragment, 1))
    }
}
