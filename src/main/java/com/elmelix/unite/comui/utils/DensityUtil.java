/*
 * Converts dp to pixels, rounding to the nearest: 10dp at density 1.5 is 15.5 before the cast,
 * which cuts it to 15.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
