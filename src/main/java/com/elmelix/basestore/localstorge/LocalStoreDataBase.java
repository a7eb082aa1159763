/*
 * Declares the Room database holding five message and push tables, at schema version 14, and
 * exposes one DAO per table through abstract getters that Room's generated subclass implements.
 * Callers get each DAO from an instance of this database, so every DAO shares its connection and
 * transactions.
 */
package com.elmelix.basestore.localstorge;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SignPayPushDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;

/**
 * `exportSchema = false` stops Room writing the schema to a JSON file at build time; any entity
 * change needs a version bump beyond 14.
 */
@Database(entities = {SystemMessageBean.class, AnnounceDetailBean.class, MainSystemMessageBean.class, SubSystemMessageBean.class, SignPayPushBean.class},
        version = 14, exportSchema = false)
public abstract class LocalStoreDataBase extends RoomDatabase {
    public abstract AnnouceDao getAnnouceDao();

    public abstract SystemMessageDao getSystemMessageDao();

    public abstract MainSystemMessageDao getMainSystemMessageDao();

    public abstract SubSystemMessageDao getSubSystemMessageDao();

    public abstract SignPayPushDao getSignPayPushDao();
}
