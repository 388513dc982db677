package mivaza

import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import kotlinx.coroutines.delay

/**
 * active is set only after delay(1500L) returns; if that call throws, active stays unchanged.
 */
suspend fun AdDelayCoroutine(fragment: SwipeCameraFilters) {
    delay(1500L)
    fragment.active = true
}
