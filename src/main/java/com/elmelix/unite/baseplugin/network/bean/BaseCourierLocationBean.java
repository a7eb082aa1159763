/*
 * Location bean whose six-argument setter updates the fix but keeps the address the bean already
 * holds.
 */
package com.elmelix.unite.baseplugin.network.bean;

import com.elmelix.unite.business.base.bean.CourierLocationBean;

/**
 * 快递员定位信息：与business的CourierLocationBean相同，定位数据不带地址
 */
public class BaseCourierLocationBean extends CourierLocationBean {

    /**
     * Passes the current getAddress() to the parent's seven-argument setter, so an address set
     * earlier survives each location update.
     */
    public void setLocationData(String latitude, String longitude, String accuracy, String locationTime,
                                String localTime, String type) {
        setLocationData(latitude, longitude, accuracy, locationTime, localTime, type, getAddress());
    }
}
