/*
 * Generic one-method callback reporting a success flag, a typed result and an integer code
 * together.
 */
package com.elmelix.sfchat.callback;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
