package hashing;

/** Stand-in for the collections library's hash of a key in its compact hash table. */
public final class HashUtils {

    private HashUtils() {
    }

    public static int hashCodeOf(Object key) {
        return key == null ? 0 : key.hashCode();
    }
}
