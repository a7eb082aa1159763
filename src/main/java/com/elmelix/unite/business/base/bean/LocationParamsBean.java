/*
 * Builds the JSON value of the ehead location header from a CourierLocationBean.
 */
package com.elmelix.unite.business.base.bean;

import com.google.gson.Gson;

/**
 * 请求头ehead中的定位信息
 */
public class LocationParamsBean {
    private String latitude;
    private String longitude;
    private String accuracy;
    private String locationTime;
    private String localTime;
    private String type;

    /** The ehead header value: the location's JSON. */
    public static String getDefaultLocationBean(CourierLocationBean location) {
        // Copies six fields and leaves the address out; location must be non-null.
        LocationParamsBean bean = new LocationParamsBean();
        bean.latitude = location.getLatitude();
        bean.longitude = location.getLongitude();
        bean.accuracy = location.getAccuracy();
        bean.locationTime = location.getLocationTime();
        bean.localTime = location.getLocalTime();
        bean.type = location.getType();
        // Gson skips null fields by default, so a location with no accuracy gives JSON without
        // that key.
        return new Gson().toJson(bean);
    }
}
