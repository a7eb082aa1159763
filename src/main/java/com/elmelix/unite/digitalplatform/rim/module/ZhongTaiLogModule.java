/*
 * Forwards JavaScript log calls to the app's log utility under a tag chosen by the caller, and
 * drops any call whose content is empty.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.utils.ZhongTaiLogUtils;

import javax.annotation.Nonnull;

public class ZhongTaiLogModule extends ReactContextBaseJavaModule {
    public ZhongTaiLogModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiLogModule";
    }

    @ReactMethod
    public void d(String tag, String info) {
        // The tag also prefixes the format, so tag "order" with info "x" is logged as order_Log:
        // x.
        if (StringUtils.isNotEmpty(info)) {
            ZhongTaiLogUtils.d(tag, tag + "_Log: %s", info);
        }
    }

    @ReactMethod
    public void e(String tag, String message, String info) {
        // Errors are logged only when both message and info are non-empty. They are wrapped in a
        // new Throwable whose message combines message, tag and info.
        if (StringUtils.isNotEmpty(message) && StringUtils.isNotEmpty(info)) {
            ZhongTaiLogUtils.e(tag, new Throwable("[ " + message + " \n" + tag + " : " + info + " ]"));
        }
    }
}
