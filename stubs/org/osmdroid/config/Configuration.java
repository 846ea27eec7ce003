package org.osmdroid.config;

/** Stand-in for osmdroid's configuration holder. */
public final class Configuration {
    private static DefaultConfigurationProvider instance;

    private Configuration() {
    }

    /** The configuration. */
    public static synchronized DefaultConfigurationProvider getInstance() {
        if (instance == null) {
            instance = new DefaultConfigurationProvider();
        }
        return instance;
    }
}
