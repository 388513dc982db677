/*
 * Stores the chosen zoom level on the camera view model and does nothing else.
 */
package app.main

internal class SetZoomLevelCoroutine(
    private val viewModel: CameraViewModel,
    private val zoom: Int,
) {
    suspend fun run() {
        viewModel.zoom = zoom
    }
}
