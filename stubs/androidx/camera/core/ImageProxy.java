// Stand-in for CameraX's ImageProxy (androidx.camera is not served; the camera is a device): one camera
// frame handed to ImageAnalysis.Analyzer.analyze. Frames come from FrameSource.deliverFrame(bitmap):
// format ImageFormat.YUV_420_888, getImage() an android.media.Image with 3 planes laid out as a camera
// gives NV21 (Y: pixelStride 1, rowStride = width; U and V: pixelStride 2, rowStride = width, V plane =
// V,U,V,U..., U plane = the same bytes from offset 1). Each Plane.getBuffer() call returns a fresh view at
// position 0, so a frame's buffers can be read more than once. close() is idempotent; the analyzer gets its
// next frame only after close(). After close, the planes throw IllegalStateException; width, height and
// format stay readable.
package androidx.camera.core;

import android.media.Image;

/**
 * CameraX's ImageProxy has getPlanes(), getImageInfo() and getCropRect(); this stub declares none
 * of them.
 */
public interface ImageProxy extends AutoCloseable {
    int getFormat();

    int getWidth();

    int getHeight();

    Image getImage();

    @Override
    void close();
}
