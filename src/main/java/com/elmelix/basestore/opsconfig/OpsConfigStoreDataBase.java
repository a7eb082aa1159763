/*
 * Declares the Room database with one table, ops_config, mapped from DispositionMsgDto, at schema
 * version 1 with schema export turned off.
 */
package com.elmelix.basestore.opsconfig;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;
import com.elmelix.basestore.tables.DispositionMsgDto;

@Database(entities = {DispositionMsgDto.class}, version = 1, exportSchema = false)
public abstract class OpsConfigStoreDataBase extends RoomDatabase {

    public abstract OpsConfigDao getOpsConfigDao();

}
