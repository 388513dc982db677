package mivaza

import D.g_2
import app.paging.CollectorDispatch
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters

/**
 * Suspends inside collect and returns only when collection ends or throws.
 */
suspend fun FilterCollectCoroutine(fragment: SwipeCameraFilters) {
    val flow = g_2.c(fragment.filterViewModel.currentFilter)
    val collector = CollectorDispatch(fragment, 4)
    flow.collect(collector)
}
