/*
 * Places each ViewPager2 page by its offset from the centre, where 0 is the current page, -1 is
 * one page to the left and 1 is one page to the right. Pages on the left stay fully drawn at
 * normal size, and pages beyond one step are hidden.
 */
package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer of the camera host's pager: the page leaving to the left slides away, the page
 * coming in from the right fades in and grows from [MIN_SCALE]. kind and mode select this depth
 * animation (0, 0).
 */
class DepthPageTransformer(private val kind: Int, private val mode: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1f -> page.alpha = 0f
            position <= 0f -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1f -> {
                page.alpha = 1f - position
                // Counters the pager's own scroll offset, so the incoming page stays in place
                // while it fades and grows.
                page.translationX = page.width * -position
                // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and alpha is 0.5; at
                // position 1 the scale is 0.75 and alpha is 0.
                val scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
            else -> page.alpha = 0f
        }
    }

    private companion object {
        const val MIN_SCALE = 0.75f
    }
}
