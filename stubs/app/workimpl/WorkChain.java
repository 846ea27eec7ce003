package app.workimpl;

import java.util.List;

import app.work.WorkEntry;

/** Stand-in for the work scheduler's chain of work being enqueued, after its parent chains. */
public final class WorkChain {

    public final List<WorkEntry> children;
    public final List<WorkChain> parents;

    public WorkChain(List<WorkEntry> children) {
        this(children, null);
    }

    public WorkChain(List<WorkEntry> children, List<WorkChain> parents) {
        this.children = children;
        this.parents = parents;
    }
}
