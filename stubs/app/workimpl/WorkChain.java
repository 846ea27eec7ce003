package app.workimpl;

import java.util.List;

import app.work.WorkEntry;

/** Stand-in for the work scheduler's chain of work being enqueued. */
public final class WorkChain {

    public final List<WorkEntry> children;

    public WorkChain(List<WorkEntry> children) {
        this.children = children;
    }
}
