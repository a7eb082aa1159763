/*
 * Room database holding the single SFAsyncInfo table at schema version 4, with its DAO reached
 * through getSFSyncInfoStoreDao.
 */
package com.elmelix.basestore.sfsyncinfo;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;
import com.elmelix.basestore.tables.SFAsyncInfo;

@Database(entities = {SFAsyncInfo.class},version = 4, exportSchema = false)
public abstract class SFSyncInfoStoreDataBase extends RoomDatabase {

    public abstract SFAsyncInfoStoreDao getSFSyncInfoStoreDao();

}
