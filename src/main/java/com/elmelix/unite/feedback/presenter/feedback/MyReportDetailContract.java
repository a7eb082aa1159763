/*
 * Declares how a report detail screen and its presenter talk to each other: the presenter deletes
 * a report by job ID, and the view shows toast text or success.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

public class MyReportDetailContract {


    public interface Presenter<V extends MvpbView> extends MvpbPresenter<View> {
        /**
         * 删除MyReport
         *
         * @param jobId
         */
        void deleteReport(String jobId);

    }

    public interface View extends MvpbView {

        void showToast(String msg);

        void uploadSuccess();
    }
}
