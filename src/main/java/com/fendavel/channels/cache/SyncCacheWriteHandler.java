/*
 * Serialises a value to JSON with a shared Gson, runs it through CacheCompressUtils.compress and
 * stores the bytes in SyncAPICache under the entity's key.
 */
package com.fendavel.channels.cache;

import com.google.gson.Gson;

/**
 * Write to internal memory
 */

public class SyncCacheWriteHandler<SYNCABLE> {
    private static final Gson GSON = new Gson();
    private final SyncCacheEntity syncCacheEntity;
    private final SYNCABLE data;

    public SyncCacheWriteHandler(SyncCacheEntity syncCacheEntity, SYNCABLE data) {
        this.syncCacheEntity = syncCacheEntity;
        this.data = data;
    }

    public void writeToFileSystem() {
        // A null value or key writes nothing, so any entry already cached under that key stays as
        // it was.
        if (data == null || syncCacheEntity.getKey() == null) {
            return;
        }
        try {
            String json = GSON.toJson(data);
            byte[] compressedData = CacheCompressUtils.compress(json);
            SyncAPICache.getInstance().addOrUpdate(syncCacheEntity.getKey(), compressedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
