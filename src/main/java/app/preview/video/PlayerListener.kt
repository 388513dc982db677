/*
 * Keeps the editor's views and its separate sound in step with ExoPlayer events. When the video
 * starts playing, the selected sound starts through mediaPlayerHelper at the sound view model's
 * offset, and when it stops playing, the sound pauses. When playback ends, the sound stops, the
 * video seeks back to 0 and its thumbnail is shown.
 */
package app.preview.video

import app.anim.AppUtils
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.google.android.exoplayer2.Player
import java.io.File
import utils.Analytics

class PlayerListener(
    private val fragment: VideoEditorFragment
) : Player.Listener {

    /**
     * State 1 only reloads the thumbnail. State 4 shows the thumbnail, seeks to 0 and stops
     * the separate audio. Other states do nothing.
     */
    override fun onPlaybackStateChanged(i: Int): Unit {
        // 1 and 4 are Player.STATE_IDLE and Player.STATE_ENDED, so the buffering and ready states
        // change nothing.
        if (i != 1) {
            if (i == 4) {
                fragment.loadThumbnail(fragment.binding.videoThumbnail, File(fragment.videoPath))
                AppUtils.visible(fragment.binding.videoThumbnail)
                val player = fragment.player
                if (player != null) {
                    player.seekTo(0L)
                }

                fragment.mediaPlayerHelper.stop()
            }
        } else {
            fragment.loadThumbnail(fragment.binding.videoThumbnail, File(fragment.videoPath))
        }
        return Unit
    }

    override fun onIsPlayingChanged(z: Boolean): Unit {
        if (z) {
            val audioFile = fragment.selectedSound?.file
            if (audioFile != null) {
                // Audio starts only when a sound file is selected and a URI is obtained for it;
                // the thumbnail and play button are hidden in either case.
                val audioFileUri = Analytics.getFileUri(fragment.binding.root.context, audioFile)
                if (audioFileUri != null) {
                    fragment.mediaPlayerHelper.play(audioFileUri, fragment.soundViewModel.soundOffset.value.toInt())
                }
            }

            AppUtils.gone(fragment.binding.videoThumbnail)
            AppUtils.gone(fragment.binding.playBtn)
        } else {
            fragment.mediaPlayerHelper.pause()
            AppUtils.gone(fragment.binding.videoThumbnail)
            AppUtils.visible(fragment.binding.playBtn)
        }
        return Unit
    }
}
