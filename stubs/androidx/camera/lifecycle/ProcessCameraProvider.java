// Stand-in for CameraX's ProcessCameraProvider (androidx.camera is not served; the camera is a device):
// getInstance(context) returns an already completed future of the one provider (listeners run at once on
// the executor given to addListener). bindToLifecycle(owner, selector, useCases...) binds the use cases to
// the selected camera of the stand-in device (FrameSource: back camera with a flash unit, front camera
// without) and returns that Camera; binding a use case already bound to another lifecycle throws
// IllegalStateException, a selector no camera matches throws IllegalArgumentException. Bound
// ImageAnalysis use cases receive the frames given to androidx.camera.core.FrameSource.deliverFrame(bitmap).
// unbind/unbindAll release use cases (pending frames are dropped; a camera left without use cases turns
// its torch off).
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FrameSource;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {}

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        // CameraX completes this future asynchronously, once camera initialization finishes.
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * There is no thread check here; CameraX's bindToLifecycle, unbind and unbindAll throw
     * IllegalStateException off the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCase... useCases) {
        return FrameSource.bind(lifecycleOwner, cameraSelector, useCases);
    }

    public void unbind(UseCase... useCases) {
        FrameSource.unbind(useCases);
    }

    public void unbindAll() {
        FrameSource.unbindAll();
    }
}
