package permission;

/** Stand-in for the permissions helper library's pending request: go on with it, or drop it. */
public interface PermissionCallback {
    void proceed();

    void cancel();
}
