/*
 * Runs the same countdown as countdownLoop: a count of 3 shows 3, 2, 1 a second apart, then -1,
 * leaving count.element at 0.
 */
package app.camera.lambdas

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.delay

suspend fun countdownLoopAlt(count: IntRef, onShow: (Int) -> Unit, state: CountdownState) { 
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
