package core;

/** Stand-in for the HTTP client's protocol enum. */
public enum HttpProtocol {
    /**
     * toString gives the constant name; OkHttp's Protocol gives its wire id, such as "http/1.1".
     */
    HTTP_1_0, HTTP_1_1, H2_PRIOR_KNOWLEDGE, HTTP_2, SPDY_3, QUIC
}
