/*
 * A single callback through which a list row receives the playing song's position.
 */
package app.preview

/**
 * The selected row of the device-song list: told the playing song's position (ms) while it plays.
 */
interface PreviewHelper {
    fun onPlaybackProgress(position: Int)
}
