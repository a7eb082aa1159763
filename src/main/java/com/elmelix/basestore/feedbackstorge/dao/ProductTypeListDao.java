/*
 * Room DAO for productTypeList; the routeInfo argument is compared against the countryCode column,
 * and the write methods come from BaseDao.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.ProductTypeList;

import java.util.List;

@Dao
public interface ProductTypeListDao extends BaseDao<ProductTypeList> {

    @Query("select * from productTypeList where countryCode = :routeInfo")
    List<ProductTypeList> getProductTypeList(String routeInfo);
}
