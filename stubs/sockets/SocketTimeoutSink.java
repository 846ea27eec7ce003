package sockets;

import java.net.Socket;

/** Stand-in for the I/O library's timeout bound to a socket (it would close the socket when it fires). */
public final class SocketTimeoutSink {

    final Socket socket;

    public SocketTimeoutSink(Socket socket) {
        this.socket = socket;
    }
}
