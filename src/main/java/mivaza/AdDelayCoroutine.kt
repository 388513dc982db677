package mivaza

import P6.E_2
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters

/**
 * active is set only after E_2.C(1500L) returns; if that call throws, active stays unchanged.
 */
suspend fun AdDelayCoroutine(fragment: SwipeCameraFilters) {
    E_2.C(1500L)
    fragment.active = true
}
