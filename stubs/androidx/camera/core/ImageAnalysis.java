// Stand-in for CameraX's ImageAnalysis (androidx.camera is not served; the camera is a device): a use case
// that hands camera frames to its Analyzer on the Analyzer's executor, one at a time. Frames are fed by
// FrameSource.deliverFrame(bitmap) while this use case is bound (ProcessCameraProvider.bindToLifecycle) to
// a lifecycle at least STARTED and has an analyzer. Frames that arrive while the previous image is still
// open wait in order and are handed over after that image's close(). clearAnalyzer() and unbinding drop
// frames not yet handed over. With setTargetResolution(w x h), frames come at max(w,h) x min(w,h)
// (landscape, the sensor's orientation; e.g. 480x640 -> 640x480), otherwise at the delivered bitmap's size.
// setImageQueueDepth is accepted; the stand-in never drops frames.
package androidx.camera.core;

import android.util.Size;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ImageAnalysis extends UseCase {
    private final Size targetResolution;

    private final Object lock = new Object();
    private Analyzer analyzer;
    private Executor executor;
    private final ArrayDeque<FrameSource.Frame> pending = new ArrayDeque<>();
    private ImageProxy inFlight;
    /** Whether inFlight is still counted in FrameSource.OUTSTANDING (not after unbinding). */
    private boolean inFlightCounted;

    ImageAnalysis(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        if (executor == null || analyzer == null) {
            throw new NullPointerException("executor and analyzer must not be null");
        }
        synchronized (lock) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
        pump();
    }

    public void clearAnalyzer() {
        synchronized (lock) {
            analyzer = null;
            executor = null;
            dropPendingLocked();
        }
    }

    /** Receives the camera frames; a Kotlin lambda or an object may implement it. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder() {}

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        /**
         * The depth is ignored here. In CameraX it only counts under STRATEGY_BLOCK_PRODUCER, and
         * under the default STRATEGY_KEEP_ONLY_LATEST, frames that arrive while an image is open
         * are dropped except the newest, whereas this stub queues every one.
         */
        public Builder setImageQueueDepth(int depth) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution);
        }
    }

    // ---- stand-in internals, used by FrameSource ----

    Size getTargetResolution() {
        return targetResolution;
    }

    boolean hasAnalyzer() {
        synchronized (lock) {
            return analyzer != null;
        }
    }

    void offer(FrameSource.Frame frame) {
        synchronized (lock) {
            if (analyzer == null) {
                return;
            }
            pending.addLast(frame);
            FrameSource.OUTSTANDING.incrementAndGet();
        }
        pump();
    }

    /** On unbind: queued frames are dropped and an image still open no longer counts as pending. */
    void detach() {
        synchronized (lock) {
            dropPendingLocked();
            if (inFlight != null && inFlightCounted) {
                inFlightCounted = false;
                FrameSource.OUTSTANDING.decrementAndGet();
            }
        }
    }

    private void dropPendingLocked() {
        FrameSource.OUTSTANDING.addAndGet(-pending.size());
        pending.clear();
    }

    void onClosed(ImageProxy image) {
        synchronized (lock) {
            if (inFlight != image) {
                return;
            }
            inFlight = null;
            if (inFlightCounted) {
                inFlightCounted = false;
                FrameSource.OUTSTANDING.decrementAndGet();
            }
        }
        pump();
    }

    private void pump() {
        final ImageProxy image;
        final Analyzer target;
        final Executor on;
        synchronized (lock) {
            if (inFlight != null || pending.isEmpty() || analyzer == null) {
                return;
            }
            image = new FrameSource.FrameImageProxy(pending.pollFirst(), this);
            inFlight = image;
            inFlightCounted = true;
            target = analyzer;
            on = executor;
        }
        try {
            on.execute(() -> target.analyze(image));
        } catch (RejectedExecutionException e) {
            // The analyzer's executor is shut down: the frame is dropped as if closed.
            image.close();
        }
    }
}
