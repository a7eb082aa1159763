/*
 * Contract for turning a log message into bytes, plus a separator.
 */
package com.sf.andlib.log.security;

public interface IEncrypter {
    String UTF8 = "UTF-8";
    byte[] seperate();
    byte[] encrypted(String msg);
}
