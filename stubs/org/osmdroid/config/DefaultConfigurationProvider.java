package org.osmdroid.config;

/** Stand-in for osmdroid's configuration: the tile cache limits. */
public final class DefaultConfigurationProvider {
    /** Debug logging. */
    public boolean debugMode;
    /** Cache size above which the cleanup runs, in bytes. */
    public long tileFileSystemCacheMaxBytes = 600L * 1024 * 1024;
    /** Cache size the cleanup frees down to, in bytes. */
    public long tileFileSystemCacheTrimBytes = 500L * 1024 * 1024;
    /** Tiles per cleanup batch. */
    public int mTileGCBulkSize = 20;
    /** Pause between cleanup batches, in milliseconds. */
    public long mTileGCBulkPauseInMillis = 500L;

    DefaultConfigurationProvider() {
    }
}
