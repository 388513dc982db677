/*
 * Runs when the feed adapter's loading ends. Kind 1 sets the shared
 * SingleVideoPlayerFragment.loadingState to false, so every screen watching it sees loading
 * finish. Any other kind does nothing.
 */
package paging

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment

/**
 * Called by the feed adapter when its loading state ends. [kind] 1 (the feed screen) publishes
 * the end of loading to SingleVideoPlayerFragment.loadingState.
 */
class PagingCallback(
    private val kind: Int,
    private val fragment: Fragment,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> SingleVideoPlayerFragment.loadingState.value = false
        }
    }
}
