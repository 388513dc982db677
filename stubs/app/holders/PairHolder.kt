// Stand-in for the holder of a merged lambda's two captured values (first, second), named only by the
// merged Runnable app.color.RunnableDispatcher's library branches, which no app job reaches.
package app.holders

open class PairHolder(@JvmField val first: Any?, @JvmField val second: Any?)
