/*
 * Keeps the time of the last full pull in a private SharedPreferences file behind a lazily created
 * singleton. One editor is created with the instance and reused for every write. commit writes
 * synchronously and returns whether the write succeeded. A stored 0 means no time, both after
 * clearPullAllTimeMillis and before any save.
 */
package com.elmelix.poll.pickup.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class OffLinePreferenceWrapper {

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;
    private static OffLinePreferenceWrapper instance = null;
    private static final String PERFERENCE_NAME = "shareprefernce_offline";

    private static final String PULL_DATA_PRE_TIME = "pullDataPreTime";

    private OffLinePreferenceWrapper(Context context) {
        preferences = context.getSharedPreferences(PERFERENCE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The first caller's context creates the instance; contexts passed in later calls are ignored.
     */
    public static OffLinePreferenceWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (OffLinePreferenceWrapper.class) {
                instance = new OffLinePreferenceWrapper(context);
            }
        }
        return instance;
    }

    public long getLongValue(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }


    // 保存全量拉取的时间
    public boolean savePullAllTimeMillis(long savetime) {
        OffLineLogUtils.d("savePrePullAllTime-time=%d", System.currentTimeMillis());
        editor.putLong(PULL_DATA_PRE_TIME, savetime);
        return editor.commit();
    }

    public boolean clearPullAllTimeMillis() {
        return savePullAllTimeMillis(0);
    }


    public long getPrePullAllTimeMillis() {
        long time = getLongValue(PULL_DATA_PRE_TIME, 0);
        OffLineLogUtils.d("getPrePullAllTime=%d", time);
        return time;
    }

}
