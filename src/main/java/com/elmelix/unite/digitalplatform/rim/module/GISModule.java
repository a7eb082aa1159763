/*
 * Gives JavaScript the courier's last stored location, either as raw coordinates or
 * reverse-geocoded into address fields with AMap GeocodeSearch. The coordinates always come from
 * CourierLocationManager; the request map only supplies a search radius and a coordinate mode. The
 * listener is attached before getFromLocationAsyn sends the query, so the callback settles the
 * promise with the address map or a rejection carrying the result code.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;

import javax.annotation.Nonnull;

public class GISModule extends ReactContextBaseJavaModule {

    public GISModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 转化 坐标成数据
     */

    @ReactMethod()
    public void getCurrentAddressAsyn(ReadableMap bdLocalString, final Promise promise) {
        // Only "region" and "mode" are read from this map; coordinates passed in it are ignored.
        Bundle bundle = NativeModuleUtils.transformBundle(bdLocalString);
        // The stored location must be non-null; its latitude and longitude strings are parsed
        // below.
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        GeocodeSearch geocoderSearch = new GeocodeSearch(AppContext.getAppContext());
        geocoderSearch.setOnGeocodeSearchListener(
                new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                        // Only code 1000 counts as success; any other code rejects with that code
                        // in the message.
                        if (1000 == code) {
                            Log.d("RegeocodeResult", "regeocodeResult : " + regeocodeResult.getRegeocodeAddress() + "  : " + regeocodeResult.getRegeocodeQuery());
                            WritableMap map = Arguments.createMap();
                            // Each field is copied as a string, so a field AMap leaves null
                            // reaches JavaScript as null.
                            map.putString("formatAddress", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                            map.putString("adCode", regeocodeResult.getRegeocodeAddress().getAdCode());
                            map.putString("building", regeocodeResult.getRegeocodeAddress().getBuilding());
                            map.putString("city", regeocodeResult.getRegeocodeAddress().getCity());
                            map.putString("cityCode", regeocodeResult.getRegeocodeAddress().getCityCode());
                            map.putString("country", regeocodeResult.getRegeocodeAddress().getCountry());
                            map.putString("district", regeocodeResult.getRegeocodeAddress().getDistrict());
                            map.putString("neighborhood", regeocodeResult.getRegeocodeAddress().getNeighborhood());
                            map.putString("province", regeocodeResult.getRegeocodeAddress().getProvince());
                            map.putString("towncode", regeocodeResult.getRegeocodeAddress().getTowncode());
                            map.putString("township", regeocodeResult.getRegeocodeAddress().getTownship());
                            promise.resolve(map);
                        } else {
                            promise.reject(new IllegalStateException("error code :" + code));
                        }
                    }

                    // Left empty because only reverse queries are sent from this module.
                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
                    }
                });
        // Requires the stored latitude and longitude to be numeric strings. Otherwise
        // the promise is rejected here, before any query is sent.
        LatLonPoint latLonPoint;
        try {
            latLonPoint = new LatLonPoint(Double.valueOf(locationBean.getLatitude()), Double.valueOf(locationBean.getLongitude()));
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        // A missing region reads as 0 and becomes 100. For example, an absent region gives 100 and
        // 300 stays 300.
        int region = bundle.getInt("region");
        if(region == 0){
            region = 100;
        }
        // A null or empty mode falls back to "autonavi".
        String mode = bundle.getString("mode");
        if(StringUtil.isEmpty(mode)){
            mode = "autonavi";
        }

        // Returns at once; the promise is settled later in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint,region, mode));

    }

    @ReactMethod
    public void getLatLonPoint(Promise promise) {
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        // Rejects if either value is empty. The strings are returned unparsed, so a non-numeric
        // value passes here but would reject in getCurrentAddressAsyn.
        if (StringUtil.isEmpty(locationBean.getLongitude()) || StringUtil.isEmpty(locationBean.getLatitude())) {
            promise.reject(new NullPointerException("longitude == null or latitude == null"));
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("longitude", locationBean.getLongitude());
            map.putString("latitude", locationBean.getLatitude());
            promise.resolve(map);
        }

    }

    @Nonnull
    @Override
    public String getName() {
        return "GISModule";
    }
}
