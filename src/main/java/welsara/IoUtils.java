/*
 * Stream helpers that skip or read until a requested count is met or the stream ends. skipFully
 * tries skip() first and then falls back to reading into a static scratch buffer. readFully and
 * readAvailable loop on read() until the requested slice is full or the stream ends.
 */
package welsara;

import java.io.IOException;
import java.io.InputStream;

final class IoUtils {
    private static final int SKIP_LIMIT = 8024;
    private static final int BUFFER_SIZE = 4096;
    /**
     * Its contents are never read back; it only absorbs the bytes that skipFully discards.
     */
    private static final byte[] buffer;

    static {
        buffer = new byte[4096];
    }

    public static final long skipFully(InputStream stream, long count) throws IOException {
        long remaining = count;
        while(remaining > 0) {
            long skipped = stream.skip(remaining);
            if(skipped == 0) {
                break;
            }

            remaining -= skipped;
        }

        // Fall back to reading when skip() makes no progress
        while(remaining > 0) {
            int read = IoUtils.readAvailable(stream, IoUtils.buffer, 0, ((int)Math.min(remaining, 4096)));
            if(read < 1) {
                break;
            }

            remaining -= read;
        }

        // Returns how many bytes were actually consumed; for example, a count of 10000 on a stream
        // that ends after 6000 bytes gives 6000.
        return count - remaining;
    }

    public static final int readFully(InputStream stream, byte[] bytes) throws IOException {
        return IoUtils.readAvailable(stream, bytes, 0, bytes.length);
    }

    public static final int readAvailable(InputStream stream, byte[] bytes, int offset, int length) throws IOException {
        if(length < 0 || offset < 0 || length + offset > bytes.length) {
            throw new IndexOutOfBoundsException();
        }

        int total = 0;
        int read;
        // A short read just continues the loop, which ends only when length bytes are in or read
        // returns -1.
        for(; total != length; total += read) {
            read = stream.read(bytes, offset + total, length - total);
            if(read == -1) {
                break;
            }
        }

        return total;
    }
}
