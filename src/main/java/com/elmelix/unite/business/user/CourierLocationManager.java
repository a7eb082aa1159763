/*
 * Eager singleton over the inherited location manager, adding a direct read from the map SDK.
 * getGaoDeLocation builds a fresh bean on every call and never throws.
 */
package com.elmelix.unite.business.user;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.elmelix.unite.baseplugin.network.manger.BaseLocationManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.bean.CourierLocationBean;

/**
 * 快递员定位：与查询模块的BaseLocationManager相同（读定位应用提供的最新位置），另可取高德定位
 */
public class CourierLocationManager extends BaseLocationManager {
    /**
     * Created at class load; AppContext is read only when getGaoDeLocation is called.
     */
    private static final CourierLocationManager INSTANCE = new CourierLocationManager();

    public static CourierLocationManager getInstance() {
        return INSTANCE;
    }

    /** The last location the map SDK knows, with its address; empty values when it has none. */
    public CourierLocationBean getGaoDeLocation() {
        CourierLocationBean bean = new CourierLocationBean();
        try {
            AMapLocation location = new AMapLocationClient(AppContext.getAppContext()).getLastKnownLocation();
            if (location != null) {
                // Numbers become strings through String.valueOf, for example latitude 22.5 gives
                // "22.5". locationTime is the fix's own time, localTime is the phone's clock now,
                // and type is always "gaode".
                bean.setLocationData(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                        String.valueOf(location.getAccuracy()), String.valueOf(location.getTime()),
                        String.valueOf(System.currentTimeMillis()), "gaode", location.getAddress());
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is printed, and the bean is returned as built so
            // far.
            e.printStackTrace();
        }
        return bean;
    }
}
