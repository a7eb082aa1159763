/*
 * Callbacks a web host supplies: answer JavaScript by callback ID, fire events, expose its
 * WebView, finish.
 */
package com.elmelix.unite.h5platform.web;

import android.webkit.WebView;

public interface IWebCallBack {

    void callBackJS(int callBackID, String params);

    void canGoBack(boolean isCanback);

    WebView getWebView();

    void fireEvent(String eventName, String params);

    void finishActivity();
}
