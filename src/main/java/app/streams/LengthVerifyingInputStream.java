/*
 * Counts the bytes that pass through a wrapped stream and throws an IOException when end of stream
 * arrives before the expected length has been seen. Every read path ends in advance: the
 * single-byte read reports 1 per byte, and the array form goes through the three-argument form so
 * its bytes are counted once.
 */
package app.streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthVerifyingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int count;

    public LengthVerifyingInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    // Counts bytes read; at end of stream, fails if fewer bytes than expected arrived.
    public final void advance(int read) throws IOException {
        if (read >= 0) {
            this.count += read;
        } else if (this.expectedLength - ((long) this.count) > 0) {
            StringBuilder sb = new StringBuilder("Failed to read all expected data, expected: ");
            sb.append(this.expectedLength);
            sb.append(", but read: ");
            sb.append(this.count);
            throw new IOException(sb.toString());
        }
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready. For example, expected 100, count 40 and underlying 10 gives 60.
        return (int) Math.max(this.expectedLength - ((long) this.count), (long) this.in.available());
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        advance(read);
        return read;
    }

    @Override
    public final synchronized int read() throws IOException {
        int read = super.read();
        advance(read >= 0 ? 1 : -1);
        return read;
    }
}
