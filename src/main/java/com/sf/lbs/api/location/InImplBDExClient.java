/*
 * Feeds Baidu location SDK fixes into the mixed client. A LocationClient is configured from the
 * shared MapLocationClientOption, and its listener drops null callbacks, callbacks that arrive
 * after stopping, and failed callbacks. Each usable BDLocation is converted into a MapLocation,
 * passed to onNetLocChanged and remembered as lastLocation, so getLastNetLocation can answer
 * without querying the SDK. setOption rebuilds the same LocationClientOption and pushes it to both
 * the Baidu client and the NetLocator. The net-locator hooks start, stop and query the Baidu
 * client directly.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sf.lbs.api.util.CommUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 百度接口实现
 */
class InImplBDExClient extends InAbstractMixClient {
    LocationClient client;
    LocationClientOption bdOption;

    /**
     * 百度地位接口监听回调
     */
    private BDLocationListener mListener = new BDLocationListener() {
        // The 101st consecutive failed callback triggers client.restart(), because the check is
        // strictly greater than this value.
        private static final int MAX_LOCATION_RESTART_LIMIT = 100;
        // Counts consecutive failures only: any successful loc type resets it to 0, and reaching
        // the restart threshold also resets it.
        private int mLocationFailureCount = 0;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                CommUtil.d(mContext, "location", "bd location is null");
                return;
            }

            // isStarted can be false while the Baidu client still delivers fixes, so the client is
            // stopped here and the fix is discarded rather than forwarded.
            if (!isStarted) {
                // 已停止时同步停止百度定位
                client.stop();
                return;
            }

            final int errCode = bdLocation.getLocType();
            // A failure is logged and counted but never converted, so onNetLocChanged and
            // lastLocation only ever see the accepted loc types.
            if (isLocTypeFailure(errCode)) {
                CommUtil.d(mContext, "location", "BD loc err:" + errCode + " desc :" + bdLocation.getLocTypeDescription());
                ++mLocationFailureCount;
                if (mLocationFailureCount > MAX_LOCATION_RESTART_LIMIT) {
                    CommUtil.d(mContext, "location", "Max failure retry count reach limit , restart bd location: " + mLocationFailureCount + " MAX_LOCATION_RESTART_LIMIT :" + MAX_LOCATION_RESTART_LIMIT);
                    mLocationFailureCount = 0;
                    client.restart();
                }
                return;
            } else {
                mLocationFailureCount = 0;
            }

