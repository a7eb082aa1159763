package com.sf.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Display helpers of the scan classes.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The display's rotation in degrees: 0, 90, 180 or 270. */
    public static int getDisplayRotation(Context context) {
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windows.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
