// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package compat

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

object CompatUtils {
    @JvmStatic
    fun obtainAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        theme?.obtainStyledAttributes(set, attrs, 0, 0) ?: resources.obtainAttributes(set, attrs)

    /** Whether the tag names the attribute in the android namespace. */
    @JvmStatic
    fun hasAttribute(parser: XmlPullParser, name: String): Boolean =
        parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null

    @JvmStatic fun checkState(expression: Boolean) { check(expression) }
    @JvmStatic fun checkArgument(expression: Boolean) { require(expression) }
}
