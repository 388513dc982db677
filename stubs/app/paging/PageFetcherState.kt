// Stand-in for the paging library's page-fetcher state (androidx.paging is not served): the load events
// a fetcher has handled.
package app.paging

class PageFetcherState {
    val events: MutableList<LoadEvent> = ArrayList()
}

/** Stand-in for a paging load event (androidx.paging is not served): which end was loaded. */
class LoadEvent(val loadType: LoadType) {
    override fun toString(): String = "LoadEvent($loadType)"
}

/** Stand-in for the paging library's source holder (androidx.paging is not served): the context pages are collected on. */
class PagingSourceHolder2(val context: kotlin.coroutines.CoroutineContext)

/**
 * Stand-in for the paging library's page-collection step (androidx.paging is not served): records the
 * event in the fetcher state.
 */
class CollectPagesAction(
    private val event: LoadEvent,
    private val holder: PagingSourceHolder2,
    private val state: PageFetcherState,
    private val continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        state.events.add(event)
    }
}
