/*
 * Supplies the effect pages to a ViewPager2 and maps effect names to page indexes for the swipe
 * handling. createFragment builds a new fragment each time the pager asks for one, and
 * FragmentStateAdapter saves and restores their state.
 */
package mivaza

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

/**
 * The camera host's four effect pages: 0 scan (Horizontal, Vertical), 1 waterfall, 2 deform,
 * 3 shaders. The adapter tells the page on screen setMenuVisibility(true) and the others false, which
 * starts and stops their cameras.
 */
class FilterPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CameraFragment()
        1 -> WaterfallFragment()
        2 -> BasicDeformFragment()
        else -> ShadersFragment()
    }

    companion object {
        /**
         * This count must match the page branches of createFragment and pageOf.
         */
        const val PAGE_COUNT = 4

        /** The page of an effect, by the effect's name (the value of the filter's name string). */
        fun pageOf(effectName: String?): Int = when (effectName) {
            "Horizontal", "Vertical" -> 0
            "Deform", "X-Ray", "Split Reflection", "Swirl", "Crack", "Buzz", "Mirror", "Wavy" -> 2
            "Sphere", "Blur", "Sketch", "Toon", "Smooth Toon", "Bulge", "Sphere Refraction" -> 3
            else -> 1
        }
    }
}
