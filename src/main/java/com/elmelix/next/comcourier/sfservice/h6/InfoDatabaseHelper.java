/*
 * Gives process-wide access to the location table: one shared instance, a database opened
 * read-only on first need, and public lookups that pass a WHERE clause to query, which maps each
 * row to a Location. Lookups that expect one row go through single and take the first. A file that
 * cannot be opened throws, and FourlevelAddressUtil catches that.
 */
package com.elmelix.next.comcourier.sfservice.h6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the service-city database (raw next_servicecity, copied by CopyAddressTask to
 * DeviceUtil.getServiceDatabaseFile()). Table location(id, name, city_code, dept_code, parent, type),
 * type being the LocationType ordinal. Single lookups give Location.EMPTY when nothing matches.
 */
public class InfoDatabaseHelper {

    private static final String TABLE = "location";
    private static final String COLUMNS = "id, name, city_code, dept_code, parent, type";

    private static InfoDatabaseHelper sHelper;

    private SQLiteDatabase database;

    private InfoDatabaseHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized InfoDatabaseHelper infoDatabaseHelper() {
        if (sHelper == null) {
            sHelper = new InfoDatabaseHelper();
        }
        return sHelper;
    }

    private synchronized SQLiteDatabase db() {
        // Reopens if the handle was closed, so callers never get a closed database.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(DeviceUtil.getServiceDatabaseFile().getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }

    public Location loadCountryLocationByCityCode(String cityCode) {
        return single("type = ? AND city_code = ?", String.valueOf(LocationType.COUNTRY.ordinal()), cityCode);
    }

    public Location loadCityLocationByCityCode(String cityCode) {
        return single("type = ? AND city_code = ?", String.valueOf(LocationType.CITY.ordinal()), cityCode);
    }

    /**
     * The highest-level row carrying this code.
     */
    public Location loadSingleCityByCode(String cityCode) {
        // Types are stored as ordinals with COUNTRY lowest, so ascending type puts the highest
        // level first, and ties go to the lowest id.
        return single("city_code = ? ORDER BY type, id", cityCode);
    }

    public Location loadLocationById(long id) {
        return single("id = ?", String.valueOf(id));
    }

    public List<Location> loadLocationsByParentIdAndTypeOrderById(long parentId, int type) {
        return query("parent = ? AND type = ? ORDER BY id", String.valueOf(parentId), String.valueOf(type));
    }

    /**
     * Countries and the regions filed directly under a country (Hong Kong, Macau, Taiwan) whose
     * code or name contains the condition.
     */
    public List<Location> queryCountryAreaByCodeOrNameFuzzily(String condition) {
        String like = "%" + condition + "%";
        // The subquery collects country ids, so the city branch takes only cities filed directly
        // under a country. The condition is bound as a parameter and matched anywhere in the code
        // or name: "85" matches the code "852".
        return query("(type = ? OR (type = ? AND parent IN (SELECT id FROM " + TABLE + " WHERE type = ?)))"
                        + " AND (city_code LIKE ? OR name LIKE ?) ORDER BY id",
                String.valueOf(LocationType.COUNTRY.ordinal()), String.valueOf(LocationType.CITY.ordinal()),
                String.valueOf(LocationType.COUNTRY.ordinal()), like, like);
    }

    public List<Location> queryCityByCodeOrNameFuzzily(String condition) {
        String like = "%" + condition + "%";
        return query("type = ? AND (city_code LIKE ? OR name LIKE ?) ORDER BY id",
                String.valueOf(LocationType.CITY.ordinal()), like, like);
    }

    /**
     * Every row of one level, in id order (FourlevelAddressUtil's in-memory tree).
     */
    public List<Location> loadLocationsByType(int type) {
        return query("type = ? ORDER BY id", String.valueOf(type));
    }

    private Location single(String where, String... args) {
        List<Location> list = query(where, args);
        // The ORDER BY inside the where text decides which row comes first.
        return list.isEmpty() ? Location.EMPTY : list.get(0);
    }

    private List<Location> query(String where, String... args) {
        List<Location> list = new ArrayList<>();
        // The where text may end with its own ORDER BY because it is appended last; values go in
        // as bound arguments.
        Cursor cursor = db().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where, args);
        try {
            LocationType[] types = LocationType.values();
            while (cursor.moveToNext()) {
                // Indexes follow COLUMNS (0 id, 1 name, 2 city_code, 3 dept_code, 4 parent, 5
                // type), so changing COLUMNS means changing these.
                int type = cursor.getInt(5);
                // A stored type outside the enum gives a null type instead of an exception.
                list.add(new Location(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4),
                        type >= 0 && type < types.length ? types[type] : null));
            }
        } finally {
            // Closed in finally, so the cursor is released even if building a Location throws.
            cursor.close();
        }
        return list;
    }
}
