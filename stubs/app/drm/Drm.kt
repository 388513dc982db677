// Stand-in for an ExoPlayer 2.19.1 internal (analytics, queue and event plumbing that is private to the served
// exoplayer-core), named only by the merged callbacks of app.color, whose player branches no app job reaches.
package app.drm

import app.source.PeriodId

open class DrmEventListener {
    open fun onDrmError(windowIndex: Int, periodId: PeriodId?, error: Exception) {}
}

open class DrmEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
