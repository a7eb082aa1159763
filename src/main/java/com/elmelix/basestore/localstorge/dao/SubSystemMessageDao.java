/*
 * Queries and writes per-employee, per-type messages in subSystemMessage: lists in several orders,
 * unread-only LiveData, read-status and extras updates, an unread count, a replace-on-conflict
 * insert, and deletes by age or by task.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SubSystemMessageBean;

import java.util.List;

/**
 * 个人消息表
 */
@Dao
public interface SubSystemMessageDao extends BaseDao<SubSystemMessageBean> {

    @Query("select * from subSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum")
    List<SubSystemMessageBean> queryPDMessagesByMessageType(String pushSystemMessageType, String empNum);

    /**
     * Unlike the plain list query above, only rows with readStatus 0 are included, so the list
     * empties as rows are marked read.
     */
    @Query("select * from subSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum and readStatus = 0")
    LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeLiveData(String pushSystemMessageType, String empNum);

    /**
     * Returns at most 80 rows, the newest by messageTime.
     */
    @Query("select * from subSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum order by messageTime desc limit 80")
    List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc100(String pushSystemMessageType, String empNum);

    @Query("select * from subSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum order by messageTime desc")
    LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeDescLiveData(String pushSystemMessageType, String empNum);

    @Query("select * from subSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum order by messageTime desc")
    List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc(String pushSystemMessageType, String empNum);

    @Query("select * from subSystemMessage where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum order by messageTime asc")
    List<SubSystemMessageBean> queryPDMessagesByMessageTypeAsc(String pushSystemMessageType, String empNum);

    /**
     * Returns the single matching row, or null when none matches; if several match, only one is
     * returned.
     */
    @Query("select * from subSystemMessage where messageId= :messageId and empNum = :empNum")
    SubSystemMessageBean queryPDMessage(String messageId, String empNum);

    @Query("update subSystemMessage set readStatus = 1 where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum")
    long updatePDMessageReadStatus(String pushSystemMessageType, String empNum);

    /**
     * Narrower than updatePDMessageReadStatus: only rows whose fbUnReadType equals type are marked
     * read.
     */
    @Query("update subSystemMessage set readStatus = 1 where pushSystemMessageType = :pushSystemMessageType and empNum = :empNum and fbUnReadType = :type")
    long updateFbMessageReadStatus(String pushSystemMessageType, String empNum, int type);

    @Query("update subSystemMessage set extras = :extras where messageId = :messageId and empNum = :empNum")
    long updateMessageExtras(String messageId, String empNum, String extras);


    /**
     * Counts unread rows of every message type for the employee as one total, which re-emits as
     * the table changes.
     */
    @Query("select count() from subSystemMessage where readStatus = 0 and empNum = :empNum")
    LiveData<Long> queryUnReadPdMessageCount(String empNum);


    /**
     * REPLACE deletes any row that conflicts on a unique key, then inserts the bean and returns
     * the new row id; without a conflict it is a plain insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateOrInsert(SubSystemMessageBean bean);


    /**
     * Parameter order is employee then type, the reverse of the delete below; a row is removed
     * only when its messageTime is less than timeout.
     */
    @Query("delete from subSystemMessage where empNum =:empNum and pushSystemMessageType = :pushSystemMessageType and messageTime < :timeout")
    int deleteTimeoutMessage(String empNum, String pushSystemMessageType, String timeout);


    @Query("delete from subSystemMessage where empNum =:empNum and pushSystemMessageType = :pushSystemMessageType and taskId = :taskId ")
    int deleteSubSystemMessageBean(String pushSystemMessageType, String empNum, String taskId);

}
