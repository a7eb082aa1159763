/*
 * Declares the Room database for RN package records at schema version 2, with a single table, and
 * hands out the one DAO for it.
 */
package com.elmelix.basestore.rnpackagestorge;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;
import com.elmelix.basestore.tables.RNDBInfoBean;

/**
 * DESCRIPTION: RN文件版本信息数据库
 */

@Database(entities = {RNDBInfoBean.class}, version = 2, exportSchema = false)
public abstract class RNStoreDataBase extends RoomDatabase {
    public abstract RNStoreDao getRNStoreDao();
}
