// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package concurrent;

/** A completer of a waited-for result. */
public interface ResultCompleter {
    boolean set(Object value);
}
