/*
 * Room DAO for sfSyncInfo rows: fetch a bounded batch of one user's rows, list every row, delete
 * one by user and msgId, and insert or replace by msgId.
 */
package com.elmelix.basestore.sfsyncinfo.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SFAsyncInfo;

import java.util.List;

@Dao
public interface SFAsyncInfoStoreDao extends BaseDao<SFAsyncInfo> {


    /**
     * A row qualifies only when requestTimes is below 20 and expiredTime is before currentTime;
     * limit 5 returns at most five rows, and with no ORDER BY which five is unspecified.
     */
    @Query("select * from sfSyncInfo where username = :username and requestTimes < 20 and expiredTime < :currentTime limit :limit")
    List<SFAsyncInfo> getUserSyncInfoLimit(String username, int limit,long currentTime);

    @Query("select * from sfSyncInfo")
    List<SFAsyncInfo> getAllSFSyncInfo();


    /**
     * Returns the number of rows deleted, which is 0 when nothing matches.
     */
    @Query("delete from sfSyncInfo where username =:username and msgId = :msgId ")
    int deleteSyncInfo(String username,String msgId);

    /**
     * REPLACE removes any row with the same msgId before inserting; returns the new row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateOrInsert(SFAsyncInfo info);

}
