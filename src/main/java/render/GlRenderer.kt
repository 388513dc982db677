/*
 * Records only a released flag, which nothing here resets once set.
 */
package render

/**
 * A GL renderer that owns resources until [release] (TaskRunnable kind 22).
 */
class GlRenderer {
    var released = false
        private set

    fun release() {
        released = true
    }
}
