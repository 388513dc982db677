/*
 * Handles the end of media playback, with mode choosing what happens to target. Mode 0 restores a
 * list item's thumbnail and play button and hides its VideoView. Mode 1 clears the fragment's
 * current player and resets its playing row. Any other mode passes target and player on to j9_2.a.
 */
package app.imageview

import extensions.hide
import extensions.show
import android.media.MediaPlayer
import android.widget.ImageView
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.inmobi.media.j9_2
import analytics.Analytics

class CompletionListener(val target: Any?, val mode: Int) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        when (mode) {
            0 -> {
                val holder = target as VideoHolder
                val binding = holder.binding
                val videoThumbnail = binding.videoThumbnail as ImageView
                videoThumbnail.show()
                val playBtn = binding.playBtn as ImageView
                playBtn.show()
                holder.videoView.hide()
            }

            1 -> {
                val fragment = target as LocalFragment
                Analytics.clearPlayback(fragment.currentPlayer)
                // The old playing row is refreshed before playingPosition is set to -1; swapping
                // these two lines would refresh position -1 instead.
                fragment.adapter!!.notifyItemChanged(fragment.adapter!!.playingPosition)
                fragment.adapter!!.playingPosition = -1
            }

            else -> j9_2.a(target as j9_2, player)
        }
    }
}
