/*
 * Passes each change of the view model's current filter, with consecutive repeats dropped, to a
 * CollectorDispatch built with code 4, suspending while collection runs.
 */
package mivaza

import kotlinx.coroutines.flow.distinctUntilChanged
import app.paging.CollectorDispatch
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters

suspend fun FilterCollectCoroutine(fragment: SwipeCameraFilters) {
    val flow = fragment.filterViewModel.currentFilter.distinctUntilChanged()
    val collector = CollectorDispatch(fragment, 4)
    flow.collect(collector)
}
