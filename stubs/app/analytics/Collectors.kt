// Stand-in for an ExoPlayer 2.19.1 internal (analytics, queue and event plumbing that is private to the served
// exoplayer-core), named only by the merged callbacks of app.color, whose player branches no app job reaches.
package app.analytics

import app.media.Format
import app.player.ReuseEvaluation
import app.source.PeriodId

open class AnalyticsCollector

/** The media period queue the collector tracks. */
open class QueueTracker {
    @JvmField var queue: List<Any?> = emptyList()
    @JvmField var playingPeriodId: PeriodId? = null
    @JvmField var readingPeriodId: PeriodId? = null
    @JvmField var currentPeriodId: PeriodId? = null
    @JvmField var period: Any? = null
    @JvmField var timeline: Any? = null

    open fun update(timeline: Any?) {
        this.timeline = timeline
    }

    companion object {
        /** The queue's first period when the player plays one, else none. */
        @JvmStatic
        fun findCurrentPeriodId(player: Any?, queue: List<Any?>, playing: PeriodId?, period: Any?): PeriodId? =
            playing ?: queue.firstOrNull() as PeriodId?
    }
}

/** One event about a format. */
open class FormatEvent(@JvmField val eventTime: Any?, @JvmField val format: Format, @JvmField val evaluation: ReuseEvaluation?, @JvmField val kind: Int)

open class DefaultCollector : AnalyticsCollector() {
    @JvmField var player: app.player.PlayerImpl = app.player.PlayerImpl()
    @JvmField var queueTracker: QueueTracker = QueueTracker()
    @JvmField val events: MutableList<Any?> = ArrayList()

    open fun readingEventTime(): Any? = null

    open fun sendEvent(eventTime: Any?, id: Int, event: Any?) {
        events.add(event)
    }

    open fun onDrmError(windowIndex: Int, periodId: PeriodId?, error: Exception) {
        events.add(error)
    }
}
