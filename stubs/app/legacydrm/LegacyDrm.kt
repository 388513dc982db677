// Stand-in for an ExoPlayer 2 internal of the second (older) copy that the merged Runnable app.color.RunnableDispatcher
// holds (analytics and event plumbing private to the served exoplayer-core); its branches no app job reaches.
package app.legacydrm

import app.legacysource.LegacyPeriodId

open class LegacyDrmListener {
    open fun onDrmError(windowIndex: Int, periodId: LegacyPeriodId?, error: Exception) {}
}

open class LegacyDrmDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: LegacyPeriodId?)
