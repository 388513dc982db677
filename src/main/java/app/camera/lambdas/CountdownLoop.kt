/*
 * Shows the current count through onShow once per second while lowering the shared IntRef, then
 * reports -1 and resets state.
 */
package app.camera.lambdas

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.delay

suspend fun countdownLoop(count: IntRef, onShow: (Int) -> Unit, state: CountdownState) { 
    // A count of 0 or less skips the loop and reports -1 at once.
    while (count.element > 0) {
        onShow(count.element)
        count.element--
        state.running = true
        state.count++
        delay(1000)
    }
    onShow(-1)
    state.running = false
    state.count = 0
}
