// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package sdk

open class SdkCompanion

/** WorkManager's work-queue holder (androidx.work is not served): pool, callback, state and two ints. */
open class WorkQueue(@JvmField val pool: Any?, @JvmField val callback: Any?, @JvmField val state: Any?, @JvmField val a: Int, @JvmField val b: Int)
