package app.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identifies a work spec by id together with generation, so two generations of one id are distinct
 * keys.
 */
public final class WorkInfoPojo implements Q0.j_2 {
    public final String workSpecId;
    public final int generation;

    public WorkInfoPojo(String workSpecId, int generation) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkInfoPojo)) {
            return false;
        }
        final WorkInfoPojo workTagWrapper = (WorkInfoPojo) other;
        return Intrinsics.areEqual(this.workSpecId, workTagWrapper.workSpecId)
                && this.generation == workTagWrapper.generation;
    }

    @Override
    public final int hashCode() {
        // For an id hash h and generation 2 this gives 31h + 2. The constructor rejects a null id,
        // so this cannot throw.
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
