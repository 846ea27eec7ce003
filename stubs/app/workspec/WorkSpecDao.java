package app.workspec;

import androidx.work.impl.WorkDatabase;

/** Stand-in for the work scheduler's work-spec data access object. */
public final class WorkSpecDao {

    public final WorkDatabase database;

    public WorkSpecDao(WorkDatabase database) {
        this.database = database;
    }
}
