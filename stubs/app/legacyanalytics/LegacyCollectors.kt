// Stand-in for an ExoPlayer 2 internal of the second (older) copy that the merged Runnable app.color.RunnableDispatcher
// holds (analytics and event plumbing private to the served exoplayer-core); its branches no app job reaches.
package app.legacyanalytics

import app.legacydecoder.LegacyReuseEvaluation
import app.legacyplayer.LegacyFormat
import app.legacyplayer.LegacyPlayerCore
import app.legacysource.LegacyPeriodId

open class LegacyAnalyticsCollector

open class LegacyQueueTracker {
    @JvmField var queue: List<Any?> = emptyList()
    @JvmField var playingPeriodId: LegacyPeriodId? = null
    @JvmField var readingPeriodId: LegacyPeriodId? = null
    @JvmField var currentPeriodId: LegacyPeriodId? = null
    @JvmField var period: Any? = null
    @JvmField var timeline: Any? = null

    open fun update(timeline: Any?) {
        this.timeline = timeline
    }

    companion object {
        @JvmStatic
        fun findCurrentPeriodId(player: Any?, queue: List<Any?>, playing: LegacyPeriodId?, period: Any?): LegacyPeriodId? =
            playing ?: queue.firstOrNull() as LegacyPeriodId?
    }
}

open class LegacyFormatEvent(@JvmField val eventTime: Any?, @JvmField val format: LegacyFormat, @JvmField val evaluation: LegacyReuseEvaluation?, @JvmField val kind: Int)

open class LegacyDefaultCollector : LegacyAnalyticsCollector() {
    @JvmField var player: LegacyPlayerCore = LegacyPlayerCore()
    @JvmField var queueTracker: LegacyQueueTracker = LegacyQueueTracker()
    @JvmField val events: MutableList<Any?> = ArrayList()

    open fun readingEventTime(): Any? = null

    open fun sendEvent(eventTime: Any?, id: Int, event: Any?) {
        events.add(event)
    }

    open fun onDrmError(windowIndex: Int, periodId: LegacyPeriodId?, error: Exception) {
        events.add(error)
    }
}
