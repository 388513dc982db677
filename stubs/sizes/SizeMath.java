// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package sizes;

import android.util.Size;

/** SizeUtil: the VGA reference size and a size's area. */
public class SizeMath {
    public static final Size REFERENCE_SIZE = new Size(640, 480);

    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
