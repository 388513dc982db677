/*
 * Reacts to one ExoPlayer's playback state changes by updating a list row's views and the owning
 * adapter. On idle the player is prepared again. On buffering the progress bar is shown and the
 * play button hidden. On ready, adapter flags decide whether the player is released and whether
 * the player view is shown, with the play button also shown while paused. Buffering and ready both
 * dismiss the adapter's loading dialog unless the current screen is the ad view.
 */
package app.video

import android.util.Log

import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication

import app.anim.AppUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import app.video2.DebugUtils

class PlayerEventListener(
  val viewHolder: TrendingViewHolder,
  val player: ExoPlayer,
  val adapter: SessionUpdate,
  index: Int) : Player.Listener {

  override fun onPlaybackStateChanged(playbackState: Int) {
    when (playbackState) {
      1 -> {
        Log.d("VideoRecyclerAdapter", "onPlaybackStateChanged: idle")
        AppUtils.hideView(viewHolder.binding.progressBar)
        // Calling prepare on idle makes an idle player start loading again.
        player.prepare()
      }
      3 -> {
        try {
          // Errors raised by the dialog check are logged, so they never stop the rest of this
          // branch.
          if ( MyApplication.currentScreenId != R.id.ad_view && adapter.loadingDialog.isVisible)
            adapter.hideLoading()
        } catch (e: Exception) { DebugUtils.logDebug(e) }
        // The player is stopped and released before shouldShowPlayer is checked, so both steps can
        // run in the same call.
        if (adapter.shouldRelease) {
          player.stop()
          player.release()
        }
        if (adapter.shouldShowPlayer) {
          // 播放准备好之后显示播放器视图，隐藏进度条
          AppUtils.showView(viewHolder.binding.playerParent)
          AppUtils.hideView(viewHolder.binding.progressBar)

          if ( ! player.playWhenReady) AppUtils.showView(viewHolder.binding.btnPlay)
        }

      }
      2 -> {
        Log.d("VideoRecyclerAdapter", "onPlaybackStateChanged: buffer")
        try {
          if ( MyApplication.currentScreenId != R.id.ad_view && adapter.loadingDialog.isVisible)
            adapter.hideLoading()
        } catch (e: Exception) { DebugUtils.logDebug(e) }
        AppUtils.showView(viewHolder.binding.progressBar)
        AppUtils.hideView(viewHolder.binding.btnPlay)
      }
      4 -> {
        Log.d("VideoRecyclerAdapter", "onPlaybackStateChanged: ended")
      }
    }
  }

  override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    Log.d("VideoRecyclerAdapter", "onPlaybackStateChanged: onPlaybackParametersChanged")
  }

  override fun onPlayerError(error: PlaybackException) {
    Log.d("VideoRecyclerAdapter", "onPlaybackStateChanged: error , ${error.message}")
  }

}