            // Conversion or the downstream callback may throw; the Throwable is logged so the SDK
            // callback thread is not broken, and lastLocation is then left unchanged.
            try {
                MapLocation location = getLocation(bdLocation);
                if (location != null) {
                    InImplBDExClient.this.onNetLocChanged(location);
                    // Stored only after onNetLocChanged returns, so getLastNetLocation(false)
                    // reflects the last fix that was actually delivered.
                    InImplBDExClient.this.lastLocation = bdLocation;
                    return;
                }
            } catch (Throwable e) {
                CommUtil.d(mContext, "location", CommUtil.getStackTrace(e));
            }

        }

        // Accepts exactly four loc types, the same four that getLocation maps to explicit location
        // types; any other code counts as a failure.
        private boolean isLocTypeFailure(int errCode) {
            // 61:GPS定位结果 65:缓存定位结果 161:网络定位结果 66:离线定位结果
            // 以上之外的类型均视为定位失败
            return !((errCode == BDLocation.TypeGpsLocation) || (errCode == 65) || (errCode == BDLocation.TypeNetWorkLocation) || (errCode == BDLocation.TypeOffLineLocation));
        }
    };

    /**
     * The last successfully delivered Baidu fix; getLastNetLocation(true) overwrites it with the
     * SDK's last known location.
     */
    private BDLocation lastLocation;

    protected InImplBDExClient(Context context, NetLocator.LocatCallback iLocationChanged) {
        super(context);
        client = new LocationClient(context);
        netLocator = new NetLocator(context, iLocationChanged);
        CommUtil.d(mContext, "location", "InImplBDExClient");
    }

    @Override
    protected void startLocation() {
        // The option object is built before the listener is registered and the client started, so
        // the first scan already uses the current interval and address flags;
        // super.startLocation() runs last.
        bdOption = getBDOption();
        client.registerLocationListener(mListener);
        client.setLocOption(bdOption);
        client.start();
        super.startLocation();
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void stopLocation() {
        // A failure in the Baidu stop is printed and swallowed so that super.stopLocation() still
        // runs.
        try {
            client.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.stopLocation();
    }

    @Override
    protected void setOption(MapLocationClientOption option) {
        // option must be assigned before getBDOption(), which reads it for scan span and address
        // flags; the NetLocator and updateGpsInterval then see the same new option.
        this.option = option;
        client.setLocOption(getBDOption());
        netLocator.setOption(this.option);
        updateGpsInterval(mCurIsMoving);
    }

    @Override
    protected MapLocation getLatestLocation() {
        // A GPS fix held by the mixed client takes precedence; otherwise the SDK's last known fix
        // is converted, which yields null when the SDK has none.
        if (mGPSLocation != null) return mGPSLocation;
        return getLocation(client.getLastKnownLocation());
    }

    /**
     * Reuses one LocationClientOption instance and overwrites its fields on every call. Interval
     * and address settings come from option only when it is non-null, while mode, coordinate type,
     * direction and altitude are fixed regardless of option.
     */
    private LocationClientOption getBDOption() {
        if (bdOption == null) {
            bdOption = new LocationClientOption();
        }
        if (option != null) {
            // The long interval is narrowed with an int cast before it becomes the Baidu scan
            // span.
            bdOption.setScanSpan((int) option.getInterval());
            bdOption.setIsNeedLocationDescribe(option.isNeedAddress());
            bdOption.setIsNeedAddress(option.isNeedAddress());
        }
        bdOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        bdOption.setCoorType("gcj02");
        bdOption.setNeedDeviceDirect(true);
        bdOption.setIsNeedAltitude(true);
        return bdOption;
    }

    /**
     * Maps a Baidu fix onto a MapLocation: the loc type chooses the provider and location type,
     * then position, motion, address and time fields are copied and extras are added. Returns null
     * only for a null input.
     */
    private MapLocation getLocation(BDLocation location) {
        if (location == null) {
            return null;
        }
        MapLocation nmaplocation;
        int locType = location.getLocType();
        if (locType == BDLocation.TypeGpsLocation) {
            nmaplocation = new MapLocation(LocationManager.GPS_PROVIDER);
            nmaplocation.setLocationType(1);//GPS定位结果
        } else if (locType == BDLocation.TypeNetWorkLocation) {
            // Network fixes are split by network location type: "wf", in any case, becomes type 5;
            // anything else, including null, becomes type 6.
            if ("wf".equalsIgnoreCase(location.getNetworkLocationType())) {
                nmaplocation = new MapLocation(LocationManager.NETWORK_PROVIDER);
                nmaplocation.setLocationType(5);//wifi定位结果
            } else {
                nmaplocation = new MapLocation(LocationManager.NETWORK_PROVIDER);
                nmaplocation.setLocationType(6);//基站定位结果
            }
        } else if (locType == 65) {
            nmaplocation = new MapLocation(LocationManager.NETWORK_PROVIDER);
            nmaplocation.setLocationType(4);//缓存定位结果
        } else if (locType == BDLocation.TypeOffLineLocation) {
            nmaplocation = new MapLocation(LocationManager.NETWORK_PROVIDER);
            nmaplocation.setLocationType(8);//离线定位结果
        } else {
            // Loc types outside the accepted four reach this branch only through
            // getLastNetLocation or getLatestLocation, and keep their raw Baidu code as the
            // location type.
            nmaplocation = new MapLocation(LocationManager.NETWORK_PROVIDER);
            nmaplocation.setLocationType(locType);
        }
        nmaplocation.setAccuracy(location.getRadius());
        nmaplocation.setAltitude(location.getAltitude());
        nmaplocation.setBearing(location.getDirection());
        nmaplocation.setLatitude(location.getLatitude());
        nmaplocation.setLongitude(location.getLongitude());
        //getSpeed()->km/h
        nmaplocation.setSpeed(location.getSpeed() / 3.6f);//m/s
        nmaplocation.setSatellites(location.getSatelliteNumber());
        nmaplocation.setAddress(location.getAddrStr());
        nmaplocation.setCity(location.getCity());
        nmaplocation.setProvince(location.getProvince());
        try {
            // An empty or missing time string, or one that fails the yyyy-MM-dd HH:mm:ss pattern,
            // falls back to the current device time.
            if (TextUtils.isEmpty(location.getTime())) {
                nmaplocation.setTime(System.currentTimeMillis());
            } else {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(location.getTime());
                nmaplocation.setTime(date.getTime());
            }

        } catch (ParseException e) {
            nmaplocation.setTime(System.currentTimeMillis());
        }
        if (null == nmaplocation.getExtras()) {
            nmaplocation.setExtras(new Bundle());
        }

        // The extras mark the coordinates as gcj, record the requested interval and tag the source
        // as "ex".
        nmaplocation.getExtras().putString("coor", "gcj");
        nmaplocation.getExtras().putLong("interval", option.getInterval());
        nmaplocation.getExtras().putString("t", "ex");

        return nmaplocation;
    }


    /**
     * 自动调整采集频率
     */
    @Deprecated
    private void autoUpdateInterval(BDLocation location) {

        boolean isGPS = location.getLocationWhere() == 61;
        if (isGPS) {
            // 速度换算为 km/h
            if (location.getSpeed() * 3.6 > 1) {
                // A new option is pushed only when the target interval differs from the current
                // scan span, so repeated fixes in the same state cause no reconfiguration.
                if (option.getGPSMoveInterval() != bdOption.getScanSpan()) {
                    long update = option.getGPSMoveInterval();
                    option.setIntervalEx(update);
                    client.setLocOption(getBDOption());
                }
            } else {
                if (option.getGPStaticInterval() != bdOption.getScanSpan()) {
                    long update = option.getGPStaticInterval();
                    option.setIntervalEx(update);
                    client.setLocOption(getBDOption());
                }
            }
        } else {
            if (option.getNetMoveInterval() != bdOption.getScanSpan()) {
                long update = option.getNetMoveInterval();
                option.setIntervalEx(update);
                client.setLocOption(getBDOption());
            }
        }
    }

    @Override
    protected void netLocStop() {
        client.stop();
    }

    @Override
    protected void netLocStart() {
        client.start();
    }

    @Override
    protected boolean netLocIsStarted() {
        return client.isStarted();
    }

    @Override
    protected MapLocation getLastNetLocation(boolean ret) {
        // true refreshes the cached fix from the SDK before converting it; false converts the last
        // fix that the listener delivered.
        if (ret) {
            lastLocation = client.getLastKnownLocation();
        }
        return getLocation(lastLocation);
    }

    @Override
    protected boolean isIndoor() {
        // With no last known fix, the location is treated as not indoor.
        BDLocation bd = client.getLastKnownLocation();
        if (bd == null)
            return false;
        try {
            Method method = bd.getClass().getMethod("getUserIndoorState");
            Field inField = bd.getClass().getField("USER_INDDOR_TRUE");
            // getUserIndoorState is invoked reflectively, and its result, parsed from its string
            // form, is compared with the static USER_INDDOR_TRUE value. Any exception, including a
            // missing method or field, is printed and the method falls through to false.
            if (Integer.valueOf(method.invoke(bd).toString()) == inField.getInt(bd.getClass())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
