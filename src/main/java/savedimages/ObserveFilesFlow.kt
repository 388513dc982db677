/*
 * Turns the camera view model's recording state into a flow and hands every value to a new
 * RefreshTrigger. collectLatest cancels an unfinished emit when a newer value arrives.
 */
package savedimages

import app.main.CameraViewModel
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import flows.toFlow
import kotlinx.coroutines.flow.collectLatest

class ObserveFilesFlow(
    private val fragment: SaveFileFragment
) {

    suspend fun run() {
        val viewModelSupplier = {
            fragment.filesViewModel as CameraViewModel
        }


        val observable = viewModelSupplier()


        observable.recordingState.toFlow()
            .collectLatest { value -> RefreshTrigger(fragment).emit(value) }
    }


}
