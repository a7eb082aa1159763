/*
 * Single-method callback that receives a message status update as a string.
 */
package com.elmelix.sfchat.callback;

public interface ObserveMsgStatusListener {
    void onObserveMsgStatus(String message);
}
