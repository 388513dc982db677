// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package store;

import android.database.Cursor;

/** Reads a cursor for a store (kind 1 counts dropped events per transport). */
public class CursorHandler {
    public final EventStore store;
    public final int kind;
    public int rows;

    public CursorHandler(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) rows++;
        return null;
    }
}
