// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package descriptors

enum class StructureKind { LIST, MAP, CLASS, OBJECT }

/** A serial descriptor: its kind and element names. */
open class SerialDescriptor(@JvmField val kind: StructureKind, private val names: List<String>) {
    open fun getElementName(index: Int): String = names[index]
}
