package preferencebase;

/** Reads one setting by the resource ids of its key and of its default value. */
public interface PreferenceSource {
    /**
     * With isBoolean the result is a Boolean, otherwise a String.
     */
    Object read(int keyId, int defaultId, boolean isBoolean);
}
