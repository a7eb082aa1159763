/*
 * Single-method callback that receives each incoming message as a string.
 */
package com.elmelix.sfchat.callback;

public interface ReceiveMessageListener {
    void onReceiveMessage(String message);
}
