// Stand-in for a CameraX internal (androidx.camera is not served), named only by the merged callbacks of
// app.color, whose camera branches no app job reaches.
package app.camera

import app.cameraimpl.SurfaceCallback

open class PreviewHolder(@JvmField val surfaceCallback: SurfaceCallback)
