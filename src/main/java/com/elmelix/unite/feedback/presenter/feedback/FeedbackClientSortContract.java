/*
 * Declares how the client-sort feedback screen and its presenter talk to each other. The presenter
 * sends a feedback request, checks the description, converts a feedback given a job ID and remark,
 * and fetches problem types as an observable. The view shows toast text and a successful upload.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.feedback.bean.AddFeedbackRequest;
import com.elmelix.unite.feedback.bean.ProblemClassBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

import rx.Observable;

/**
 * @Description:     销帮类反馈
 */
public class FeedbackClientSortContract {
    public interface View extends MvpbView {
        void showToast(String msg);
        void uploadSuccess();
    }

    public interface Presenter extends MvpbPresenter<View> {

         /**
         * 发送网络请求
         * @param bean
         */
        void sendFeedbackHttpRequest(AddFeedbackRequest  bean);

        /**
         * 校验问题描述
         * @param description
         * @return
         */
        boolean isValidDescription(String  description);

        /**
         * 销帮类反馈转换
         */
        void changeFeedback(String  jobId, String  remark);


        //获取问题类型
        Observable<List<ProblemClassBean>> getProblemClass();


    }


}
