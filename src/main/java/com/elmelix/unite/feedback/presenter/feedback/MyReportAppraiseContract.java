/*
 * Declares how the report rating screen and its presenter talk to each other. The presenter
 * submits an AppraiseBean and fetches the tag list, and the view shows the submit result text and
 * fills in the tags it is given.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.feedback.bean.AppraiseBean;
import com.elmelix.unite.feedback.bean.LabTagBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

public class MyReportAppraiseContract {

    public interface Presenter<V extends MvpbView> extends MvpbPresenter<View> {
        /**
         * 提交评价
         *
         * @param appraiseBean 评价bean
         */
        void commitAppraise(AppraiseBean appraiseBean);

        /**
         * 获取标签内容
         */
        void getLabTag();
    }

    public interface View extends MvpbView {
        void showCommitResult(String msg);

        void initLabTag(List<LabTagBean> line);
    }
}
