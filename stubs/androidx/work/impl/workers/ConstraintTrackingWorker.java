package androidx.work.impl.workers;

/** Stand-in for the work scheduler's worker that waits on constraints (only its class name is used). */
public class ConstraintTrackingWorker {
}
