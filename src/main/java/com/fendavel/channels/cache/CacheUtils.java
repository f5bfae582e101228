/*
 * Stores and loads the channel list under the one fixed key "id_channels". Writes go through
 * SyncCacheWriteHandler and reads through SyncCacheReadHandler, and both end in the shared
 * SyncAPICache.
 */
package com.fendavel.channels.cache;

import com.fendavel.channels.dto.Channel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads and writes channel data in the cache
 */

public class CacheUtils {

    public static void writeToCache(List<Channel> data) {
        SyncCacheEntity entity = new SyncCacheEntity("id_channels");

        // Writing data to the cache
        SyncCacheWriteHandler<List<Channel>> writeHandler = new SyncCacheWriteHandler<>(entity, data);
        writeHandler.writeToFileSystem();
    }

    public static List<Channel> readFromCache() {

        SyncCacheEntity entity = new SyncCacheEntity("id_channels");
        // The anonymous TypeToken subclass keeps the generic List<Channel> type at runtime, so
        // Gson builds Channel objects rather than plain maps.
        Type listType = new TypeToken<List<Channel>>() {
        }.getType();

        SyncCacheReadHandler<List<Channel>> readHandler = new SyncCacheReadHandler<>(entity, listType);
        return readHandler.readDataFromCache();
    }

}
