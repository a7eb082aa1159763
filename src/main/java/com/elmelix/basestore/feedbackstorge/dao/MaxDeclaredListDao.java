/*
 * Reads every maxDeclaredList row whose countryCode equals the given code, synchronously. A null
 * code matches nothing, because SQL equality with NULL is never true.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.MaxDeclaredList;

import java.util.List;

@Dao
public interface MaxDeclaredListDao extends BaseDao<MaxDeclaredList> {

    @Query("select * from maxDeclaredList where countryCode = :countryCode")
    List<MaxDeclaredList> getMaxDeclaredList(String countryCode);
}
