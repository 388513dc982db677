package playback

/**
 * Marks the screen that owns the feed's players (the feed fragment); the feed adapter is handed it
 * together with the screen's lifecycle.
 */
interface PlaybackControls
