// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package colorstate

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import androidx.core.content.res.ColorStateListInflaterCompat
import org.xmlpull.v1.XmlPullParser

object ColorStateListInflater {
    /** A selector's color state list, by androidx.core's inflater. */
    @JvmStatic
    fun inflate(resources: Resources, parser: XmlPullParser, set: AttributeSet, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXmlInner(resources, parser, set, theme)
}
