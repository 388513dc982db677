// Stand-in for an ExoPlayer 2.19.1 internal (analytics, queue and event plumbing that is private to the served
// exoplayer-core), named only by the merged callbacks of app.color, whose player branches no app job reaches.
package app.source

/** A media period id. */
open class PeriodId

/** A load's data. */
open class LoadData

open class SourceEventListener {
    open fun onLoadData(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {}
}

open class SourceEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
