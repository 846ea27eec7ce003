package tags;

/** Stand-in for the lifecycle library's owner object that is stored as a view tag. */
public class ViewTagKey {
}
