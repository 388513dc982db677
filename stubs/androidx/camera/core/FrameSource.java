// Stand-in for the camera device behind CameraX (androidx.camera is not served; the camera is a device).
// Not a CameraX class: it is the stand-in's sensor, its two cameras and the record of which use cases are
// bound (ProcessCameraProvider delegates bindToLifecycle / unbind / unbindAll here).
//
// How a test or a run feeds frames:
//   int n = FrameSource.deliverFrame(bitmap);   // one camera frame, sensor-oriented (landscape)
//   ... idle the main looper (Robolectric: shadowOf(Looper.getMainLooper()).idle()) while
//   FrameSource.pendingFrames() > 0, because analyzers run on their own executors (often the main one)
//   and may close the image later from another thread.
// deliverFrame converts the bitmap's pixels to YUV_420_888 (full-range BT.601 as a camera's JPEG path
// uses; NV21 plane layout, see ImageProxy) and queues the frame for every ImageAnalysis that is bound to a
// lifecycle at least STARTED and has an analyzer; it returns how many analyses got it (0: nothing is bound,
// started and analysing). Each analysis gets its frames in order, one at a time, the next after the
// previous image's close(). Frame size: with an ImageAnalysis target resolution w x h the bitmap is
// centre-cropped to that aspect and scaled to max(w,h) x min(w,h) (even sizes); without one it is used at
// its own size, which must be even in both directions (4:2:0 chroma).
//
// Bindings are process-wide, like the provider: tests should call unbindAll() on the provider (or here)
// when they finish, so no binding leaks into the next test.
//
// The stand-in device has a back camera (LENS_FACING_BACK, flash unit) and a front camera
// (LENS_FACING_FRONT, no flash unit). Bindings whose lifecycle is DESTROYED are dropped.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;
import android.util.Size;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class FrameSource {
    private FrameSource() {}

    private static final Object LOCK = new Object();
    private static final Map<UseCase, Binding> BINDINGS = new LinkedHashMap<>();
    private static final Device BACK = new Device(CameraSelector.LENS_FACING_BACK, true);
    private static final Device FRONT = new Device(CameraSelector.LENS_FACING_FRONT, false);

    /** Frames queued for or being analysed by an analyzer and not yet closed (or dropped). */
    static final AtomicInteger OUTSTANDING = new AtomicInteger();

    // ------------------------------------------------------------------ test / run entry points

    /**
     * Delivers one camera frame (see the comment at the top of this file). Returns the number of
     * bound, started image analyses with an analyzer that the frame was queued for.
     */
    public static int deliverFrame(Bitmap frame) {
        if (frame == null) {
            throw new NullPointerException("frame");
        }
        List<ImageAnalysis> targets = new ArrayList<>();
        synchronized (LOCK) {
            pruneDestroyedLocked();
            for (Map.Entry<UseCase, Binding> e : BINDINGS.entrySet()) {
                if (e.getKey() instanceof ImageAnalysis
                        && e.getValue().owner.getLifecycle().getCurrentState()
                                .isAtLeast(Lifecycle.State.STARTED)) {
                    targets.add((ImageAnalysis) e.getKey());
                }
            }
        }
        int count = 0;
        int[] argb = null;
        int sw = frame.getWidth();
        int sh = frame.getHeight();
        Map<Long, Frame> bySize = new HashMap<>();
        long timestamp = System.nanoTime();
        for (ImageAnalysis analysis : targets) {
            if (!analysis.hasAnalyzer()) {
                continue;
            }
            if (argb == null) {
                argb = readPixels(frame);
            }
            Size out = outputSize(analysis.getTargetResolution(), sw, sh);
            long key = ((long) out.getWidth() << 32) | out.getHeight();
            Frame f = bySize.get(key);
            if (f == null) {
                int ow = out.getWidth();
                int oh = out.getHeight();
                int[] pixels = (ow == sw && oh == sh) ? argb : cropAndScale(argb, sw, sh, ow, oh);
                f = Frame.fromArgb(pixels, ow, oh, timestamp);
                bySize.put(key, f);
            }
            analysis.offer(f);
            count++;
        }
        return count;
    }

    /**
     * Frames queued for analyzers or handed to them and not closed yet. Unbinding a use case drops
     * its queued frames and stops counting its open image.
     */
    public static int pendingFrames() {
        return OUTSTANDING.get();
    }

    // ------------------------------------------------------------------ wiring for ProcessCameraProvider

    /** ProcessCameraProvider.bindToLifecycle of the stand-in. */
    public static Camera bind(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Unlike CameraX, no main-thread check is made here, whereas
        // ProcessCameraProvider.bindToLifecycle throws IllegalStateException when called off the
        // main thread.
        if (owner == null || selector == null || useCases == null) {
            throw new NullPointerException("lifecycleOwner, cameraSelector and useCases must not be null");
        }
        for (UseCase u : useCases) {
            if (u == null) {
                throw new NullPointerException("use case must not be null");
            }
        }
        Integer facing = selector.getRequiredLensFacing();
        Device device;
        if (facing == null || facing == CameraSelector.LENS_FACING_BACK) {
            device = BACK;
        } else if (facing == CameraSelector.LENS_FACING_FRONT) {
            device = FRONT;
        } else {
            throw new IllegalArgumentException("No available camera can be found for " + selector);
        }
        synchronized (LOCK) {
            for (UseCase u : useCases) {
                Binding b = BINDINGS.get(u);
                if (b != null && b.owner != owner) {
                    throw new IllegalStateException(
                            "Use case " + u + " already bound to a different lifecycle.");
                }
            }
            for (UseCase u : useCases) {
                BINDINGS.put(u, new Binding(owner, device));
            }
            torchOffIdleDevicesLocked();
        }
        return device;
    }

    /** ProcessCameraProvider.unbind of the stand-in. */
    public static void unbind(UseCase... useCases) {
        if (useCases == null) {
            return;
        }
        // Any thread may unbind here, while CameraX's ProcessCameraProvider.unbind requires the
        // main thread and throws IllegalStateException otherwise.
        synchronized (LOCK) {
            for (UseCase u : useCases) {
                if (u != null && BINDINGS.remove(u) != null && u instanceof ImageAnalysis) {
                    ((ImageAnalysis) u).detach();
                }
            }
            torchOffIdleDevicesLocked();
        }
    }

    /** ProcessCameraProvider.unbindAll of the stand-in. */
    public static void unbindAll() {
        // Any thread may call this, while CameraX's unbindAll requires the main thread and throws
        // IllegalStateException otherwise.
        synchronized (LOCK) {
            for (UseCase u : BINDINGS.keySet()) {
                if (u instanceof ImageAnalysis) {
                    ((ImageAnalysis) u).detach();
                }
            }
            BINDINGS.clear();
            torchOffIdleDevicesLocked();
        }
    }

    private static void pruneDestroyedLocked() {
        boolean removed = false;
        Iterator<Map.Entry<UseCase, Binding>> it = BINDINGS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UseCase, Binding> e = it.next();
            if (e.getValue().owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                if (e.getKey() instanceof ImageAnalysis) {
                    ((ImageAnalysis) e.getKey()).detach();
                }
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            torchOffIdleDevicesLocked();
        }
    }

    private static boolean isActiveLocked(Device device) {
        for (Binding b : BINDINGS.values()) {
            if (b.device == device) {
                return true;
            }
        }
        return false;
    }

    /** A camera with no bound use case is closed, and a closed camera's torch is off. */
    private static void torchOffIdleDevicesLocked() {
        if (!isActiveLocked(BACK)) {
            BACK.setTorch(false);
        }
        if (!isActiveLocked(FRONT)) {
            FRONT.setTorch(false);
        }
    }

    private static final class Binding {
        final LifecycleOwner owner;
        final Device device;

        Binding(LifecycleOwner owner, Device device) {
            this.owner = owner;
            this.device = device;
        }
    }

    // ------------------------------------------------------------------ the two cameras

    private static final class Device implements Camera {
        final int lensFacing;
        final boolean flashUnit;
        private boolean torchOn;
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
        private final CameraControl control = new CameraControl() {
            @Override
            public ListenableFuture<Void> enableTorch(boolean torch) {
                if (!flashUnit) {
                    return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
                }
                synchronized (LOCK) {
                    if (!isActiveLocked(Device.this)) {
                        // CameraX fails this future with
                        // CameraControl.OperationCanceledException("Camera is not active."), but
                        // this stub fails it with IllegalStateException.
                        return Futures.immediateFailedFuture(
                                new IllegalStateException("Camera is not active."));
                    }
                    setTorch(torch);
                }
                return Futures.immediateFuture(null);
            }
        };
        private final CameraInfo info = new CameraInfo() {
            @Override
            public boolean hasFlashUnit() {
                return flashUnit;
            }

            @Override
            public LiveData<Integer> getTorchState() {
                return torchState;
            }
        };

        Device(int lensFacing, boolean flashUnit) {
            this.lensFacing = lensFacing;
            this.flashUnit = flashUnit;
        }

        @Override
        public CameraControl getCameraControl() {
            return control;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return info;
        }

        void setTorch(boolean on) {
            if (torchOn == on) {
                return;
            }
            torchOn = on;
            Integer value = on ? TorchState.ON : TorchState.OFF;
            if (Looper.getMainLooper().isCurrentThread()) {
                torchState.setValue(value);
            } else {
                torchState.postValue(value);
            }
        }

        @Override
        public String toString() {
            return "Camera(lensFacing=" + lensFacing + ", flashUnit=" + flashUnit + ")";
        }
    }

    // ------------------------------------------------------------------ frames

    private static int[] readPixels(Bitmap bitmap) {
        Bitmap src = bitmap;
        if (src.getConfig() == Bitmap.Config.HARDWARE) {
            src = src.copy(Bitmap.Config.ARGB_8888, false);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] argb = new int[w * h];
        src.getPixels(argb, 0, w, 0, 0, w, h);
        return argb;
    }

    static Size outputSize(Size target, int sw, int sh) {
        if (target != null && target.getWidth() > 0 && target.getHeight() > 0) {
            int longSide = Math.max(target.getWidth(), target.getHeight());
            int shortSide = Math.min(target.getWidth(), target.getHeight());
            return new Size(Math.max(2, longSide & ~1), Math.max(2, shortSide & ~1));
        }
        if (sw <= 0 || sh <= 0 || (sw & 1) != 0 || (sh & 1) != 0) {
            throw new IllegalArgumentException("A camera frame needs an even width and height (YUV 4:2:0), got "
                    + sw + "x" + sh + "; pass an even-sized bitmap or set a target resolution");
        }
        return new Size(sw, sh);
    }

    /** Centre-crops src to the aspect of ow x oh and scales it there (bilinear). */
    static int[] cropAndScale(int[] src, int sw, int sh, int ow, int oh) {
        double cropW = sw;
        double cropH = sh;
        if ((long) sw * oh > (long) ow * sh) {
            cropW = (double) sh * ow / oh;
        } else {
            cropH = (double) sw * oh / ow;
        }
        double x0 = (sw - cropW) / 2.0;
        double y0 = (sh - cropH) / 2.0;
        double sx = cropW / ow;
        double sy = cropH / oh;
        int[] out = new int[ow * oh];
        for (int y = 0; y < oh; y++) {
            double fy = y0 + (y + 0.5) * sy - 0.5;
            if (fy < 0) fy = 0;
            if (fy > sh - 1) fy = sh - 1;
            int iy = (int) fy;
            int iy1 = Math.min(iy + 1, sh - 1);
            double dy = fy - iy;
            for (int x = 0; x < ow; x++) {
                double fx = x0 + (x + 0.5) * sx - 0.5;
                if (fx < 0) fx = 0;
                if (fx > sw - 1) fx = sw - 1;
                int ix = (int) fx;
                int ix1 = Math.min(ix + 1, sw - 1);
                double dx = fx - ix;
                int p00 = src[iy * sw + ix];
                int p01 = src[iy * sw + ix1];
                int p10 = src[iy1 * sw + ix];
                int p11 = src[iy1 * sw + ix1];
                int r = lerp2(p00 >> 16, p01 >> 16, p10 >> 16, p11 >> 16, dx, dy);
                int g = lerp2(p00 >> 8, p01 >> 8, p10 >> 8, p11 >> 8, dx, dy);
                int b = lerp2(p00, p01, p10, p11, dx, dy);
                out[y * ow + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return out;
    }

    private static int lerp2(int a, int b, int c, int d, double dx, double dy) {
        a &= 0xFF;
        b &= 0xFF;
        c &= 0xFF;
        d &= 0xFF;
        double top = a + (b - a) * dx;
        double bottom = c + (d - c) * dx;
        return clamp((int) Math.round(top + (bottom - top) * dy));
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /** One captured frame: Y plane and interleaved V,U plane (NV21), shared read-only by its images. */
    static final class Frame {
        final int width;
        final int height;
        final long timestamp;
        final ByteBuffer y;
        final ByteBuffer vu;
        final ByteBuffer uv;

        private Frame(int width, int height, long timestamp, byte[] yBytes, byte[] vuBytes) {
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            ByteBuffer yb = ByteBuffer.allocateDirect(yBytes.length);
            yb.put(yBytes).flip();
            ByteBuffer vb = ByteBuffer.allocateDirect(vuBytes.length);
            vb.put(vuBytes).flip();
            this.y = yb.asReadOnlyBuffer();
            this.vu = vb.asReadOnlyBuffer();
            ByteBuffer u = vb.duplicate();
            u.position(1);
            this.uv = u.slice().asReadOnlyBuffer();
        }

        /** Full-range BT.601 (JFIF) RGB to YUV 4:2:0; chroma from the mean colour of each 2x2 block. */
        static Frame fromArgb(int[] argb, int w, int h, long timestamp) {
            byte[] yBytes = new byte[w * h];
            byte[] vuBytes = new byte[w * h / 2];
            for (int i = 0; i < w * h; i++) {
                int p = argb[i];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                yBytes[i] = (byte) clamp((int) Math.round(0.299 * r + 0.587 * g + 0.114 * b));
            }
            for (int cy = 0; cy < h / 2; cy++) {
                for (int cx = 0; cx < w / 2; cx++) {
                    int r = 0;
                    int g = 0;
                    int b = 0;
                    for (int dy = 0; dy < 2; dy++) {
                        for (int dx = 0; dx < 2; dx++) {
                            int p = argb[(2 * cy + dy) * w + 2 * cx + dx];
                            r += (p >> 16) & 0xFF;
                            g += (p >> 8) & 0xFF;
                            b += p & 0xFF;
                        }
                    }
                    double rr = r / 4.0;
                    double gg = g / 4.0;
                    double bb = b / 4.0;
                    int u = clamp((int) Math.round(128 - 0.168736 * rr - 0.331264 * gg + 0.5 * bb));
                    int v = clamp((int) Math.round(128 + 0.5 * rr - 0.418688 * gg - 0.081312 * bb));
                    int at = cy * w + 2 * cx;
                    vuBytes[at] = (byte) v;
                    vuBytes[at + 1] = (byte) u;
                }
            }
            return new Frame(w, h, timestamp, yBytes, vuBytes);
        }
    }

    /** The ImageProxy an analyzer receives; close() hands the analysis its next frame. */
    static final class FrameImageProxy implements ImageProxy {
        private final Frame frame;
        private final ImageAnalysis owner;
        private final AtomicBoolean closed = new AtomicBoolean();
        private final FrameImage image;

        FrameImageProxy(Frame frame, ImageAnalysis owner) {
            this.frame = frame;
            this.owner = owner;
            this.image = new FrameImage(this);
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return frame.width;
        }

        @Override
        public int getHeight() {
            return frame.height;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public void close() {
            if (closed.compareAndSet(false, true)) {
                image.invalidate();
                owner.onClosed(this);
            }
        }

        boolean isClosed() {
            return closed.get();
        }

        Frame frame() {
            return frame;
        }
    }

    /** The android.media.Image behind a FrameImageProxy. */
    static final class FrameImage extends Image {
        private final FrameImageProxy proxy;
        private final Image.Plane[] planes;

        FrameImage(FrameImageProxy proxy) {
            this.proxy = proxy;
            this.mIsImageValid = true;
            Frame f = proxy.frame();
            this.planes = new Image.Plane[] {
                new FramePlane(proxy, f.y, f.width, 1),
                new FramePlane(proxy, f.uv, f.width, 2),
                new FramePlane(proxy, f.vu, f.width, 2),
            };
        }

        void invalidate() {
            mIsImageValid = false;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return proxy.frame().width;
        }

        @Override
        public int getHeight() {
            return proxy.frame().height;
        }

        @Override
        public long getTimestamp() {
            return proxy.frame().timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Image.Plane[] getPlanes() {
            if (proxy.isClosed()) {
                throw new IllegalStateException("Image is already closed");
            }
            return planes.clone();
        }

        @Override
        public void close() {
            proxy.close();
        }
    }

    private static final class FramePlane extends Image.Plane {
        private final FrameImageProxy proxy;
        private final ByteBuffer data;
        private final int rowStride;
        private final int pixelStride;

        FramePlane(FrameImageProxy proxy, ByteBuffer data, int rowStride, int pixelStride) {
            this.proxy = proxy;
            this.data = data;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            if (proxy.isClosed()) {
                throw new IllegalStateException("Image is already closed");
            }
            return data.duplicate();
        }
    }
}
