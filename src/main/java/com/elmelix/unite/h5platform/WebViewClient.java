/*
 * Subclasses the platform WebViewClient, keeping a context but overriding no callbacks.
 */
package com.elmelix.unite.h5platform;

import android.content.Context;

public class WebViewClient extends android.webkit.WebViewClient {

    private Context mContext;
    public WebViewClient(Context context) {
        mContext = context;
    }

}
