/*
 * Supplies the bitmap that a TextureView would return while rendered frames are drawn into it.
 * Robolectric sends every getBitmap() call on a TextureView here, and [textureView] lets it read
 * the real view's current size.
 */
package com.example.timewarpscan.fx

import android.graphics.Bitmap
import android.graphics.Color
import android.view.TextureView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Test-only: stands in for the device's GL drawing into a TextureView. Under Robolectric no surface
 * is ever available, so TextureView.getBitmap() returns null; here it returns what the renderer
 * would have drawn: a frame of the view's size (720x1280 before layout) in [FRAME_COLOR].
 */
@Implements(TextureView::class)
class ShadowRenderedTextureView : org.robolectric.shadows.ShadowView() {
    @RealObject
    lateinit var textureView: TextureView

    @Implementation
    fun getBitmap(): Bitmap {
        // A view that has not been laid out has width and height 0, so each dimension falls back
        // separately; a view 1080 wide but still 0 high gives a 1080x1280 frame.
        val w = if (textureView.width > 0) textureView.width else 720
        val h = if (textureView.height > 0) textureView.height else 1280
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(FRAME_COLOR) }
    }

    companion object {
        const val FRAME_COLOR = Color.MAGENTA
    }
}
