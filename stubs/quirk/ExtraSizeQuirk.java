// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package quirk;

import android.util.Size;

/** A device quirk that asks for a bigger preview size. */
public class ExtraSizeQuirk {
    public static Size getSize(int kind) {
        return new Size(1920, 1080);
    }
}
