// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package camera;

import android.hardware.camera2.CameraCharacteristics;

/** CameraCharacteristicsCompat: get(key) reads one characteristic. */
public class CharacteristicsWrapper {
    private final CameraCharacteristics characteristics;

    public CharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics == null ? null : characteristics.get(key);
    }
}
