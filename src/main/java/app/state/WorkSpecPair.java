/*
 * Pairs a work spec id with its Data; both fields are final and unchecked.
 */
package app.state;

import app.work.Data;

public final class WorkSpecPair {
    public final String workSpecId;
    public final Data workSpec;

    public WorkSpecPair(String workSpecId, Data data) {
        this.workSpecId = workSpecId;
        this.workSpec = data;
    }
}
