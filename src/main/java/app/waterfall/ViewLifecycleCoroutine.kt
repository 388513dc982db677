/*
 * Forwards the scope it receives to TimerHideCoroutine's invoke, so that work runs inside the
 * caller's coroutine and is cancelled with it.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the view lifecycle when the Waterfall page becomes visible: a countdown left on screen
 * is hidden, the capture buttons come back and the flash state is applied (TimerHideCoroutine).
 */
class ViewLifecycleCoroutine(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TimerHideCoroutine(fragment).invoke(scope)
    }
}
