// Stand-in for an ExoPlayer 2 internal of the second (older) copy that the merged Runnable app.color.RunnableDispatcher
// holds (analytics and event plumbing private to the served exoplayer-core); its branches no app job reaches.
package app.legacydecoder

open class LegacyReuseEvaluation
