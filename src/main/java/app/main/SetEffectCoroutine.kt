/*
 * A one-shot step that writes the chosen flash-mode string into the view model's flashMode holder,
 * where the observing pages pick it up.
 */
package app.main

internal class SetEffectCoroutine(
    private val viewModel: CameraViewModel,
    private val effect: String,
) {
    /**
     * The effect is the flash mode the pages show and apply ("FLASH_OFF", "FLASH_ON", "FLASH_AUTO",
     * "FLASH_ALWAYS_ON"). Runs in viewModelScope on the main dispatcher.
     */
    suspend fun run() {
        viewModel.flashMode.value = effect
    }
}
