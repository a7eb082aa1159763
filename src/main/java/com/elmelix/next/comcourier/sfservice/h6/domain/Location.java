/*
 * Immutable value for one table row. Only the constructor sets the fields, getters expose them,
 * and parent holds the id of the row one level up. Because EMPTY stands in for a missing row, a
 * failed lookup can be recognised by identity with EMPTY instead of by null.
 */
package com.elmelix.next.comcourier.sfservice.h6.domain;

/**
 * One row of the service-city database: a country, province, city, county or town.
 */
public class Location {

    /**
     * Returned instead of null when a lookup finds nothing.
     */
    public static final Location EMPTY = new Location(0L, "", "", "", 0L, null);

    private long id;
    private String name;
    private String cityCode;
    private String deptCode;
    private long parent;
    /**
     * Null for EMPTY and when the stored number has no LocationType.
     */
    private LocationType type;

    public Location(long id, String name, String cityCode, String deptCode, long parent, LocationType type) {
        this.id = id;
        this.name = name;
        this.cityCode = cityCode;
        this.deptCode = deptCode;
        this.parent = parent;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public long getParent() {
        return parent;
    }

    public LocationType getType() {
        return type;
    }
}
