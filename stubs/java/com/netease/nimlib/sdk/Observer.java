/*
 * Stand-in for the IM SDK (not served): an observer of SDK events.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
