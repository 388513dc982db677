// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package range;

/** DynamicRange: its encoding and bit depth. */
public class DynamicRangeInfo {
    public final int encoding;
    public final int bitDepth;

    public DynamicRangeInfo(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
