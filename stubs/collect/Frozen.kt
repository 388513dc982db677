// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package collect

/** An unmodifiable list. */
open class FrozenList(@JvmField val items: List<Any?> = emptyList())

object FrozenMap {
    @JvmField val EMPTY: Map<Any?, Any?> = emptyMap()
}

object Helper {
    @JvmStatic fun copyOf(list: FrozenList): List<Any?> = ArrayList(list.items)
}
