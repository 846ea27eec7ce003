package errors;

/** A cell info update error: TelephonyManager.CellInfoCallback's error code and its detail. */
public final class ErrorCode {

    /**
     * detail may be null, as the callback allows.
     */
    public final int code;
    public final Throwable detail;

    public ErrorCode(int code, Throwable detail) {
        this.code = code;
        this.detail = detail;
    }
}
