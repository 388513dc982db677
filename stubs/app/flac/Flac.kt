// Stand-ins for ExoPlayer's FLAC extractor internals (FlacStreamMetadata and the binary-search seeker's timestamp
// converter), named only by app.color.DelegatingCallback.timeUsToTargetTime.
package app.flac

open class StreamInfo(@JvmField val sampleRate: Long, @JvmField val totalSamples: Long)

interface TimestampConverter {
    fun timeUsToTargetTime(timeUs: Long): Long
}
