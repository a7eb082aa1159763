/*
 * Loads the partners bound to the current courier and unbinds one of them, publishing the results
 * through LiveData. loadMyPartners queries by the courier's employee type and number. It publishes
 * the returned list, or an empty list on failure, so observers receive a value either way.
 * unBindSFer chooses which employee number to send based on whether the current user is a front
 * employee. On success it publishes the partner that was passed in, so the view can remove that
 * entry.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz.BindUserBiz;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerVM extends BaseViewModel {


    /**
     * Set on success to the server's list, and on failure to an empty list.
     */
    public MutableLiveData<List<MyPartnerModel>> myPartnerModel = new MutableLiveData<>();
    /**
     * Set only when an unbind succeeds.
     */
    public MutableLiveData<MyPartnerModel> unbindPartnerModel = new MutableLiveData<>();

    public void loadMyPartners() {
        showLoadingDialog.setValue("获取绑定员工信息....");

        CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        BindUserBiz.findBindSFer(courierUserInfoBean.getEmpType(), courierUserInfoBean.getEmpNum(), "", "").subscribe(new ConvertObserver<List<MyPartnerModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(List<MyPartnerModel> myPartnerModels) {
                showLoadingDialog.setValue("");
                myPartnerModel.setValue(myPartnerModels);
            }

            @Override
            public void onError(AppDataException e) {
                showLoadingDialog.setValue("");
                showToast.setValue(e.getErrMsg());
                // Publishing an empty list rather than leaving the old value lets the observer
                // still fire and render an empty state.
                myPartnerModel.setValue(new ArrayList<MyPartnerModel>());
            }
        });
    }

    public void unBindSFer(final MyPartnerModel partnerModel) {
        showLoadingDialog.setValue("正在解绑....");
        CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        // A front employee sends the chosen partner's number; any other user sends their own
        // number. For example, a front employee unbinding partner "X" sends "X".
        BindUserBiz.unBindSFer(courierUserInfoBean.isFrontEmp() ? partnerModel.getEmpNum() : UserInfoManager.getInstance().getCourierUserInfo().getEmpNum()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {
                showLoadingDialog.setValue("");
                showToast.setValue("解绑成功");
                // Publishes the model that was passed in, not the response string s, so the view
                // knows which row to drop.
                unbindPartnerModel.setValue(partnerModel);
            }

            @Override
            public void onError(AppDataException e) {
                showLoadingDialog.setValue("");
                showToast.setValue(e.getErrMsg());
            }
        });
    }
}
