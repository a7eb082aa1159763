/*
 * Single-instance enum that maps a security level to an ISecurity. Level 1 builds a new TEA2 on
 * each call, and a null key falls back to TEA2's default key text. Every other level throws
 * IllegalArgumentException.
 */
package com.sf.security;

/**
 * The cipher for a security level (CommonConstans.TEA_LEVEL = 1: TEA2).
 */
public enum SecurityFactory {
    INSTANCE;

    public ISecurity getSecurityInstance(int level, String key) throws Exception {
        if (level == 1) {
            return TEA2.getInstance(key);
        }
        throw new IllegalArgumentException("no security level " + level);
    }
}
