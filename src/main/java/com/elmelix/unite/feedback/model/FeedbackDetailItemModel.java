/*
 * Row model for one reply in the feedback detail list, filled once from a ContentItem at
 * construction and read by the row binding. It copies the reply's content, date, user name and id,
 * and builds a user label from them. Its stepName is chosen from two string resources, depending
 * on whether the reply's user id equals the courier's employee number.
 */
package com.elmelix.unite.feedback.model;

import android.support.annotation.NonNull;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel;

public class FeedbackDetailItemModel extends MultiItemViewModel<FeedbackDetailViewModel> {

    public FeedbackDetailBean.ContentItem bean = null;

    public String stepName = "";
    public String content = "";
    public String userName = "";
    public String userId = "";
    public String createDate = "";
    public String user = "";


    public FeedbackDetailItemModel(@NonNull FeedbackDetailViewModel viewModel, FeedbackDetailBean.ContentItem bean) {
        super(viewModel);
        this.bean = bean;
        attachView();
    }


    private void attachView() {

        // With a null bean, every display field keeps its empty-string default.
        if (bean == null) {
            return;
        }


        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        content = bean.content;
        userName = bean.userName;
        userId = bean.userId;
        createDate = bean.createDate;
        // Plain concatenation, so name x and id 42 give x(42); a null part appears as the text
        // null.
        user = userName + "(" + userId + ")";

        // The bean's own stepName is not used. getEmpNum() must be non-null here; a matching id
        // gets the myself label and any other id gets the commissioner label.
        if (empNum.equals(userId)) {
            stepName = AppContext.getAppContext().getString(R.string.myself);
        } else {
            stepName = AppContext.getAppContext().getString(R.string.commissioner);
        }


    }
}
