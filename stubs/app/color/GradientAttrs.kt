// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package app.color

/** The styleable attributes of a <gradient> and its <item>s, in androidx.core's GradientColor order. */
object GradientAttrs {
    @JvmField val gradient = intArrayOf(
        android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
        android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
        android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY,
    )
    @JvmField val item = intArrayOf(android.R.attr.color, android.R.attr.offset)
}
