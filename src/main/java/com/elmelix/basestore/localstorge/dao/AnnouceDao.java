/*
 * Reads and updates per-user announcements in announce_info_table: newest-first listing by offset
 * or by time cursor, read and urgent flags, and an unread count delivered as LiveData. The urgent
 * query compares expireTime with a time fixed when it is called, so its LiveData keeps showing a
 * row after that row expires until the query is made again.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;

import java.util.List;

@Dao
public interface AnnouceDao extends BaseDao<AnnounceDetailBean> {

    @Query("select * from announce_info_table where msgId = :msgId")
    AnnounceDetailBean queryAnnountByMsgId(String msgId);

    /**
     * The readSign = 0 condition makes the returned count 0 when the announcement is already read
     * or belongs to another user.
     */
    @Query("update announce_info_table set readSign = 1 where username = :username and readSign = 0 and msgId = :id")
    int updateAppMsgByUsernameAndId(String username, String id);

    @Query("select * from announce_info_table where username = :userName order by msgTime desc")
    List<AnnounceDetailBean> queryAnnouncementList(String userName);

    /**
     * 分页查询公告列表
     *
     * @param userName
     * @return
     */
    @Query("select * from announce_info_table where username = :userName order by msgTime desc limit :limit offset :offset ")
    List<AnnounceDetailBean> queryAnnouncementListForPage(String userName,int limit,int offset);

    /**
     * Same rows as the paged list, delivered as LiveData; with limit 20 and offset 40 it holds
     * rows 41 to 60, newest first.
     */
    @Query("select * from announce_info_table where username = :userName order by msgTime desc limit :limit offset :offset ")
    LiveData<List<AnnounceDetailBean>> queryAnnouncementListForPageLiveData(String userName,int limit,int offset);

    /**
     * The strict comparison leaves out the row whose msgTime equals time; because rows are sorted
     * newest first, more than limit newer rows yields the newest limit of them, not those just
     * after time.
     */
    @Query("select * from announce_info_table where username = :userName and msgTime > :time order by msgTime desc limit :limit")
    List<AnnounceDetailBean> queryAnnouncementListGTime(String userName, int limit, long time);

    /**
     * Gives up to limit rows older than time, newest first, so passing the oldest shown msgTime
     * fetches the next older page.
     */
    @Query("select * from announce_info_table where username = :userName and msgTime < :time order by msgTime desc limit :limit")
    List<AnnounceDetailBean> queryAnnouncementListLTime(String userName, int limit,  long time);

    /**
     * @param userName 查询未读公告
     * @return
     */
    @Query("select * from announce_info_table where username = :userName and readSign = 0 order by msgTime desc")
    List<AnnounceDetailBean> queryNewUnReadAnnouncementList(String userName);

    /**
     * 获取所有未过期的紧急公告
     *
     */
    @Query("select * from announce_info_table where username = :userName and announceType = 1 and expireTime > :currentTime order by msgTime desc")
    LiveData<List<AnnounceDetailBean>> queryUnReadUrgentAnnount(String userName ,long currentTime);

    /**
     * 取消公告的紧急状态并更新消息时间
     * @param msgId
     * @return
     */
    @Query("update announce_info_table set announceType = 0, msgTime = :msgTime where msgId = :msgId")
    int updateUrgentAnnountStatusByMsgId(long msgTime, String msgId);

    //查询未读个数
    @Query("select count(*) from announce_info_table where username = :username and readSign = 0")
    LiveData<Long> queryNewUnReadAnnouncementCount(String username);
}
