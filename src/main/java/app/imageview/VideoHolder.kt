/*
 * Binds one file into a list item. Video files get a Glide-loaded preview and a VideoView that is
 * given the file path; any other file gets only the Glide preview. Both branches show the loading
 * animation and hide the other views before loading. Glide sends the drawable to a DrawableTarget
 * built from this holder and a mode value, which is UNSET (0) for videos and 1 otherwise. The play
 * button starts playback and the completion listener restores it, while clicks on the root go to
 * ClickHandler.
 */
package app.imageview

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.anim.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.VideoViewBinding
import app.video2.DebugUtils
import app.utils.Analytics
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import java.io.File
import ui.dialogs.ClickHandler

class VideoHolder(val binding: VideoViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val videoView = binding.videoView as VideoView
    companion object {

        /**
         * Mode value that the video branch passes to DrawableTarget; the non-video branch passes
         * the literal 1 instead.
         */
        const val UNSET = 0

    }

    fun bindFile(file: File) {

        // Video files are prepared for inline playback, anything else only gets a preview
        if (Analytics.isVideoFile(file)) {

            // Every view except the loading animation is hidden before the load starts, so a
            // recycled holder does not keep showing the previous item's image, video or play
            // button.
            AppUtils.showView(binding.progressBar as LottieAnimationView)

            AppUtils.hideView(binding.imageView as ImageView)
            AppUtils.hideView(binding.videoThumbnail as ImageView)
            AppUtils.hideView(videoView)

            AppUtils.hideView(binding.playBtn as ImageView)

            val cachePolicy = DiskCacheStrategy.AUTOMATIC
            try {
                val context = (binding.videoThumbnail as ImageView).context
                // skipMemoryCache(true) means each bind is served from Glide's disk cache or from
                // the file itself, never from the in-memory cache.
                val request = Glide.with(context).`as`(Drawable::class.java).load(file)
                    .error(R.drawable.broken_image)
                    .diskCacheStrategy(cachePolicy).skipMemoryCache(true)
                request.into(DrawableTarget(this, UNSET))
            } catch (t: Throwable) {
                // Only exceptions thrown while building or starting the request are caught here; a
                // failed load itself falls back to the broken_image drawable.
                DebugUtils.logDebug(t.localizedMessage)
            }

            // When playback ends, the animation is hidden and the play button is shown again so
            // the video can be replayed.
            videoView.setOnCompletionListener {
                AppUtils.hideView(binding.progressBar as LottieAnimationView)
                AppUtils.showView(binding.playBtn as ImageView)
            }
            // Setting the path only prepares the VideoView; playback waits for the play button.
            videoView.setVideoPath(file.absolutePath)

        } else {

            AppUtils.hideView(videoView)

            AppUtils.hideView(binding.videoThumbnail as ImageView)


            AppUtils.hideView(binding.playBtn as ImageView)

            AppUtils.showView(binding.progressBar as LottieAnimationView)

            try {
                val context = binding.root.context
                val request = Glide.with(context).`as`(Drawable::class.java).load(file)
                    .error(R.drawable.broken_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)
                request.into(DrawableTarget(this, 1))
            } catch (t: Throwable) {
                DebugUtils.logDebug(t.localizedMessage)
            }
        }
        (binding.playBtn as ImageView).setOnClickListener { v ->
            AppUtils.showView(binding.progressBar as LottieAnimationView)

            AppUtils.hideView(binding.playBtn as ImageView)
            videoView.setBackgroundColor(Color.BLACK)
            videoView.start()
        }
        // Clicks on the whole item go to ClickHandler with action code 2, this holder and the
        // bound file.
        binding.root.setOnClickListener(ClickHandler(2, this, file))

    }

}
