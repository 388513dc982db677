/*
 * Supplies ViewPager2 with two pages, each a new LocalFragment for the same video path.
 */
package preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.timewarpscan.ui.previewVideo.LocalFragment

/**
 * The song picker's two tabs ("Songs" and "Nasheed"); both list the device's music
 * (LocalFragment) for the video at videoPath.
 */
class SoundPagerAdapter(
    private val videoPath: String,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    /**
     * The position is ignored, so both tabs get identical content; FragmentStateAdapter calls this
     * whenever it needs a page's fragment.
     */
    override fun createFragment(position: Int): Fragment = LocalFragment(videoPath)
}
