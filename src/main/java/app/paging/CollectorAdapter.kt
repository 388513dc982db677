/*
 * Routes every value a flow emits to one handler picked by kind, with owner and target cast to the
 * types that handler needs. Kinds 0 and 1 pass viewport hints and load events into paging, and
 * kinds 2 and 3 update a sound fragment or a filter pager. Kinds 4 to 6 map the value and emit it
 * to the downstream collector held in owner. Any other kind treats the value as a count and may
 * emit a start command.
 */
package app.paging

import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.hide
import app.anim.show
import androidx.datastore.preferences.core.Preferences as PreferenceSnapshot
import app.settings.PreferenceKeys
import app.settings.PreferenceState
import app.video2.DebugUtils
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.withContext
import o6.uriForFile

@Suppress("UNCHECKED_CAST")
internal class CollectorAdapter(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?
) : FlowCollector<Any?> {
    /**
     * The casts are unchecked, so a kind paired with the wrong owner or target fails with
     * ClassCastException on the first emit, not at construction.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> PagingCoordinator.handleViewportHint(owner as PagingCoordinator, target as LoadType, value as ViewportHint)
            1 -> {
                val event = value as LoadEvent
                // The check skips building the log string unless verbose logging is enabled for
                // the tag.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val holder = owner as PagingSourceHolder2
                // Emit suspends until CollectPagesAction finishes in holder.context, so the next
                // event is not collected before then.
                withContext(holder.context, CollectPagesAction(event, holder, target as PageFetcherState, null))
            }
            2 -> {
                val model = value as SoundModel?
                val fragment = owner as SoundFragment
                // A non-null model starts playback and shows the done button, while null stops the
                // player and hides it.
                if (model != null) {
                    (fragment.binding!!.editText as EditText).clearFocus()
                    (fragment.binding!!.editText as EditText).isCursorVisible = false
                    // Any failure while resolving the uri or starting playback is only logged, and
                    // btnDone is still shown afterwards.
                    try {
                        val file = model.file
                        val context = (fragment.binding!!.root as ConstraintLayout).context
                        val uri = context.uriForFile(file)
                        // A null uri skips playback without any error.
                        if (uri != null) {
                            fragment.player.play(uri, 0)
                        }
                    } catch (e: Throwable) {
                        DebugUtils.logDebug(e.localizedMessage)
                    }
                    (fragment.binding!!.btnDone as TextView).show()
                } else {
                    fragment.player.stop()
                    (fragment.binding!!.btnDone as TextView).hide()
                }
            }
            3 -> {
                val index = value as Int?
                if (arrayOf(1, 2).contains(index)) {
                    val filters = target as SwipeCameraFilters
                    // The steps run in order: reset the adapter, jump to item 2, select filter 0.
                    // A throw stops the remaining steps and is only logged.
                    try {
                        filters.binding.viewPager.adapter = null
                        filters.binding.viewPager.adapter = filters.pagerAdapter
                        filters.binding.viewPager.setCurrentItem(2, false)
                        filters.filterViewModel.selectFilter(0)
                    } catch (e: Throwable) {
                        DebugUtils.logDebug(e.localizedMessage)
                    }
                }
            }
            4 -> {
                // Preferences.get returns null when the key is absent, so PreferenceState may
                // receive null.
                val fetchTimeoutMs = (value as PreferenceSnapshot).get(PreferenceKeys.VALUE_KEY)
                val endtimeSecondPart: FlowCollector<Any?> = owner as FlowCollector<Any?>
                endtimeSecondPart.emit(PreferenceState(fetchTimeoutMs))
            }
            5 -> {
                // Runs the action on the value, then passes the value itself on.
                val inputPath: FlowCollector<Any?> = owner as FlowCollector<Any?>
                (target as suspend (Any?) -> Any?).invoke(value)
                inputPath.emit(value)
            }
            6 -> {
                var previous = owner as FlowCollector<Any>
                val defaultSelected = target as Ref.IntRef
                // The shared counter is post-incremented, so the first emit gets index 0, the
                // second 1, and so on. A negative result means the Int wrapped past Int.MAX_VALUE.
                val endtimeSecondPart = defaultSelected.element++
                if (endtimeSecondPart < 0) {
                    ArithmeticException("Index overflow has happened").also { throw it }
                }
                previous.emit(IndexedValue(endtimeSecondPart, value))
            }
            else -> emitStartIfNeeded((value as Number).toInt())
        }
    }

    // Emits SharingCommand.START once, the first time the count is positive.
    suspend fun emitStartIfNeeded(value: Int) {
        // Counts of zero or below do nothing. Because the flag lives in the shared BooleanRef,
        // START goes out once per ref. For counts 0, 1, 2 it is sent only on 1.
        if (value > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
