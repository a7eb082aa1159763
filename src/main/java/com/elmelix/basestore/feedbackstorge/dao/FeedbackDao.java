/*
 * Declares reads over feedback_item_table for one owner, newest createDate first, in two forms.
 * The LiveData variants re-run when the table changes, and the plain List variants run once on the
 * caller's thread. Inserts, updates and deletes are inherited through BaseDao.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.FeedbackItemBean;

import java.util.List;

@Dao
public interface FeedbackDao extends BaseDao<FeedbackItemBean> {

    @Query("select * from feedback_item_table where ownerName = :userName order by createDate desc ")
    LiveData<List<FeedbackItemBean>> queryFeedbackItemListLieData(String userName);
    /**
     * BETWEEN includes both bounds and compares createDate as text, not as time. A null argument
     * makes its condition never true, so the list comes back empty.
     */
    @Query("select * from feedback_item_table where ownerName = :userName and createDate between :startTime and :endTimes and taskStatusCode = :taskStatusCode order by createDate desc ")
    LiveData<List<FeedbackItemBean>> queryFeedbackItemListByTimeLieData(String userName, String taskStatusCode, String startTime, String endTimes);

    @Query("select * from feedback_item_table where ownerName = :userName and createDate between :startTime and :endTimes and taskStatusCode = :taskStatusCode order by createDate desc ")
    List<FeedbackItemBean> queryFeedbackItemListByTime(String userName, String taskStatusCode, String startTime, String endTimes);


    @Query("select * from feedback_item_table where ownerName = :userName order by createDate desc ")
    List<FeedbackItemBean> queryFeedbackItemList(String userName);


}
