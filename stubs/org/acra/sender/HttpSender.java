package org.acra.sender;

/** Stand-in for ACRA's HTTP report sender: only its method names, which the app maps to switch cases. */
public final class HttpSender {

    private HttpSender() {
    }

    public enum Method {
        POST, PUT
    }
}
