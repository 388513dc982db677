// Stand-in for CameraX's Camera2Config (androidx.camera is not served; the camera is a device):
// defaultConfig() returns an opaque CameraXConfig, which the stand-in never reads.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {}

    public static CameraXConfig defaultConfig() {
        return new CameraXConfig() {};
    }
}
