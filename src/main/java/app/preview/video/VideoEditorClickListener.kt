/*
 * Routes video editor clicks by action code: 0 opens the sound picker, 1 deletes the video, 2
 * shows the discard dialog, and any other code removes the chosen sound.
 */
package app.preview.video

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.util.Analytics
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment

class VideoEditorClickListener(
    private val fragment: VideoEditorFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val nav = NavHostFragment.findNavController(fragment)
                val res = R.id.action_to_soundFragment
                val finishVideoPath = fragment.videoPath

                // The current video path is passed under the key videoPath, and navigateSafe also
                // gets the editor's destination id and the code 8.
                Analytics.navigateSafe(nav, R.id.videoEditorFragment, res, bundleOf(Pair("videoPath", finishVideoPath)), 8)
            }

            1 -> {
                fragment.deleteVideoFile()
            }

            2 -> {
                fragment.showDiscardDialog(v.context)
            }

            else -> {
                // Clears both the fragment's own copy and the shared view model selection.
                fragment.selectedSound = null
                fragment.soundViewModel.selectSong(null)
            }
        }
    }
}
