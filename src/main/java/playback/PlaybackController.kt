/*
 * Holds a player screen's play list as a mutable list that clearList empties in place.
 */
package playback

/**
 * The play list of a player screen; [clearList] empties it (TaskRunnable kind 20).
 */
class PlaybackController {
    val items: MutableList<Any> = ArrayList()

    fun clearList() {
        items.clear()
    }
}
