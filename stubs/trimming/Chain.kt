// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package trimming

import stacktrace.StackTraceFilter

/** Keeps the first and last halves of a trace longer than maxSize. */
open class Chain(@JvmField val maxSize: Int, @JvmField val kind: Int) : StackTraceFilter {
    override fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxSize) return elements
        val half = maxSize / 2
        return elements.copyOfRange(0, half) + elements.copyOfRange(elements.size - (maxSize - half), elements.size)
    }
}
