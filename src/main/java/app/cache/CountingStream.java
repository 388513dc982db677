/*
 * Wraps a byte stream so that closing it gives back one open reference on a cache entry. When the
 * last open stream on an entry that is already marked removed is closed, the entry is removed from
 * the owning cache.
 */
package app.cache;

import app.bytes.ByteStream;
import app.bytes.DelegatingStream;

import java.io.IOException;

public final class CountingStream extends DelegatingStream {

    public boolean closed;
    public final FeedbackViewModel owner;
    public final CacheEntry entry;

    public CountingStream(ByteStream stream, FeedbackViewModel cache, CacheEntry entry) {
        super(stream);
        this.owner = cache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // The closed flag makes repeated close calls decrement openCount only once; the lock on
        // the cache guards openCount and removed.
        if (!closed) {
            closed = true;
            FeedbackViewModel cache = owner;
            CacheEntry entry = this.entry;
            synchronized (cache) {
                if (--entry.openCount == 0 && entry.removed) {
                    cache.removeEntry(entry);
                }
            }
        }
    }
}
