/*
 * Reads and updates per-user rows of systemMessage split by pushMessageType. List filters select
 * rows whose type is in the list, or outside it with null types dropped. Results come as LiveData,
 * RxJava Single or a plain list. The DAO also gives unread counts, and read and delete updates
 * keyed by user and id.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SystemMessageBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface SystemMessageDao extends BaseDao<SystemMessageBean> {

    /**
     * Rows are sorted newest first by receiveTime, so the Single carries the newest message
     * outside the filter list; Room's Single fails with EmptyResultSetException when no row
     * matches.
     */
    @Query("select * from systemMessage where username = :username and (pushMessageType not in (:filterMessageList) and pushMessageType is not null) order by receiveTime desc")
    Single<SystemMessageBean> queryFirstMessageBean(String username, List<String> filterMessageList);

    /**
     * pushMessageType expands to one placeholder per array element; an empty array matches no row.
     */
    @Query("select * from systemMessage where username = :userName and pushMessageType in (:pushMessageType) order by receiveTime desc")
    LiveData<List<SystemMessageBean>> loadThirdAppMsgsLiveData(String userName, String[] pushMessageType);


    @Query("select count(*) from systemMessage where username = :username and readStatus = 0 and pushMessageType in (:pushMessageType)")
    LiveData<Long> queryPlatformMessagesCount(String username, String[] pushMessageType);


    /**
     * queryUserNews runs the same query but returns once on the calling thread instead of as
     * LiveData.
     */
    @Query("select * from systemMessage where username = :username and pushMessageType in (:filterMessageList) order by receiveTime desc")
    LiveData<List<SystemMessageBean>> queryMsgsWithFilterAndIn(String username, List<String> filterMessageList);

    @Query("select * from systemMessage where username = :username and pushMessageType in (:filterMessageList) order by receiveTime desc")
    List<SystemMessageBean> queryUserNews(String username, List<String> filterMessageList);



    /**
     * The is not null test is needed because not in yields NULL, not true, for a NULL type; with
     * an empty filter list every non-null type passes.
     */
    @Query("select * from systemMessage where username = :username and (pushMessageType not in (:filterMessageList) and pushMessageType is not null) order by receiveTime desc")
    Single<List<SystemMessageBean>> queryMsgsWithFilterAndNotIn(String username, List<String> filterMessageList);


    /**
     * Counts unread rows across all listed types as one total, which is 0 when there are no
     * unread rows.
     */
    @Query("select count() from systemMessage where username = :userName and readStatus = 0 and pushMessageType in (:filterMessageList)")
    LiveData<Long> queryUnReadAppMsgCount(String userName, List<String> filterMessageList);

    /**
     * For the same filter list, this count and queryUnReadAppMsgCount split the user's unread rows
     * with a non-null type between them.
     */
    @Query("select count() from systemMessage where username = :userName and readStatus = 0 and (pushMessageType not in (:filterMessageList) and pushMessageType is not null)")
    LiveData<Long> queryUnReadSysMsgCount(String userName, List<String> filterMessageList);

    @Query("select * from systemMessage where username = :username and pushMessageType in (:pushMessageType) order by receiveTime desc")
    Single<List<SystemMessageBean>> querySysMsgsByUsername(String username, String[] pushMessageType);

    /**
     * Matches the composite messageId_taskId_username column; the readStatus = 0 condition makes
     * it return 0 when the row is already read.
     */
    @Query("update systemMessage set readStatus = 1 where username = :username and readStatus = 0 and messageId_taskId_username = :id")
    int updateAppMsgByUsernameAndId(String username, String id);

    @Query("update systemMessage set readStatus = 1 where username = :username and readStatus = 0 and (pushMessageType not in (:filterMessageList) and pushMessageType is not null)")
    int updateSysMsgByUsername(String username, List<String> filterMessageList);

    /**
     * This Single fails if no row matches, while queryMessageByMessageId below, with the same
     * query, emits an empty list instead.
     */
    @Query("select * from systemMessage where username = :username and messageId_taskId_username = :id")
    Single<SystemMessageBean> querySysMsgByUsernameAndId(String username, String id);

    @Query("select * from systemMessage where username = :param1 and messageId_taskId_username = :param2")
    Single<List<SystemMessageBean>> queryMessageByMessageId(String param1, String param2);

    /**
     * Unlike the id-based update above, this one matches the numeric messageId column and marks
     * every row of the user that has it.
     */
    @Query("update systemMessage set readStatus = 1 where username = :username and messageId = :messageId")
    int updateReadStatus(String username, long messageId);

    /**
     * Deletes by each entity's primary key and returns the number of rows removed.
     */
    @Delete
    int delete(List<SystemMessageBean> list);

    /**
     * Matches content holding msgId as a whole quoted value, "12" or, inside the pushContent
     * string, \"12\". For example, msgId 12 does not match content holding "123"; * ? and [ in
     * msgId act as wildcards.
     */
    @Query("update systemMessage set readStatus = 1 where username = :username and pushMessageType in (:pushMessageType) and content glob '*\"' || :msgId || '[\\\"]*'")
    int updateUserNewStatus(String username, String msgId, List<String> pushMessageType);

    /**
     * msgId is compared with the composite messageId_taskId_username column, not with messageId.
     */
    @Query("delete from systemMessage where username = :username and messageId_taskId_username = :msgId")
    int deleteMsgByUsernameAndMsgId(String username, String msgId);

    @Query("select * from systemMessage where username = :userName and pushMessageType in (:pushMessageType) order by receiveTime desc")
    List<SystemMessageBean> loadThirdAppMsgs(String userName, String[] pushMessageType);
}
