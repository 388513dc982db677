// Stand-ins for ExoPlayer's MediaCodecUtil internals (private in the served exoplayer-core): a decoder's info and
// the score a decoder gets for a format, named only by the merged app.color.DelegatingCallback.
package app.codec

import app.media.Format

open class CodecInfo(@JvmField val mimeType: String, @JvmField val supportedMimeTypes: Set<String> = setOf(mimeType)) {
    open fun supportsFormat(format: Format, strict: Boolean): Boolean = format.sampleMimeType in supportedMimeTypes
}

/**
 * alternativeMimeType always gives HEVC; ExoPlayer picks AVC for AVC-based Dolby Vision profiles.
 */
object CodecUtil {
    /** Dolby Vision streams may also play on an HEVC or AVC decoder. */
    @JvmStatic
    fun alternativeMimeType(format: Format): String? =
        if (format.sampleMimeType == "video/dolby-vision") "video/hevc" else null
}

interface ScoreProvider {
    fun getScore(value: Any?): Int
}
