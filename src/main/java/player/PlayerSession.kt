/*
 * Delivers a player's analytics events to registered callbacks: sendEvent passes the id and action
 * to Listeners.dispatch and ignores the event time. Once the listener set is released, it drops
 * all callbacks and accepts no new ones.
 */
package player

/**
 * Analytics session of a player: events go to [listeners]; TaskRunnable kind 15 sends the release
 * event (1028) and then releases the listener set.
 */
class PlayerSession {
    val listeners = Listeners()

    fun currentEventTime(): Long = android.os.SystemClock.elapsedRealtime()

    fun sendEvent(eventTime: Long, eventId: Int, action: StateAction) {
        listeners.dispatch(eventId, action)
    }

    class Listeners {
        private val callbacks = ArrayList<(Int, StateAction) -> Unit>()
        var released = false
            private set

        fun add(callback: (Int, StateAction) -> Unit) {
            if (!released) callbacks.add(callback)
        }

        fun dispatch(eventId: Int, action: StateAction) {
            // Iterates over a copy, so a callback that adds listeners or releases the set
            // mid-dispatch does not disturb the loop.
            callbacks.toList().forEach { it(eventId, action) }
        }

        fun release() {
            released = true
            callbacks.clear()
        }
    }
}
