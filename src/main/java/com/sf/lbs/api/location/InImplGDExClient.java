/*
 * Bridges the AMap location SDK into the mixed client. Accepted fixes are converted to
 * MapLocation, passed to onNetLocChanged and remembered so that getLastNetLocation can return
 * them. startLocation registers the listener and option before starting the SDK, then calls
 * super.startLocation(). setOption rebuilds the option for both the SDK and the NetLocator, then
 * re-applies the GPS interval for the current movement state. The net-locator hooks map straight
 * onto the AMap client's start, stop and isStarted.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.sf.lbs.api.util.CommUtil;

import java.lang.reflect.Method;

/**
 * 高德接口实现
 */
class InImplGDExClient extends InAbstractMixClient {
    AMapLocationClient client;
    AMapLocationClientOption gdOption;
    /**
     * Set only after a fix has been converted and delivered, or refreshed from the SDK by
     * getLastNetLocation(true).
     */
    private AMapLocation lastLocation;

    protected InImplGDExClient(Context context, NetLocator.LocatCallback iLocationChanged) {
        super(context);
        client = new AMapLocationClient(context);
        netLocator = new NetLocator(context, iLocationChanged);
        CommUtil.d(mContext, "location", "InImplGDExClient");
    }

    private AMapLocationListener mapLocListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) {
                CommUtil.d(mContext, "location", "gd location is null");
                return;
            }

            // A non-success error code is logged and dropped; unlike the Baidu client, there is no
            // failure counter or restart.
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                CommUtil.d(mContext, "location", "GD loc err:" + location.getErrorInfo());
                return;
            }
            // Any Throwable from conversion or from onNetLocChanged is logged, and lastLocation
            // then keeps its previous value.
            try {
                MapLocation maplocation = getLocation(location);
                if (null != maplocation) {
                    InImplGDExClient.this.onNetLocChanged(maplocation);
                    InImplGDExClient.this.lastLocation = location;
                    return;
                }
            } catch (Throwable e) {
                CommUtil.d(mContext, "location", CommUtil.getStackTrace(e));
            }
        }
    };

    @Override
    protected void startLocation() {
        gdOption = getGDOption();
        client.setLocationListener(mapLocListener);
        client.setLocationOption(gdOption);
        client.startLocation();
        super.startLocation();
    }

    @Override
    protected void stopLocation() {
        client.stopLocation();
        super.stopLocation();
    }

    @Override
    protected void onDestroy() {
        client.onDestroy();
    }

    @Override
    protected void setOption(MapLocationClientOption option) {
        this.option = option;
        // option is assigned first because getGDOption reads its interval, timeout and address
        // flag.
        client.setLocationOption(getGDOption());
        netLocator.setOption(this.option);
        updateGpsInterval(mCurIsMoving);
    }

    @Override
    protected MapLocation getLatestLocation() {
        // A GPS fix held by the mixed client takes precedence over the AMap SDK's last known fix.
        if (mGPSLocation != null) return mGPSLocation;
        return getLocation(client.getLastKnownLocation());
    }

    private AMapLocationClientOption getGDOption() {
        if (gdOption == null)
            gdOption = new AMapLocationClientOption();
        if (option != null) {
            gdOption.setHttpTimeOut(option.getHttpTimeOut());
            gdOption.setInterval(option.getInterval());
            // The mode is always battery saving; the option's location mode is not consulted here.
            AMapLocationMode gdLocationMode = AMapLocationMode.Battery_Saving;
            gdOption.setLocationMode(gdLocationMode);
            gdOption.setNeedAddress(option.isNeedAddress());
        }
        gdOption.setLocationCacheEnable(true);
        return gdOption;
    }

    /**
     * Returns null for a null fix, which lets getLatestLocation and getLastNetLocation pass SDK
     * results straight through. Address, adcode, city and province are copied as well, and the
     * source is tagged "ex".
     */
    private MapLocation getLocation(AMapLocation amapLocation) {
        if (null == amapLocation)
            return null;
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
        location.setAddress(amapLocation.getAddress());
        location.setAdcode(amapLocation.getAdCode());
        location.setCity(amapLocation.getCity());
        location.setProvince(amapLocation.getProvince());

        location.getExtras().putString("coor", "gcj");
        location.getExtras().putLong("interval", option.getInterval());
        location.getExtras().putString("t", "ex");
        return location;
    }

    /**
     * 自动调整采集频率
     */
    @Deprecated
    private void autoUpdateInterval(AMapLocation location) {
        // Same speed rule as the other clients: m/s times 3.6 must exceed 1 km/h to count as
        // moving on GPS.
        boolean isGPS = location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS;
        if (isGPS) {
            // 速度换算为 km/h
            if (location.getSpeed() * 3.6 > 1) {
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

    @Override
    protected void netLocStop() {
        client.stopLocation();
    }

    @Override
    protected void netLocStart() {
        client.startLocation();
    }

    @Override
    protected boolean netLocIsStarted() {
        return client.isStarted();
    }

    @Override
    protected MapLocation getLastNetLocation(boolean ret) {
        // true replaces the cached fix with the SDK's last known location; false reuses the last
        // fix delivered by the listener.
        if (ret) {
            lastLocation = client.getLastKnownLocation();
        }
        return getLocation(lastLocation);
    }

    @Override
    protected boolean isIndoor() {
        AMapLocation lastL = client.getLastKnownLocation();
        if (lastL == null)
            return false;
        try {
            // A non-null result from getBuildingId, looked up by reflection, counts as indoor. A
            // missing method or any other exception is silently ignored and yields false.
            Method method = lastL.getClass().getMethod("getBuildingId");
            Object buildingID = method.invoke(lastL);
            if (buildingID != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
