/*
 * Turns the courier's last known location into an address for JavaScript. It reads coordinates
 * from CourierLocationManager, sends an asynchronous reverse-geocoding query through the AMap
 * GeocodeSearch service, and resolves the promise with the parts from
 * FourmodeUtil.smartFillGetAddress followed by the full formatted address. The listener has to be
 * registered before getFromLocationAsyn is called, and the promise is settled either in that
 * listener or, when the coordinates cannot be parsed, before any query is sent.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourmodeUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;

import javax.annotation.Nonnull;

public class ZhongTaiAILocationModule extends ReactContextBaseJavaModule {
    public ZhongTaiAILocationModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiAILocationModule";
    }

    @ReactMethod
    public void zhongTaiAILocation(ReadableMap readableMap, final Promise promise) {
        // Optional region and mode values come from the JavaScript map; missing ones get defaults
        // further down.
        Bundle bundle = NativeModuleUtils.transformBundle(readableMap);
        CourierLocationBean courierLocationBean = CourierLocationManager.getInstance().getLocationBean();
        // A new searcher and listener are made for each call, so concurrent calls each settle
        // their own promise.
        GeocodeSearch geocoderSearch = new GeocodeSearch(AppContext.getAppContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // 1000 为高德逆地理编码成功码
                if (1000 == rCode) {

                    Log.d("RegeocodeResult", "regeocodeResult : " + regeocodeResult.getRegeocodeAddress() + "  : " + regeocodeResult.getRegeocodeQuery());
                    StringBuilder stringBuilder = new StringBuilder();
                    // Only the formatted address is used: if smartFillGetAddress returns four
                    // parts, the array holds five strings, the four parts and then the whole
                    // address as the last entry.
                    stringBuilder.append(regeocodeResult.getRegeocodeAddress().getFormatAddress());

                    String[] addressParts = FourmodeUtil.smartFillGetAddress(stringBuilder.toString(), true);
                    WritableArray array = new WritableNativeArray();
                    for (int i = 0; i < addressParts.length; i++) {
                        array.pushString(addressParts[i]);
                    }
                    array.pushString(stringBuilder.toString());
                    promise.resolve(array);
                } else {
                    // Any code other than 1000 rejects, with the numeric code in the exception
                    // message.
                    promise.reject(new IllegalStateException("error code :" + rCode));
                }
            }
        });
        // If either coordinate string is null or not a number, the promise is rejected here and no
        // query is sent.
        LatLonPoint latLonPoint;
        try {
            latLonPoint = new LatLonPoint(Double.valueOf(courierLocationBean.getLatitude()), Double.valueOf(courierLocationBean.getLongitude()));
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        // Bundle.getInt gives 0 when the key is absent, so a missing region becomes 100; it is
        // passed as the search radius argument of RegeocodeQuery.
        int region = bundle.getInt("region");
        if (region == 0) {
            region = 100;
        }
        // An empty mode falls back to "autonavi", the value of GeocodeSearch.AMAP, which tells the
        // query what coordinate type the point uses.
        String mode = bundle.getString("mode");
        if(StringUtil.isEmpty(mode)){
            mode = "autonavi";
        }
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, region, mode);
        geocoderSearch.getFromLocationAsyn(query);
    }
}
