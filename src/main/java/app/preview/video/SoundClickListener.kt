/*
 * Handles two sound-picker buttons by action code: 0 stops playback and opens the crop screen for
 * the current song, and any other code confirms the choice.
 */
package app.preview.video

import android.view.View
import android.widget.Toast
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.SoundFragment

class SoundClickListener(
    private val fragment: SoundFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.mediaHelper.stop()
                val song = fragment.viewModel.currentSong.value
                // If nothing is selected or the file is gone from disk, a toast appears and the
                // selection is cleared instead.
                if (song == null || song.file?.exists() != true) {
                    android.widget.Toast.makeText(
                        v.context,
                        v.context.getString(R.string.song_not_available),
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                    fragment.viewModel.selectSong(null)
                } else {
                    fragment.openCropScreen()
                }
            }

            else -> {
                fragment.onConfirmClicked()
            }
        }
    }
}
