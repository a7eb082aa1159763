/*
 * Exposes one method to page JavaScript that reports the device language as language-country text,
 * or zh-CN when the configuration has no locale.
 */
package com.elmelix.unite.digitalplatform.module.mine.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.Locale;

/**
 * func：Javascript接口
 */

public class FuncsIntroduceJsInterface {

    public static final String ZHONGWEN_JIANTI = "zh-CN";
    Context context;

    public FuncsIntroduceJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getLang() {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            // A US English locale gives "en-US"; a locale with no country gives "en-" with an
            // empty part after the dash.
            return locale.getLanguage() + "-" + locale.getCountry();
        } else {
            return ZHONGWEN_JIANTI;
        }
    }

}
