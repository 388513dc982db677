package analyzer

/**
 * Callback of CameraRecordController.bindCamera: [DEFAULT] does nothing once the camera is bound.
 */
object UnitAction {
    val DEFAULT: () -> Unit = {}
}
