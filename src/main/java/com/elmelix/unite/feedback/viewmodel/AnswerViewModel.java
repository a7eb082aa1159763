/*
 * Reads and updates courier feedback records in the local Room database: a count per user, a
 * mark-as-read by source case id, and a list filtered by user and delete flag. Each method returns
 * a Single with SchedulerHelper's single schedulers applied, so callers only subscribe. The DAO is
 * always reached through the FeedbackLocalDbHelper singleton.
 */
package com.elmelix.unite.feedback.viewmodel;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class AnswerViewModel extends BaseViewModel {

    public Single<Long> queryFeedbackCountByUserId(String userid) {
        // The count Single comes straight from the DAO, and only the schedulers are added.
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().queryFeedbackCountByUserId(userid).compose(SchedulerHelper.applySingleSchedulers());
    }

    public Single<Boolean> updateReadStatuBySourceCaseId(final String sourceCaseId) {
        return FeedbackLocalDbHelper.getInstance().update(new IDbHelper.UpdateSql<Boolean>() {
            @Override
            public Boolean update(IDbHelper helper) {
                // The body runs inside the helper's update wrapper, and the helper passed in is
                // cast to reach the Room DAO.
                FeedBackBean itemBean = ((FeedbackLocalDbHelper) helper).getRoomDB().getCourierFeedbackDao().queryFeedbackBySourceCaseId(sourceCaseId);
                itemBean.setRead(true);
                int result = ((FeedbackLocalDbHelper) helper).getRoomDB().getCourierFeedbackDao().updateItem(itemBean);

                // Reports success only when at least one row was updated.
                return result >= 1;
            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }

    public Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId, boolean isDelete) {
        // The map is an identity step that passes the DAO's list through unchanged.
        return getCourierFeedbackDao().queryFeedbacksByUserIdAndIsDelete(userId, isDelete)
                .map(new Function<List<FeedBackBean>, List<FeedBackBean>>() {
                    @Override
                    public List<FeedBackBean> apply(List<FeedBackBean> feedBackBeans) {

                        return feedBackBeans;
                    }
                })
                .compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * Shorthand for the DAO, fetched from the singleton on every call.
     */
    private CourierFeedbackDao getCourierFeedbackDao() {
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao();
    }
}
