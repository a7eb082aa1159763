/*
 * Declares Room queries on receiveList filtered by status, with or without a country code, beside
 * the write methods inherited from BaseDao.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.ReceiveList;

@Dao
public interface ReceiveListDao extends BaseDao<ReceiveList>{

    /**
     * Room maps the first matching row into the single ReceiveList result and returns null when no
     * row matches.
     */
    @Query("select * from receiveList where countryCode = :countryCode and status = :status")
    ReceiveList getReceiveList(String countryCode, int status);

    @Query("select count() from receiveList where countryCode = :countryCode and status = :status")
    int getReceiveListCount(String countryCode, int status);

    @Query("select count() from receiveList where status = :status")
    int getReceiveListCount(int status);
}
