package storage;

/**
 * The app's settings access: the preference reader and the cache of values read through it.
 */
public final class StorageHolder {
    /** An app.state.LegacyWrapper around a HashMap, keyed by preference key id. */
    public final Object cache;
    /** A preferences.PreferenceReader. */
    public final Object preferences;

    public StorageHolder(Object cache, Object preferences) {
        this.cache = cache;
        this.preferences = preferences;
    }
}
