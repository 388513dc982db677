/*
 * Keeps the thumbnail and play button in step with the ExoPlayer it listens to. Both are hidden
 * while playing, and only the play button comes back on pause. At the end the thumbnail is
 * reloaded from videoPath and shown, and the player is rewound to 0.
 */
package app.preview.video

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import extensions.ViewExtensions
import java.io.File

class PlayerStateListener(
    private val activity: PreviewVideoBeforeSave,
    private val player: ExoPlayer
) : Player.Listener {
    // State 1 shows the thumbnail again; state 4 also reveals it and resets the player.
    override fun onPlaybackStateChanged(reason: Int) {
        // reason holds the playback state: 1 is idle and 4 is ended, while 2 and 3 change nothing.
        // In the idle case the thumbnail is reloaded but its visibility is left alone.
        if (reason != 1) {
            if (reason == 4) {
                val videoThumbnail = activity.binding.videoThumbnail
                activity.loadThumbnail(videoThumbnail, File(activity.videoPath))
                val shownThumbnail = activity.binding.videoThumbnail
                ViewExtensions.showView(shownThumbnail)
                player.seekTo(0L)
            }
        } else {
            val videoThumbnail = activity.binding.videoThumbnail
            activity.loadThumbnail(videoThumbnail, File(activity.videoPath))
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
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
