package app.workimpl;

/** Stand-in for the work scheduler's database-path constants: log tag and SQLite side-file suffixes. */
public final class WorkDbTags {

    public static final String TAG = "WorkDbMigration";
    public static final String[] SUFFIXES = {"-journal", "-shm", "-wal"};

    private WorkDbTags() {
    }
}
