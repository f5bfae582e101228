/*
 * Checks that CacheUtils round-trips a channel list by comparing Gson JSON of what was written and
 * what was read. It also checks that removing the id_channels key or clearing the cache leaves
 * nothing to read, and that writes still work afterwards.
 */
package com.fendavel.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendavel.channels.cache.CacheUtils;
import com.fendavel.channels.cache.SyncAPICache;
import com.fendavel.channels.dto.Channel;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class CacheUtilsTest extends AppRun {

    @Test
    public void writesReadsRemovesAndReopensAfterClear() {
        Channel channel = new Channel();
        channel.number = 7;
        channel.name = "Seven";
        // An empty language checks that an empty string survives the round trip; Gson would leave
        // a null out of the JSON, so the comparison would catch it.
        channel.language = "";
        channel.genre = "news";
        List<Channel> channels = Collections.singletonList(channel);
        String json = new Gson().toJson(channels);

        CacheUtils.writeToCache(channels);
        assertEquals(json, new Gson().toJson(CacheUtils.readFromCache()));
        SyncAPICache.getInstance().remove("id_channels");
        assertNull(CacheUtils.readFromCache());

        CacheUtils.writeToCache(channels);
        SyncAPICache.getInstance().clear();
        assertNull(CacheUtils.readFromCache());
        CacheUtils.writeToCache(channels);
        assertEquals(json, new Gson().toJson(CacheUtils.readFromCache()));
    }
}
