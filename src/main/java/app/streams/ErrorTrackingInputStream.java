/*
 * Wraps another input stream and forwards each overridden call to it, remembering the most recent
 * IOException thrown by any read or skip. The delegate field must be assigned before any method
 * runs, since each call dereferences it directly. Failures from available, close, mark and reset
 * pass through without being recorded. A static empty deque is also created once, after Utils has
 * been initialised.
 */
package app.streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ErrorTrackingInputStream extends InputStream {
    public static final ArrayDeque POOL;
    /**
     * Stream every call goes to; if it is null, each method throws NullPointerException.
     */
    public InputStream delegate;
    /**
     * Holds only the latest failure from a read or skip; nothing here clears it, so it stays set
     * across later successful reads.
     */
    public IOException lastError;

    static {
        // Makes sure Utils is initialised before the pool.
        char[] chars = Utils.CHARS;
        POOL = new ArrayDeque(0);
    }

    @Override
    public final int available() throws IOException {
        return this.delegate.available();
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return this.delegate.skip(n);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.delegate.read(buffer);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.delegate.read(buffer, offset, length);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }
}
