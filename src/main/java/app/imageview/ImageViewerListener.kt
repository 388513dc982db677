/*
 * A back-press callback, enabled from construction, that pops the top entry of the viewer
 * fragment's parent fragment manager's back stack.
 */
package app.imageview

import androidx.activity.OnBackPressedCallback
import com.example.timewarpscan.ui.imageView.ImageViewerFragment

/** Back press on the viewer: leaves it, like its back icon. */
class ImageViewerListener(private val fragment: ImageViewerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.parentFragmentManager.popBackStack()
    }
}
