/*
 * Holds a PagingSource built from the config and the Mutex that guards reads of it.
 */
package app.paging

class PagerState(config: PagingConfig) {
    val lock: kotlinx.coroutines.sync.Mutex
    val source: PagingSource

    init {
        this.lock = kotlinx.coroutines.sync.Mutex()
        this.source = PagingSource(config)
    }
}
