/*
 * Fetches a JS ticket for an app ID through a new MicroPluginLogin on each call and hands it to
 * JavaScript by resolving the promise inside the IJsTicketCallBack. The promise settles only if
 * backJsTicket is invoked, as this module has no reject path of its own.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.updatemodule.microserver.update.IJsTicketCallBack;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;

import javax.annotation.Nonnull;

public class ZhongTaiAuthMudule extends ReactContextBaseJavaModule {

    public ZhongTaiAuthMudule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiAuthMudule";
    }


    @ReactMethod
    public void getRnTick(final String appId, final Promise promise) {
        MicroPluginLogin login = new MicroPluginLogin();
        login.getJsTicket(appId, new IJsTicketCallBack() {

            @Override
            public void backJsTicket(String jsTicket) {
                // Resolves with the ticket exactly as received, with no check for empty values.
                promise.resolve(jsTicket);
            }
        });

    }
}
