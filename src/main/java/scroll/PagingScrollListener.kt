/*
 * Starts playback on the feed page the snap helper lands on once scrolling stops.
 */
package scroll

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.video.TrendingAdapter

/**
 * When a fling or drag of the feed settles, the page the snap helper settled on becomes the
 * playing one.
 */
class PagingScrollListener(
    private val snapHelper: SnapHelper,
    private val fragment: Fragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state counts, so positions passed while dragging or settling never start
        // playback.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // Nothing happens without a layout manager, a snap view or a valid position, or when the
        // adapter is not a TrendingAdapter.
        if (position == RecyclerView.NO_POSITION) return
        (recyclerView.adapter as? TrendingAdapter)?.playAt(position)
    }
}
