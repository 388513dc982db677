// Stand-in for CameraX's CameraXConfig (androidx.camera is not served; the camera is a device): an opaque
// configuration value. Fragments implement CameraXConfig.Provider and return Camera2Config.defaultConfig();
// the stand-in needs no configuration and never reads it.
package androidx.camera.core;

public class CameraXConfig {
    protected CameraXConfig() {}

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
