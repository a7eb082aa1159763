/*
 * Declares deletes and LiveData reads on sign_pay_table, keyed by employee and push message type,
 * on top of the shared BaseDao writes.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SignPayPushBean;

import java.util.List;

@Dao
public interface SignPayPushDao extends BaseDao<SignPayPushBean> {

    /**
     * All three columns must match; a null argument matches no row, because SQL equality with NULL
     * is never true.
     */
    @Query("delete from sign_pay_table where pushMessageType = :pushMessageType and empNum = :empNum and pushType = :pushType")
    int deleteMessageByEmpNumAndPushSystemMessageType(String pushMessageType, String pushType, String empNum);

    @Query("select * from sign_pay_table where empNum = :empNum and pushMessageType = :pushMessageType")
    LiveData<List<SignPayPushBean>> querySignPayByMessageTypeDescLiveData(String pushMessageType, String empNum);


}
