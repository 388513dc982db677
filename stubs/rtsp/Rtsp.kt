// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package rtsp

import android.net.Uri
import android.util.SparseArray
import errors.ClientException

/** Request headers being built. */
open class RtspRequest(@JvmField val userAgent: String?, @JvmField val user: String?, @JvmField val cseq: Int) {
    @JvmField val entries: MutableMap<String, MutableList<String>> = LinkedHashMap()

    init {
        add("CSeq", cseq.toString())
        if (userAgent != null) add("User-Agent", userAgent)
        if (user != null) add("Session", user)
    }

    open fun add(name: String, value: String) {
        entries.getOrPut(name) { ArrayList() }.add(value)
    }
}

/** Built headers: values.map = name to values; get(name) = the first value. */
open class RtspHeaders(request: RtspRequest) {
    open class Values(@JvmField val map: Map<String, List<String>>) {
        operator fun get(name: String): List<String>? = map[name]
    }

    @JvmField val values = Values(LinkedHashMap(request.entries))

    open fun get(name: String): String? = values[name]?.firstOrNull()
}

open class HttpRequest(@JvmField val uri: Uri, @JvmField val method: Int, @JvmField val headers: RtspHeaders, @JvmField val body: String)

object RtspMessages {
    /**
     * Writes the method's int and stops after headers; ExoPlayer writes the method name, an empty
     * line, then the body.
     */
    @JvmStatic
    fun serialize(request: HttpRequest): List<String> =
        listOf("${request.method} ${request.uri} RTSP/1.0") + request.headers.values.map.flatMap { (k, v) -> v.map { "$k: $it" } }
}

/** Builds Authorization headers. */
open class AuthInfo {
    /**
     * Empty here; ExoPlayer builds a Basic or Digest header.
     */
    open fun getAuthorizationHeader(userInfo: Any?, uri: Uri, method: Int): String = ""
}

open class Tracker
