/*
 * Declares Room queries over the feedback table, keyed by user or by source case. The list and
 * count lookups return RxJava Singles. The source-case lookups and the delete run synchronously on
 * the caller's thread.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.FeedBackBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CourierFeedbackDao extends BaseDao<FeedBackBean> {
    /**
     * Matches owner and isDelete exactly, so passing false returns only rows not flagged. When
     * nothing matches, the Single emits an empty list rather than an error.
     */
    @Query("select * from feedback where userId = :userId and isDelete = :isDelete")
    Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId, boolean isDelete);

    @Query("select count() from feedback where userId = :userId")
    Single<Long> queryFeedbackCountByUserId(String userId);

    @Query("select * from feedback where userId = :userId and isDelete = :isDelete")
    Single<List<FeedBackBean>> queryShowFeedBacks(String userId, boolean isDelete);


    /**
     * Returns null when no row carries that sourceCaseId.
     */
    @Query("select * from feedback where sourceCaseId = :sourceCaseId")
    FeedBackBean queryFeedbackBySourceCaseId(String sourceCaseId);

    @Query("select * from feedback where sourceCaseId = :sourceCaseId")
    FeedBackBean queryBySourceCaseId(String sourceCaseId);

    @Delete
    int deleteFeedback(FeedBackBean feedBack);
}
