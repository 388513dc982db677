// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package target;

import transport.Priority;

/** A transport context: backend name and priority. */
public class TransportTarget {
    public final String backendName;
    public final Priority priority;

    public TransportTarget(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
