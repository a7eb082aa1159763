/*
 * Reads strings, string arrays, colors, color state lists and drawables through the application
 * context from AppContext, catching every exception. A failure gives a fallback: "" for strings, 0
 * for colors, and null for failed array lookups, color lists and drawables. Only the string
 * methods check for a missing context; the others pass it straight to ContextCompat.
 */
package com.elmelix.unite.business.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.elmelix.unite.business.base.AppContext;

public class ResUtil {

    public static final String getString(@StringRes int id) {
        Context context = AppContext.getAppContext();
        String value = "";
        if (context != null && context.getResources() != null) {
            try {
                // An unknown id throws Resources.NotFoundException, which is caught, and "" is
                // returned.
                value = context.getResources().getString(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static final String[] getStringArray(int id) {
        Context context = AppContext.getAppContext();
        if (context != null && context.getResources() != null) {
            String[] value = null;
            try {
                value = context.getResources().getStringArray(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed lookup returns null here, while a missing context gives an empty array, so
            // callers must handle both.
            return value;
        }
        return new String[0];
    }


    public static final String getString(String name) {
        Context context = AppContext.getAppContext();
        String value = "";
        if (context != null && context.getResources() != null) {
            try {
                // getIdentifier returns 0 for an unknown name, and getString(0) then fails inside
                // the int overload and yields "". name is a string entry name in this app's own
                // package.
                int id = context.getResources().getIdentifier(name, "string",
                        context.getPackageName());
                value = getString(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static final String getString(int id, Object... formatArgs) {
        Context context = AppContext.getAppContext();
        String value = "";
        if (context != null && context.getResources() != null) {
            try {
                // formatArgs fill the string's format placeholders; an unknown id or a format
                // mismatch is swallowed without printing a stack trace.
                value = context.getResources().getString(id, formatArgs);
            } catch (Exception e) {
                // 失败时返回空串
            }
        }
        return value;
    }

    public static final int getColor(int id) {
        Application context = AppContext.getAppContext();
        int color = 0;
        try {
            // A null context or an unknown id is caught and gives 0, which is also the value of a
            // fully transparent color, so the two cannot be told apart.
            color = ContextCompat.getColor(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    public static final ColorStateList getColorStateList(int id) {
        Application context = AppContext.getAppContext();
        ColorStateList color = null;
        try {
            // Returns null on failure, so callers must check before use.
            color = ContextCompat.getColorStateList(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    public static final Drawable getDrawable(int id) {
        Application sApplication = AppContext.getAppContext();
        Drawable drawable = null;
        try {
            // Returns null for an unknown id or a missing context; callers must check before use.
            drawable = ContextCompat.getDrawable(sApplication, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

}
