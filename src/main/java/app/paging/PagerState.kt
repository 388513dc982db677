package app.paging

class PagerState(config: PagingConfig) {
    val lock: o9.d_2
    val source: PagingSource

    init {
        // Each state builds its own lock and source once. Both are vals and are never reassigned.
        this.lock = o9.e_2.a()
        this.source = PagingSource(config)
    }
}
