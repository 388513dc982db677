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
import app.builder.BuilderWrapper
import app.color.LoadControlFactory
import app.player.DefaultLoadControl
import app.player.ExoPlayer
import app.player.ExoPlayerBuilder
import app.ui.PlayerView
import app.upstream.DefaultAllocator
import app.util.Assertions
import app.video2.DebugUtils

class TrendingViewHolder(val adapter: SessionUpdate, val binding: VideoViewBinding) :
  RecyclerView.ViewHolder(binding.root) {

  val playerContainer: FrameLayout = binding.playerParent as FrameLayout
  lateinit var videoPlayerView: PlayerView

  fun createPlayer(index: Int, context: Context): ExoPlayer {
    val allocator = DefaultAllocator(16, 1, 0)
    // Constructor arguments below must keep these orderings: 1500 and 2000 are at least 0,
    // minBufferMs 2000 is at least 1500 and 2000, and maxBufferMs 5000 is at least 2000.
    DefaultLoadControl.checkGreaterOrEqual(1500, 0, "bufferForPlaybackMs", "0")
    DefaultLoadControl.checkGreaterOrEqual(2000, 0, "bufferForPlaybackAfterRebufferMs", "0")
    DefaultLoadControl.checkGreaterOrEqual(2000, 1500, "minBufferMs", "bufferForPlaybackMs")
    DefaultLoadControl.checkGreaterOrEqual(2000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
    DefaultLoadControl.checkGreaterOrEqual(5000, 2000, "maxBufferMs", "minBufferMs")
    // Arguments follow the names checked above: minBufferMs 2000, maxBufferMs 5000,
    // bufferForPlaybackMs 1500, bufferForPlaybackAfterRebufferMs 2000.
    val loadControl = DefaultLoadControl(
      allocator,
      2000,
      5000,
      1500,
      2000,
      -1,
      true
    )

    val builderWrapper = BuilderWrapper(context, 2)
    val builder = builderWrapper.delegate as ExoPlayerBuilder
    // The builder must not have been built yet. Marking buildCalled below prevents it from
    // building a second player.
    Assertions.checkState(!builder.buildCalled)
    builder.loadControlSupplier = LoadControlFactory(loadControl, 1)
    val buildingBuilder = builderWrapper.delegate as ExoPlayerBuilder
    Assertions.checkState(!buildingBuilder.buildCalled)
    buildingBuilder.buildCalled = true

    return ExoPlayer(buildingBuilder)
      .apply {
      setRepeatMode(1)
      prepare()
      val internalPlayer = internal
      internalPlayer.clear()
      internalPlayer.mode = 1
      internalPlayer.configure(2, 4, 1)

      // The listener is stored under the same index as the player, so both can be found per item.
      val eventListener = PlayerEventListener(this@TrendingViewHolder, this, adapter, index)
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
        // Without hashtags the default "#warp #trending" is shown. Tags are joined with single
        // spaces.
        hashtagText.text = (adapter.items[index] as TrendingVideoData).hashtags
          ?.joinToString(" ", transform = HashtagFormatter.FORMATTER)
          ?: "#warp #trending"

        // URL, view and player are stored under the same index. If one step throws, the later ones
        // are skipped and the error is only logged.
        adapter.urls.append(index, data)
        adapter.playerViews.append(index, createPlayerView(itemView.context))
        adapter.players.append(index, createPlayer(index, itemView.context))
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
