/*
 * Job with id 20 and a 2-minute interval. Each run sends next_event_go_pull to the React Native
 * side, then from the second run on also starts a sync for the courier's username.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.syncModel.SFASyncManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 定时轮询拉取数据进程
 */

public class OrderPullProcess extends AlarmProcess {

    private final static String NEXT_EVENT_GO_PULL = "next_event_go_pull";
    /**
     * Per instance: false on the first execute, so the sync is skipped only then.
     */
    private boolean init = false;

    public OrderPullProcess() {
        alarmId = "OrderPull";
        id = 20;
        // Saves 2 under "OrderPullProcessinterval" every time an instance is created.
        setInterval(2);
    }

    @Override
    public void execute() {
        DigitalplatformLogUtils.d(NEXT_EVENT_GO_PULL);
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("next_event_go_pull", null);
        }
        if (init){
            SFASyncManager.getInstance().execute(reactContext, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }
        init = true;
    }
}
