// Stand-in for the paging library's page-fetch start step (androidx.paging is not served): run when the
// hint flow of [source] starts; the stand-in loads nothing.
package app.paging

import kotlinx.coroutines.flow.FlowCollector

class PageLoader(val source: PagingSource, val continuation: Any?) : suspend (FlowCollector<ViewportHint>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ViewportHint>) {
    }
}
