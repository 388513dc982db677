package app.preview.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.CoroutineScope

internal class RepeatOnStartedBlock(
    private val fragment: LocalFragment
) {
    /**
     * Suspends until the fragment is destroyed, rerunning the block each time it reaches STARTED.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, repeatBlock(fragment))
    }
}
