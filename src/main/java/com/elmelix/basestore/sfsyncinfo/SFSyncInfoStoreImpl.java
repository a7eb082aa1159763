/*
 * Supplies the sfSyncInfo database's name and its migration chain; each step is built by
 * getMigration from a string-array resource read through BaseStoreAppContext on every call.
 */
package com.elmelix.basestore.sfsyncinfo;

import android.arch.persistence.room.migration.Migration;

import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.utils.BaseStoreAppContext;

public class SFSyncInfoStoreImpl extends MigrationFactory implements IDbService {

    @Override
    public Migration[] getMigrations() {
        // Steps must chain without gaps and end at 4, the version declared on the database, so
        // that every older installed version has an upgrade path.
        return new Migration[]{
               getMigration(1,2, BaseStoreAppContext.getStringArray(R.array.sfSyncInfoStore_migration_1_2)),
                getMigration(2,3,BaseStoreAppContext.getStringArray(R.array.sfSyncInfoStore_migration_2_3)),
                getMigration(3,4,BaseStoreAppContext.getStringArray(R.array.sfSyncInfoStore_migration_3_4))
        };
    }

    @Override
    public String getDbName() {
        return "sfSyncInfoStore";
    }
}
