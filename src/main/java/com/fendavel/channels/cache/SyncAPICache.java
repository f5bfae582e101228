/*
 * Wraps one DiskLruCache in a lazily created singleton that holds one value per string key in a
 * "states" folder of the app's cache directory, capped at 1 MB. If opening fails the field stays
 * null, and every public operation then does nothing or returns null. A write commits and flushes
 * before addOrUpdate returns. I/O errors are printed, not thrown.
 */
package com.fendavel.channels.cache;

import com.fendavel.channels.utils.Utils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Data cache
 */

public class SyncAPICache {

    private static final int APP_VER = 1;
    private static final String CACHE_MAIN_DIR = "states";

    /**
     * Each entry holds one value stream, so every read and write uses index 0.
     */
    private static final int VALUE_COUNT = 1;
    private static final int VALUE_INDEX = 0;

    /**
     * Once the total passes 1024 * 1024 = 1,048,576 bytes, DiskLruCache evicts the least recently
     * used entries.
     */
    private static final int MAX_SIZE = 1024 * 1024; // 1MB
    private static SyncAPICache instance;
    private DiskLruCache diskLruCache;

    private SyncAPICache() {
        openCache();
    }

    public static SyncAPICache getInstance() {
        // The second null test inside the lock stops two threads that both passed the first test
        // from each opening the cache.
        if (instance == null) {
            synchronized (SyncAPICache.class) {
                if (instance == null) {
                    instance = new SyncAPICache();
                }
            }
        }
        return instance;
    }

    public static File getCacheDir() {
        // The external cache dir is null when shared storage is unavailable, so this falls back to
        // the internal one and returns null only if both are missing.
        File dir = Utils.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = Utils.getApplication().getCacheDir();
        }
        File cacheDir = (dir == null) ? null : new File(dir, CACHE_MAIN_DIR);
        if (cacheDir != null) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    private void openCache() {
        try {
            // Any exception while opening leaves diskLruCache null, which turns every later call
            // into a no-op.
            diskLruCache = DiskLruCache.open(getCacheDir(), APP_VER, VALUE_COUNT, MAX_SIZE);
        } catch (Exception ex) {
            ex.printStackTrace();
            diskLruCache = null;
        }
    }

    public void addOrUpdate(String key, byte[] bytes) {
        if (diskLruCache == null) {
            return;
        }
        if (diskLruCache.isClosed()) {
            openCache();
        }
        OutputStream outputStream = null;
        DiskLruCache.Editor editor = null;
        try {
            // edit returns null while another edit on the same key is open, and the write is then
            // skipped, not queued.
            editor = diskLruCache.edit(key);
            if (editor == null) {
                return;
            }
            outputStream = editor.newOutputStream(VALUE_INDEX);
            outputStream.write(bytes);
            editor.commit();
            diskLruCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // An edit left open would lock the key against every later write.
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        } finally {
            Utils.close(outputStream);
        }
    }

    /**
     * Returns null when the cache is unavailable or the key is absent.
     */
    public byte[] get(String key) {
        if (diskLruCache == null) {
            return null;
        }
        if (diskLruCache.isClosed()) {
            openCache();
        }
        InputStream inputStream = null;
        byte[] bytes = null;
        try {
            DiskLruCache.Snapshot diskSnapshot = diskLruCache.get(key);
            if (diskSnapshot == null) {
                return null;
            }
            inputStream = diskSnapshot.getInputStream(VALUE_INDEX);
            bytes = new byte[(int) diskSnapshot.getLength(VALUE_INDEX)];
            inputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(inputStream);
        }
        return bytes;
    }

    public void remove(String key) {
        if (diskLruCache == null) {
            return;
        }
        try {
            diskLruCache.remove(key);
            diskLruCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        if (diskLruCache == null) {
            return;
        }
        try {
            // delete closes the cache and removes its files, so a later addOrUpdate or get sees
            // isClosed and reopens an empty cache.
            diskLruCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
