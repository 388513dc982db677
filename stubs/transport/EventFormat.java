// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package transport;

/** An event encoding. */
public class EventFormat {
    public final String name;

    public EventFormat(String name) {
        this.name = name;
    }
}
