/*
 * Public entry point of the location SDK: picks one InAbstractClient implementation by type string
 * and forwards option, start, stop and query calls to it. The constructor reads API keys from
 * manifest metadata and wires every implementation to a NetLocatorCallback. Locations reported
 * through that callback go through optional reverse geocoding in getAddress and Wi-Fi and cell
 * collection, and reach the registered MapLocationListeners on a TaskManager task. isStarted and
 * isDestroy keep start, stop and destroy from running twice.
 */
package com.sf.lbs.api.location;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.ReGeoCodeUtil;
import com.sf.lbs.api.util.TaskManager;
import com.sf.lbs.api.util.WifiAndCellUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *地图定位SDK客户端
 *
 */
public class MapLocationClient {
    private static final String META_KEY_SF_API_KEY = "com.sf.lbs.API_KEY";
    private static final String META_KEY_AMAP_API_KEY = "com.amap.api.v2.apikey";
    private static final String META_KEY_BAIDU_API_KEY = "com.baidu.lbsapi.API_KEY";
    private static final String META_KEY_TENCENT_API_KEY = "TencentMapSDK";
    private static final String TAG = "MapLocationClient";

    private Application mContext;
    private InAbstractClient mInClient;
    /**
     * Boxed Boolean, set false in the constructor before any use.
     */
    private Boolean isStarted;
    private Boolean isDestroy;
    private final Object mListenerLock = new Object();
    /**
     * Guarded by mListenerLock, which is held both while changing the list and while notifying it.
     */
    private List<MapLocationListener> mListener = new ArrayList<MapLocationListener>();

    private String mKey = "";
    private MapLocationClientOption mOption;

    private String mAmapApiKey ;
    private String mBaiduApiKey ;
    private String mTencentApiKey ;

	public static boolean gpsLocationSuccess = false;

    /**
     * Types "bd", "yy", "tx", "ex", "gd" and "ex2" are matched ignoring case; any other value
     * selects InImplSFExClient.
     */
    protected MapLocationClient(Context context, String type) {
        mContext = (Application) context.getApplicationContext();
        isStarted = false;
        isDestroy = false;

        initApiKey(context);

        if (type.equalsIgnoreCase("bd")) {
            mInClient = new InImplBDClient(mContext,new NetLocatorCallback());
        } else if (type.equalsIgnoreCase("yy")) {
            mInClient = new InImplYYClient(mContext,new NetLocatorCallback());
        } else if (type.equalsIgnoreCase("tx")) {
            mInClient = new InImplTXClient(mContext,new NetLocatorCallback());
        } else if (type.equalsIgnoreCase("ex")) {
            mInClient = new InImplBDExClient(mContext,new NetLocatorCallback());
        } else if(type.equalsIgnoreCase("gd")) {
            mInClient = new InImplGDClient(mContext, new NetLocatorCallback());
        } else if(type.equalsIgnoreCase("ex2")){
			mInClient = new InImplGDExClient(mContext,new NetLocatorCallback());
		} else
            mInClient = new InImplSFExClient(mContext,new NetLocatorCallback());
    }

