/*
 * One-method callback, with no arguments, signalling that UIKit initialisation has finished.
 */
package com.elmelix.sfchat.callback;

public interface UIKitInitStateListener {
    /**
     * UIKit初始化完成
     */
    void onFinish();
}
