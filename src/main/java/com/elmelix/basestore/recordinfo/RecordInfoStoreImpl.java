/*
 * Supplies the record-info database settings: the file name record_info.db and an empty migration
 * array, so no upgrade steps are registered.
 */
package com.elmelix.basestore.recordinfo;

import android.arch.persistence.room.migration.Migration;

import com.elmelix.basestore.base.helper.IDbService;

public class RecordInfoStoreImpl implements IDbService {

    private static final String DB_NAME = "record_info.db";

    @Override
    public Migration[] getMigrations() {
        return new Migration[0];
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }
}
