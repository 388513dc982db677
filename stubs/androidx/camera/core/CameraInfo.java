// Stand-in for CameraX's CameraInfo (androidx.camera is not served; the camera is a device): the back
// camera has a flash unit, the front one has none; getTorchState() holds TorchState.OFF/ON as set by
// CameraControl.enableTorch.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}
