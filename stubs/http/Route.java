package http;

/** Stand-in for the HTTP client's connection route (address, proxy, socket address): only its identity is used. */
public final class Route {
}
