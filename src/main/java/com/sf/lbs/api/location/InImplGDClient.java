/*
 * Wraps the AMap location client for the non-mixed client path. Each accepted fix is queued,
 * cached and passed to the change callback, and a main-looper handler periodically uploads the
 * cache through the NetLocator. startLocation registers the listener, applies the option, starts
 * the SDK and arms the first upload message. Each upload message re-arms the next one until
 * stopLocation removes pending messages. The cache object is the shared lock for both adding fixes
 * and submitting uploads.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.sf.lbs.api.util.CommUtil;

class InImplGDClient extends InAbstractClient {
    AMapLocationClient client;
    AMapLocationClientOption gdOption;
    /**
     * The last accepted AMap fix; it is used to drop a callback whose timestamp equals the
     * previous one.
     */
    private AMapLocation lastLocation;

    protected InImplGDClient(Context context, NetLocator.LocatCallback iLocationChanged) {
        super();
        mContext = context;
        // The handler must exist before startLocation, which posts upload messages to it.
        mHanlder = new MyHandler();
        client = new AMapLocationClient(context);
        gdOption = new AMapLocationClientOption();
        netLocator = new NetLocator(mContext, iLocationChanged);
    }

    @Override
    protected void startLocation() {
        gdOption = getGDOption();
        // A new listener instance is registered on every startLocation call.
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation == null) {
                    CommUtil.d(mContext, "location", "gd location is null");
                    return;
                }
                // Any non-success error code is logged with its error info and the fix is
                // discarded, so failed fixes never reach the cache.
                if (amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    // 当错误码非0 说明是有错的
                    String error = amapLocation.getErrorInfo();
                    CommUtil.d(mContext, "GDLocation", error);
                    return;
                }
                // Two callbacks carrying the same timestamp are treated as the same fix and
                // delivered only once.
                if (lastLocation != null && lastLocation.getTime() == amapLocation.getTime()) {
                    return;
                }
                lastLocation = amapLocation;
                // The interval is adjusted before queuing, so a change in GPS movement state
                // reconfigures the SDK for the next fix.
                autoUpdateInterval(amapLocation);
                // Conversion, queuing, caching and the callback run under the cache lock, so
                // sendPostion never submits a half-updated cache.
                synchronized (cache) {
                    MapLocation nmaplocation = getLocation(amapLocation);
                    /**
                     * 加入队列
                     */
                    mLocQueue.add(nmaplocation);
                    addCache(nmaplocation);
                    changedCallback(nmaplocation);
                }
            }
        });
        client.setLocationOption(gdOption);
        client.startLocation();
        // Any pending upload message is removed first, so calling start twice does not run two
        // upload timers.
        mHanlder.removeMessages(0);
        mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());
    }

    @Override
    protected void stopLocation() {
        client.stopLocation();
        // Removing message 0 ends the self-rescheduling upload loop.
        mHanlder.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        client.onDestroy();
    }

    @Override
    protected void setOption(MapLocationClientOption option) {
        this.option = option;
        client.setLocationOption(getGDOption());
        netLocator.setOption(this.option);
    }

    @Override
    protected MapLocation getLatestLocation() {
        AMapLocation last = client.getLastKnownLocation();
        return last == null ? null : getLocation(last);
    }

    private AMapLocationClientOption getGDOption() {
        if (gdOption == null)
            gdOption = new AMapLocationClientOption();
        if (option != null) {
            gdOption.setHttpTimeOut(option.getHttpTimeOut());
            gdOption.setInterval(option.getInterval());
            // Defaults to high accuracy; a mode value that matches none of the three cases keeps
            // this default.
            AMapLocationMode gdLocationMode = AMapLocationMode.Hight_Accuracy;
            int mode = option.getLocationMode();
            switch (mode) {
                case MapLocationClientOption.Mode_Device_Sensors:
                    gdLocationMode = AMapLocationMode.Device_Sensors;
                    break;
                case MapLocationClientOption.Mode_Battery_Saving:
                    gdLocationMode = AMapLocationMode.Battery_Saving;
                    break;
                case MapLocationClientOption.Mode_High_Accuracy:
                    gdLocationMode = AMapLocationMode.Hight_Accuracy;
                    break;
            }
            gdOption.setLocationMode(gdLocationMode);
            gdOption.setNeedAddress(option.isNeedAddress());
        }
        // Mock locations and the SDK's location cache are always enabled, whatever option says.
        gdOption.setMockEnable(true);
        gdOption.setLocationCacheEnable(true);
        return gdOption;
    }

    /**
     * The caller must pass a non-null fix. Builds the delivered location from the AMap object and
     * attaches a second, provider-only copy of the core fields under the "original" extra. The
     * extras mark the coordinates as gcj, record the interval and tag the source as "gd".
     */
    private MapLocation getLocation(AMapLocation amapLocation) {
        MapLocation location = new MapLocation(amapLocation);
        location.setAltitude(amapLocation.getAltitude());
        location.setLatitude(amapLocation.getLatitude());
        location.setLongitude(amapLocation.getLongitude());
        location.setAccuracy(amapLocation.getAccuracy());
        location.setBearing(amapLocation.getBearing());
        location.setLocationType(amapLocation.getLocationType());
        location.setErrorInfo(amapLocation.getErrorInfo());
        location.setTime(amapLocation.getTime());
        location.setSatellites(amapLocation.getSatellites());
        location.getExtras().putString("coor", "gcj");
        location.getExtras().putLong("interval", option.getInterval());
        location.getExtras().putString("t", "gd");

        MapLocation gdOriginalLocation = new MapLocation(amapLocation.getProvider());
        gdOriginalLocation.setAltitude(amapLocation.getAltitude());
        gdOriginalLocation.setLatitude(amapLocation.getLatitude());
        gdOriginalLocation.setLongitude(amapLocation.getLongitude());
        gdOriginalLocation.setAccuracy(amapLocation.getAccuracy());
        gdOriginalLocation.setBearing(amapLocation.getBearing());
        gdOriginalLocation.setLocationType(amapLocation.getLocationType());
        gdOriginalLocation.setErrorInfo(amapLocation.getErrorInfo());
        gdOriginalLocation.setTime(amapLocation.getTime());
        location.getExtras().putParcelable("original", gdOriginalLocation);
        CommUtil.d(mContext, "GDlocation", amapLocation.getTime() + "");
        CommUtil.d(mContext, "GDlocation", "provider:" + location.getProvider());
        return location;
    }

    @Override
    protected void chkHB() {

    }

    /**
     * 自动调整采集频率
     */
    private void autoUpdateInterval(AMapLocation location) {
        boolean isGPS = location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS;
        // Speed is in m/s, and times 3.6 gives km/h. For example, 0.5 m/s is 1.8 km/h, which
        // exceeds 1, so the GPS move interval is chosen; 0.2 m/s is 0.72 km/h, so the static
        // interval is chosen.
        if (isGPS) {
            // 速度换算为 km/h
            if (location.getSpeed() * 3.6 > 1) {
                // setIntervalEx is given the new value and getGDOption then rebuilds the AMap
                // option from option. This happens only when the target differs from the current
                // SDK interval.
                if (option.getGPSMoveInterval() != gdOption.getInterval()) {
                    long update = option.getGPSMoveInterval();
                    option.setIntervalEx(update);
                    client.setLocationOption(getGDOption());
                }
            } else {
                if (option.getGPStaticInterval() != gdOption.getInterval()) {
                    long update = option.getGPStaticInterval();
                    option.setIntervalEx(update);
                    client.setLocationOption(getGDOption());
                }
            }
        } else {
            if (option.getNetMoveInterval() != gdOption.getInterval()) {
                long update = option.getNetMoveInterval();
                option.setIntervalEx(update);
                client.setLocationOption(getGDOption());
            }
        }
    }

    /**
     * 发送缓存的定位数据给服务器，并安排下一次发送
     */
    private void sendPostion() {
        // The next upload is scheduled before this one is submitted, so an exception during
        // submission does not stop the loop.
        mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());
        CommUtil.d(mContext, "GDlocation", "sendPostion:" + cache.size());
        synchronized (cache) {
            // An empty cache produces no upload request, but the timer keeps running.
            if (cache.size() > 0) {
                netLocator.submitUploadRequest(cache);
            }
        }
    }

    /**
     * Bound to the main looper, so sendPostion and its cache submission run on the main thread.
     */
    class MyHandler extends Handler {
        public MyHandler() {
            super(mContext.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                sendPostion();
            }
        }
    }

    private MyHandler mHanlder;
}
