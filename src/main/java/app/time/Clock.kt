/*
 * Gives wall-clock milliseconds since the epoch, which jump when the device time changes.
 */
package app.time

/** Wall-clock time of the ad freshness checks. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
