// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package concurrent;

/** Attaches a completer and names the future it completes. */
public interface CompleterResolver {
    Object attach(ResultCompleter completer);
}
