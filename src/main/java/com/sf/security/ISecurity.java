/*
 * Contract for a string cipher; both directions may throw any checked exception.
 */
package com.sf.security;

/**
 * A reversible string cipher whose output is printable text.
 */
public interface ISecurity {
    String encryptString2String(String content) throws Exception;

    String dencryptString2String(String content) throws Exception;
}
