/*
 * Room DAO for record_info_bean. On top of the BaseDao operations it adds a replacing insert for
 * one bean or a list, a read of every row, a lookup by phone number and a delete of all rows.
 */
package com.elmelix.basestore.recordinfo.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RecordInfoDbBean;

import java.util.List;

@Dao
public interface RecordInfoStoreDao extends BaseDao<RecordInfoDbBean> {



    /**
     * With REPLACE, a bean whose id matches an existing row overwrites that row; the returned
     * value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long Insert(RecordInfoDbBean dbBean);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long[] InsertList(List<RecordInfoDbBean> dbBeanList);


    @Query("select * from record_info_bean")
    List<RecordInfoDbBean> queryAll();


    @Query("select * from record_info_bean where phoneNum = :phoneNum")
    RecordInfoDbBean queryPhoneNum(String phoneNum);


    @Query("delete from record_info_bean")
    void deleteAll();



}
