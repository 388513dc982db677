// Stand-in for the holder of a merged lambda's two captured values, named only by the merged Runnable
// app.color.RunnableDispatcher's library branches, which no app job reaches: the same holder as app.holders'.
package app.legacyholders

typealias LegacyPairHolder = app.holders.PairHolder
