/*
 * A WebView that turns on JavaScript and DOM storage as it is built, so pages loaded in it can run
 * scripts and use local storage.
 */
package com.elmelix.unite.comcourier.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页: 打开 JavaScript 与本地存储的 WebView
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
