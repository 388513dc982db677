// Stand-in for an ExoPlayer event record (private in the served exoplayer-core), collected by
// app.color.DelegatingCallback.accept.
package app.core

open class MediaEvent
