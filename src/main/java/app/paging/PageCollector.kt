package app.paging

class PageCollector(private val pager: PagingCoordinator) : suspend (app.continuation.D_2) -> Unit {
    override suspend fun invoke(scope: app.continuation.D_2) {
        val state: PagerState = this.pager.stateHolder
        val mutexLikeOwnership = state.lock
        mutexLikeOwnership.d()
        val source: k9.v_2

        try {
            val store: PagingSource = state.source
            val config = P6.E_2.A(store.appendChannel)
            source = k9.v_2(PageLoader(store, null), config)
        } finally {
            // This is in finally, so it runs even if building the loader throws. collectHints runs
            // only afterwards.
            mutexLikeOwnership.e(null)
        }
        this.pager.collectHints(source, LoadType.APPEND)
    }
}
