package app.state;

/** Stand-in for the work scheduler's SystemIdInfo row: the system id of a work spec's generation. */
public final class SystemIdInfo {

    public final int generation;
    public final int systemId;
    public final String workSpecId;

    public SystemIdInfo(int generation, int systemId, String workSpecId) {
        this.generation = generation;
        this.systemId = systemId;
        this.workSpecId = workSpecId;
    }
}
