/*
 * Tracks location through the Tencent location SDK, converts each fix to a MapLocation and
 * periodically hands the buffered fixes to NetLocator for upload. startLocation registers
 * mListener with a request built by getTXOption and arms a main-thread timer on mHanlder. Each
 * successful fix is converted by getLocation, may retune the request interval through
 * autoUpdateInterval, and is appended to the shared cache under its lock. Every pack interval the
 * handler calls sendPostion, which re-arms itself and submits the cache; stopLocation unregisters
 * the listener and cancels that timer.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 使用腾讯定位SDK
 *
 */
class InImplTXClient extends InAbstractClient {

    private TencentLocationManager locationManager;
    /**
     * Request object reused by getTXOption; startLocation replaces it on every start, and
     * autoUpdateInterval compares its interval against the option's targets.
     */
    private TencentLocationRequest request;
    /**
     * Drives the periodic upload on the main looper using message what 0 only.
     */
    private MyHandler mHanlder;

    InImplTXClient(Context context, NetLocator.LocatCallback locatCallback) {
        mContext = context;
        mHanlder = new MyHandler();
        locationManager = TencentLocationManager.getInstance(context);
        netLocator = new NetLocator(context, locatCallback);
    }

    /**
     * Needs option set first, since the upload delay is read from option.getPackInterval().
     */
    @Override
    protected void startLocation() {
        request = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(getTXOption(), mListener);
        // Clears any pending upload message so repeated starts never leave two timers running in
        // parallel.
        mHanlder.removeMessages(0);
        mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());
    }

    @Override
    protected void stopLocation() {
        locationManager.removeUpdates(mListener);
        mHanlder.removeMessages(0);
    }

    @Override
    protected void chkHB() {

    }

    @Override
    protected void onDestroy() {

    }

    /**
     * Re-registers the listener so the new interval reaches the SDK immediately, then passes the
     * option on to the upload side.
     */
    @Override
    protected void setOption(MapLocationClientOption option) {
        this.option = option;
        locationManager.requestLocationUpdates(getTXOption(), mListener);
        netLocator.setOption(option);
    }

    /**
     * Returns null when the SDK has no last known fix; otherwise converts it exactly as a live
     * fix.
     */
    @Override
    protected MapLocation getLatestLocation() {
        TencentLocation lastKnownLocation = locationManager.getLastKnownLocation();
        if (lastKnownLocation == null) {
            return null;
        }
        return getLocation(lastKnownLocation);
    }

    /**
     * Creates the request lazily, copies the option's current interval when an option exists, and
     * sets request level 0 on every call.
     */
    private TencentLocationRequest getTXOption() {
        if (request == null) {
            request = TencentLocationRequest.create();
        }
        if (this.option != null) {
            request.setInterval(this.option.getInterval());
        }
        request.setRequestLevel(0);
        return request;
    }

    /**
     * Runs for each SDK fix; fixes with any error code other than ERROR_OK are dropped without
     * touching cache or interval.
     */
    private TencentLocationListener mListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            if (error != TencentLocation.ERROR_OK) {
                return;
            }
            MapLocation aLocation = getLocation(tencentLocation);
            autoUpdateInterval(tencentLocation);
            // The cache is also read by sendPostion on the handler thread, so writes take the same
            // lock.
            synchronized (cache) {
                cache.add(aLocation);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };

    /**
     * Provider "gps" (any case) gives type 1, anything else gives "network" with type 6; extras
     * are tagged with coordinate system "gcj", the current interval and source "tx".
     */
    private MapLocation getLocation(TencentLocation tencentLocation) {
        MapLocation aLocation;
        if (tencentLocation.getProvider().equalsIgnoreCase("gps")) {
            aLocation = new MapLocation("gps");
            aLocation.setLocationType(1);
        } else {
            aLocation = new MapLocation("network");
            aLocation.setLocationType(6);
        }

        aLocation.setAccuracy(tencentLocation.getAccuracy());
        aLocation.setAltitude(tencentLocation.getAltitude());
        aLocation.setBearing(tencentLocation.getBearing());
        aLocation.setExtras(tencentLocation.getExtra());
        aLocation.setLatitude(tencentLocation.getLatitude());
        aLocation.setLongitude(tencentLocation.getLongitude());
        aLocation.setSpeed(tencentLocation.getSpeed());
        aLocation.setTime(tencentLocation.getTime());

        // The SDK's extras may be null, so an empty Bundle is supplied before the tags below are
        // written.
        if (aLocation.getExtras() == null) {
            aLocation.setExtras(new Bundle());
        }

        aLocation.getExtras().putString("coor", "gcj");
        aLocation.getExtras().putLong("interval", option.getInterval());
        aLocation.getExtras().putString("t", "tx");
        return aLocation;
    }

    //根据速度自动调节定位间隔
    private void autoUpdateInterval(TencentLocation location) {
        // Speed is in metres per second, and 3.6 converts it to km/h; above 1 km/h counts as
        // moving. For example 0.5 m/s is 1.8 km/h and selects the GPS move interval (default 1000
        // ms), while 0.2 m/s is 0.72 km/h and selects the GPS static interval (default 5000 ms).
        // Non-GPS fixes always use the network move interval. Re-registration happens only when
        // the target differs from the request's current interval, and setIntervalEx changes
        // option.interval, which getTXOption then copies into the request.
        if (location.getProvider().equalsIgnoreCase("gps")) {
            if (location.getSpeed() * 3.6 > 1) {
                if (option.getGPSMoveInterval() != request.getInterval()) {
                    long interval = option.getGPSMoveInterval();
                    option.setIntervalEx(interval);
                    locationManager.requestLocationUpdates(getTXOption(), mListener);
                }
            } else {
                if (option.getGPStaticInterval() != request.getInterval()) {
                    long interval = option.getGPStaticInterval();
                    option.setIntervalEx(interval);
                    locationManager.requestLocationUpdates(getTXOption(), mListener);
                }
            }
        } else {
            if (option.getNetMoveInterval() != request.getInterval()) {
                long interval = option.getNetMoveInterval();
                option.setIntervalEx(interval);
                locationManager.requestLocationUpdates(getTXOption(), mListener);
            }
        }
    }

    /**
     * Re-arms the timer before uploading so the cycle keeps running even when the cache is empty;
     * the non-empty cache is handed over while locked against onLocationChanged.
     */
    private void sendPostion() {
        mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());
        Log.d("location", "sendPostion:" + cache.size());
        synchronized (cache) {
            if (cache.size() > 0) {
                netLocator.submitUploadRequest(cache);
            }
        }

    }

    /**
     * Bound to the main looper of mContext, so sendPostion and cache submission run on the main
     * thread.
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
}
