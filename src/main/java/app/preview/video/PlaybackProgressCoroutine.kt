package app.preview.video

import app.video2.logDebug
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Reports the position every second while the sound plays, then runs the finish handling on Main.
 * Exceptions are logged and not rethrown.
 */
internal suspend fun CoroutineScope.trackPlayback(fragment: LocalFragment) {
    try {
        val player = fragment.mediaPlayerHelper.player
        // Report the position once a second while the sound is playing
        while (player != null && player.isPlaying) {
            // The delay comes first, so the first report arrives one second in.
            delay(1000)
            fragment.previewHelper?.onPlaybackProgress(player.currentPosition)
        }
        withContext(Dispatchers.Main) {
            onPlaybackFinished(player, fragment)
        }
    } catch (exception: Exception) {
        exception.logDebug()
    }
}

/**
 * The song stopped playing (ended, paused or stopped): the selected row's ring goes back to 0.
 */
internal fun onPlaybackFinished(player: android.media.MediaPlayer?, fragment: LocalFragment) {
    fragment.previewHelper?.onPlaybackProgress(0)
}
