/*
 * Holds one location entry of the kind returned by the province, city and county lookups. The
 * constructor fixes id, name, cityCode and deptCode, and with no setters the getters are the only
 * way to read them afterwards.
 */
package com.elmelix.unite.query.bean;

public class QueryLocation {

    private long id;
    private String name;
    private String type;
    private long parent;

    private String cityCode;
    private String deptCode;

    /**
     * Arguments are stored exactly as given with no null or format check, so a null cityCode or
     * deptCode reaches every caller of the getters unchanged.
     */
    public QueryLocation(long id, String name, String cityCode, String deptCode) {
        this.id = id;
        this.name = name;
        this.cityCode = cityCode;
        this.deptCode = deptCode;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getParent() {
        return parent;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDeptCode() {
        return deptCode;
    }
}
