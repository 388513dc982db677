// Stand-in for CameraX's ImageAnalysisConfig option keys in obfuscated form (androidx.camera is not
// served; the camera is a device): d = OPTION_IMAGE_QUEUE_DEPTH, used with y.d_2's option bundle.
package B;

public final class L_2 {
    /**
     * In this stub the key is the bare id String, while CameraX's OPTION_IMAGE_QUEUE_DEPTH is a
     * Config.Option object created from this id.
     */
    public static final Object d = "camerax.core.imageAnalysis.imageQueueDepth";

    private L_2() {}
}
