/*
 * Plain holder for one route entry: a long timestamp, a zone code and a remark. Each has a getter
 * and setter, and nothing is validated.
 */
package com.elmelix.unite.query.ui.route.model;

public class Route {
    private long barTime;
    private String remark;
    private String zoneCode;

    public long getBarTime() {
        return barTime;
    }

    public void setBarTime(long barTime) {
        this.barTime = barTime;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
