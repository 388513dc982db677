/*
 * A one-shot step on the camera view model: it refreshes the repository's operation state, then
 * optionally re-posts the selected filter so its observers run again.
 */
package app.main

internal class ReloadDataCoroutine(
    private val viewModel: CameraViewModel,
    private val notify: Boolean,
) {
    /**
     * Re-reads the operation state from the repository and, when notify is set, sends the selected
     * filter to the filter observers again.
     */
    suspend fun run() {
        viewModel.repository.updateCurrentOpState()
        if (notify) {
            viewModel.filterLiveData.value = viewModel.selectedFilter
        }
    }
}
