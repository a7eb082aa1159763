/*
 * Gathers nearby Wi-Fi access points and cell tower readings, pairs them with a supplied location
 * fix, and uploads the bundle as JSON over HTTP. One shared instance registers a scan-result
 * broadcast receiver and a signal-strength phone listener when it is built. collect stores the
 * location and starts a Wi-Fi scan, gated by a flag and an interval that setOption sets. When
 * results arrive, the receiver builds an access point list and passes it through the
 * WifiScanCommitter callback to sendAllInfo, which adds cell, GPS and device data, clears the
 * stored location and queues a POST. destroy unregisters both listeners and clears the shared
 * instance.
 */
package com.sf.lbs.api.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthLte;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.location.MapLocation;
import com.sf.lbs.api.location.MapLocationClientOption;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiAndCellUtil {

    /**
     * Lower bound for the upload interval: 1000 * 60 * 5 = 300000 ms, five minutes;
     * setUploadWifiDataInterval raises any smaller value to this.
     */
    private static final int MIN_UPLOAD_WIFI_INTERVAL = 1000 * 60 * 5;

    /**
     * Receives the JSON array of scanned access points built by mWifiReceiver; the constructor
     * installs Callback as the implementation used here.
     */
    public interface WifiScanCommitter {
        void commitScanData(JSONArray scanData);
    }

    private WifiScanCommitter mWifiScanCallback = null;
    
    /**
     * Keeps the latest GSM signal strength in mSignalStrengths; only collectCellInfoInOldDevice
     * reads it, for the serving cell on devices below Jelly Bean MR1.
     */
    private class MyPhoneStateListener extends PhoneStateListener {  
        
        /* Get the signal strength from the provider each time there is an update */  
        @Override  
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {  
            super.onSignalStrengthsChanged(signalStrength);
            mSignalStrengths = signalStrength.getGsmSignalStrength();  
        }  
    }

    private Application mContext;

    private TelephonyManager mTelephonyManager;
    private WifiManager mWifiManager;
    private ConnectivityManager mConnectivityManager;
    private MyPhoneStateListener mPhoneStateListener;
    /**
     * Location waiting to be uploaded, which links collect to the later scan broadcast. It is
     * volatile because the receiver reads it without taking the instance lock. sendAllInfo sets it
     * back to null after copying its fields, so a second broadcast cannot upload the same fix
     * twice.
     */
    private volatile MapLocation mLocation;
    /**
     * Time of the last accepted collect call in milliseconds; starting at 0 lets the first call
     * pass the interval check.
     */
    private long mLastColTime = 0;
    /**
     * Defaults to 1000 * 60 * 10 = 600000 ms, ten minutes, until setOption replaces it.
     */
    private int mUploadWifiDataInterval = 1000 * 60 * 10;
    /**
     * False by default, so collect returns at once until setOption turns collection on.
     */
    private boolean mCollectWifi = false;
    /**
     * Written by the phone state listener; it stays 0 until the first signal-strength update
     * arrives.
     */
    private int mSignalStrengths;

    /**
     * The constructor stores only the application context, so the static instance does not hold an
     * Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static WifiAndCellUtil instance;

    private static final String TAG = "WifiAndCellUtil";

    /**
     * Runs for each scan-result broadcast and returns early unless collect has left a location
     * pending. Each access point becomes {"id": BSSID, "ss": level in dBm}. Any failure while
     * building or sending is logged with its stack trace and not rethrown.
     */
    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mLocation == null)
                return;

            JSONArray wifiList = new JSONArray();

            try {
                String action = intent.getAction();
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    List<ScanResult> aps = mWifiManager.getScanResults();

                    for (ScanResult ap : aps) {
                        String bssid = ap.BSSID;
                        int level = ap.level;

                        JSONObject wap = new JSONObject();
                        wap.put("id", bssid);
                        wap.put("ss", level);
                        wifiList.put(wap);
                    }
                }

                // Always non-null here because the constructor sets Callback; the list is passed
                // even when it is empty.
                if (mWifiScanCallback != null) {
                    mWifiScanCallback.commitScanData(wifiList);
                }
            } catch (Exception e) {
                CommUtil.d(mContext, TAG, CommUtil.getStackTrace(e));
            }
        }
    };

    /**
     * Private, so instances come only from getInstance. Listening starts during construction and
     * lasts until destroy: the signal-strength listener and the scan-result receiver are both
     * registered here.
     */
    private WifiAndCellUtil(Context context) {
        this.mContext = (Application) context.getApplicationContext();
        this.mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        this.mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        this.mPhoneStateListener = new MyPhoneStateListener();

        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mContext.registerReceiver(mWifiReceiver, filter);

        setWifiScanCallback(new Callback());
    }

    /**
     * Checks run in order: the collect flag, the location filter, then the throttle. The timestamp
     * is set before startScan, so an interval is used up even if no scan follows. Example with
     * 600000 ms: last accepted at 1000000, a call at 1500000 gives 500000 < 600000 and is ignored,
     * while a call at 1600000 passes. Results come back later through mWifiReceiver.
     */
    public synchronized void collect(MapLocation mapLocation) {
        if(!mCollectWifi)
            return;

        if(!isLocationCollectable(mapLocation))
            return;

        if(System.currentTimeMillis() - mLastColTime < mUploadWifiDataInterval) {
            Log.d(TAG, "Ignore upload location data because last upload was recent.");
            return;
        }
        mLastColTime = System.currentTimeMillis();

        mLocation = mapLocation;
        mWifiManager.startScan();
    }

    /**
     * Bridges the receiver to sendAllInfo and logs only the message of any exception, so an upload
     * failure never reaches the broadcast receiver.
     */
    private class Callback implements WifiScanCommitter {

        @Override
        public void commitScanData(JSONArray scanData) {
            try {
                sendAllInfo(scanData);
            } catch (Exception e) {
                CommUtil.d(mContext, TAG, e.getMessage());
            }
        }

    }

    /**
     * Returns true for every location, so only the flag and the interval decide whether collect
     * scans.
     */
    private boolean isLocationCollectable(MapLocation location) {
        return true;
    }

    /**
     * Lazily creates the shared instance under the class lock. The context matters only on the
     * first call; later calls return the existing instance whatever context they pass.
     */
    public static synchronized WifiAndCellUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WifiAndCellUtil(context);
        }
        return instance;
    }

    /**
     * Clears the static reference only when it still points at this object, so destroying an old
     * instance leaves a newer one in place. Errors from unregistering are logged, not rethrown.
     */
    public void destroy() {
        synchronized (WifiAndCellUtil.class) {
            if (instance == this)
                instance = null;
        }
        try {
            if (mWifiReceiver != null)
                mContext.unregisterReceiver(mWifiReceiver);

            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            CommUtil.d(mContext, TAG, e.getMessage());
        }
    }

    /**
     * Copies both settings from the option; the interval is clamped to the minimum on the way in.
     */
    public void setOption(MapLocationClientOption option) {
        setUploadWifiDataInterval(option.getUploadWifiDataInterval());
        setCollectWifi(option.getCollectWifi());
    }

    /**
     * Example: 60000 ms logs a warning and stores 300000; 900000 ms is stored unchanged.
     */
    private void setUploadWifiDataInterval(int uploadWifiDataInterval) {
        if(uploadWifiDataInterval < MIN_UPLOAD_WIFI_INTERVAL) {
            Log.w(TAG, String.format(Locale.US, "Ignore too small upload wifi data interval(%dms)", uploadWifiDataInterval));
            uploadWifiDataInterval = MIN_UPLOAD_WIFI_INTERVAL;
        }
        this.mUploadWifiDataInterval = uploadWifiDataInterval;
    }

    private void setCollectWifi(boolean collectWifi) {
        this.mCollectWifi = collectWifi;
    }

    /**
     * Picks the source by API level: below 17 it uses getCellLocation plus neighbouring cells,
     * from 17 on it uses getAllCellInfo.
     */
    private JSONArray getCellData() throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return collectCellInfoInOldDevice();
        }else {
            return collectCellInfoAboveJellyBeanMr1();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("MissingPermission")
    private JSONArray collectCellInfoAboveJellyBeanMr1(){
        JSONArray jsonArray = new JSONArray();
        List<CellInfo> cellInfolist = mTelephonyManager.getAllCellInfo();
        if (cellInfolist != null) {
            for (CellInfo cellInfo : cellInfolist) {
                addCellInfo(cellInfo, jsonArray);
            }
        }
        return jsonArray;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addCellInfo(CellInfo cellInfo, JSONArray targetJsonArray) {
        if (cellInfo instanceof CellInfoLte) {
            addCellInfoLte ((CellInfoLte) cellInfo, targetJsonArray);
        } else if (cellInfo instanceof CellInfoGsm) {
            addCellInfoGsm ((CellInfoGsm) cellInfo, targetJsonArray);
        } else if (cellInfo instanceof CellInfoCdma) {
            addCellInfoCdma ((CellInfoCdma) cellInfo, targetJsonArray);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if (cellInfo instanceof CellInfoWcdma) {
                addCellInfoWcdma ((CellInfoWcdma) cellInfo, targetJsonArray);
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void addCellInfoWcdma(CellInfoWcdma cellInfo, JSONArray targetJsonArray) {
        CellIdentityWcdma cellIdentity = cellInfo.getCellIdentity();
        // An MNC of Integer.MAX_VALUE means the value is unavailable, so such cells are skipped.
        // WCDMA cells are written with "ct" set to "gsm" and the same keys as GSM cells.
        if (cellIdentity == null || cellIdentity.getMnc() == Integer.MAX_VALUE) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ct", "gsm");
            jsonObject.put("ss", cellInfo.getCellSignalStrength().getAsuLevel());
            jsonObject.put("cid", cellIdentity.getCid());
            jsonObject.put("lac", cellIdentity.getLac());
            jsonObject.put("mcc", cellIdentity.getMcc());
            jsonObject.put("mnc", cellIdentity.getMnc());
            targetJsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addCellInfoCdma(CellInfoCdma cellInfo, JSONArray targetJsonArray) {
        // No MNC check here; the entry records base station, network and system ids plus the base
        // station coordinates as the identity reports them.
        CellIdentityCdma cellIdentity = cellInfo.getCellIdentity();
        if(cellIdentity == null)
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ct", "cdma");
            jsonObject.put("ss", cellInfo.getCellSignalStrength().getAsuLevel());

            jsonObject.put("bid", cellIdentity.getBasestationId());
            jsonObject.put("nid", cellIdentity.getNetworkId());
            jsonObject.put("sid", cellIdentity.getSystemId());

            jsonObject.put("lat", cellIdentity.getLatitude());
            jsonObject.put("lng", cellIdentity.getLongitude());
            targetJsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addCellInfoGsm(CellInfoGsm cellInfo, JSONArray targetJsonArray) {
        CellIdentityGsm cellIdentity = cellInfo.getCellIdentity();
        if (cellIdentity == null || cellIdentity.getMnc() == Integer.MAX_VALUE) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ct", "gsm");
            jsonObject.put("ss", cellInfo.getCellSignalStrength().getAsuLevel());
            jsonObject.put("cid", cellIdentity.getCid());
            jsonObject.put("lac", cellIdentity.getLac());
            jsonObject.put("mcc", cellIdentity.getMcc());
            jsonObject.put("mnc", cellIdentity.getMnc());
            targetJsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addCellInfoLte(CellInfoLte cellInfo, JSONArray targetJsonArray) {
        // The LTE tracking area code is stored under "lac" and the cell identity under "cid", so
        // LTE entries share the GSM key names. "ss" is left out when no signal strength object is
        // returned.
        CellIdentityLte cellIdentity = cellInfo.getCellIdentity();
        if (cellIdentity == null || cellIdentity.getMnc() == Integer.MAX_VALUE) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ct", "lte");     //当前连接的网络类型
            CellSignalStrengthLte cellSignalStrengthLte = cellInfo.getCellSignalStrength();
            if (cellSignalStrengthLte != null)
                jsonObject.put("ss", cellSignalStrengthLte.getAsuLevel());
            jsonObject.put("cid", cellIdentity.getCi());
            jsonObject.put("lac", cellIdentity.getTac());
            jsonObject.put("mcc", cellIdentity.getMcc());
            jsonObject.put("mnc", cellIdentity.getMnc());
            targetJsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private JSONArray collectCellInfoInOldDevice() throws JSONException {
        JSONArray cell = new JSONArray();
        CellLocation loc =  mTelephonyManager.getCellLocation();
        if (loc instanceof GsmCellLocation) {
            String operator = mTelephonyManager.getNetworkOperator();

            int mcc= Integer.parseInt(operator.substring(0, 3));
            int mnc= Integer.parseInt(operator.substring(3));

            GsmCellLocation location = (GsmCellLocation)loc;
            int lac = location.getLac();
            int cid = location.getCid();

            // ss is the GSM value cached by the phone state listener, not a fresh reading; nt is
            // the mobile subtype or -1.
            int ss = mSignalStrengths;
            int nt = getCurrentNetType();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ct", "gsm");
            jsonObject.put("ss", ss);
            jsonObject.put("cid", cid);
            jsonObject.put("lac", lac);
            jsonObject.put("mcc", mcc);
            jsonObject.put("mnc", mnc);
            jsonObject.put("nt", nt);
            cell.put(jsonObject);

            // Neighbouring cells reuse the serving cell's MCC and MNC, carry RSSI as "ss" and have
            // no "ct" key.
            List<NeighboringCellInfo> infos = mTelephonyManager.getNeighboringCellInfo();
            for (NeighboringCellInfo info: infos) {
                JSONObject item =new JSONObject();
                item.put("ss", info.getRssi());
                item.put("cid", info.getCid());
                item.put("lac", info.getLac());
                item.put("mcc", mcc);
                item.put("mnc", mnc);
                cell.put(item);
            }
        }else if(loc instanceof CdmaCellLocation){
            CdmaCellLocation location = (CdmaCellLocation)loc;
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("ct", "cdma");

            jsonObject.put("bid", location.getBaseStationId());
            jsonObject.put("lat", location.getBaseStationLatitude());
            jsonObject.put("lng", location.getBaseStationLongitude());
            jsonObject.put("nid", location.getNetworkId());
            jsonObject.put("sid", location.getSystemId());

            cell.put(jsonObject);
        }
        return cell;
    }

    /**
     * Called only from the constructor.
     */
    private void setWifiScanCallback(WifiScanCommitter callback) {
        this.mWifiScanCallback = callback;
    }

    /**
     * Shares the instance lock with collect, so collect cannot replace mLocation while its fields
     * are copied. It returns when no location is pending. Cell data is read now, at upload time,
     * not when collect ran.
     */
    private synchronized void sendAllInfo(JSONArray wifiList) throws Exception {
        if(mLocation == null) {
            return;
        }
        JSONArray cellList = getCellData();

        JSONObject root = new JSONObject();

        // Keys: x longitude, y latitude, tm fix time, ac accuracy, sl satellites, be bearing, ad
        // altitude, sp speed.
        JSONObject coor = new JSONObject();
        coor.put("x", mLocation.getLongitude());
        coor.put("y", mLocation.getLatitude());
        coor.put("tm", mLocation.getTime());
        coor.put("ac", mLocation.getAccuracy());
        coor.put("sl", mLocation.getSatellites());
        coor.put("be", mLocation.getBearing());
        coor.put("ad", mLocation.getAltitude());
        coor.put("sp", mLocation.getSpeed());

        // Cleared right after the copy, so scan results that arrive without a new collect are
        // dropped by the receiver.
        mLocation = null;

        // Device block: id from CommUtil.getImei, OS build display string, model and Android
        // release.
        JSONObject dev = new JSONObject();
        dev.put("id", CommUtil.getImei(mContext));
        dev.put("os", Build.DISPLAY);
        dev.put("m", Build.MODEL);
        dev.put("v", Build.VERSION.RELEASE);


        root.put("wifi", wifiList);
        root.put("cell", cellList);
        root.put("gps", coor);
        root.put("dev", dev);

        // The URL is the configured server address plus a fixed path. The whole payload is sent as
        // one "args" parameter holding JSON text, with compression on, and the listener only logs
        // the outcome.
        String addr = Config.getInstance(mContext).getWifiServerIP();
        StringBuilder builder = new StringBuilder();
        builder.append(addr);
        builder.append("/gis-track/track/col?");
        String url = builder.toString();
        Map<String, Object> params = new HashMap<>();
        params.put("args", root.toString());


        HttpRequest request = new HttpRequest(url, params, "post");
        request.setCompress(true);
        request.setListener(new HttpRequest.OnHttpRequestedListener() {
            @Override
            public void onRequestSuccessed(String result) {
                CommUtil.d(mContext, TAG, "Upload wifi and cell data successfully.");
            }

            @Override
            public void onRequestFailed(String msg) {
                CommUtil.d(mContext, TAG, "Upload wifi and cell data error\uff0c message: " + msg);
            }
        });
        CommUtil.d(mContext, TAG, "col : " + root.toString());
        TaskManager.runTask(request);
    }

    /**
     * Returns -1 when there is no active network or it is not mobile; otherwise it returns the
     * mobile network subtype code.
     */
    private int getCurrentNetType() {
        int type = -1;
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = info.getSubtype();
        }
        CommUtil.d(mContext, TAG, "getSubtype : " + type);
        return type;
    }
}
