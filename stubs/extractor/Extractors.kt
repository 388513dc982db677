// Stand-in for a library internal named only by the merged class app.color.Holder (roles: androidx.core
// ComplexColorCompat, ExoPlayer SpannedData / FLAC seeker / RTSP message sender, kotlinx.serialization JsonPath,
// Crashlytics stack-trace trimming, WorkManager). No app job reaches these roles.
package extractor

/** A peekable input: position, peekPosition, length. */
interface ExtractorInput {
    val position: Long
    val peekPosition: Long
    val length: Long
    fun advancePeekPosition(length: Int)
    fun peekFully(target: ByteArray, offset: Int, length: Int)
    /** Peeks up to length bytes into target at offset; -1 at the end. */
    fun peek(offset: Int, length: Int, target: ByteArray): Int
    fun resetPeekPosition()
}

/** One seek step: type (0 found, -1 back, -2 forward), the sample or time, and the byte position. */
open class SeekResult(@JvmField val type: Int, @JvmField val timestamp: Long, @JvmField val position: Long)

interface SeekMap {
    fun seek(input: ExtractorInput, startPosition: Long): SeekResult
}

/** FLAC stream info: the minimum frame size and total samples. */
open class SeekTable(@JvmField val minSize: Int, @JvmField val totalSamples: Long)

/** A frame header's sample number. */
open class ChunkMap {
    @JvmField var sampleNumber: Long = 0
}

/** FLAC frame header check: whether buffer holds a valid header for table and sync key (sets output). */
object FlacFrameReader {
    /**
     * This stub always returns false, so no frame header passes; ExoPlayer's FLAC frame header
     * check returns true for a valid header and sets the sample number.
     */
    @JvmStatic
    fun k(buffer: util.ByteBuffer, table: SeekTable, key: Int, output: ChunkMap): Boolean = false
}
