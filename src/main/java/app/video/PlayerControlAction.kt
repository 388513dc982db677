/*
 * Acts as a single callable whose kind field picks its behaviour. Kinds 0 to 2 run runAction
 * against a SessionUpdate and a TrendingViewHolder. Kind 0 calls the adapter's onTryClick with the
 * item's filter name and song. Kinds 1 and 2 toggle the player at index between playing and paused
 * and show or hide the play button. Kind 3 builds an array of index entries from Utils.create, one
 * for each AdUnits id.
 */
package app.video

import android.widget.ImageView

import com.example.timewarpscan.models.TrendingVideoData

import app.adsbanner.AdFormat
import app.adsbanner.AdSize
import app.adunits.AdUnits
import app.anim.AppUtils
import app.common.Utils
import com.google.android.exoplayer2.ExoPlayer
import app.video2.DebugUtils

class PlayerControlAction : (() -> Any) {

  val kind: Int
  val index: Int
  val target: Any?
  val arg: Any?

  constructor(index: Int, target: String, arg: AdUnits) : super() {
    // Kind 3 stores a count in index and a name prefix in target.
    kind = 3
    this.index = index
    this.target = target
    this.arg = arg
  }

  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        runAction()
      }
      1 -> {
        runAction()
      }
      2 -> {
        runAction()
      }
      else -> {
        // Element i is created from the name "target.ids[i]"; with index 2 and target "home" the
        // names are "home." followed by ids[0] and by ids[1].
        Array(index) {
          Utils.create(
            "${target as String}.${(arg as AdUnits).ids[it]}",
            AdFormat.ADAPTIVE,
            emptyArray(),
            AdSize.ADAPTIVE_SAFE
          )
        }
      }
    }
  }

  constructor(holder: TrendingViewHolder, adapter: SessionUpdate, index: Int): super() {
    kind = 0
    target = holder
    arg = adapter
    this.index = index
  }

  constructor(adapter: SessionUpdate, index: Int, holder: TrendingViewHolder, kind: Int): super() {
    this.kind = kind
    arg = adapter
    this.index = index
    target = holder
  }

  fun runAction() {
    when (kind) {
      0 -> {
        val adapter = arg as SessionUpdate
        val action = try {
          // Reading onTryClick is guarded: if it throws, the error is logged and nothing is
          // called.
          adapter.onTryClick
        } catch (e: Throwable) {
          DebugUtils.logDebug(e.localizedMessage)
          return
        }
        val items = adapter.items
        try {
          // A null filter falls back to "Waterfall"; if the item at index is not a
          // TrendingVideoData, the cast throws and the error is logged.
          action(
            (items[index] as TrendingVideoData).filter?.name ?: "Waterfall",
            (items[index] as TrendingVideoData).song
          )
        } catch (e: Throwable) { DebugUtils.logDebug(e.localizedMessage) }
      }
      1 -> {
        val adapter = arg as SessionUpdate
        val playing = (adapter.players.get(index) as ExoPlayer).playWhenReady
        val players = adapter.players
        // Pausing shows the play button and resuming hides it, so the button is visible exactly
        // while the player is paused.
        if (playing) {
          (players.get(index) as ExoPlayer).playWhenReady = false
          AppUtils.showView((target as TrendingViewHolder).binding.btnPlay as ImageView)
        } else {
          (players.get(index) as ExoPlayer).playWhenReady = true
          AppUtils.hideView((target as TrendingViewHolder).binding.btnPlay as ImageView)
        }
      }
      else -> {
        val adapter = arg as SessionUpdate
        // Unlike kind 1, kind 2 does nothing when no player is stored at index.
        if (adapter.players.get(index) != null) {
          val players = adapter.players
          if ((players.get(index) as ExoPlayer).playWhenReady) {
            (players.get(index) as ExoPlayer).playWhenReady = false
            AppUtils.showView((target as TrendingViewHolder).binding.btnPlay as ImageView)
          } else {
            (players.get(index) as ExoPlayer).playWhenReady = true
            AppUtils.hideView((target as TrendingViewHolder).binding.btnPlay as ImageView)
          }
        }
      }
    }
  }


}
