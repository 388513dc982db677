// Stand-ins for ExoPlayer's lazily built media-source and codec-adapter factories (private suppliers of the served
// exoplayer-core), named only by DispatchingSupplier cases 22-23, which no app job reaches.
package app.media

open class MediaSourceHolder

open class MediaSourceFactory(@JvmField val holder: MediaSourceHolder)

open class CodecFactory(@JvmField val holder: Any?)