    /**
     * A non-empty SF key becomes mKey through setKey; the other three keys are only stored. A
     * missing package is printed and leaves every key unset.
     */
    private void initApiKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (null != metaData) {
                String key = metaData.getString(META_KEY_SF_API_KEY);
                if (key != null && !TextUtils.isEmpty(key)) {
                    setKey(key);
                }
                mAmapApiKey = metaData.getString(META_KEY_AMAP_API_KEY);
                mBaiduApiKey = metaData.getString(META_KEY_BAIDU_API_KEY);
                mTencentApiKey = metaData.getString(META_KEY_TENCENT_API_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建MapLocationClient实例
     * @param context
     * @param type 使用的底图SDK，为空时使用 "ex"
     * @return
     */
    public synchronized static MapLocationClient getInstance(Context context, String type) {
        // Each call builds a new client, so callers keep the returned instance; an empty or null
        // type becomes "ex", which selects InImplBDExClient.
        if (TextUtils.isEmpty(type)) {
            type = "ex";
        }
        return new MapLocationClient(context.getApplicationContext(), type);
    }

    /**
     * 设置定位参数
     * @param option
     */
    public void setLocationOption(MapLocationClientOption option) {
        mOption = option;
        Config.getInstance(mContext).setEnv(mOption.getEnv());
        mInClient.setOption(mOption);
        WifiAndCellUtil.getInstance(mContext).setOption(mOption);
    }

    /**
     * 获取定位参数
     * @return
     */
    public MapLocationClientOption getLocationOption() {
        return mOption;
    }

    /**
     * 停止定位，释放相关内存
     */
    public void onDestroy() {
        // Stopping, destroying the client and the Wi-Fi helper are attempted once; a failure is
        // logged and the instance is still marked destroyed.
        if (isDestroy) {
            return;
        }
        try {
            stopLocation();
            mInClient.onDestroy();
            WifiAndCellUtil.getInstance(mContext).destroy();
        } catch (Exception e) {
            Log.e(TAG, "Destroy MapLocationInstance failed", e);
        }
        isDestroy = true;
    }

    /**
     * 添加定位回调
     * @param aListener
     */
    public void addLocationListener(MapLocationListener aListener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // location.
        if (aListener == null) {
            return;
        }

        synchronized (mListenerLock) {
            if (mListener.contains(aListener)) {
                return;
            }
            mListener.add(aListener);
        }
    }

    /**
     * 删除定位回调
     * @param aListener
     */
    public void unRegisterLocationListener(MapLocationListener aListener) {
        if (aListener == null) {
            return;
        }
        synchronized (mListenerLock) {
            mListener.remove(aListener);
        }
    }

    /**
     * 开始执行定位操作
     */
    public synchronized void startLocation() {
        // An empty or null key is only logged and normalized to "", so starting still proceeds.
        if (mKey == null || mKey.isEmpty()) {
            CommUtil.d(mContext, TAG, "key is empty");
            mKey = "";
        }

        // Without an option a default one is created and applied through setLocationOption, so
        // Config, the client and the Wi-Fi helper all receive it.
        if (mOption == null) {
            mOption = new MapLocationClientOption();
            setLocationOption(mOption);
        }
        // The SDK version is added only when the caller has not set "v", while "k" is always
        // overwritten with the current key.
        if (TextUtils.isEmpty(mOption.getExtrasPara().getString("v"))) {
            String sdkVerCode = Config.getInstance(mContext).getSdkVerCode();
            mOption.getExtrasPara().putString("v", sdkVerCode);
        }
        mOption.getExtrasPara().putString("k", mKey);
		
		if("YOUR_SINGLE_PROVIDER_KEY".equalsIgnoreCase(mKey)) {
            mInClient.setSingleProvider(true);
        }else {
            mInClient.setSingleProvider(false);
        }

        // The parameter and provider updates above run on every call; only the actual start is
        // skipped when already started.
        if (isStarted) {
            return;
        }
        mInClient.startLocation();
        isStarted = true;
        startServer();
        clearLogs();
    }

    /**
     * Log cleanup runs on a separate thread so startLocation does not wait for it.
     */
    private void clearLogs() {
        new Thread(){
            @Override
            public void run() {
                CommUtil.clearWLog(mContext);
            }

        }.start();
    }


    public boolean isStarted() {
        return isStarted;
    }

    /**
     * 停止定位
     */
    public synchronized void stopLocation() {
        if (!isStarted) {
            return;
        }
        mInClient.stopLocation();
        isStarted = false;
    }

    /**
     * 获取最近位置
     * @return 最近位置对象，不保证时间
     */
    public MapLocation getLatestLocation() {
        return mInClient.getLatestLocation();
    }

    /**
     * 获取最近一次的成功位置
     * @return 最近的一次有效位置对象
     */
    public MapLocation getLatestPosition() {
        return mInClient.getLatestPosition();
    }

    /**
     * 设置服务key
     * @param aKey
     */
    public void setKey(String aKey) {
        mKey = aKey;
        if (mOption != null) {
            mOption.getExtrasPara().putString("k", mKey);
        }
    }
    
    public String getKey(){
        return mKey;
    }

    /**
     * 获取SDK版本
     * @return
     */
    public String getVersion() {
        return Config.getInstance(mContext).getSdkVerName();
    }

    private void startServer() {

    }
    
    /**
     * Forwarded only while started; every shown implementation leaves chkHB empty.
     */
    protected void checkHeartBeat() {
    	
    	if (!isStarted) {
    		return;
    	}
    	
    	mInClient.chkHB();
    }
    
    protected boolean isAvailableGPS() {
    	return mInClient.isAvailableGPS();
    }
    
    protected boolean isIndoor() {
    	return mInClient.isIndoor();
    }

    private void getWifiAndCell(MapLocation aLocation){
        WifiAndCellUtil.getInstance(mContext).collect(aLocation);
    }

    /**
     * With needAddress set, listeners are notified from the reverse geocoding callback; otherwise
     * they are notified immediately with the unchanged location.
     */
    private void getAddress(MapLocation aLocation){
        if(getLocationOption() != null && getLocationOption().isNeedAddress()){
            ReGeoCodeUtil.getInstance(mContext).getAddress(aLocation,new LocationCallback());
        } else {
            locationCallBack(aLocation);
        }
    }

    /**
     * Exceptions thrown while notifying are swallowed so they do not propagate into ReGeoCodeUtil.
     */
    public class LocationCallback implements ReGeoCodeUtil.RegeoCallback {

        @Override
        public void call(final MapLocation aLocation) {
            try {
                locationCallBack(aLocation);
            }catch (Exception e){

            }
        }

    }

    /**
     * Listeners run on a TaskManager task while the lock is held, so add and remove calls wait
     * until notification finishes; one listener's exception is logged and the rest are still
     * notified.
     */
    private void locationCallBack(final MapLocation aLocation){
        TaskManager.runTask(new Runnable() {

            @Override
            public void run() {
                synchronized (mListenerLock) {
                    if(mListener != null){
                        for (MapLocationListener listener: mListener) {
                            try {
                                listener.onLocationChanged(aLocation);
                            } catch (Exception e) {
                                Log.w(TAG, "Notify location listener failed", e);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Address lookup starts before Wi-Fi and cell collection for the same location; any exception
     * from either is written through CommUtil instead of reaching the implementation.
     */
    private class NetLocatorCallback implements NetLocator.LocatCallback {

        @Override
        public void callback(MapLocation aLocation) {
            try {
                getAddress(aLocation);
                getWifiAndCell(aLocation);
            }catch (Exception e){
                CommUtil.d(mContext,"NetLocatorCallback",CommUtil.getStackTrace(e));
            }
        }

    }
}
