/*
 * Feed adapter in which each page gets its own ExoPlayer on demand, held in position-keyed
 * SparseArrays with its view, URL and listener. Attaching a page builds its player through
 * MultiActionHandler kind 8 when none exists and decides whether it plays. Recycling a holder
 * releases the player of the position it was attached at. playAt, pause, resume and stop act on
 * every live player, and release tears them all down.
 */
package app.video

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoViewBinding
import app.navigation.MultiActionHandler
import app.video2.DebugUtils
import com.example.timewarpscan.models.Song
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import paging.PagingCallback
import playback.PlaybackControls

/** The feed adapter under the name the feed screen and its item classes use. */
typealias SessionUpdate = TrendingAdapter

/**
 * The full-screen feed: one page per item, one ExoPlayer per page. A page's player, player view,
 * URL and listener are kept under the page's index. The player of a page is built when the page is
 * attached (MultiActionHandler kind 8 binds it and hands it its media source) and released when
 * the page is recycled. Only the current page ([index]) plays, and none while [paused].
 */
class TrendingAdapter(
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner,
    val controls: PlaybackControls,
    val items: MutableList<Any>,
    val pagingCallback: PagingCallback
) : RecyclerView.Adapter<TrendingViewHolder>() {

    /** The same items, under the name the player binding uses. */
    val videos: List<Any> get() = items

    /**
     * The four arrays share keys, each a page's adapter position, and releaseAt removes a position
     * from all of them together.
     */
    val urls = SparseArray<String>()
    val players = SparseArray<ExoPlayer>()
    val playerViews = SparseArray<StyledPlayerView>()
    val listeners = SparseArray<Player.Listener>()
    var currentPlayerView: StyledPlayerView? = null

    /** "Try" on a page: the page's filter name (or "Waterfall") and its song. */
    var onTryClick: (String, Song?) -> Unit = { _, _ -> }

    /** The feed's loading state: up until the first page is ready to play. */
    val loadingDialog = LoadingState()

    /** When set, a player that gets ready is stopped and released at once. */
    var shouldRelease = false

    /** When set, a ready player's view is shown. */
    var shouldShowPlayer = true

    var paused = false

    /** Index of the current (playing) page. */
    var index = 0

    var isReleased = false

    /** The page index each attached holder shows, so its player is released when it is recycled. */
    private val attachedAt = HashMap<TrendingViewHolder, Int>()

    class LoadingState {
        var isVisible: Boolean = true
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder =
        TrendingViewHolder(this, VideoViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        // Clears any player view a reused holder still carries, since players are set up in
        // onViewAttachedToWindow and not here.
        holder.binding.playerParent.removeAllViews()
    }

    override fun onViewAttachedToWindow(holder: TrendingViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // NO_POSITION appears while the adapter has pending changes, and while isReleased is set
        // no new players are made.
        if (isReleased || position == RecyclerView.NO_POSITION) return
        if (players.get(position) == null) {
            MultiActionHandler(8, this, holder).invoke(true)
        }
        // The position is recorded now because by recycle time bindingAdapterPosition may already
        // be NO_POSITION.
        attachedAt[holder] = position
        // With index 3 and not paused, attaching page 4 builds its player but leaves it not
        // playing, while page 3 plays.
        players.get(position)?.playWhenReady = !paused && position == index
    }

    override fun onViewRecycled(holder: TrendingViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.playerParent.removeAllViews()
        attachedAt.remove(holder)?.let { releaseAt(it) }
    }

    private fun releaseAt(position: Int) {
        // The listener is removed before release so the dying player sends it nothing, and the
        // view's player is cleared so it holds no released instance.
        players.get(position)?.let { player ->
            listeners.get(position)?.let { player.removeListener(it) }
            player.release()
        }
        players.remove(position)
        playerViews.get(position)?.player = null
        playerViews.remove(position)
        listeners.remove(position)
        urls.remove(position)
    }

    /** Makes [position] the current page: it plays (unless paused), every other page pauses. */
    fun playAt(position: Int) {
        index = position
        SingleVideoPlayerFragment.playingIndex.value = position
        for (i in 0 until players.size()) {
            // keyAt gives the page of the i-th player, because positions are sparse, and only the
            // page equal to position may play.
            players.valueAt(i).playWhenReady = !paused && players.keyAt(i) == position
        }
    }

    fun hideLoading() {
        loadingDialog.isVisible = false
        pagingCallback()
    }

    fun pause() {
        paused = true
        for (i in 0 until players.size()) {
            players.valueAt(i).playWhenReady = false
        }
    }

    fun resume() {
        paused = false
        // Goes through playAt, so the stored index decides which single page starts again.
        playAt(index)
    }

    /**
     * Stopped players stay in the arrays, so playAt still finds them, and only releaseAt frees
     * them.
     */
    fun stop() {
        for (i in 0 until players.size()) {
            players.valueAt(i).stop()
        }
    }

    fun release() {
        try {
            // Each releaseAt removes key 0 from players, so the array shrinks until empty, and an
            // exception stops the loop midway and is only logged.
            while (players.size() > 0) {
                releaseAt(players.keyAt(0))
            }
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
        currentPlayerView = null
    }
}
