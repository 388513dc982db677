// Stand-in for CameraX's Camera (androidx.camera is not served; the camera is a device): what
// ProcessCameraProvider.bindToLifecycle returns; the app reads its control (torch) and info (flash unit).
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
