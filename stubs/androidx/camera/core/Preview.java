// Stand-in for CameraX's Preview (androidx.camera is not served; the camera is a device): a use case
// that holds the target resolution and the surface provider (PreviewView.getSurfaceProvider()). The
// stand-in renders nothing into the provider: PreviewView's stream state stays IDLE, so the app reads
// camera frames only from ImageAnalysis (see FrameSource).
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private final Size targetResolution;
    private volatile SurfaceProvider surfaceProvider;

    Preview(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    /**
     * This only stores the provider; CameraX's Preview sends it a SurfaceRequest once bound, which
     * never happens here.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /**
     * Where the preview would be drawn. PreviewView.getSurfaceProvider() returns one; the stand-in
     * has no surface handshake, so the interface declares nothing.
     */
    public interface SurfaceProvider {}

    public static final class Builder {
        private Size targetResolution;

        public Builder() {}

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
