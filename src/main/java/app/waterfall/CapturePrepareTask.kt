/*
 * Wraps prepareRecorder as a suspend function object so it can be passed as a coroutine block; the
 * scope argument is not used.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step before a photo is taken (prepareRecorder): option panels close and the torch
 * follows the flash mode.
 */
class CapturePrepareTask(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prepareRecorder(fragment)
    }
}
