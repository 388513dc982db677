package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Handles the path of a saved image: turns the torch off, passes the path on,
// then runs a follow-up step on the main thread.
class StatusUpdateCoroutine(
    val fragment: WaterfallFragment,
) : suspend (String?) -> Unit {

    override suspend fun invoke(path: String?) {
        // The torch is switched off on Main before the path is published.
        withContext(Dispatchers.Main, CameraControlResetCoroutine(fragment))
        // A null path is passed on as an empty string.
        fragment.sp.setSavedPath(path ?: "")
        // Waits 100 ms before the follow-up main-thread task.
        delay(100L)
        withContext(Dispatchers.Main, PhotoSavedUiTask(fragment))
    }
}
