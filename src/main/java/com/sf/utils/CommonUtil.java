/*
 * Keeps on/off flags for debug logging, log reporting and a service in global preferences, caching
 * each flag in a static string. Put methods write the preference first and then update the cache.
 * Get methods fill an empty cache from preferences and count an empty value or "1" as enabled; an
 * exception while reading also counts as enabled. The class also stores key/value settings through
 * ShareDataDao under an MD5 of the package name plus key, and checks whether a package exists on
 * the device.
 */
package com.sf.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sf.db.ShareDataBean;
import com.sf.db.ShareDataDao;
import com.sf.security.MD5;
import com.sf.utils.niva.preference.PreferenceManager;

public class CommonUtil {
    /**
     * These key suffixes get PREFIX prepended, giving stored keys such as teg_log_report_open.
     */
    private static final String LOG_REPORT_OPEN = "log_report_open";
    private static final String SERVICE_OPEN = "service_open";
    private static final String LOG_DEFAULT_OPEN = "log_default_open";

    /**
     * These start as null, so the getters read the stored flag on first use; with none stored they
     * report enabled.
     */
    private static String DEBUG_ENABLED = null;
    private static String REPORT_ENABLED = null;
    private static String SERVICE_ENABLED = null;

    /**
     * 作用：组件前缀
     */
    public static final String PREFIX = "teg_";

    /**
     * 作用:compression加密等级
     */
    public static final int GZIP_LEVEL = 1;

    /**
     * 作用:tea加密等级
     */
    public static final int TEA_LEVEL = 1;
    /**
     * 作用：获取MD5对象
     */
    public static MD5 getMD5() throws Exception {
        // Any Throwable from creating the digest, errors included, is wrapped in UtilError with
        // the original cause attached.
        try {
            return MD5.getInstance();
        } catch (Throwable t) {
            throw new UtilError("fail to new digest", t);
        }
    }

    /**
     * @param context 作用：存标识数据作为是否日志调试功能开关,仅供提供内部使用
     */
    public static void putLogDefaultOpen(Context context, int flag) throws Exception {
        // The flag is stored as its decimal string, so 1 becomes "1". The cache is set only after
        // the write, so a write that throws leaves the cache unchanged.
        PreferenceManager.getInstantce().putGlobal(context, PREFIX + LOG_DEFAULT_OPEN, flag + "");
        DEBUG_ENABLED = flag + "";
    }

    /**
     * @param context 作用：获取标识数据作为判读是否debug模式
     */
    public static boolean getLogDefaultOpen(Context context) {
        try {
            if (StringUtils.isEmpty(DEBUG_ENABLED)) {
                DEBUG_ENABLED = PreferenceManager.getInstantce().getGlobalRaw(context, PREFIX + LOG_DEFAULT_OPEN);
            }
            // Example: stored "1" or nothing stored gives true, while stored "0" or "2" gives
            // false.
            return StringUtils.isEmpty(DEBUG_ENABLED) || DEBUG_ENABLED.equals("1");
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * @param context 作用：获取标识数据作为判读是日志上报归集功能开关
     */
    public static boolean getLogReportOpen(Context context) {
        try {
            // An empty cache is refilled on every call, so while nothing is stored each call reads
            // preferences again.
            if (StringUtils.isEmpty(REPORT_ENABLED)) {
                REPORT_ENABLED = PreferenceManager.getInstantce().getGlobal(context, PREFIX + LOG_REPORT_OPEN);
            }

            return StringUtils.isEmpty(REPORT_ENABLED) || REPORT_ENABLED.equals("1");
        } catch (Exception e) {
            // Failures count as enabled, so reporting stays on when the read throws.
            return true;
        }
    }

    /**
     * @param context 作用：存标识数据作为是否日志上报归集功能开关,仅供提供内部使用
     */
    public static void putLogReportOpen(Context context, int flag) throws Exception {
        PreferenceManager.getInstantce().putGlobal(context, PREFIX + LOG_REPORT_OPEN, flag + "");
        REPORT_ENABLED = flag + "";
    }

    /**
     * 作用：功能开关
     */
    public static void putServiceOpen(Context context, int flag) throws Exception {
        PreferenceManager.getInstantce().putGlobal(context, PREFIX + SERVICE_OPEN, flag + "");
        SERVICE_ENABLED = flag + "";
    }


    /**
     * 通过ShareDataDao
     */
    public static boolean putSettingDb(Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        String strKey;
        try {
            // The raw key is package name, underscore, key (for example com.app_token), hashed
            // with MD5. If hashing throws, the unhashed joined string is used instead.
            strKey = CommonUtil.getMD5().digest(context.getPackageName() + "_" + key);
        } catch (Exception e) {
            strKey = context.getPackageName() + "_" + key;
        }
        ShareDataDao dao = ShareDataDao.getInstance(context);
        return dao.addOrUpdate(new ShareDataBean(strKey, value));
    }

    /**
     * 通过ShareDataDao
     */
    public static String getSettingDb(Context context, String key) {
        // A null context yields an empty string, so callers cannot tell it apart from a stored
        // empty value.
        if (context == null) {
            return "";
        }
        String strKey;
        try {
            // This is the same key derivation as putSettingDb, so a value is found only under the
            // key it was stored with.
            strKey = CommonUtil.getMD5().digest(context.getPackageName() + "_" + key);
        } catch (Exception e) {
            strKey = context.getPackageName() + "_" + key;
        }
        ShareDataDao dao = ShareDataDao.getInstance(context);
        return dao.queryByKey(strKey);
    }


    /**
     * Returns true only when the package manager knows the name. GET_UNINSTALLED_PACKAGES also
     * matches apps that were uninstalled with their data kept. A null or empty name returns false
     * without a lookup.
     */
    public static boolean checkAppNameExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
