package com.fendavel.channels.cache;

/**
 * Key of a cache entry
 */
public class SyncCacheEntity {

    /**
     * Fixed at construction; a null key is kept as given.
     */
    private final String key;

    public SyncCacheEntity(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
