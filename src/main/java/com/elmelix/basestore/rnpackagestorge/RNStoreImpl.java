/*
 * Supplies the file name packagelist.db and the migration list for the RN package database.
 * getMigrations builds a new array holding the single RNDatabaseUpgrade1_2 on each call.
 */
package com.elmelix.basestore.rnpackagestorge;

import android.arch.persistence.room.migration.Migration;

import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.rnpackagestorge.upgrade.RNDatabaseUpgrade1_2;

public class RNStoreImpl extends MigrationFactory implements IDbService {
    @Override
    public Migration[] getMigrations() {
        return new Migration[]{new RNDatabaseUpgrade1_2()};
    }

    @Override
    public String getDbName() {
        return "packagelist.db";
    }

}
