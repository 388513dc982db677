// Stand-in for CameraX's UseCase (androidx.camera is not served; the camera is a device): the common
// base of Preview and ImageAnalysis, so ProcessCameraProvider.bindToLifecycle(owner, selector, useCases...)
// takes both. It has no members of its own; binding state is kept by FrameSource.
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {}
}
