/*
 * Serves as a one-argument callback for ImageViewerFragment. Mode 0 records the given VideoView as
 * the fragment's current video view. Any other mode hides the native ad container when given true
 * and leaves it as it is for false.
 */
package app.imageview

import extensions.hide
import android.widget.VideoView
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import kotlin.jvm.internal.Lambda

class ImageViewerCallback(val fragment: ImageViewerFragment, val mode: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val view = value as VideoView
                fragment.currentVideoView = view
            }

            else -> {
                if (value as Boolean) {
                    val nativeAdContainer = fragment.binding.nativeAdContainer
                    nativeAdContainer.hide()
                }
            }
        }
    }
}
