package app.preview.video

import G4.k0_2
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import extensions.ViewExtensions
import java.io.File

class PlayerStateListener(
    private val activity: PreviewVideoBeforeSave,
    private val player: G4.o_2
) : k0_2 {
    // State 1 shows the thumbnail again; state 4 also reveals it and resets the player.
    override fun b(reason: Int) {
        // States other than 1 and 4 leave the views unchanged.
        if (reason != 1) {
            if (reason == 4) {
                val videoThumbnail = activity.binding.videoThumbnail
                // The thumbnail is reloaded from the file every time this state is reported.
                PreviewVideoBeforeSave.loadThumbnail(activity, videoThumbnail, File(activity.videoPath))
                val shownThumbnail = activity.binding.videoThumbnail
                ViewExtensions.showView(shownThumbnail)
                (player as G4.c_2).D(5, 0L)
            }
        } else {
            val videoThumbnail = activity.binding.videoThumbnail
            PreviewVideoBeforeSave.loadThumbnail(activity, videoThumbnail, File(activity.videoPath))
        }
    }

    /**
     * The thumbnail is hidden in both cases; only the play button follows the playing state.
     */
    override fun g(isPlaying: Boolean) {
        if (isPlaying) {
            val videoThumbnail = activity.binding.videoThumbnail
            ViewExtensions.hideView(videoThumbnail)
            val playBtn = activity.binding.playBtn
            ViewExtensions.hideView(playBtn)
        } else {
            val videoThumbnail = activity.binding.videoThumbnail
            ViewExtensions.hideView(videoThumbnail)
            val playBtn = activity.binding.playBtn
            ViewExtensions.showView(playBtn)
        }
    }
}
