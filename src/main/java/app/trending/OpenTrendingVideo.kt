/*
 * Serves as the status callback of the trending interstitial: it ignores the impression report and
 * otherwise sends the host's NavController to the single-video player with "url" and "index"
 * arguments, unless that player is already on top.
 */
package app.trending

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity

/**
 * What follows the trending interstitial: the feed opens at [position] (with the entry's [url]).
 * [host] is the trending fragment or its activity. The status is not looked at (every outcome
 * opens the feed, the impression report excepted), and a feed already open is not opened twice.
 */
class OpenTrendingVideo(
    private val host: Any,
    private val url: String,
    private val position: Int
) : (String) -> Unit {

    override fun invoke(status: String) {
        if (status == "on_impression") return
        // The MainActivity branch comes before FragmentActivity, so its own controller wins if it
        // is both, and any other host type makes the call do nothing.
        val navController: NavController = when (host) {
            is Fragment -> NavHostFragment.findNavController(host)
            is MainActivity -> host.navController
            is FragmentActivity -> androidx.navigation.Navigation.findNavController(host, R.id.nav_host_fragment)
            else -> return
        }
        // A null current destination never matches, so navigation goes ahead.
        if (navController.currentDestination?.id == R.id.singleVideoPlayerFragment) return
        navController.navigate(R.id.singleVideoPlayerFragment, bundleOf("url" to url, "index" to position))
    }
}
