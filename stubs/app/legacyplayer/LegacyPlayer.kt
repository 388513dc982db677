// Stand-in for an ExoPlayer 2 internal of the second (older) copy that the merged Runnable app.color.RunnableDispatcher
// holds (analytics and event plumbing private to the served exoplayer-core); its branches no app job reaches.
package app.legacyplayer

import app.legacyanalytics.LegacyAnalyticsCollector

open class LegacyFormat

open class LegacyPlayerCore {
    @JvmField var analyticsCollector: LegacyAnalyticsCollector? = null
    @JvmField var timeline: Any? = null

    open fun getCurrentTimeline(): Any? = timeline
}

open class LegacyComponentListener(@JvmField val player: LegacyPlayerCore)
