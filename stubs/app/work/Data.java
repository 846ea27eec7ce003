package app.work;

/** Stand-in for the work scheduler library's input/output data of a work spec. */
public final class Data {
}
