/*
 * Carries one grid tap to the activity. applyTo copies the shown list into the activity-scoped
 * FeedViewModel, then asks the interstitial manager to show an ad and hands it the callback that
 * opens the feed.
 */
package videos

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ads.interstitial.InterstitialAdManager
import app.trending.OpenTrendingVideo
import com.example.timewarpscan.models.TrendingVideoData
import config.AdConfig2
import feed.FeedViewModel

/** A tap on the trending grid: the list shown, the tapped entry and its index. */
class TrendingItemClick(
    val items: List<TrendingVideoData>,
    val item: TrendingVideoData,
    val position: Int
) {
    /**
     * The feed gets the list as shown, so the index points at the same entry there; then the
     * interstitial is offered and, once it is done with (shown, skipped or failed), the feed opens
     * at [position].
     */
    fun applyTo(activity: FragmentActivity) {
        val feedViewModel = ViewModelProvider(activity)[FeedViewModel::class.java]
        // Clearing before adding replaces any earlier list, so the feed never mixes in entries
        // from an older tap.
        feedViewModel.items.clear()
        feedViewModel.items.addAll(items)
        Log.i("stop_player", "called: ")
        InterstitialAdManager.showAndLoadInterstitial(
            activity,
            AdConfig2.interstitialId,
            true,
            OpenTrendingVideo(activity, item.warp_file, position)
        )
    }
}
