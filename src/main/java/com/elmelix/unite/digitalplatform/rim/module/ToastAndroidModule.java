/*
 * Lets JavaScript show toast messages. Both methods drop messages that IsRepeatUtil flags as
 * repeats, wrap the text in brackets and post the display to the main thread. show uses ToastUtils
 * and showBottom uses RNToastUtils.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.artemis.util.IsRepeatUtil;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.comui.utils.RNToastUtils;
import com.elmelix.unite.comui.utils.ToastUtils;

import javax.annotation.Nonnull;

public class ToastAndroidModule extends ReactContextBaseJavaModule {

    public ToastAndroidModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 普通提示
     *
     * @param duration 提示时间  0：短，1：长
     */
    @ReactMethod
    public void show(final String msg, final int duration) {
        // A repeated message returns before anything is scheduled, so no toast appears.
        if (IsRepeatUtil.isRepeate(msg)) return;
        // For example, "Saved" is displayed as "[Saved]".
        final String tempMsg = "[" + msg + "]";
        // Toasts have to be shown on the UI thread, but React Native runs module methods off it.
        ThreadUtils.execFunMain(new Runnable() {
            @Override
            public void run() {
                // Only 0 gives a short toast; any other value, including negatives, gives a long
                // one.
                if (duration == 0) {
                    ToastUtils.showShort(getReactApplicationContext(), tempMsg);
                } else {
                    ToastUtils.showLong(getReactApplicationContext(), tempMsg);
                }
            }
        });


    }

    @ReactMethod
    public void showBottom(final String msg, final int duration) {
        // Same repeat check, bracketing and duration rule as show.
        if (IsRepeatUtil.isRepeate(msg)) return;
        final String tempMsg = "[" + msg + "]";
        ThreadUtils.execFunMain(new Runnable() {
            @Override
            public void run() {
                if (duration == 0) {
                    RNToastUtils.showShort(getReactApplicationContext(), tempMsg);
                } else {
                    RNToastUtils.showLong(getReactApplicationContext(), tempMsg);
                }
            }
        });
    }


    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up under this name.
        return "ToastAndroidModule";
    }
}
