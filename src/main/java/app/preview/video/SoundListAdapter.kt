/*
 * Lists sound models with album art, title, artist and duration. The selected row gets a pause
 * icon and visible progress views. Each row's click goes to an ItemClickListener of kind 0, which
 * updates selectedPosition and calls onItemClick. onCreateViewHolder inflates sound_item, looks up
 * every child view and fails with the resource name of the first missing one.
 */
package app.preview.video

import android.content.ContentUris
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.ListAdapter
import app.adapters.ItemDiffCallback
import app.common.Analytics
import app.anim.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator

class SoundListAdapter(val onItemClick: (song: SoundModel?, holder: SoundViewHolder?,) -> Any?) : ListAdapter<SoundModel, SoundViewHolder>(ItemDiffCallback(2)) {

    /**
     * Adapter index of the selected row, or -1 when none is selected. ItemClickListener changes it
     * and requests the affected redraws.
     */
    var selectedPosition: Int = -1

    // The selected row is the one whose song plays.
    var playingPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        // Album art comes from the media store albumart URI with the model's albumId appended.
        // Glide caches it on disk, skips the memory cache and shows a placeholder while loading.
        getItem(position)?.let { model ->
            val uri: Uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), model.albumId)
            Glide
                .with((holder.binding.a as LinearLayout).context)
                .load(uri)
                .placeholder(R.drawable.bottom_navigation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(holder.binding.e as ImageFilterView)
            holder.binding.run {
                (h as TextView).text = model.title
                (g as TextView).text = "${model.artist} - ${Analytics.formatDuration(model.duration)}"
                (d as CircularProgressIndicator).setMaxProgress(Analytics.getMediaDuration((a as LinearLayout).context, model.file))
                // The listener takes its adapter from the holder rather than from this, and
                // captures the holder and model bound at this moment.
                val adapter: SoundListAdapter = holder.adapter
                (a as LinearLayout).setOnClickListener(
                    ItemClickListener(
                        owner = adapter,
                        first = holder,
                        second = model,
                        kind = 0
                    )
                )
                // A row shows as playing only if it is selected and SoundFragment.duration is
                // below the song's duration. For example, a selected row at 30000 against 180000
                // ms shows pause, while equal values show play. Otherwise the progress resets to 0
                // and d and b are hidden, so recycled rows keep no stale state.
                if (adapter.selectedPosition == holder.absoluteAdapterPosition && SoundFragment.duration < model.duration) {
                    (h as TextView).setTextColor(Color.parseColor("#17AA75"))
                    (c as ImageView).setImageResource(R.drawable.pause_btn)
                    AppUtils.showView(view = d as CircularProgressIndicator)
                    AppUtils.showView(view = b as View)
                } else {
                    (h as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                    (d as CircularProgressIndicator).setCurrentProgress(0.0)
                    (c as ImageView).setImageResource(R.drawable.play_btn)
                    AppUtils.hideView(view = d as CircularProgressIndicator)
                    AppUtils.hideView(view = b as View)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SoundViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sound_item, parent, false)
        // The id is recorded before each lookup so that a missing view can be named in the error.
        var missingId: Int = R.id.border
        // Each lookup runs only if the one before it found its view, so missingId stops at the
        // first absent id.
        val border: View? = Analytics.findChildViewById(R.id.border, view)
        if (border != null) {
            missingId = R.id.btnPlayPause
            val icon: ImageView? = Analytics.findChildViewById(R.id.btnPlayPause, view) as ImageView?
            if (icon != null) {
                missingId = R.id.circularProgress
                val circularProgress: CircularProgressIndicator? =
                    Analytics.findChildViewById(R.id.circularProgress, view) as CircularProgressIndicator?
                if (circularProgress != null) {
                    missingId = R.id.imgAlbumArt
                    val imageView: ImageFilterView? = Analytics.findChildViewById(R.id.imgAlbumArt, view) as ImageFilterView?
                    if (imageView != null) {
                        missingId = R.id.mainFrame
                        val container: FrameLayout? = Analytics.findChildViewById(R.id.mainFrame, view) as FrameLayout?
                        if (container != null) {
                            missingId = R.id.tvArtist
                            val artist: TextView? = Analytics.findChildViewById(R.id.tvArtist, view) as TextView?
                            if (artist != null) {
                                missingId = R.id.tvName
                                val title: TextView? = Analytics.findChildViewById(R.id.tvName, view) as TextView?
                                if (title != null) {
                                    // All seven children were found, so the binding is built with
                                    // the root cast to LinearLayout. That cast throws if the
                                    // layout's root is another type.
                                    val binding = android.support.v4.media.d_2(
                                        view as LinearLayout,
                                        border, icon, circularProgress, imageView, container, artist, title
                                    )
                                    return SoundViewHolder(
                                        adapter = this,
                                        binding = binding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The recorded id is turned into its full
        // resource name for the error message.
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
