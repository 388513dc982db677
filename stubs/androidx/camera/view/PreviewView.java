// Stand-in for CameraX's PreviewView (androidx.camera is not served; the camera is a device): a plain
// FrameLayout (usable in layouts) with no child views. getSurfaceProvider() is what Preview.setSurfaceProvider
// takes; the stand-in draws nothing into it, so getPreviewStreamState() stays StreamState.IDLE (never
// STREAMING: the app then reads camera frames from ImageAnalysis, not from a TextureView child) and
// getBitmap() returns null, as a PreviewView does while not streaming.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {
    /**
     * This provider is empty; CameraX's PreviewView hands out one that answers each SurfaceRequest
     * with a SurfaceView or TextureView surface.
     */
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {};
    private final MutableLiveData<StreamState> previewStreamState = new MutableLiveData<>(StreamState.IDLE);

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return previewStreamState;
    }

    public Bitmap getBitmap() {
        return null;
    }

    public enum StreamState {
        IDLE,
        STREAMING
    }
}
