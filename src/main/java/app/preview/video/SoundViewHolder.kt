/*
 * A song-list row that also implements PreviewHelper, so the row can be handed positions while its
 * song plays. Each millisecond position is passed on as a double inside a posted runnable.
 */
package app.preview.video

import android.support.v4.media.d_2
import androidx.recyclerview.widget.RecyclerView
import app.preview.PreviewHelper

/**
 * One row of the device-song list. While its song plays, the progress ring follows the position.
 */
class SoundViewHolder(
    val adapter: SoundListAdapter,
    val binding: d_2
) : RecyclerView.ViewHolder(binding.a), PreviewHelper {
    // Reported from the tracking coroutine's thread; the ring is updated on the main thread.
    override fun onPlaybackProgress(position: Int) {
        binding.d.post { binding.d.setCurrentProgress(position.toDouble()) }
    }
}
