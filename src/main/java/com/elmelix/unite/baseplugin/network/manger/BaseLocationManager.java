/*
 * Holds one shared location bean and refreshes it from a location content provider each time it is
 * asked, so request headers can carry the device position. getInstance creates the single instance
 * lazily and logs whether the provider's package is installed. getLocationBean then queries the
 * provider and copies the first row into that same bean on every call.
 */
package com.elmelix.unite.baseplugin.network.manger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.network.bean.BaseCourierLocationBean;
import com.elmelix.unite.baseplugin.util.BaseLogUtils;

import java.util.List;

/**
 * @Description: 位置数据
 */
public class BaseLocationManager {
    /**
     * Content URI queried by getLocationBean; the first row of the result supplies the longitude,
     * latitude, accuracy, time, localtime and type columns.
     */
    public static final String URI = "content://com.sf.lbs.sflocation.locationprovider/location";
    private static BaseLocationManager mInstance;
    private BaseCourierLocationBean mLocationBean;

    /**
     * 双锁单例
     */
    public static BaseLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (LocationManager.class) {
                if (mInstance == null) {
                    mInstance = new BaseLocationManager();
                    //记录定位APK是否安装
                    BaseLogUtils.d("定位APK是否安装：" + isInstalled(BaseAppContext.getAppContext(), "com.sf.lbs.sflocation"));
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取自定义bean对象
     */
    public BaseCourierLocationBean getLocationBean() {
        // The same bean object is returned and overwritten on every call, so callers holding a
        // reference see later updates.
        if (mLocationBean == null) {
            mLocationBean = new BaseCourierLocationBean();
        }
        try {
            Cursor cursor = BaseAppContext.getAppContext().getContentResolver()
                    .query(Uri.parse(URI), null, null, null, null);
            // With no cursor, no rows or a query failure, the bean keeps whatever values it last
            // had, or its initial values on the first call.
            if (cursor == null)
                return mLocationBean;
            if (cursor.moveToFirst()) {
                String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                String accuracy = cursor.getString(cursor.getColumnIndex("accuracy"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String localtime = cursor.getString(cursor.getColumnIndex("localtime"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                mLocationBean.setLocationData(latitude, longitude, accuracy, time, localtime, type);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("getLocationBean()", e.getMessage(), e);
        }
        return mLocationBean;
    }

    /**
     * 判断相关APK是否安装
     *
     * @param packageName 定位APK-com.sf.lbs.sflocation
     */
    private static boolean isInstalled(Context context, String packageName) {
        boolean installed = false;
        // Flag 0 asks for basic package info only; the package is found by an exact name match
        // over the whole installed list.
        List<PackageInfo> info = context.getPackageManager().getInstalledPackages(0);
        if (info != null) {
            for (PackageInfo packageInfo : info) {
                if (packageName.equals(packageInfo.packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }
}
