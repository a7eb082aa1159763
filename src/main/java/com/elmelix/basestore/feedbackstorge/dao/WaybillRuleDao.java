/*
 * Declares the Room writes and queries for waybill_rule rows on top of the shared BaseDao
 * operations.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.List;

@Dao
public interface WaybillRuleDao extends BaseDao<WaybillRuleBean> {
    @Update
    int updateBatch(List<WaybillRuleBean> list);

    /**
     * REPLACE removes any row whose key clashes and then inserts the new one, returning one row id
     * per item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] updateOrInsert(List<WaybillRuleBean> list);

    @Query("select * from waybill_rule where nsCode = :nsCode")
    WaybillRuleBean getWaybillRuleBeanByNsCode(String nsCode);

    @Query("select count() from waybill_rule")
    long queryWaybillRuleCount();

    @Query("select * from waybill_rule")
    List<WaybillRuleBean> queryForAll();

    /**
     * Ascending modifyTm order makes the single result the row with the smallest modifyTm, or null
     * when the table is empty.
     */
    @Query("select * from waybill_rule order By modifyTm")
    WaybillRuleBean queryForFirstForModifyTm();
}
