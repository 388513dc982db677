/*
 * Under the pager state's mutex, pairs a PageLoader over the paging source with that source's
 * append channel as a flow. It then releases the lock and passes the pair to collectHints for
 * APPEND, so hint collection runs without the lock held.
 */
package app.paging

import kotlinx.coroutines.flow.consumeAsFlow

class PageCollector(private val pager: PagingCoordinator) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val state: PagerState = this.pager.stateHolder
        val mutexLikeOwnership = state.lock
        mutexLikeOwnership.lock()
        val source: k9.v_2<ViewportHint>

        try {
            val store: PagingSource = state.source
            val config = store.appendChannel.consumeAsFlow()
            source = k9.v_2(PageLoader(store, null), config)
        } finally {
            mutexLikeOwnership.unlock(null)
        }
        this.pager.collectHints(source, LoadType.APPEND)
    }
}
