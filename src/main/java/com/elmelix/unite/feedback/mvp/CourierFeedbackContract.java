/*
 * Declares how the courier feedback screen and its presenter talk to each other. The presenter
 * turns a camera bitmap into a stored photo entry, checks the description and sends the feedback.
 * It calls back into the view to add, remove or redraw photo entries, to show a short toast, or to
 * report that an upload finished.
 */
package com.elmelix.unite.feedback.mvp;

import android.graphics.Bitmap;

import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

public class CourierFeedbackContract {

    public interface View extends MvpbView {
        void addPhotoList(PhotoPathBean photoPathBean);
        void deletePhotoList(int position);
        void refreshPhotoShow(List<PhotoPathBean> fileList, boolean isAddBtnVisible);
        void showShortToast();
        void uploadSuccess();
    }

    public interface Presenter extends MvpbPresenter<View> {
         /**
         * 拍摄图片相机
         * @param bitmap
         */
        void setImageCameraResult(Bitmap bitmap);

        /**
         * 发送网络请求
         * @param custName
         * @param custAccount
         * @param feedbackContent
         * @param imgIds
         * @param reportChannel
         * @param list
         */
        void sendFeedbackHttpRequest(String custName, String custAccount, String feedbackContent
                , List<String> imgIds, String reportChannel, List<PhotoPathBean> list);

        /**
         * 校验问题描述
         * @param description
         * @return
         */
        boolean isValidDescription(String description);

    }
}
