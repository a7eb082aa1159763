/*
 * Room database declaration for one entity, RecordInfoDbBean, at schema version 2, exposing its
 * DAO through a single abstract getter.
 */
package com.elmelix.basestore.recordinfo;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao;
import com.elmelix.basestore.tables.RecordInfoDbBean;

@Database(entities = {RecordInfoDbBean.class}, version = 2, exportSchema = false)
public abstract class RecordInfoDataBase extends RoomDatabase {

    public abstract RecordInfoStoreDao getRecordStoreDao();

}
