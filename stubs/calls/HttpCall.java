package calls;

/** Stand-in for the HTTP client's queued call: the dispatcher only keeps and removes it. */
public final class HttpCall {
}
