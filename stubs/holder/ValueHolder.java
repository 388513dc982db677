// Stand-in for a CameraX internal (androidx.camera is not served), named only by app.color's copies of CameraX
// classes (DynamicRangeReader, DisplaySizeResolver), which no app job reaches.
package holder;

/** A lazily looked-up quirk (value stays null: no device quirk applies here). */
public class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
