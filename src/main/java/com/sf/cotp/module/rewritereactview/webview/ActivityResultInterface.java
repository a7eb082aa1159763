/*
 * Receives forwarded activity results: request code, result code and intent data.
 */
package com.sf.cotp.module.rewritereactview.webview;

import android.content.Intent;

/**
 * 接收Activity结果的回调
 */
public interface ActivityResultInterface {
    void callbackOnResult(int requestC, int resultC, Intent data);
}
