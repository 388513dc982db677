// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package util

fun interface PutConsumer {
    fun accept(value: Any?)
}

/** A byte buffer: data and its readable limit. */
open class ByteBuffer(size: Int) {
    @JvmField val data = ByteArray(size)
    @JvmField var limit: Int = size

    open fun setLimit(limit: Int) {
        this.limit = limit
    }
}
