/*
 * Maintains per-employee summary rows in mainSystemMessage: deleting by type or by age, updating
 * extras and read status, and reading an employee's rows either once or as LiveData.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;

import java.util.List;

@Dao
public interface MainSystemMessageDao extends BaseDao<MainSystemMessageBean> {

    /**
     * Parameters come as employee then type here, the reverse of the next delete; Room binds them
     * by name, but callers must pass arguments in this declared order.
     */
    @Query("delete from mainSystemMessage where empNum =:empNum and pushSystemMessageType = :pushSystemMessageType and messageTime < :timeout")
    int deleteTimeoutMessage(String empNum, String pushSystemMessageType, String timeout);

    @Query("delete from mainSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum")
    int deleteMessageByEmpNumAndPushSystemMessageType(String pushSystemMessageType, String empNum);

    @Query("update mainSystemMessage set extras = :extras where messageId = :messageId and empNum = :empNum")
    long updateMessageExtras(String messageId, String empNum, String extras);

    /**
     * Marks every row of the type for the employee as read at once; the returned value is the
     * number of rows changed.
     */
    @Query("update mainSystemMessage set readStatus = 1 where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum")
    long updatePDMessageReadStatus(String pushSystemMessageType, String empNum);

    @Query("select * from mainSystemMessage where empNum = :empNum")
    LiveData<List<MainSystemMessageBean>> queryPDMessageBeans(String empNum);

    @Query("select * from mainSystemMessage where empNum = :empNum and pushSystemMessageType = :pushSystemMessageType ")
    LiveData<List<MainSystemMessageBean>> queryPDMessageBeansByMsgType(String empNum,String pushSystemMessageType);

    /**
     * Same rows as queryPDMessageBeans but returned once on the calling thread; neither query has
     * an order by, so row order is not fixed.
     */
    @Query("select * from mainSystemMessage where empNum = :empNum")
    List<MainSystemMessageBean> refreshPDMessageBeans(String empNum);
}
