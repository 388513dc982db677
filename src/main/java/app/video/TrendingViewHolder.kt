/*
 * Binds one trending video row. bind registers click actions, fills the hashtag line, and stores
 * the row's URL, a new player view and a new ExoPlayer in the adapter's collections under the
 * row's index. createPlayer builds a player with a small custom buffer and attaches a
 * PlayerEventListener, also kept in adapter.listeners, so playback states drive this row's views.
 * createPlayerView configures a view without controller and records it as the adapter's current
 * one.
 */
package app.video

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.timewarpscan.models.TrendingVideoData

import app.analytics.Analytics
import app.binding.VideoViewBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView as PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.Assertions
import app.video2.DebugUtils

class TrendingViewHolder(val adapter: SessionUpdate, val binding: VideoViewBinding) :
  RecyclerView.ViewHolder(binding.root) {

  val playerContainer: FrameLayout = binding.playerParent as FrameLayout
  lateinit var videoPlayerView: PlayerView

  fun createPlayer(index: Int, context: Context): ExoPlayer {
    val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE, 0)
    // These constant checks restate the order setBufferDurationsMs requires of its arguments: 0 <=
    // 1500 <= 2000 <= 5000 milliseconds.
    Assertions.checkArgument(1500 >= 0, "bufferForPlaybackMs cannot be less than 0")
    Assertions.checkArgument(2000 >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0")
    Assertions.checkArgument(2000 >= 1500, "minBufferMs cannot be less than bufferForPlaybackMs")
    Assertions.checkArgument(2000 >= 2000, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs")
    Assertions.checkArgument(5000 >= 2000, "maxBufferMs cannot be less than minBufferMs")
    // The arguments are min buffer 2000, max buffer 5000, buffer before playback 1500 and buffer
    // after rebuffer 2000 milliseconds; prioritizing time means these durations, not byte size,
    // govern loading.
    val loadControl = DefaultLoadControl.Builder()
      .setAllocator(allocator)
      .setBufferDurationsMs(
      2000,
      5000,
      1500,
      2000)
      .setTargetBufferBytes(-1)
      .setPrioritizeTimeOverSizeThresholds(true)
      .build()

    val builder = ExoPlayer.Builder(context)
    // The builder must not have been built yet: setLoadControl and build check it, and build
    // marks it built, which prevents it from building a second player.
    builder.setLoadControl(loadControl)

    return builder.build()
      .apply {
      setRepeatMode(1)
      prepare()
      setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)

      val eventListener = PlayerEventListener(this@TrendingViewHolder, this, adapter, index)
      // The listener is both stored under index in the adapter and attached to the player.
      adapter.listeners.append(index, eventListener)
      addListener(eventListener)
    }
  }

  fun createPlayerView(context: Context): PlayerView {
    val adapter = adapter
    try {
      val point = Point()
      with (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager) {
        defaultDisplay.getSize(point)
      }

      videoPlayerView = PlayerView(context)
      videoPlayerView.setResizeMode(3)
      videoPlayerView.setUseController(false)
      videoPlayerView.setShowBuffering(1)
      // Each call replaces the adapter's current player view with the newest one.
      adapter.currentPlayerView = videoPlayerView
    } catch (e: Throwable) {
      DebugUtils.logDebug(e.localizedMessage)
    }
    return videoPlayerView
  }

  fun bind(index: Int, data: String) {
    with(binding) {
      try {
        Analytics.setClickAction(
          tryBtn as TextView, PlayerControlAction(
            this@TrendingViewHolder,
            adapter,
            index
          )
        )
        // Tags ["warp", "fun"] become "#warp #fun"; a null list shows "#warp #trending".
        hashtagText.text = (adapter.items[index] as TrendingVideoData).hashtags
          ?.joinToString(" ", transform = HashtagFormatter.FORMATTER)
          ?: "#warp #trending"

        // All three collections are filled under the same index, the player view before the
        // player; a throw anywhere in this block is logged and skips every remaining step, leaving
        // later entries unset.
        adapter.urls.append(index, data)
        adapter.playerViews.append(index, createPlayerView(itemView.context))
        adapter.players.append(index, createPlayer(index, itemView.context))
        // The play button gets kind 1 and the row root gets kind 2; both toggle playback, but kind
        // 2 first checks that a player exists.
        Analytics.setClickAction(
          btnPlay as ImageView, PlayerControlAction(
            adapter,
            index,
            this@TrendingViewHolder,
            1
          )
        )

        Analytics.setClickAction(
          root, PlayerControlAction(
            adapter,
            index,
            this@TrendingViewHolder,
            2
          )
        )
      } catch (e: Throwable) { DebugUtils.logDebug(e.localizedMessage) }

    }
  }

}
