/*
 * Callback pair reporting whether an operation failed or succeeded.
 */
package com.sf.appupdater.common;

public interface Action {
    void fail();

    void success();
}
