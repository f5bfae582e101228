/*
 * Loads the bytes stored under an entity's key from SyncAPICache, passes them through
 * CacheCompressUtils.decompress and parses the JSON with Gson into the given type.
 */
package com.fendavel.channels.cache;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Read from internal memory
 */

public class SyncCacheReadHandler<SYNCABLE> {

    private final SyncCacheEntity syncCacheEntity;
    private final Type typeOfT;
    private final Gson GSON;

    public SyncCacheReadHandler(SyncCacheEntity syncCacheEntity, Type typeOfT) {
        GSON = new Gson();
        this.syncCacheEntity = syncCacheEntity;
        this.typeOfT = typeOfT;
        readDataFromCache();
    }

    public SYNCABLE readDataFromCache() {
        SYNCABLE data = null;
        // Any exception here is printed and the method returns null, so callers must handle a null
        // result.
        try {
            byte[] compressedData = SyncAPICache.getInstance().get(syncCacheEntity.getKey());
            String json = CacheCompressUtils.decompress(compressedData);
            data = GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
