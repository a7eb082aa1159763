/*
 * Holds response bodies in memory as byte arrays. Data is written through a CacheWriter, which
 * reaches the cache only after commit, and read back through a CacheReader. Every map and size
 * change is synchronized on the cache. Eviction walks entries from the least recently accessed
 * one. An entry's age is checked against the ttl the reader passes in, not one fixed at write
 * time.
 */
package com.sf.network.http.cache;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory response cache keyed by URL (plus post_cache_key for POST). An entry is readable only
 * within the ttl (milliseconds) the reader asks for; least recently used entries go first once
 * the cache holds more than MAX_SIZE bytes.
 */
public class ResponseCache {
    private static final int MAX_SIZE = 4 * 1024 * 1024;
    private static final ResponseCache DEFAULT = new ResponseCache();

    public int hitCount;
    public int missCount;

    /**
     * The third argument makes the map access-ordered: every get or put moves the entry to the
     * end, so iteration starts at the least recently used entry, and eviction depends on that.
     */
    private final LinkedHashMap<String, Entry> mEntries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Running total of stored data lengths in bytes, adjusted on every put and remove.
     */
    private int mSize;

    private static class Entry {
        final byte[] data;
        final long time;

        Entry(byte[] data, long time) {
            this.data = data;
            this.time = time;
        }
    }

    public static ResponseCache defaultCache() {
        return DEFAULT;
    }

    /**
     * @return a reader over the entry, or null when there is none or it is older than ttl
     */
    public synchronized CacheReader beginReadCache(String key, long ttl) {
        Entry entry = mEntries.get(key);
        if (entry == null) {
            return null;
        }
        // An expired entry is removed on the spot. A negative ttl expires every entry, and a ttl
        // of 0 keeps an entry only within the millisecond it was stored.
        if (System.currentTimeMillis() - entry.time > ttl) {
            removeCache(key);
            return null;
        }
        return new CacheReader(entry.data);
    }

    public void endReadCache(CacheReader reader) {
    }

    public CacheWriter beginWriteCache(String key, long ttl) {
        return new CacheWriter(key);
    }

    /**
     * Ends a write; only a committed writer's data reaches the cache.
     */
    public synchronized void endWriteCache(CacheWriter writer) {
        if (writer == null || !writer.committed) {
            return;
        }
        byte[] data = writer.out.toByteArray();
        // Removing the old entry first subtracts its size, so replacing a key never counts both
        // copies.
        removeCache(writer.key);
        mEntries.put(writer.key, new Entry(data, System.currentTimeMillis()));
        mSize += data.length;
        // Example: with 3.5 MB held, adding 1 MB evicts the oldest entries until at most 4194304
        // bytes remain. A single entry above that limit is evicted too, after everything older.
        Iterator<Map.Entry<String, Entry>> it = mEntries.entrySet().iterator();
        while (mSize > MAX_SIZE && it.hasNext()) {
            mSize -= it.next().getValue().data.length;
            it.remove();
        }
    }

    public synchronized void removeCache(String key) {
        Entry old = mEntries.remove(key);
        if (old != null) {
            mSize -= old.data.length;
        }
    }

    public static class CacheReader {
        private final byte[] data;
        private int pos;

        CacheReader(byte[] data) {
            this.data = data;
        }

        public int read(byte[] buffer) {
            // A zero-length buffer also returns -1, the same result as end of data.
            int len = Math.min(buffer.length, data.length - pos);
            if (len <= 0) {
                return -1;
            }
            System.arraycopy(data, pos, buffer, 0, len);
            pos += len;
            return len;
        }
    }

    public static class CacheWriter {
        final String key;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean committed;

        CacheWriter(String key) {
            this.key = key;
        }

        public void write(byte[] buffer, int offset, int len) {
            out.write(buffer, offset, len);
        }

        public void commit() {
            committed = true;
        }
    }
}
