// Stand-in for CameraX's ImageAnalysis.Builder in the obfuscated form the scan page calls
// (androidx.camera is not served; the camera is a device): new d_2(1) is a builder, c its mutable
// option bundle (c.o(option, value) = insertOption), d() applies the defaults (none here), b() builds the
// ImageAnalysis use case of the stand-in (androidx.camera.core.ImageAnalysis). Options: B.O_2.a8 =
// target resolution (android.util.Size), B.L_2.d = image queue depth (Integer; accepted, not used).
package y;

import android.util.Size;
import androidx.camera.core.ImageAnalysis;
import java.util.LinkedHashMap;
import java.util.Map;

public final class d_2 {
    /** The builder's option bundle. */
    public final Options c = new Options();

    /** kind 1: an ImageAnalysis builder (the only kind the app uses). */
    public d_2(int kind) {
    }

    /** Applies the builder's default options; the stand-in has none beyond those already set. */
    public d_2 d() {
        return this;
    }

    /** Builds the ImageAnalysis use case from the options. */
    public ImageAnalysis b() {
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        // Only target resolution and queue depth are applied; other options set through c.o are
        // dropped, while CameraX's builder carries every option into the use case.
        Object resolution = c.values.get(B.O_2.a8);
        if (resolution instanceof Size) {
            builder.setTargetResolution((Size) resolution);
        }
        Object depth = c.values.get(B.L_2.d);
        if (depth instanceof Integer) {
            builder.setImageQueueDepth((Integer) depth);
        }
        return builder.build();
    }

    /** Mutable option bundle: option key to value. */
    public static final class Options {
        final Map<Object, Object> values = new LinkedHashMap<>();

        /** insertOption(option, value). */
        public void o(Object option, Object value) {
            values.put(option, value);
        }
    }
}
