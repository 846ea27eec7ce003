package app.workspec;

import app.work.Data;

/** Stand-in for the work scheduler's work spec. */
public final class WorkSpec {

    public final String id;
    public final int state;
    public final String workerClassName;
    public final Data input;
    public final Constraints constraints;

    public WorkSpec(String id, int state, String workerClassName, Data input, Constraints constraints) {
        this.id = id;
        this.state = state;
        this.workerClassName = workerClassName;
        this.input = input;
        this.constraints = constraints;
    }

    /** A copy with another worker class and input. */
    public static WorkSpec copyWith(WorkSpec spec, String workerClassName, Data input) {
        return new WorkSpec(spec.id, spec.state, workerClassName, input, spec.constraints);
    }

    /** Stand-in for the work scheduler's constraints. */
    public static final class Constraints {

        public final boolean requiresDeviceIdle;
        public final boolean hasContentUriTriggers;

        public Constraints(boolean requiresDeviceIdle, boolean hasContentUriTriggers) {
            this.requiresDeviceIdle = requiresDeviceIdle;
            this.hasContentUriTriggers = hasContentUriTriggers;
        }

        public boolean hasContentUriTriggerUris() {
            return hasContentUriTriggers;
        }
    }
}
