/*
 * Reads the camera's recommended 10-bit dynamic range profile from the characteristics wrapper and
 * converts it with RangeConversions.fromProfile, returning null without converting when the
 * characteristic is absent.
 */
package app.color;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import camera.CharacteristicsWrapper;
import conversion.RangeConversions;
import range.DynamicRangeInfo;

public abstract class DynamicRangeReader {
    @Nullable
    public static DynamicRangeInfo getDynamicRangeProfile(@NonNull CharacteristicsWrapper characteristics) {
        Long profile = (Long) characteristics.get(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE);
        if (profile != null) {
            return RangeConversions.fromProfile(profile);
        }
        return null;
    }
}
