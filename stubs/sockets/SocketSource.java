package sockets;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the I/O library's byte source. Kind 0 wraps another source under a timeout
 * (timeout, 0, source); kind 1 reads an input stream (stream, 1, timeout).
 */
public final class SocketSource implements Closeable {

    final Object first;
    final int kind;
    final Object second;

    public SocketSource(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    /** Reads up to count bytes; -1 at the end of the stream. */
    public int read(byte[] bytes, int offset, int count) throws IOException {
        // No timeout applies here, unlike the library's source.
        if (kind == 0) {
            return ((SocketSource) second).read(bytes, offset, count);
        }
        return ((InputStream) first).read(bytes, offset, count);
    }

    @Override
    public void close() throws IOException {
        if (kind == 0) {
            ((SocketSource) second).close();
        } else {
            ((InputStream) first).close();
        }
    }
}
