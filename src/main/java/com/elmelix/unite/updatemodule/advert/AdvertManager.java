/*
 * Caches launch-advert configs in one SharedPreferences file, storing each bean as Gson JSON under
 * its title beside two bookkeeping entries: the last seen app version code and the title picked to
 * play. Writers and readers meet only through that file, so each reader must tolerate the
 * non-advert entries. Selection sorts the stored beans by start time, keeps the latest effective
 * one, and accepts it only if its downloaded file passes the md5 check.
 */
package com.elmelix.unite.updatemodule.advert;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.advert.utils.SharePrefrencesUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 这里保存多个广告的数据
 */
public final class AdvertManager {

    /**
     * Built once at class initialisation from the app cache dir and ending in a separator, so
     * AdvertisementBean.isFileVaild can append getAdvertName() directly.
     */
    public static final String ADVART_CACHE_DIR = AppContext.getAppContext().getCacheDir().getAbsolutePath()
            + File.separator + "advert_cache" + File.separator;

    /**
     * version_code and vaild_advert are keys inside the infoFile preferences file, which is the
     * same file that stores every advert's JSON.
     */
    private static final String version_code = "version_code";
    private static final String infoFile = "advert_info";
    private static final String vaild_advert = "vaild_advert";

    /**
     * 更新广告配置
     */
    public static void updateAdvertData(AdvertisementBean advertisementBean) {
        if (advertisementBean == null) {
            return;
        }

        // Starting from an empty string lets the finally block skip the write when serialization
        // throws, so a failed conversion leaves any JSON already stored for this title untouched.
        String json = "";
        try {
            json = GsonUtils.bean2Json(advertisementBean);
        } catch (Exception e) {
            UpdateModuleLogUtils.e(e);
        } finally {
            if (!StringUtils.isEmpty(json)) {
                SharePrefrencesUtil.putString(infoFile, advertisementBean.getTitle(), json);
            }
        }
    }

    public static void removeAdvertData(AdvertisementBean advertisementBean) {
        if (advertisementBean == null) {
            return;
        }
        // Only the JSON entry keyed by this title is removed; the vaild_advert entry is not
        // touched even if it names this title.
        SharePrefrencesUtil.removeKey(infoFile, advertisementBean.getTitle());
    }

