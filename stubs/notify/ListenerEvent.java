// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package notify;

/** One listener event. */
public interface ListenerEvent {
    void invoke(Object listener);
}
