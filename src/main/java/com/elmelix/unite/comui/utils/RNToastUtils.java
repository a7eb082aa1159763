/*
 * Shows a toast from any thread by posting the call to ToastUtils onto the main thread through
 * HandlerUtil, with no delay.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * React Native模块的吐司：模块方法运行在后台线程，吐司切到主线程显示
 */
public class RNToastUtils {

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final CharSequence message, final int duration) {
        HandlerUtil.runUITask(new Runnable() {
            @Override
            public void run() {
                // Context and message are captured and used later on the main thread, after show
                // has already returned.
                ToastUtils.show(context, message, duration);
            }
        }, 0);
    }
}
