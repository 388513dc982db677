// Stand-in for a CameraX internal (androidx.camera is not served), named only by the merged callbacks of
// app.color, whose camera branches no app job reaches.
package app.cameracore

/** A session capture callback. */
open class CaptureCallback

/** A LiveData-like source that a mediator follows. */
open class ObservedSource
