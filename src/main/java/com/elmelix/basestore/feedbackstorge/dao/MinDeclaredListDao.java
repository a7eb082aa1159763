package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.MinDeclaredList;

import java.util.List;

@Dao
public interface MinDeclaredListDao extends BaseDao<MinDeclaredList>{

    /**
     * Returns minDeclaredList rows; the inherited write methods act on MinDeclaredList rows.
     */
    @Query("select * from minDeclaredList where countryCode = :countryCode")
    List<MinDeclaredList> getMinDeclaredList(String countryCode);

}
