// Stand-in for an ExoPlayer 2.19.1 internal (analytics, queue and event plumbing that is private to the served
// exoplayer-core), named only by the merged callbacks of app.color, whose player branches no app job reaches.
package app.player

import app.analytics.AnalyticsCollector

/** Holds the analytics collector a queue update goes to. */
open class PlayerHolder(@JvmField val analytics: Any?)

/** The player: its analytics collector, state and timeline. */
open class PlayerCore {
    @JvmField var analyticsCollector: AnalyticsCollector? = null
    @JvmField var playerState: app.media.PlayerState = app.media.PlayerState()
}

open class PlayerImpl : PlayerCore() {
    @JvmField var timeline: Any? = null

    open fun getCurrentTimeline(): Any? = timeline
}

/** The player's internal listener. */
open class ComponentListener(@JvmField val player: PlayerCore)

/** The outcome of a decoder reuse check. */
open class ReuseEvaluation
