/*
 * Declares how the user's own report list and its presenter talk to each other. The presenter
 * queries a page of feedback filtered by a list of status values, and fetches one feedback's
 * detail by job ID. The view shows the page, toasts and a loading dialog that may be cancelable,
 * and opens the detail screen.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.feedback.bean.FeedBackListbean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

public class MyReportContract {

    public interface Presenter<V extends MvpbView> extends MvpbPresenter<View> {

        /**
         * 查询反馈列表
         *
         * @param pageNo
         */
        void queryFeedbackList(String pageNo, List<String> statusList);

        /**
         * 查询反馈详情
         *
         * @param jobId
         */
        void queryFeedbackDetail(String jobId);

    }


    public interface View extends MvpbView {

        void showToast(String msg);

        void showFeedbackList(FeedBackListbean bean);

        void showMsgLoading(String msg, boolean cancelable);

        void hideMsgProgress();

        void gotoDetail(MyReportListBean beans);
    }
}
