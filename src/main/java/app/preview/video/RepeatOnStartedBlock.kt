package app.preview.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The coroutine block LocalFragment launches; the continuation slot of its caller is unused.
internal class RepeatOnStartedBlock(
    private val fragment: LocalFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the fragment is destroyed, rerunning the block each time it reaches STARTED.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, repeatBlock(fragment))
    }
}

/**
 * While STARTED: the filtered song list (search text + songs) and the selected song (playback
 * tracking of its row).
 */
internal fun repeatBlock(fragment: LocalFragment): suspend CoroutineScope.() -> Unit = {
    launch { observeViewModel(fragment) }
    launch { collectSoundFlow(fragment) }
}
