/*
 * Stores string values by key in a single private SharedPreferences file, reached through a
 * process-wide lazily created instance.
 */
package com.sf.db;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareDataDao {
    private static ShareDataDao mSharedDataDao = null;
    private static final String PRO_NAME = "preferences_config_data";
    private final SharedPreferences sharePreference;

    public static ShareDataDao getInstance(Context cxt) {
        // Double-checked locking creates the instance once. It holds the application context, so
        // the Activity passed in is not retained.
        if (null == mSharedDataDao) {
            synchronized (ShareDataDao.class) {
                if (null == mSharedDataDao) {
                    mSharedDataDao = new ShareDataDao(
                            cxt.getApplicationContext());
                }
            }
        }
        return mSharedDataDao;
    }

    private ShareDataDao(Context cxt) {
        sharePreference = cxt.getSharedPreferences(PRO_NAME,
                Context.MODE_PRIVATE);
    }

    public String queryByKey(String key) {
        try {
            // An empty string is returned both for a missing key and when the read throws.
            return sharePreference.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean addOrUpdate(ShareDataBean bean) {
        try {
            // commit writes synchronously. True is returned once the call completes without an
            // exception, and an existing key is overwritten.
            sharePreference.edit().putString(bean.key, bean.value).commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
