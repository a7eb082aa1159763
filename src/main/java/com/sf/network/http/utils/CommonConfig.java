/*
 * Holds static, mutable switches for the HTTP SDK; neither this class nor its nested holder can be
 * instantiated.
 */
package com.sf.network.http.utils;

/**
 * Process-wide switches of the HTTP SDK.
 */
public final class CommonConfig {
    private CommonConfig() {
    }

    public static final class CacheConfig {
        /**
         * Response cache on or off; a task still needs a ttl above 0 to use it.
         */
        public static boolean enable = true;

        private CacheConfig() {
        }
    }
}
