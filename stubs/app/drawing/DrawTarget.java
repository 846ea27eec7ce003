package app.drawing;

/** Stand-in for the drawing library's canvas type that CompatKt.draw takes. */
public interface DrawTarget {
}
