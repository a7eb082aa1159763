/*
 * Action "mapLocation" ignores its JSON input and reads the current location bean from the
 * CourierLocationManager singleton. It then posts that bean's address on the RxBus, wrapped in a
 * MapInfoEntity inside a HandleResult.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.webviewservice.entity.MapInfoEntity;

/**
 * @Description 获取当前地址信息
 */

public class JsMapLocation extends JsAction {
    public static final String ACTION = "mapLocation";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getGaoDeLocation();
        HandleResult handleResult = new HandleResult();
        MapInfoEntity mapInfoEntity = new MapInfoEntity();
        // locationBean is dereferenced directly, so it must be non-null whenever this action runs.
        mapInfoEntity.setMapLocations(locationBean.getAddress());
        handleResult.setData(mapInfoEntity);
        RxBus.getInstance().post(handleResult);
    }
}
