/*
 * Slot descriptor that adds a width, a height and a measured flag to the base id, format and type.
 */
package ad.parser;

import androidx.annotation.NonNull;

public final class SizedSlot extends SizedSlotBase {

    public float width;
    public float height;
    public boolean measured;

    public SizedSlot(@NonNull String id, @NonNull String format, int type) {
        super(id, format, type);
    }
}
