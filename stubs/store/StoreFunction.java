// Stand-in for a Google datatransport runtime internal (com.google.android.datatransport, not served), named only by
// app.color.StorageCallback / TaskRunner, whose branches no app job reaches.
package store;

/** A function run on the event database. */
public interface StoreFunction {
    Object apply(Object database);
}
