// Stand-in for an ExoPlayer 2.19.1 internal (analytics, queue and event plumbing that is private to the served
// exoplayer-core), named only by the merged callbacks of app.color, whose player branches no app job reaches.
package app.media

/** A track format: its sample MIME type. */
open class Format(@JvmField val sampleMimeType: String?)

open class PlayerState
open class MetadataInfo
open class PlaybackParams
open class VideoSize

/** A player listener's events. */
open class PlayerListener {
    open fun onPlayerStateChanged(state: PlayerState) {}
    open fun onCues(cues: app.text.CueGroup) {}
    open fun onPlaybackParamsChanged(params: PlaybackParams) {}
    open fun onMetadataChanged(metadata: MetadataInfo) {}
    open fun onVideoSizeChanged(size: VideoSize) {}
}
