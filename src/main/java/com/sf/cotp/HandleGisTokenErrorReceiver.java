/*
 * Broadcast receiver that forwards a token-error broadcast to JavaScript. When the intent's action
 * equals ACTION_KEY, it emits a "token_error_key" device event with no payload through the React
 * context held by the application.
 */
package com.sf.cotp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.cotp.utils.AppManager;
import com.sf.cotp.utils.log.Logger;

public class HandleGisTokenErrorReceiver extends BroadcastReceiver {
    private static final String TAG = "HandleGisTokenErrorReceiver";
    protected static final Logger SFLog = Logger
            .getLogger();

    /**
     * Public so senders can build an intent with this exact action; any other action is only
     * logged.
     */
    public static final String ACTION_KEY = "com_sf_cotp_handle_token_error_action";
    private static final String TOKEN_ERROR_KEY = "token_error_key";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context == null){
            return;
        }
        // Any exception is caught and its message logged instead of crashing the receiver, for
        // example a NullPointerException when no React context exists yet or the intent is null.
        try {
            String action = intent.getAction();
            SFLog.e(TAG,"action="+action);
            if(ACTION_KEY.equals(action)){
                AppManager.getInstance().getApplication().getReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(TOKEN_ERROR_KEY, null);
            }
        } catch (Exception e) {
            SFLog.e(TAG,e.getMessage());
        }
    }
}
