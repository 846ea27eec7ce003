package app.httputil;

import java.util.Locale;

/** Stand-in for the HTTP client's small text utilities. */
public final class Strings {

    /** The client's name, as its thread names start. */
    public static final String clientName = "okhttp";

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Strings() {
    }

    /** Formats with the US locale, so numbers don't change with the device's language. */
    public static String format(String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }

    /** Headers whose values carry credentials or session state. */
    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
