// Stand-in for the paging library's PageFetcherSnapshot (androidx.paging is not served): it keeps the
// pager state and the last viewport hint per load type, and collects the hint flows.
package app.paging

import kotlinx.coroutines.flow.Flow

class PagingCoordinator(val stateHolder: PagerState) {
    val lastHints: MutableMap<LoadType, ViewportHint> = HashMap()

    /** Collects [hints] for [loadType], keeping the newest of them. */
    suspend fun collectHints(hints: Flow<ViewportHint>, loadType: LoadType) {
        hints.collect { hint -> handleViewportHint(this, loadType, hint) }
    }

    companion object {
        @JvmStatic
        fun handleViewportHint(coordinator: PagingCoordinator, loadType: LoadType, hint: ViewportHint) {
            val previous = coordinator.lastHints[loadType]
            coordinator.lastHints[loadType] = if (previous == null) hint else hint.pickNewer(previous, loadType)
        }
    }
}
