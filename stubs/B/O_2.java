// Stand-in for CameraX's ImageOutputConfig option keys in obfuscated form (androidx.camera is not
// served; the camera is a device): a8 = OPTION_TARGET_RESOLUTION, used with y.d_2's option bundle.
package B;

public final class O_2 {
    /**
     * In this stub the key is the bare id String, while CameraX's OPTION_TARGET_RESOLUTION is a
     * Config.Option object created from this id.
     */
    public static final Object a8 = "camerax.core.imageOutput.targetResolution";

    private O_2() {}
}
