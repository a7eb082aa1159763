/*
 * Forwards analytics events from React Native to SfGatherHelper.trackEvent. sentPointModule copies
 * string-valued headers into a map and throws on nested maps or arrays. It then logs the event
 * with its headers as JSON and passes everything to trackEvent. trackEvent is public and can be
 * called directly from native code without going through the bridge.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class PointModule extends ReactContextBaseJavaModule {
    public PointModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "PointModule";
    }

    @ReactMethod
    public void sentPointModule(String eventId, String pageName, String pageClazz, ReadableMap headers) {
        HashMap<String, String> headrMaps = new HashMap<>();
        // A null headers map is allowed, and the event is then sent with an empty header map.
        if (headers != null) {
            for (ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator(); readableMapKeySetIterator.hasNextKey(); ) {
                String key = readableMapKeySetIterator.nextKey();
                // Number, Boolean and Null headers have no case and are silently dropped, while a
                // Map or Array header throws JSApplicationIllegalArgumentException before anything
                // is logged or tracked, so that event is lost entirely.
                switch (headers.getType(key)) {
                    case String:
                        headrMaps.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }
        }


        DigitalplatformLogUtils.d("PD埋点----------PointModule=====>\n" +
                        " eventId:%s\n" +
                        " pageName:%s\n" +
                        " pageClazz:%s\n" +
                        " headrMaps:%s\n"
                , eventId, pageName, pageClazz, GsonUtils.stringMap2Json(headrMaps));


        trackEvent(eventId, pageName, pageClazz, headrMaps);
    }

    public void trackEvent(String eventId, String pageName, String pageClazz, Map<String, String> headerMap){
        // Delegates unchanged to SfGatherHelper, with the header map passed by reference.
        SfGatherHelper.trackEvent(eventId,  pageName,  pageClazz,  headerMap);
    }

}
