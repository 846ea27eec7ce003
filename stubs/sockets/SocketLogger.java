package sockets;

import java.util.logging.Logger;

/** Stand-in for the I/O library's logger. */
public final class SocketLogger {

    public static final Logger logger = Logger.getLogger("sockets");

    private SocketLogger() {
    }
}
