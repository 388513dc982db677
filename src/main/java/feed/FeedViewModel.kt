/*
 * Holds the feed's item list and the picked entry in a ViewModel, so both survive configuration
 * changes. items is filled in place; it is never replaced.
 */
package feed

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped items of the full-screen feed: the trending list as it was when the user tapped
 * an entry (TrendingVideoData), so the feed pager pages over the same list.
 */
class FeedViewModel : ViewModel() {
    val items: MutableList<Any> = ArrayList()

    /** The feed entry the user picked last; cleared when a camera filter is chosen. */
    var selected: Any? = null
}
