// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package graphics

/** Gradient stops: colors and their offsets (null = evenly spaced). */
open class ColorStops(@JvmField val colors: IntArray, @JvmField val offsets: FloatArray?) {
    constructor(colors: List<Int>, offsets: List<Float>) : this(colors.toIntArray(), offsets.toFloatArray())
    constructor(start: Int, center: Int, end: Int) : this(intArrayOf(start, center, end), floatArrayOf(0f, 0.5f, 1f))
    constructor(start: Int, end: Int) : this(intArrayOf(start, end), floatArrayOf(0f, 1f))
}
