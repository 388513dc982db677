// Stand-in for CameraX's CameraControl (androidx.camera is not served; the camera is a device): the torch.
// enableTorch(on) on a camera with a flash unit that has a bound use case sets CameraInfo.getTorchState()
// to TorchState.ON/OFF and returns a completed future; without a flash unit, or when nothing is bound to
// the camera, the returned future fails with IllegalStateException and the torch state is unchanged.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    /**
     * Unlike CameraX, only the torch call is declared.
     */
    ListenableFuture<Void> enableTorch(boolean torch);
}
