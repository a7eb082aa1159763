/*
 * Result body posted by JsMapLocation, where mapLocations holds the address string of the current
 * location bean.
 */
package com.elmelix.webviewservice.entity;

/**
 * @Description 当前的位置信息
 */

public class MapInfoEntity {
    private String mapLocations;

    public String getMapLocations() {
        return mapLocations;
    }

    public void setMapLocations(String mapLocations) {
        this.mapLocations = mapLocations;
    }
}
