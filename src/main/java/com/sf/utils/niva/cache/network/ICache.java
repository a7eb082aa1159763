package com.sf.utils.niva.cache.network;

/**
 * Cached network answers.
 */
public interface ICache {
    /** One cached answer: its bytes and until when it is fresh. */
    class TCacheEntity {
        public byte[] data;
        public long expires;
    }
}
