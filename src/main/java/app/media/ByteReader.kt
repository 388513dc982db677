/*
 * A cursor over a byte array that reads unsigned bytes, signed bytes and big-endian ints,
 * advancing position with each read. setPosition and skipBytes require the new position to lie
 * within 0..limit.
 */
package app.media

/**
 * Reads big-endian values from a byte array between [position] and [limit] (the SEI parser's
 * buffer).
 */
class ByteReader(@JvmField val data: ByteArray, limit: Int = data.size) {

    var position: Int = 0
        private set

    var limit: Int = limit
        private set

    fun bytesLeft(): Int = limit - position

    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }

    fun skipBytes(bytes: Int) = setPosition(position + bytes)

    /**
     * Masking with 0xFF turns a signed byte such as -1 into 255.
     */
    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun readByte(): Int = data[position++].toInt()

    /**
     * Four unsigned bytes are combined most significant first, so the bytes 0x01 0x02 0x03 0x04
     * give 0x01020304, which is 16909060.
     */
    fun readInt(): Int =
        (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()

    /** Copies [length] bytes to [target] at [offset]. */
    fun readBytes(target: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}
