/*
 * Action "deviceinfo" ignores its JSON input. It posts a HandleResult whose data is a
 * DeviceInfoEntity with a fixed device name string, using the shared RxBus singleton that the
 * other result-returning actions also use.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.webviewservice.entity.DeviceInfoEntity;

/**
 * 获取设备信息
 */
public class JsDeviceInfo extends JsAction {
    public static final String ACTION = "deviceinfo";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        HandleResult handleResult = new HandleResult();
        DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
        deviceInfoEntity.setDeviceName("我的Android客户端！");
        handleResult.setData(deviceInfoEntity);
        RxBus.getInstance().post(handleResult);
    }
}
