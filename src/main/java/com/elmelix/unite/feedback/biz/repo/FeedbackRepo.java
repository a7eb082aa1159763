/*
 * Merges feedback items received by the caller into the local feedback table of the logged-in
 * courier. Each incoming item is matched by taskId against that courier's stored items. Items with
 * no match are inserted in one batch, matches whose step status or status code differ are updated
 * in one batch, and unchanged matches are dropped.
 */
package com.elmelix.unite.feedback.biz.repo;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRepo {

    public static void mergeFeedbackList(List<FeedbackItemBean> messages){

        String mRecipient = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();

        List<FeedbackItemBean> dbMessageList = FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().queryFeedbackItemList(mRecipient);

        List<FeedbackItemBean> notContaintList = new ArrayList<>();
        List<FeedbackItemBean> containtList = new ArrayList<>();
        for(FeedbackItemBean feedbackItemBean : messages) {
            // 0 means no stored item has this taskId, 1 means one does but its status fields
            // differ, and 2 means an identical match that neither list takes. Example: stored task
            // 7 with status "A" and incoming task 7 with "B" gives 1 and so an update.
            int isContain = 0;

            // The first stored item with the same taskId decides, and break stops the scan there.
            for (FeedbackItemBean item : dbMessageList) {
                if(item.taskId == (feedbackItemBean.taskId)){
                    isContain = 2;
                    if(!item.taskStepStatus.equals(feedbackItemBean.taskStepStatus) ||
                            !item.taskStatusCode.equals(feedbackItemBean.taskStatusCode)){
                        isContain = 1;

                    }
                    break;
                }
            }
            feedbackItemBean.ownerName = mRecipient;
            switch (isContain){
                case 0:
                    notContaintList.add(feedbackItemBean);
                    break;
                case 1:
                    containtList.add(feedbackItemBean);
                    break;
            }
        }

        if(!notContaintList.isEmpty())
            FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().insertItems(notContaintList);
        if(!containtList.isEmpty())
            FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().updateItems(containtList);


    }
}
