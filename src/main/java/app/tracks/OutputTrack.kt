package app.tracks

import app.media.ByteReader

/** A track that receives parsed samples: their bytes, then their time and size. */
interface OutputTrack {
    /** Takes [size] bytes of sample data from [data]; [part] numbers the piece of one sample. */
    fun writeSample(size: Int, part: Int, data: ByteReader)

    /** Ends a sample at [timeUs] with [flags], [size] bytes, [offset] before the end, and optional crypto data. */
    fun writeMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}
