/*
 * Relays home-screen counters and flags from JavaScript to native code. express, delivery and
 * redDot store their value in a static DataChange field and then broadcast it, using
 * HomeFragmentThird's action and extra-key constants. expressSub, deliverySub and companionData
 * pull two numeric keys from a map and broadcast both, with 0 for any key that is missing.
 * notifyCurrentTime hands a time string to NetworkTime. Broadcasts go out through the stored
 * application context, so any receiver registered for those actions gets them.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentThird;
import com.elmelix.unite.digitalplatform.utils.DataChange;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nonnull;

public class DataChangeModule extends ReactContextBaseJavaModule {

    /**
     * Used only to send the broadcasts.
     */
    private ReactApplicationContext mContext;

    public static String TAG = "DataChangeModule";

    public DataChangeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Nonnull
    @Override
    public String getName() {
        return "DataChangeModule";
    }

    @ReactMethod
    public void express(int data){
        // The static field is written before the broadcast, so a receiver that reads
        // DataChange.take sees the new value.
        DataChange.take = data;
        Log.i(TAG,"express data=" + data);

        Intent intent = new Intent();
        intent.setAction(HomeFragmentThird.RN_DATA_CHANGE_EXPRESS_ACTION);
        intent.putExtra(HomeFragmentThird.DATA_EXPRESS_KEY,data);
        mContext.sendBroadcast(intent);
    }

    @ReactMethod
    public void delivery(int data){
        // Same order as express: store in DataChange.delivery first, then broadcast.
        DataChange.delivery = data;
        Log.i(TAG,"delivery data=" + data);

        Intent intent = new Intent();
        intent.setAction(HomeFragmentThird.RN_DATA_CHANGE_DELIVERY_ACTION);
        intent.putExtra(HomeFragmentThird.DATA_DELIVERY_KEY,data);
        mContext.sendBroadcast(intent);
    }

    @ReactMethod
    public void redDot(boolean data){
        // The flag is stored in DataChange.has before the broadcast, like the two counters.
        DataChange.has = data;
        Log.i(TAG,"redDot data=" + data);

        Intent intent = new Intent();
        intent.setAction(HomeFragmentThird.RN_DATA_CHANGE_RED_DOT_ACTION);
        intent.putExtra(HomeFragmentThird.DATA_RED_DOT_KEY,data);
        mContext.sendBroadcast(intent);
    }

    @ReactMethod
    public void expressSub(ReadableMap readableMap){
        Intent intent = new Intent();
        intent.setAction(HomeFragmentThird.RN_DATA_CHANGE_EXPRESS_TIPS_ACTION);

        // Each count stays 0 unless a Number-typed value is present under its key.
        int expired = 0;
        int unpay = 0;
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Only Number values are read. Every other type is skipped, so {"expired": 3, "unpay":
            // "2"} sends expired=3 and unpay=0.
            switch (readableMap.getType(key)) {
                case Null:
                    break;
                case Boolean:
                    break;
                case Number:
                    if(key.equals("expired")){
                        expired = readableMap.getInt(key);
                    }else if(key.equals("unpay")){
                        unpay = readableMap.getInt(key);
                    }
                    break;
                case String:
                    break;
                case Map:
                    break;
                case Array:
                    break;
            }
        }

        // These extras use literal key names, not HomeFragmentThird constants, so receivers must
        // use "expired" and "unpay".
        intent.putExtra("expired",expired);
        intent.putExtra("unpay",unpay);
        mContext.sendBroadcast(intent);
    }

    @ReactMethod
    public void deliverySub(ReadableMap readableMap){
        Intent intent = new Intent();
        intent.setAction(HomeFragmentThird.RN_DATA_CHANGE_DELIVERY_TIPS_ACTION);

        // Defaults to 0, as in expressSub; here the second key is "codCollect".
        int expired = 0;
        int codCollect = 0;
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    break;
                case Boolean:
                    break;
                case Number:
                    if(key.equals("expired")){
                        expired = readableMap.getInt(key);
                    }else if(key.equals("codCollect")){
                        codCollect = readableMap.getInt(key);
                    }
                    break;
                case String:
                    break;
                case Map:
                    break;
                case Array:
                    break;
            }
        }

        // Literal extra keys "expired" and "codCollect" must match what the receiver reads.
        intent.putExtra("expired",expired);
        intent.putExtra("codCollect",codCollect);
        mContext.sendBroadcast(intent);
    }

    @ReactMethod
    public void companionData(ReadableMap readableMap){
        Intent intent = new Intent();
        intent.setAction(HomeFragmentThird.RN_DATA_CHANGE_COMPANION_TIPS_ACTION);

        // Both counts default to 0 unless Number values are sent under "pickup" and "delivery".
        int pickup = 0;
        int delivery = 0;
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    break;
                case Boolean:
                    break;
                case Number:
                    if(key.equals("pickup")){
                        pickup = readableMap.getInt(key);
                    }else if(key.equals("delivery")){
                        delivery = readableMap.getInt(key);
                    }
                    break;
                case String:
                    break;
                case Map:
                    break;
                case Array:
                    break;
            }
        }

        // The "delivery" extra here is separate from the delivery() method and does not touch
        // DataChange.delivery.
        intent.putExtra("pickup",pickup);
        intent.putExtra("delivery",delivery);
        mContext.sendBroadcast(intent);
    }

    @ReactMethod
    public void notifyCurrentTime(String currentTime) {
        DigitalplatformLogUtils.d("notifyCurrentTime %s", currentTime);
        // The string is passed through without parsing or validation here.
        NetworkTime.recordTime(currentTime);
    }
}
