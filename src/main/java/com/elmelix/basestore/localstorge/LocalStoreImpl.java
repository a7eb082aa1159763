/*
 * Supplies the local store's migration chain and database name through IDbService. Each migration
 * comes from the inherited getMigration, which is given a start version, an end version and a
 * string array read from app resources, so the statements for each step live in resources rather
 * than in this class.
 */
package com.elmelix.basestore.localstorge;

import android.arch.persistence.room.migration.Migration;

import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.utils.BaseStoreAppContext;

public class LocalStoreImpl extends MigrationFactory implements IDbService {
    @Override
    public Migration[] getMigrations() {

        // Versions step up one at a time from 1 to 12, then two entries end at 14. The chain
        // therefore reaches 14, the version LocalStoreDataBase_Impl declares, from either 12 or
        // 13. The resource arrays are read again on every call to this method.
        return new Migration[]{

                getMigration(1, 2, BaseStoreAppContext.getStringArray(R.array.localstore_migration_1_2)),
                getMigration(2, 3, BaseStoreAppContext.getStringArray(R.array.localstore_migration_2_3)),
                getMigration(3, 4, BaseStoreAppContext.getStringArray(R.array.localstore_migration_3_4)),
                getMigration(4, 5, BaseStoreAppContext.getStringArray(R.array.localstore_migration_4_5)),
                getMigration(5, 6, BaseStoreAppContext.getStringArray(R.array.localstore_migration_5_6)),
                getMigration(6, 7, BaseStoreAppContext.getStringArray(R.array.localstore_migration_6_7)),
                getMigration(7, 8, BaseStoreAppContext.getStringArray(R.array.localstore_migration_7_8)),
                getMigration(8, 9, BaseStoreAppContext.getStringArray(R.array.localstore_migration_8_9)),
                getMigration(9, 10, BaseStoreAppContext.getStringArray(R.array.localstore_migration_9_10)),
                getMigration(10, 11, BaseStoreAppContext.getStringArray(R.array.localstore_migration_10_11)),
                getMigration(11, 12, BaseStoreAppContext.getStringArray(R.array.localstore_migration_11_12)),
                // The 12_13 statements bring a version 12 schema up to 14; a version 13 file gets
                // them from its own 13 to 14 step.
                getMigration(12, 14, BaseStoreAppContext.getStringArray(R.array.localstore_migration_12_13)),
                getMigration(13, 14, BaseStoreAppContext.getStringArray(R.array.localstore_migration_12_13)),
        };
    }

    @Override
    public String getDbName() {
        return "localstore";
    }
}
