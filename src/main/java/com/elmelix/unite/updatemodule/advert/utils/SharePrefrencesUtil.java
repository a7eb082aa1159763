/*
 * Thin wrappers over Android SharedPreferences; each opens the named file from the application
 * context and reads or writes one key.
 */
package com.elmelix.unite.updatemodule.advert.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

public final class SharePrefrencesUtil {

    /**
     * 返回指定String value
     */
    public static String getString(String sDB, String sKey) {
        // Returns an empty string when the key is absent, or when it holds a non-string value,
        // which makes getString throw ClassCastException.
        SharedPreferences preferences = getAppPreferences(AppContext.getAppContext(), sDB);
        String tips = "";
        if (preferences.contains(sKey)) {
            try {
                tips = preferences.getString(sKey, tips);
            } catch (ClassCastException e) {
                UpdateModuleLogUtils.e(e);
            }
        }
        return tips;
    }

    /**
     * 保存Key-Value
     */
    public static void putString(String sDB, String sKey, String sValue) {
        SharedPreferences.Editor editor = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(), sDB).edit();
        editor.putString(sKey, sValue);
        // commit writes synchronously, so the value is persisted when this returns.
        editor.commit();
    }

    /**
     * 通过Key删除sp中的数据
     */
    public static void removeKey(String sDB, String sKey) {
        SharedPreferences sp = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(), sDB);
        // Nothing is written when the key is absent.
        if (sp.contains(sKey)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(sKey);
            editor.commit();
        }
    }

    /**
     * 返回指定key int value
     */
    public static int getInt(String sDB, String sKey) {
        SharedPreferences preferences = getAppPreferences(AppContext.getAppContext(), sDB);
        int tips = 0;
        // Any failure, including a key stored with another type, yields 0, the same as an absent
        // key, so callers cannot tell a stored 0 from a missing one.
        try {
            tips = preferences.getInt(sKey, tips);
        } catch (Throwable t) {

        }

        return tips;
    }

    /**
     * 保存Key-Value
     */
    public static void putInt(String sDB, String sKey, int iValue) {
        SharedPreferences.Editor editor = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(), sDB).edit();
        editor.putInt(sKey, iValue);
        editor.commit();
    }

    /**
     * 获取SharedPreferences
     *
     * @param context Context
     * @param sDB     SharedPreferences名称
     */
    public static SharedPreferences getAppPreferences(Context context, String sDB) {
        // MODE_MULTI_PROCESS asks Android to reload the file at each getSharedPreferences call if
        // another process has changed it.
        return context.getApplicationContext().getSharedPreferences(sDB, Context.MODE_MULTI_PROCESS);
    }
}
