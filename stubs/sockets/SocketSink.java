package sockets;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the I/O library's byte sink: either an output stream under a timeout, or another
 * sink wrapped by the timeout.
 */
public final class SocketSink implements Closeable, Flushable {

    final OutputStream out;
    final SocketSink inner;
    final SocketTimeoutSink timeout;

    public SocketSink(SocketTimeoutSink timeout, SocketSink inner) {
        this.timeout = timeout;
        this.inner = inner;
        this.out = null;
    }

    public SocketSink(OutputStream out, SocketTimeoutSink timeout) {
        this.out = out;
        this.timeout = timeout;
        this.inner = null;
    }

    /**
     * The stored timeout is never consulted on any write, flush or close in this stub, while the
     * library's sinks apply their timeout to these calls.
     */
    public void write(byte[] bytes, int offset, int count) throws IOException {
        if (inner != null) {
            inner.write(bytes, offset, count);
        } else {
            out.write(bytes, offset, count);
        }
    }

    @Override
    public void flush() throws IOException {
        if (inner != null) {
            inner.flush();
        } else {
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (inner != null) {
            inner.close();
        } else {
            out.close();
        }
    }
}
