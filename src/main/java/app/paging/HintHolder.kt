/*
 * Holds the latest hint next to a sink whose shared flow replays one value and drops the oldest
 * when full. With that setup tryEmit never fails for lack of room, and a collector that arrives
 * late still receives the newest hint.
 */
package app.paging

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The latest viewport hint for one end of a paged list and the flow it is sent on (androidx.paging's
 * HintHandler state; paging is not served). DispatchLambda kind 0 replaces [hint] and sends it.
 */
class HintHolder {
    var hint: PageEvent? = null
    val sink = HintSink()

    class HintSink {
        private val flow = MutableSharedFlow<PageEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val hints: SharedFlow<PageEvent> get() = flow

        /** Sends [event] to the collectors (the newest replaces an unread one). */
        fun c(event: PageEvent): Boolean = flow.tryEmit(event)
    }
}
