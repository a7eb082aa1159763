/*
 * Lets JavaScript write to the app's file log through FileLogUtils. d writes a debug line, and e
 * records an error as a Throwable carrying the file name, tag and message.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.utils.FileLogUtils;

import javax.annotation.Nonnull;

public class SFLoggerModule extends ReactContextBaseJavaModule {

    public SFLoggerModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "SFLoggerModule";
    }

    /**
     * debug log
     */
    @ReactMethod
    public void d(String tag, String msg) {
        // Empty messages are dropped. tag is not checked, so a null tag produces the prefix
        // "null_Log".
        if (StringUtils.isNotEmpty(msg)) {
            FileLogUtils.d(tag + "_Log: %s", msg);
        }
    }

    /**
     * error log
     */
    @ReactMethod
    public void e(String tag, String fileName, String msg) {
        // Both fileName and msg must be non-empty. For example, fileName a.js, tag Home and msg
        // boom build "[ a.js", a newline, then "Home : boom ]".
        if (StringUtils.isNotEmpty(fileName) && StringUtils.isNotEmpty(msg)){
            FileLogUtils.e(new Throwable("[ " + fileName + " \n" + tag + " : " + msg + " ]"));
        }
    }
}
