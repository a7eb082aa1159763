/*
 * Keeps the province, city and county rows in static lists, which initAddress fills and
 * ensureLoaded reloads on demand. splitAddressFuzzy matches a list of names that is already split
 * and returns a city code, while FourmodeUtil uses findPrefix, countiesUnder and byId to cut
 * levels off the front of free text. Both match names with or without a trailing suffix, and
 * parent ids tie each level to the one above it.
 */
package com.elmelix.next.comcourier.sfservice.fourlevel;

import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Four-level address tree (province, city, county, detail) held in memory from the service-city
 * database, with fuzzy name matching: "广东" matches "广东省", "南山" matches "南山区".
 */
public class FourlevelAddressUtil {

    /**
     * Longer suffixes come first so the longest one is stripped: "浦东新区" loses "新区", not just "区".
     */
    private static final String[] SUFFIXES = {"特别行政区", "自治区", "自治州", "新区", "省", "市", "区", "县", "州"};

    private static List<Location> provinces = new ArrayList<>();
    private static List<Location> cities = new ArrayList<>();
    private static List<Location> counties = new ArrayList<>();
    /**
     * Stays false after a failed load, so every later ensureLoaded call tries again.
     */
    private static boolean loaded;

    /**
     * Loads the province, city and county rows; a failure (no database yet) leaves the tree empty
     * and is retried on the next use.
     */
    public static synchronized void initAddress() {
        // Open and query failures surface as SQLiteException, which is a RuntimeException, so
        // nothing else needs catching.
        try {
            InfoDatabaseHelper helper = InfoDatabaseHelper.infoDatabaseHelper();
            provinces = helper.loadLocationsByType(LocationType.PROVINCE.ordinal());
            cities = helper.loadLocationsByType(LocationType.CITY.ordinal());
            counties = helper.loadLocationsByType(LocationType.COUNTY.ordinal());
            loaded = true;
        } catch (RuntimeException e) {
            loaded = false;
        }
    }

    static synchronized void ensureLoaded() {
        if (!loaded) {
            initAddress();
        }
    }

    /**
     * Matches [province, city, county] names level by level, each under the one before, and gives
     * the city code of the deepest level found, or "" when the first level matches nothing.
     */
    public static String splitAddressFuzzy(LinkedList<String> addressList) {
        ensureLoaded();
        Location province = null;
        Location city = null;
        Location county = null;
        if (addressList.size() > 0) {
            province = findByName(provinces, addressList.get(0), -1);
            if (province == null) {
                // Hong Kong, Macau and Taiwan are filed as cities
                city = findByName(cities, addressList.get(0), -1);
            }
        }
        // If the first name already matched a city, the second name is skipped and the third is
        // matched under that city. Otherwise the city is sought under the province found, or among
        // all cities if there is none.
        if (addressList.size() > 1 && city == null) {
            city = findByName(cities, addressList.get(1), province == null ? -1 : province.getId());
        }
        if (addressList.size() > 2) {
            // ["广东", "深圳", "南山"] finds 广东省, then 深圳市 among its cities, then 南山区 among that city's
            // counties, and returns the county's code.
            county = findByName(countiesUnder(province, city), addressList.get(2), -1);
        }
        // The deepest match wins, so a missing county falls back to the city's code and a missing
        // city to the province's; an empty list gives "".
        Location deepest = county != null ? county : city != null ? city : province;
        return deepest == null ? "" : deepest.getCityCode();
    }

    /**
     * Returns the first row, in id order, whose parent fits (any parent when parent is negative)
     * and whose name equals the trimmed input, either in full or with both sides stripped; blank
     * input gives null.
     */
    static Location findByName(List<Location> list, String name, long parent) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        String key = shortName(name.trim());
        for (Location location : list) {
            if ((parent < 0 || location.getParent() == parent)
                    && (location.getName().equals(name.trim()) || shortName(location.getName()).equals(key))) {
                return location;
            }
        }
        return null;
    }

    /**
     * The location of the list (under parent, if parent >= 0) whose full or short name starts the
     * text; matchedLength[0] gets the length taken.
     */
    static Location findPrefix(List<Location> list, String text, long parent, int[] matchedLength) {
        for (Location location : list) {
            if (parent >= 0 && location.getParent() != parent) {
                continue;
            }
            String name = location.getName();
            String shortName = shortName(name);
            // The full name is tried first, so "广东省深圳市" takes three characters, not two. A short
            // form must have at least two characters, and on no match matchedLength is left
            // unchanged.
            if (text.startsWith(name)) {
                matchedLength[0] = name.length();
                return location;
            } else if (shortName.length() >= 2 && text.startsWith(shortName)) {
                matchedLength[0] = shortName.length();
                return location;
            }
        }
        return null;
    }

    static List<Location> provinces() {
        return provinces;
    }

    static List<Location> cities() {
        return cities;
    }

    /**
     * Counties of the city, else of the province's cities, else all.
     */
    static List<Location> countiesUnder(Location province, Location city) {
        // With neither level known, the shared list itself is returned, not a copy, so callers
        // must not change it.
        if (city == null && province == null) {
            return counties;
        }
        List<Location> list = new ArrayList<>();
        for (Location county : counties) {
            // A known city wins over the province; with only a province, each county is checked
            // through its parent city, which costs one scan of the cities per county.
            if (city != null ? county.getParent() == city.getId() : isUnder(county, province)) {
                list.add(county);
            }
        }
        return list;
    }

    static Location byId(List<Location> list, long id) {
        for (Location location : list) {
            if (location.getId() == id) {
                return location;
            }
        }
        return null;
    }

    private static boolean isUnder(Location county, Location province) {
        Location city = byId(cities, county.getParent());
        return city != null && city.getParent() == province.getId();
    }

    private static String shortName(String name) {
        for (String suffix : SUFFIXES) {
            // The length test keeps at least two characters: "广东省" (3 > 2) gives "广东", but a
            // two-character name ending in "市" stays whole.
            if (name.length() > suffix.length() + 1 && name.endsWith(suffix)) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }
}
