/*
 * Identifies one work spec at one generation, for example as the two bound values of the
 * SystemIdInfo lookup. Equality and hashing use both fields, so the same id at different
 * generations gives distinct keys; workSpecId must not be null.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkGenerationalId)) {
            return false;
        }
        final WorkGenerationalId otherId = (WorkGenerationalId) other;
        return Intrinsics.areEqual(this.workSpecId, otherId.workSpecId)
                && this.generation == otherId.generation;
    }

    @Override
    public final int hashCode() {
        // Example: workSpecId "a" (hash 97) at generation 2 gives 97*31+2 = 3009.
        return this.workSpecId.hashCode() * 31 + this.generation;
    }

    @Override
    public final String toString() {
        final StringBuilder sb2 = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb2.append(this.workSpecId);
        sb2.append(", generation=");
        sb2.append(this.generation);
        sb2.append(')');
        return sb2.toString();

    }
}
