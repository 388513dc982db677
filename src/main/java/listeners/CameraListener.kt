package listeners

/**
 * A page that owns a CameraRenderer; the renderer hands it the recorders it starts
 * (see CameraRenderer.startCapture).
 */
interface CameraListener
