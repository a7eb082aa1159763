/*
 * Polls the realtime position of a configured service and entity through the Baidu trace SDK and
 * keeps the newest result as lastLocation. The constructor reads service id and entity name from
 * manifest metadata; if that fails, client stays null and start, stop, destroy and
 * getLatestLocation do nothing. startLocation starts the trace, sets isWorking and calls
 * updateLocation, which queries once and schedules itself again through mHander after
 * option.getInterval(). stopLocation and onDestroy clear isWorking and pending messages under the
 * handler's lock, so no further query is scheduled.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnEntityListener;
import com.baidu.trace.Trace;
import com.baidu.trace.TraceLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class InImplYYClient extends InAbstractClient{
    private static final String META_NAME_YYSERVICE_ID = "yy.service.id";
    private static final String META_NAME_YYENTITY_NAME = "yy.entity.name";


    private LBSTraceClient client = null;
    private Trace trace = null;

    /**
     * Trace type passed unchanged to the Trace constructor.
     */
    private int traceType = 2;

    /**
     * Defaults replaced by manifest metadata in getMetaData before the client is built.
     */
    private long yyServiceId = 128262;
    private String yyEntityName = "mytrack";

    private NetLocator netLocator = null;

    /**
     * Written by the query callback and returned as is by getLatestLocation; stays null until the
     * first answer arrives.
     */
    private MapLocation lastLocation = null;

    /**
     * Checked under the mHander lock before each reschedule, so clearing it stops the polling
     * loop.
     */
    private volatile boolean isWorking = false;

    InImplYYClient(Context context, NetLocator.LocatCallback locatCallback){
        mContext = context;
        netLocator = new NetLocator(context,locatCallback);
        init(mContext);
    }

    /**
     * The client and trace are created only after metadata is read, so a failed read leaves both
     * null.
     */
    private void init(Context context){

        if(!getMetaData(context)){
            return;
        }

        client = new LBSTraceClient(context);
        trace = new Trace(context, yyServiceId, yyEntityName, traceType);

    }

    @Override
    protected void chkHB() {
    }

    /**
     * Requires setOption first, since updateLocation reads the polling interval from option.
     */
    @Override
    protected void startLocation() {

        if(client == null){
            return;
        }
        client.startTrace(trace);
        isWorking = true;
        updateLocation();
    }

    @Override
    protected void stopLocation() {
        if(client == null){
            return;
        }
        client.stopTrace(trace,null);

        // Clearing the flag and removing messages together under the lock keeps updateLocation
        // from posting a new message between the two steps.
        synchronized (mHander) {
            isWorking = false;
            mHander.removeMessages(0);
        }

    }

    @Override
    protected void onDestroy() {
        if(client == null){
            return;
        }
        synchronized (mHander) {
            isWorking = false;
            mHander.removeMessages(0);
        }
        client.onDestroy();
    }

    @Override
    protected void setOption(MapLocationClientOption option) {

        this.option = option;

        netLocator.setOption(option);
    }

    @Override
    protected MapLocation getLatestLocation() {
        if(client == null){
            return null;
        }
        return lastLocation;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs this client.
     */
    private Handler mHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                updateLocation();
            }
        }
    };

    /**
     * Returns true only when both metadata values were read; a missing package shows a toast, and
     * any other failure, including absent metadata, returns false silently.
     */
    private boolean getMetaData(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            yyEntityName = ai.metaData.getString(META_NAME_YYENTITY_NAME);
            yyServiceId = ai.metaData.getInt(META_NAME_YYSERVICE_ID);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "请设置鹰眼相关的配置", Toast.LENGTH_SHORT).show();
        } catch (Throwable t) { }
        return false;
    }

    /**
     * Speed above 0.1 gives "gps" with type 1, otherwise "network" with type 6; the timestamp is
     * parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, with the current time
     * used when parsing fails.
     */
    private MapLocation getLocation(TraceLocation location){
        MapLocation aLocation;
        if(location.getSpeed() > 0.1){//速度大于0.1表示gps进行的定位
            aLocation = new MapLocation("gps");
            aLocation.setLocationType(1);
        }else{//否则网络定位
            aLocation = new MapLocation("network");
            aLocation.setLocationType(6);
        }

        aLocation.setAccuracy((float)location.getRadius());
        aLocation.setAltitude(location.getAltitude());
        aLocation.setBearing((float)location.getDirection());
        aLocation.setLatitude(location.getLatitude());
        aLocation.setLongitude(location.getLongitude());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date dt = null;
        try {
            dt = sdf.parse(location.getTime());
            aLocation.setTime(dt.getTime());
        } catch (ParseException e) {
            aLocation.setTime(System.currentTimeMillis());
        }

        if(aLocation.getExtras() == null){
            aLocation.setExtras(new Bundle());
        }

        // Tags the coordinate system "bd09", the current interval and source "yy".
        aLocation.getExtras().putString("coor", "bd09");
        aLocation.getExtras().putLong("interval",option.getInterval());
        aLocation.getExtras().putString("t", "yy");
        return aLocation;
    }

    /**
     * The query result arrives asynchronously and only replaces lastLocation; a failed request
     * leaves the previous value in place.
     */
    private void updateLocation(){
        client.queryRealtimeLoc(yyServiceId, new OnEntityListener() {
            @Override
            public void onRequestFailedCallback(String message) {
            }
            @Override
            public void onReceiveLocation(TraceLocation traceLocation) {
                lastLocation = getLocation(traceLocation);
            }
        });
        long interval = option.getInterval();
        Message msg = mHander.obtainMessage(0);
        synchronized (mHander) {
            if (isWorking) {
                mHander.sendMessageDelayed(msg,interval);
            }
        }
    }
}
