/*
 * Shows the face already registered for the current courier and lets the user confirm it or
 * capture a new one. getFaceInfo fetches the record by employee number, parses its JSON and
 * downloads the image into a File kept in facePhoto. It then calls updateHeadInfoView, which moves
 * all four view fields together. Confirm saves the same two flags that a successful upload saves
 * and asks to go back. Register-again routes to the live-detect fragment, whose failures route
 * back here.
 */
package com.elmelix.unite.digitalplatform.module.face.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.net.ConvertSingleObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.biz.FaceBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.GetFaceInfoBean;
import com.elmelix.unite.comui.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class FaceRegisterVM extends BaseViewModel {
    public ObservableField<Boolean> isShowFaceImg = new ObservableField<>(false);
    /**
     * Changed in this class only by updateHeadInfoView, alongside isShowFaceImg and
     * showFaceImgEvent, so within this class the three move as one.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public SingleLiveEvent<Boolean> showFaceImgEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> faceImgUrl = new SingleLiveEvent<>();
    /**
     * Assigned from the download result on each successful response; the error path does not touch
     * it.
     */
    public File facePhoto;

    public FaceRegisterVM() {
    }

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnConfirmOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            LoginManager.saveFaceRegisterStatus(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), true);
            LoginManager.saveFaceLoginSwitchStatus(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), true);
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnRegisterAgainOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "faceLiveDetectFragment");
            postEvent(bundle);
        }
    });

    public void getFaceInfo() {
        showLoadingDialog.setValue("正在获取人脸头像...");
        FaceBiz.getFaceInfo(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum()).subscribe(new ConvertSingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog.setValue("");
                try {
                    // A missing head info yields a null url. Any exception from parsing,
                    // downloading or reading the path lands in the catch, which sets every view
                    // flag to false and shows no toast.
                    GetFaceInfoBean.HeadInfo headInfo = GsonUtils.json2Bean(json, GetFaceInfoBean.class).getData();
                    String url = headInfo == null ? null : headInfo.getImage();
                    facePhoto = LoginManager.saveImageFromNet(url);
                    updateHeadInfoView(true, facePhoto.getPath());
                    showToast.postValue("获取人脸头像成功");
                } catch (Exception e) {
                    updateHeadInfoView(false, "");
                }
            }

            @Override
            public void onError(AppDataException e) {
                showLoadingDialog.setValue("");
                // Unlike the parse-failure path, a request error shows the server's message before
                // the image is hidden.
                showToast.setValue(e.getErrMsg());
                updateHeadInfoView(false, "");
            }
        });
    }

    private void updateHeadInfoView(boolean isShow, String facePhoto) {
        // The url event carries the local file path, or "" when the image is being hidden.
        faceImgUrl.setValue(facePhoto);
        btnClickable.set(isShow);
        isShowFaceImg.set(isShow);
        showFaceImgEvent.setValue(isShow);
    }
}
