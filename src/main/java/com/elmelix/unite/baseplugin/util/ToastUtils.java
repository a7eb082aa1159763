/*
 * Shows toasts through one shared Toast. It reaches into the Toast's private mTN and mHandler
 * fields by reflection so that, on API 25 only, the internal handler is wrapped in a delegate that
 * swallows exceptions raised while a message is handled. The field lookups run once in the static
 * initializer. show then reuses or rebuilds the shared Toast, applies the wrapper, and sets the
 * text and duration before showing it, and every overload ends up in show(Context, CharSequence,
 * int).
 */
package com.elmelix.unite.baseplugin.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {
    protected ToastUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static Toast sToast;
    private static Field sTnField;
    private static Field sTnHandlerField;

    static {
        try {
            // A missing field is only logged, and the Field stays null.
            sTnField = Toast.class.getDeclaredField("mTN");
            sTnField.setAccessible(true);
            sTnHandlerField = sTnField.getType().getDeclaredField("mHandler");
            sTnHandlerField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            BaseLogUtils.e(e);
        }
    }

    // 通过代理内部handler来拦截handleMessage里的异常
    private static void hook(Toast toast) {
        // Only Build.VERSION_CODES.N_MR1 gets the wrapper; every other level returns before any
        // reflection.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }

        try {
            Object mTn = sTnField.get(toast);
            Handler handler = (Handler) sTnHandlerField.get(mTn);
            // The original handler is kept inside the delegate, so normal message handling still
            // runs through it.
            sTnHandlerField.set(mTn, new InnerHandlerDelegate(handler));
        } catch (IllegalAccessException e) {
            BaseLogUtils.e(e);
        }
    }

    /**
     * toast延时short
     */
    public static void showShort(Context context, CharSequence message) {
        ToastUtils.show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * toast延时short
     */
    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        ToastUtils.showShort(context,
                context.getApplicationContext().getResources().getString(resId)
        );
    }

    /**
     * toast延时long
     */
    public static void showLong(Context context, CharSequence message) {
        ToastUtils.show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * toast延时long
     */
    public static void showLong(Context context, int resId) {
        if (context == null) {
            return;
        }
        ToastUtils.showLong(context,
                context.getApplicationContext().getResources().getString(resId)
        );
    }

    /**
     * 自定义toast延时
     */
    public static void show(Context context, int resId, int duration) {
        // Unlike the other overloads, this one has no null check, so a null context throws here.
        ToastUtils.show(context, context.getApplicationContext().getString(resId), duration);
    }

    /**
     * 自定义toast延时
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (context == null) {
            return;
        }

        // Before API 26 the single Toast is reused, so a new message replaces the text of the one
        // on screen; from API 26 a fresh Toast is built on every call.
        if (sToast == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        hook(sToast);
        sToast.setText(message);
        sToast.setDuration(duration);
        sToast.show();
    }

    /**
     * 取消toast
     */
    public static void cancel() {
        // Cancels only while the toast's view is currently shown.
        if (sToast != null && sToast.getView().isShown()) {
            sToast.cancel();
        }
    }

    // 包装handler拦截WindowManager$BadTokenException
    private static class InnerHandlerDelegate extends Handler {

        private Handler delegateHandler;

        public InnerHandlerDelegate(Handler delegateHandler) {
            this.delegateHandler = delegateHandler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Any exception from the normal dispatch path, which ends in handleMessage below,
                // is caught and dropped.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegateHandler.handleMessage(msg);
        }
    }
}
