// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package mapping;

import transport.Priority;

/** Priority to its stored integer. */
public class PriorityMapping {
    public static int toValue(Priority priority) {
        return priority.ordinal();
    }
}
