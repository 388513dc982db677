// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package quirk;

import android.util.Size;
import java.util.HashMap;
import java.util.Map;

/** Devices that report too small a display: the size to use, by model. */
public class ModelSizeQuirk {
    public static final Map<String, Size> SIZES_BY_MODEL = new HashMap<>();
}
