// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package conversion;

import range.DynamicRangeInfo;

/** DynamicRangeConversions: a camera2 10-bit dynamic-range profile as a dynamic range (null if unknown). */
public class RangeConversions {
    public static DynamicRangeInfo fromProfile(Long profile) {
        if (profile == null) return null;
        switch (profile.intValue()) {
            case 1: return new DynamicRangeInfo(1, 8);   // STANDARD
            case 2: return new DynamicRangeInfo(3, 10);  // HLG10
            case 4: return new DynamicRangeInfo(4, 10);  // HDR10
            case 8: return new DynamicRangeInfo(5, 10);  // HDR10_PLUS
            // Dolby Vision profiles fall to null here, while CameraX maps them to its Dolby Vision
            // dynamic ranges.
            default: return null;
        }
    }
}
