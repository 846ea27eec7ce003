package app.result;

/** Stand-in for the Kotlin runtime's failed result (kotlin.Result.Failure, which Kotlin source can't name): it holds the exception. */
public final class Failure {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
