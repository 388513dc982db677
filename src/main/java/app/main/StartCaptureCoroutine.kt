/*
 * A one-shot step that sets the busy flag to true; it never sets it back to false.
 */
package app.main

internal class StartCaptureCoroutine(
    private val viewModel: CameraViewModel,
) {
    /**
     * Marks the pages busy; their busy observers show the progress indicator.
     */
    suspend fun run() {
        viewModel.busyLiveData.value = true
    }
}
