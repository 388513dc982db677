/*
 * A suspend function object that passes the fragment to ProgressHideCoroutine; the scope it
 * receives is unused and no dispatcher switch happens here.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the Waterfall page becomes the visible page: binds the camera, builds the preview
 * bitmap and wires the buttons (ProgressHideCoroutine).
 */
class MenuVisibleCoroutine(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProgressHideCoroutine(fragment)
    }
}
