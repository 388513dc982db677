package app.preview.video

import app.anim.AppUtils
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import G4.k0_2
import java.io.File
import utils.Analytics

class PlayerListener(
    private val fragment: VideoEditorFragment
) : k0_2 {

    /**
     * State 1 only reloads the thumbnail. State 4 shows the thumbnail, calls D(5, 0L) and stops
     * the separate audio. Other states do nothing.
     */
    override fun b(i: Int): Unit {
        if (i != 1) {
            if (i == 4) {
                VideoEditorFragment.loadThumbnail(fragment, fragment.binding.videoThumbnail, File(fragment.videoPath))
                AppUtils.visible(fragment.binding.videoThumbnail)
                val player = fragment.player
                if (player != null) {
                    player.D(5, 0L)
                }

                fragment.mediaPlayerHelper.stop()
            }
        } else {
            VideoEditorFragment.loadThumbnail(fragment, fragment.binding.videoThumbnail, File(fragment.videoPath))
        }
        return Unit
    }

    override fun g(z: Boolean): Unit {
        // When true, the selected sound plays from soundOffset truncated to Int, if its file
        // yields a URI. When false, audio pauses and the play button reappears.
        if (z) {
            val audioFile = fragment.selectedSound?.file
            if (audioFile != null) {
                val audioFileUri = Analytics.getFileUri(fragment.binding.root.context, audioFile)
                if (audioFileUri != null) {
                    // The audio runs through mediaPlayerHelper, separately from the video player,
                    // so it is paused and stopped here as well.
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
