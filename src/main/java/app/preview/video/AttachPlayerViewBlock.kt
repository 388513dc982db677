/*
 * Binds activity.player to the exoPlayerVideoThumb view, strips the controller of its next,
 * previous, rewind, subtitle, shuffle and fast-forward buttons, hides its built-in play/pause
 * control and wires the screen's own play button to PreviewVideoAction. The view takes whatever
 * activity.player holds at that moment, so the player should be built first.
 */
package app.preview.video

import android.view.View
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import extensions.ViewExtensions
import app.anim.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The coroutine block PreviewVideoBeforeSave runs on Main; the continuation slot is unused.
internal class AttachPlayerViewBlock(
    private val activity: PreviewVideoBeforeSave,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playerView = activity.binding.exoPlayerVideoThumb
        playerView.setPlayer(activity.player)
        playerView.setShowNextButton(false)
        playerView.setShowPreviousButton(false)
        playerView.setShowRewindButton(false)
        playerView.setShowSubtitleButton(false)
        playerView.setShowShuffleButton(false)
        playerView.setShowFastForwardButton(false)
        playerView.setControllerAutoShow(true)
        playerView.findViewById<View?>(R.id.exo_play_pause)?.let {
            ViewExtensions.hideView(
                it
            )
        }
        playerView.findViewById<View?>(R.id.exo_play_pause)?.let {
            ViewExtensions.hideView(
                it
            )
        }
        val playBtn = activity.binding.playBtn
        // Id 5 reaches PreviewVideoAction's default branch, which resumes playback when a player
        // exists and is paused.
        AppUtils.setOnClick(
            playBtn,
            PreviewVideoAction(activity, 5)
        )
    }
}
