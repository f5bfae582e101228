/*
 * Turns text into GZIP bytes of its UTF-8 form and back, wholly in memory, so
 * decompress(compress(s)) gives s again. An IOException passes to the caller, as it does for bytes
 * that are not GZIP.
 */
package com.fendavel.channels.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of cached JSON
 */
public class CacheCompressUtils {

    public static byte[] compress(String data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data.getBytes("UTF-8"));
        }
        // Read only after the try block has closed the stream, because closing is what writes the
        // GZIP trailer.
        return bytes.toByteArray();
    }

    public static String decompress(byte[] compressed) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            byte[] buffer = new byte[4096];
            for (int n; (n = gzip.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }
}
