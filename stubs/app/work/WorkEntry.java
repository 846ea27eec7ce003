package app.work;

import app.workspec.WorkSpec;

/** Stand-in for the work scheduler's work request: its spec. */
public final class WorkEntry {

    public final WorkSpec workSpec;

    public WorkEntry(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