    public static List<AdvertisementBean> getAllAdvertList() {
        SharedPreferences preferences = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(), infoFile);
        List<AdvertisementBean> reList = new ArrayList<>();
        try {
            Map<String, ?> map = preferences.getAll();
            if (map == null) {
                return reList;
            }

            // The same file also holds the version_code int and the vaild_advert title, so each
            // entry is read on its own: a non-string value makes getString throw
            // ClassCastException and is skipped, and a value that fails to parse or parses to null
            // is dropped without affecting the other entries.
            for (Map.Entry<String, ?> stringEntry : map.entrySet()) {
                try {
                    String valueStr = preferences.getString(stringEntry.getKey(), null);
                    if (valueStr == null) {
                        continue;
                    }

                    AdvertisementBean bean = GsonUtils.json2Bean(valueStr, AdvertisementBean.class);
                    if (bean == null) {
                        continue;
                    }
                    reList.add(bean);
                } catch (ClassCastException e) {
                    // 不是字符串的条目跳过
                } catch (Exception e) {
                    // 无法解析的条目跳过
                } catch (Throwable e) {
                    // 其他错误同样跳过该条目
                }
            }

        } catch (NullPointerException pointerException) {
            UpdateModuleLogUtils.e(pointerException);
        } catch (Throwable throwsable) {
        }
        return reList;
    }

    /**
     * Same reading rules as getAllAdvertList, but keyed by the preference key, which is the title
     * used by updateAdvertData; ConcurrentHashMap rejects null values, which the null-bean check
     * avoids.
     */
    public static Map<String, AdvertisementBean> getAllAdvertMap() {
        SharedPreferences preferences = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(), infoFile);
        //key是广告名称  value是抽象出来的bean
        Map<String, AdvertisementBean> reMap = new ConcurrentHashMap<>();
        try {
            Map<String, ?> map = preferences.getAll();
            if (map == null) {
                return reMap;
            }

            for (Map.Entry<String, ?> stringEntry : map.entrySet()) {
                try {
                    String valueStr = preferences.getString(stringEntry.getKey(), null);
                    if (valueStr == null) {
                        continue;
                    }

                    AdvertisementBean bean = GsonUtils.json2Bean(valueStr, AdvertisementBean.class);
                    if (bean == null) {
                        continue;
                    }
                    reMap.put(stringEntry.getKey(), bean);
                } catch (ClassCastException e) {
                    // 不是字符串的条目跳过
                } catch (Exception e) {
                    // 无法解析的条目跳过
                } catch (Throwable e) {
                    // 其他错误同样跳过该条目
                }
            }

        } catch (NullPointerException pointerException) {
            UpdateModuleLogUtils.e(pointerException);
        } catch (Throwable throwsable) {
        }
        return reMap;
    }

    /**
     * 是否是安装之后的第一次启动
     */
    public static boolean isFirstStartAfterInstall(String packageName) {
        // Compares the installed versionCode with the one cached in infoFile; on a mismatch it
        // stores the new code and reports a first start, so only the first call after an install
        // or upgrade returns true. A failed package lookup or any other throwable also falls
        // through to true.
        try {
            PackageInfo pi = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            int currentversion = pi.versionCode;
            int cacheVersionCode = SharePrefrencesUtil.getInt(infoFile, version_code);
            if (currentversion == cacheVersionCode) {
                return false;
            } else {
                //缓存中的版本号和当前的不一致，记录当前版本号
                SharePrefrencesUtil.putInt(infoFile, version_code, currentversion);
            }
        } catch (PackageManager.NameNotFoundException e) {
            UpdateModuleLogUtils.e(e);
        } catch (Throwable throwable) {
        }
        return true;
    }

    public static void cleanVaildPlayAdvert() {
        SharePrefrencesUtil.removeKey(infoFile, vaild_advert);
    }

    public static void setVaildPlayAdvert(AdvertisementBean bean) {
        if (bean == null) {
            return;
        }
        // Stores only the title; getVaildPlayAdvert re-reads the JSON under that title, so the
        // advert must also have been saved with updateAdvertData to be returned.
        SharePrefrencesUtil.putString(infoFile, vaild_advert, bean.getTitle());
    }

    public static AdvertisementBean getVaildPlayAdvert() {
        String advertName = SharePrefrencesUtil.getString(infoFile, vaild_advert);
        if (!StringUtils.isEmpty(advertName)) {
            return getAdvertisementBeanFormFile(advertName);
        }
        return null;
    }

    /**
     * Takes the current advert from getLastShowAdvertisementBean and, if its play or skip record
     * is 1, clears both records and the play time and writes the bean back, so the next call finds
     * them at zero.
     */
    public static void uploadAdvertisementBuriedEvent() {
        Bundle bundle = new Bundle();
        AdvertisementBean bean = getLastShowAdvertisementBean();
        if (bean == null) {
            return;
        }
        bundle.putString("advert_id", String.valueOf(bean.getId()));
        bundle.putString("play_time", String.valueOf(bean.getPlayTime()));
        boolean isSend = false;
        if (bean.getPlayRecord() == 1) {
            isSend = true;
        }
        if (bean.getSkipRecord() == 1) {
            isSend = true;
        }
        if (isSend) {
            bean.setPlayRecord(0);
            bean.setSkipRecord(0);
            bean.setPlayTime(0);
            updateAdvertData(bean);
        }
    }

    /**
     * Returns null for an empty store, when no advert is effective now, or when the chosen one's
     * file fails the md5 check; no earlier effective advert is tried instead.
     */
    private static AdvertisementBean getLastShowAdvertisementBean() {
        List<AdvertisementBean> beanList = getAllAdvertList();

        if (beanList != null && beanList.size() > 0) {
            //首先根据时间判断删减掉不是当前时间可显示的广告
            AdvertisementBean bean = getEffectiveData(beanList);
            return isAdvertFileExist(bean) ? bean : null;
        }

        return null;
    }

    /**
     * 首先根据广告的时间来重置排序，越晚显示的广告，排序越优先
     */
    private static AdvertisementBean getEffectiveData(List<AdvertisementBean> set) {
        // Sorting ascending by startTime (this reorders the caller's list) and keeping the last
        // effective match yields the effective advert with the latest start: for starts 100, 200,
        // 300 where 300 has expired, the result is the 200 one, and null if none is effective.
        AdvertisementBean latestEffective = null;
        Collections.sort(set);
        for (AdvertisementBean advertisementBean : set) {
            if (advertisementBean.isEffective()) {
                //当前时间有效继续往后弃之前的，就保留开始时间最晚的
                latestEffective = advertisementBean;
            }
        }
        return latestEffective;
    }

    /**
     * 判断的依据可有是否此广告名称的图片存在，和缓存数据中的md5码是否对应
     */
    private static boolean isAdvertFileExist(AdvertisementBean bean) {
        if (bean == null) {
            return false;
        } else {
            return bean.isFileVaild();
        }
    }

    /**
     * Reads the JSON stored under the given title; an empty value yields null, and a parse
     * exception is logged and also yields null.
     */
    private static AdvertisementBean getAdvertisementBeanFormFile(String title) {
        String json = SharePrefrencesUtil.getString(infoFile, title);
        if (!StringUtils.isEmpty(json)) {
            try {
                return GsonUtils.json2Bean(json, AdvertisementBean.class);
            } catch (Exception e) {
                UpdateModuleLogUtils.e(e);
            }
        }
        return null;
    }

}
