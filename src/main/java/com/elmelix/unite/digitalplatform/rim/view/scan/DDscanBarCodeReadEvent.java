/*
 * A pooled React Native UI event that carries one barcode string from a DDScanView to JS under the
 * name onDDScanBarCodeRead. DDScanView calls obtain with its view id and the text. The event is
 * then handed to the UIManager event dispatcher, which calls dispatch to send a map holding the
 * text under the key "data".
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.support.v4.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class DDscanBarCodeReadEvent extends Event<DDscanBarCodeReadEvent> {
    private static final Pools.SynchronizedPool<DDscanBarCodeReadEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(3);

    private String mBarCode;



    /**
     * Reuses an instance from the pool of up to three when acquire returns one; otherwise it
     * creates a new event. Either way init overwrites the view tag and barcode.
     */
    public static DDscanBarCodeReadEvent obtain(int viewTag,String scanData) {
        DDscanBarCodeReadEvent event = EVENTS_POOL.acquire();

        if (event == null) {
            event = new DDscanBarCodeReadEvent();
        }

        event.init(viewTag,scanData);

        return event;
    }

    private void init( int viewTag, String barcode) {

        super.init(viewTag);

        mBarCode = barcode;

    }


    @Override
    public short getCoalescingKey() {
        // Derived from the barcode's hash, so it lies in -32766..32766. Example: a hash of 32768
        // gives 1.
        return (short) (mBarCode.hashCode() % Short.MAX_VALUE);
    }


    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {

        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {

        WritableMap event = Arguments.createMap();
        event.putString("data", mBarCode);
        return event;
    }

    @Override
    public String getEventName() {
        return "onDDScanBarCodeRead";
    }
}
