// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package callbacks

fun interface SpanConsumer {
    fun accept(value: Any?)
}
