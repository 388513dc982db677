/*
 * Receives drawables that Glide loads for a VideoHolder and shows them in the holder's views. Mode
 * 0 targets the video thumbnail together with its play button, and any other mode targets the
 * plain image view. onResourceReady goes through setDrawable, which hides the Lottie progress bar
 * before revealing and filling the image. onLoadCleared only swaps in the placeholder.
 */
package app.imageview

import extensions.hide
import extensions.show
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(val holder: VideoHolder, val mode: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setDrawable(resource)
    }

    /**
     * Glide calls this when the request is cleared, so the drawable set earlier is replaced by the
     * placeholder, and the progress bar and visibility are left unchanged.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (mode) {
            0 -> (holder.binding.videoThumbnail as ImageView).setImageDrawable(placeholder)
            else -> (holder.binding.imageView as ImageView).setImageDrawable(placeholder)
        }
    }

    fun setDrawable(resource: Drawable) {
        when (mode) {
            0 -> {
                val progressBar = holder.binding.progressBar as LottieAnimationView
                progressBar.hide()
                val binding = holder.binding
                val videoThumbnail = binding.videoThumbnail as ImageView
                videoThumbnail.show()
                (binding.videoThumbnail as ImageView).setImageDrawable(resource)
                val playBtn = binding.playBtn as ImageView
                playBtn.show()
            }

            else -> {
                val progressBar = holder.binding.progressBar as LottieAnimationView
                progressBar.hide()
                val binding = holder.binding
                val imageView = binding.imageView as ImageView
                imageView.show()
                (binding.imageView as ImageView).setImageDrawable(resource)
            }
        }
    }
}
