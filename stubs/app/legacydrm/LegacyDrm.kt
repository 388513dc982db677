// Stand-in for an ExoPlayer 2 internal of the second (older) copy that the merged Runnable app.color.RunnableDispatcher
// holds; its branches no app job reaches. The same stand-in as the first copy's, under the older copy's name.
package app.legacydrm

typealias LegacyDrmListener = app.drm.DrmEventListener
typealias LegacyDrmDispatcher = app.drm.DrmEventDispatcher
