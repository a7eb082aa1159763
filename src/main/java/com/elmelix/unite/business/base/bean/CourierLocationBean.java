/*
 * A Serializable holder for one location fix, with every value kept as a string. Coordinates,
 * accuracy and altitude default to "0.0", times and type default to "-1", and city and address
 * default to "". The copy constructor and setLocationData both assign the same seven fields, so
 * altitude, province and locationCity keep whatever they held before. A copied bean therefore has
 * altitude "0.0", province null and locationCity "".
 */
package com.elmelix.unite.business.base.bean;

import java.io.Serializable;

public class CourierLocationBean implements Serializable {
    /**
     * These constants are instance fields, not static, so they travel with each serialized object
     * and show up in toString.
     */
    private final String DEFAULT_STR = "0.0";
    private final String DEFAULT_STR2 = "-1";
    private String latitude = DEFAULT_STR;//纬度
    private String longitude = DEFAULT_STR;//经度
    private String accuracy = DEFAULT_STR;//精度
    private String altitude = DEFAULT_STR;//海拔
    private String locationTime = DEFAULT_STR2;//定位时间
    private String localTime = DEFAULT_STR2;//本地时间
    private String type = DEFAULT_STR2;//未知，定位失败为-1
    /**
     * Unlike locationCity and address, province has no initializer, so it stays null until
     * setProvince is called.
     */
    private String province;//省
    private String locationCity = "";//城市
    private String address = "";//地址

    /**
     * Copies through the source's getters. A null source throws NullPointerException. The copied
     * strings are immutable, so sharing them between the two beans is harmless.
     */
    public CourierLocationBean(CourierLocationBean locationInfo){
        latitude = locationInfo.getLatitude();
        longitude = locationInfo.getLongitude();
        accuracy = locationInfo.getAccuracy();
        locationTime = locationInfo.getLocationTime();
        localTime = locationInfo.getLocalTime();
        type = locationInfo.getType();
        address = locationInfo.getAddress();
    }

    public CourierLocationBean() {
    }

    /**
     * Overwrites the seven fields as given, null included, with no check on their format.
     */
    public void setLocationData(String latitude, String longitude, String accuracy, String locationTime, String localTime, String type, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.locationTime = locationTime;
        this.localTime = localTime;
        this.type = type;
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // The output includes the two default constants and every field except address.
        return "CourierLocationBean{" +
                "DEFAULT_STR='" + DEFAULT_STR + '\'' +
                ", DEFAULT_STR2='" + DEFAULT_STR2 + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", altitude='" + altitude + '\'' +
                ", locationTime='" + locationTime + '\'' +
                ", localTime='" + localTime + '\'' +
                ", type='" + type + '\'' +
                ", province='" + province + '\'' +
                ", locationCity='" + locationCity + '\'' +
                '}';
    }

    /**
     * Returns the coordinate default "0.0", which callers can compare against to spot an unset
     * value.
     */
    public String getDEFAULT_STR() {
        return DEFAULT_STR;
    }
}
