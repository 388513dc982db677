// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package store;

import android.database.Cursor;
import transport.EventFormat;

/** The SQLite event store: its default encoding and a cursor reader. */
public class EventStore {
    public static final EventFormat DEFAULT_FORMAT = new EventFormat("proto");

    /** Hands the cursor to the handler and closes it. */
    public static Object readCursor(Cursor cursor, CursorHandler handler) {
        try {
            return handler.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
