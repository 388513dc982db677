// Stand-in for CameraX's TorchState (androidx.camera is not served; the camera is a device): the values
// of CameraInfo.getTorchState(). enableTorch(true/false) on a bound camera with a flash unit sets ON/OFF;
// the torch goes OFF when the camera's last use case is unbound.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {}
}
