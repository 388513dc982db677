/*
 * Caps how many bytes can be read or skipped after mark. mark stores its read limit as a byte
 * budget, each read or skip spends from it, and reset removes the cap. When the budget reaches 0,
 * reads report end of stream and skip reports 0, while the wrapped stream itself stays untouched.
 */
package app.streams;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    // Bytes still readable since the last mark; Integer.MIN_VALUE means no limit.
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(ErrorTrackingInputStream inputStream) {
        super(inputStream);
    }

    /**
     * Returns -1 when the budget is spent, otherwise the request trimmed to the budget. With a
     * budget of 5, asking for 8 yields 5 and asking for 3 yields 3.
     */
    public final long clampToLimit(long requested) {
        int limit = this.limit;
        if (limit == 0) {
            return -1;
        }
        if (limit == Integer.MIN_VALUE || requested <= ((long) limit)) {
            return requested;
        }
        return (long) limit;
    }

    public final void consume(long consumed) {
        int limit = this.limit;
        // A -1 result from the wrapped stream and the no-limit marker both leave the budget
        // unchanged.
        if (limit != Integer.MIN_VALUE && consumed != -1) {
            this.limit = (int) (((long) limit) - consumed);
        }
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.limit = readLimit;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public final int available() throws IOException {
        int limit = this.limit;
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        // Never reports more than the remaining budget; a budget of 4 with 10 bytes ready gives 4.
        return Math.min(limit, super.available());
    }

    @Override
    public final long skip(long n) throws IOException {
        long clampToLimit = clampToLimit(n);
        if (clampToLimit == -1) {
            return 0;
        }
        long skip = super.skip(clampToLimit);
        consume(skip);
        return skip;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1);
        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int clampToLimit = (int) clampToLimit((long) length);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToLimit);
        consume((long) read);
        return read;
    }
}
