/*
 * Visibility switches for the camera screen, and a thumbnail loader that forwards to
 * loadRecentImage.
 */
package viewextensions

import android.view.View
import android.widget.ImageView
import app.video2.ApplicationScope
import extensions.loadRecentImage

// Show/hide and thumbnail helpers of the camera screen (package viewextensions).

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    // GONE, so the view also gives up its layout space.
    visibility = View.GONE
}

/** Shows the last saved photo or video (or the placeholder) in this view. */
fun ImageView.loadImageIntoView(scope: ApplicationScope) = loadRecentImage(scope)
