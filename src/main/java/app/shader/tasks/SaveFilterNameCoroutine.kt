package app.shader.tasks

import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ShadersFragment.saveFilterNameCoroutine(uri: String?) {
    // A null uri is stored as an empty name rather than skipped.
    sp.saveFilterName(uri ?: "")
    // camera is lateinit; only switch the torch off once it has been bound
    if (runCatching { camera }.isSuccess) {
        withContext(Dispatchers.Main) { disableTorchCoroutine() }
    }
    // There is a 10 ms pause between turning off the torch and reloading the thumbnail.
    delay(10)
    withContext(Dispatchers.Main) { loadCaptureImageCoroutine() }
}
