package analyzer

/**
 * Callbacks for CameraUtils.convertYuvToBitmap: [DEFAULT] does nothing once the planes are read.
 */
object ConversionConfig {
    val DEFAULT: () -> Unit = {}
}
