// Stand-in for an ExoPlayer 2 internal of the second (older) copy that the merged Runnable app.color.RunnableDispatcher
// holds (analytics and event plumbing private to the served exoplayer-core); its branches no app job reaches.
package app.legacysource

import app.source.LoadData

open class LegacyPeriodId

open class LegacySourceListener {
    open fun onLoadData(windowIndex: Int, periodId: LegacyPeriodId?, loadData: LoadData) {}
}

open class LegacySourceDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: LegacyPeriodId?)
