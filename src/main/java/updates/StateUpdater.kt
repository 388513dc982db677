/*
 * Wraps a deferred change so that it runs when update() is called.
 */
package updates

/**
 * Applies a pending state change when run (TaskRunnable kind 18).
 */
class StateUpdater(private val apply: () -> Unit) {
    fun update() {
        apply()
    }
}
