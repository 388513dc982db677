package app.callbacks

import ads.nativead.AdConfig2
import androidx.fragment.app.Fragment
import com.example.timewarpscan.ui.core.MainActivity

/**
 * Observer of a screen's native ad slot on the activity's NativeAdLoader.loadingState: when an ad
 * has loaded (true) while [fragment] is still added, the loader's ad is shown in [adConfig]'s slot.
 * kind tells the screens apart (0 saved images, 4 video feed, 5 image viewer); it does not change
 * what is done.
 */
class RunnableWrapper(
    val activity: MainActivity,
    val adConfig: AdConfig2,
    val fragment: Fragment,
    val kind: Int = 0,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != true || !fragment.isAdded) return
        val loader = activity.adManager
        val ad = loader.loadedAd ?: return
        loader.populateAd(ad, adConfig, false)
    }
}
