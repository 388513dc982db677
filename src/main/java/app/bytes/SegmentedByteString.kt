/*
 * Presents several byte arrays as one logical ByteString without joining them into a single array.
 * The directory table maps each logical offset to a segment and to a start position inside that
 * segment's array, and every accessor walks this table. getByte, rangeEquals, startsWith and write
 * use Utils.find to pick a starting segment and then step forward one segment at a time. digest,
 * hashCode and toByteArrayInternal scan every segment in order. Text, lowercase and toString
 * conversions first flatten the bytes and then delegate to a plain ByteString.
 */
package app.bytes

import app.checks.Util
import app.common.Utils
import java.security.MessageDigest

/**
 * An immutable sequence of bytes composed by the concatenation of two or more byte strings (or
 * byte arrays).
 */
class SegmentedByteString(
  /**
   * The byte arrays of the concatenation. Entry [i] contributes the bytes between the end offsets
   * [directory[i - 1]] and [directory[i]], starting at position [directory[segments.size + i]]
   * of [segments[i]].
   */
  @JvmField @Transient val segments: Array<ByteArray>,

  /**
   * The first half holds the cumulative end offset of each segment; the second half holds the
   * position in each segment's array at which its bytes start.
   */
  @JvmField @Transient val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {

  /**
   * Feeds each segment's slice to one MessageDigest in logical order, so the result equals the
   * digest of the flattened bytes; an unknown algorithm name makes getInstance throw.
   */
  override fun digest(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)
    val segmentsCount = segments.size
    var s = 0
    var segmentOffset = 0
    while (s < segmentsCount) {
      val segmentPos = directory[segmentsCount + s]
      val nextSegmentOffset = directory[s]
      // The slice length is this segment's end offset minus the previous segment's end offset.
      messageDigest.update(segments[s], segmentPos, nextSegmentOffset - segmentOffset)
      s++
      segmentOffset = nextSegmentOffset
    }
    return ByteString(messageDigest.digest())
  }

  /**
   * The size is the last cumulative end offset; with two segments and directory [3, 7, 2, 0], size
   * is 7.
   */
  override val size: Int
    get() = directory[segments.size - 1]

  override fun utf8(): String = ByteString(toByteArrayInternal()).utf8()

  override fun toByteArray(): ByteArray = toByteArrayInternal()

  /**
   * Equality is by content, so any ByteString of the same size with matching bytes is equal,
   * segmented or not.
   */
  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other is ByteString && other.size == size && startsWith(other, size) -> true
    else -> false
  }

  override fun getByte(index: Int): Byte {
    // Checks bounds against the total size before the search, so index -1 or index == size throws.
    Util.checkOffsetAndCount(directory[segments.size - 1].toLong(), index.toLong(), 1L)
    val segment = Utils.find(this, index)
    // With directory [3, 7, 2, 0], index 5 falls in segment 1, whose offset is 3 and whose start
    // position is 0, so the byte read is segments[1][2].
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][index - segmentOffset + segmentPos]
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    // Returns false rather than throwing when either range lies outside its array; a byteCount of
    // 0 at valid offsets returns true.
    if (offset < 0 || offset > size - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    val toIndex = offset + byteCount
    var segI = Utils.find(this, offset)
    var offset = offset
    var otherOffset = otherOffset
    while (offset < toIndex) {
      val segOffset = if (segI == 0) 0 else directory[segI - 1]
      val segLimit = directory[segI]
      val segPos = directory[segments.size + segI]
      // Compares only the part of the range that lies before the current segment's end offset,
      // then moves on to the next segment.
      val segmentByteCount = minOf(toIndex, segLimit) - offset
      val segmentOffset = offset - segOffset + segPos
      if (!Util.arrayRangeEquals(segments[segI], segmentOffset, other, otherOffset, segmentByteCount)) {
        return false
      }
      otherOffset += segmentByteCount
      offset += segmentByteCount
      segI++
    }
    return true
  }

  /**
   * Returns true if the first [byteCount] bytes of this byte string equal the first [byteCount]
   * bytes of [other].
   */
  override fun startsWith(other: ByteString, byteCount: Int): Boolean {
    // Returns false when byteCount exceeds this size; each slice is compared through
    // other.rangeEquals, so other's own bounds check decides when other is the shorter one.
    if (this.size - byteCount < 0) return false
    var segI = Utils.find(this, 0)
    var offset = 0
    var otherOffset = 0
    while (offset < byteCount) {
      val segOffset = if (segI == 0) 0 else directory[segI - 1]
      val segLimit = directory[segI]
      val segPos = directory[segments.size + segI]
      val segmentByteCount = minOf(byteCount, segLimit) - offset
      val segmentOffset = offset - segOffset + segPos
      if (!other.rangeEquals(otherOffset, segments[segI], segmentOffset, segmentByteCount)) {
        return false
      }
      otherOffset += segmentByteCount
      offset += segmentByteCount
      segI++
    }
    return true
  }

  override fun hashCode(): Int {
    // A cached 0 counts as not yet computed, so a string whose hash really is 0 is recomputed on
    // every call.
    var result = hash
    if (result != 0) return result
    result = 1
    var s = 0
    val segmentsCount = segments.size
    var offset = 0
    while (offset < segmentsCount) {
      val segmentPos = directory[segmentsCount + offset]
      val nextSegmentOffset = directory[offset]
      val segment = segments[offset]
      val b = segmentPos + (nextSegmentOffset - s)
      var pos = segmentPos
      // Folds the bytes in logical order with result = 31 * result + byte, starting from 1.
      while (pos < b) { result = 31 * result + segment[pos]; pos++ }
      s = nextSegmentOffset
      offset++
    }
    hash = result
    return result
  }

  override fun toAsciiLowercase(): ByteString = ByteString(toByteArrayInternal()).toAsciiLowercase()

  override fun write(buffer: Buffer, byteCount: Int) {
    // Append the first byteCount bytes to the buffer as shared segments, without copying.
    var s = Utils.find(this, 0)
    var segmentOffset = 0
    while (segmentOffset < byteCount) {
      val segPos: Int = directory[segments.size + s]
      val lowerBoundary: Int = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - lowerBoundary
      val upperBoundary: Int = minOf(byteCount, lowerBoundary + segmentSize)
      val segment: ByteArray = segments[s]
      val bytesInSegmentBeforeLimit: Int = upperBoundary - segmentOffset
      val startIndex: Int = segmentOffset - lowerBoundary + segPos
      val endIndex: Int = startIndex + bytesInSegmentBeforeLimit
      val segmentSkipShareCopy = Segment(segment, startIndex, endIndex, true)
      // An empty buffer receives the new segment as a one-element circular list; otherwise the
      // segment is pushed after the tail, which is head.prev.
      if (buffer.head == null) {
        segmentSkipShareCopy.prev = segmentSkipShareCopy
        segmentSkipShareCopy.next = segmentSkipShareCopy
        buffer.head = segmentSkipShareCopy
      } else {
        buffer.head!!.prev!!.push(segmentSkipShareCopy)
      }
      segmentOffset += bytesInSegmentBeforeLimit
      s++
    }
    // The buffer size grows by byteCount once, after all slices are linked.
    buffer.size += byteCount.toLong()
  }

  override fun base64(): String = throw NullPointerException()

  /**
   * Returns a copy as a non-segmented byte array.
   */
  fun toByteArrayInternal(): ByteArray {
    val result = ByteArray(size)
    var resultPos = 0
    var segmentOffset = 0
    val segmentsCount = segments.size
    for (s in 0 until segmentsCount) {
      val segmentPos = directory[segmentsCount + s]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      val segmentSize = nextSegmentOffset - segmentOffset
      // Copies this segment's slice into the result directly after the previous segment's bytes.
      segment.copyInto(result, resultPos, segmentPos, segmentPos + segmentSize)
      resultPos += segmentSize
      segmentOffset = nextSegmentOffset
    }
    return result
  }

  override fun toString(): String = ByteString(toByteArrayInternal()).toString()

}
