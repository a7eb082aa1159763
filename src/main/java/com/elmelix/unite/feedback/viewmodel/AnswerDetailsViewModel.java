/*
 * Marks a stored feedback record as read, deletes it, or looks it up, each keyed by a source case
 * id, in the local Room database reached through the FeedbackLocalDbHelper singleton. The update
 * and delete bodies run inside the helper's update and delete wrappers, which pass the helper back
 * in as an IDbHelper to be cast. Both return a Single composed with SchedulerHelper's single
 * schedulers. The lookup is a plain synchronous call.
 */
package com.elmelix.unite.feedback.viewmodel;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.StringUtils;

import io.reactivex.Single;

public class AnswerDetailsViewModel extends BaseViewModel {


    /**
     * update feedback item with source Id
     *
     * @param sourceCaseId
     */
    public Single<Boolean> updateReadStatuBySourceCaseId(final String sourceCaseId) {
        return FeedbackLocalDbHelper.getInstance().update(new IDbHelper.UpdateSql<Boolean>() {
            @Override
            public Boolean update(IDbHelper helper) {
                // The record is found with queryFeedbackBySourceCaseId, while the delete below
                // uses queryBySourceCaseId.
                FeedBackBean itemBean = ((FeedbackLocalDbHelper) helper).getRoomDB().getCourierFeedbackDao().queryFeedbackBySourceCaseId(sourceCaseId);
                itemBean.setRead(true);
                int result = ((FeedbackLocalDbHelper) helper).getRoomDB().getCourierFeedbackDao().updateItem(itemBean);

                // True only when the DAO reports at least one updated row.
                return result >= 1;
            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * delete fedback item with sceourcId from db
     *
     * @param sourceCaseId
     */
    public Single<Boolean> deleteBySourceCaseId(final String sourceCaseId) {
        return FeedbackLocalDbHelper.getInstance().delete(new IDbHelper.DeleteSql<Boolean>() {
            @Override
            public Boolean delete(IDbHelper helper) {
                FeedBackBean itemBean = ((FeedbackLocalDbHelper) helper).getRoomDB().getCourierFeedbackDao().queryBySourceCaseId(sourceCaseId);
                // No matching record means nothing is deleted, and the Single emits false.
                if(itemBean==null) {
                    return false;
                }
                int result = ((FeedbackLocalDbHelper) helper).getRoomDB().getCourierFeedbackDao().deleteFeedback(itemBean);
               // Any non-negative row count, zero included, is reported as true.
               return result>=0;

            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * query feedback item from db with id
     * @param sourceId
     */
    public FeedBackBean queryBySourceId(String sourceId){
        // An empty id returns null without opening the database.
        if(StringUtils.isEmpty(sourceId)){
            return null;
        }
        // Runs on the caller's thread, because no scheduler is applied here.
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().queryBySourceCaseId(sourceId);
    }
}
