/*
 * A one-shot step that writes the chosen countdown length into the view model's timerLiveData.
 */
package app.main

internal class SetTimerCoroutine(
    private val viewModel: CameraViewModel,
    private val timer: Int,
) {
    /**
     * Stores the countdown in seconds (0 = off). Runs in viewModelScope on the main dispatcher.
     */
    suspend fun run() {
        viewModel.timerLiveData.value = timer
    }
}
