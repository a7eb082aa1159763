/*
 * Backs a screen where the user agrees to and signs a rules handbook. The constructor prefills the
 * name and employee number from UserInfoManager. agreeClickCommand only posts a "click" event.
 * commitRules sends the signature with headers from buildHeader and shows a progress dialog, then
 * a toast. When the request ends either way, it posts an empty Bundle. All events travel through
 * postEvent, so the view tells them apart by the "click" key, which the completion Bundle lacks.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.impl.UserModelImpl;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;

import rx.Observer;

public class AgreeFragmentViewModel  extends BaseViewModel {
    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    //用户名字
    public TextObservableField userName = new TextObservableField("");
    //用户工号
    public TextObservableField userEmp = new TextObservableField("");
    //按钮是否可点击
    public ObservableField<Boolean> btnClickable = new ObservableField<>(true);
    public AgreeFragmentViewModel() {
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        // If no courier info is stored, both fields keep their initial empty strings, and
        // commitRules would then send those empty values.
        if (userInfoBean != null) {
            userName.set(userInfoBean.getFullName());
            userEmp.set(userInfoBean.getEmpNum());
        }
    }
    public void setTipTitle(String big,String smail){
        bigTitle.set(big);
        smallTitle.set(smail);
    }

    /**
     * 同意用户手册点击事件
     */
    public BindingCommand agreeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("agreeClickCommand");
            Bundle bundle = new Bundle();
            bundle.putString("click","agreeClickCommand");
            // Only signals the click; the submission itself happens in commitRules.
            AgreeFragmentViewModel.this.postEvent(bundle);
        }
    });

    /**
     * 签署用户手册规章制度
     */
    public void commitRules(){
        // Disabled before the request so the button cannot start another submission while this one
        // is running.
        btnClickable.set(false);
        String name = userName.get();
        String emp = userEmp.get();
        IUserModel mUserModel = new UserModelImpl();
        final CommDialogPrompt mLoadingDialog=new CommDialogPrompt(context);
        mLoadingDialog.resetProgressColor();
        mLoadingDialog.setTextTip(context.getResources().getString(R.string.user_sumiting));
        mLoadingDialog.showProgress(context.getResources().getString(R.string.user_sumiting),false);
        // emp is used both as a request argument and as the sgs-username header built from it.
        mUserModel.sumitUserRules(emp,name,buildHeader(emp))
                .compose(RxUtils.applySchedulers())
                 .subscribe(new Observer<String>() {
                     @Override
                     public void onCompleted() {
                     }

                     @Override
                     public void onError(Throwable e) {
                         // Failure and success both dismiss the dialog and end with completeSumit,
                         // so the view gets the same empty event; only the toast text differs, and
                         // onCompleted stays empty because that work is already done here and in
                         // onNext.
                         mLoadingDialog.dismissProgress();
                         String str =context.getResources().getString(R.string.user_sign_fail);
                         ToastUtils.showShort(context,str);
                         completeSumit();
                     }

                     @Override
                     public void onNext(String s) {
                         mLoadingDialog.dismissProgress();
                         ToastUtils.showShort(context,context.getResources().getString(R.string.user_sign_success));
                         completeSumit();

                     }
                 });
    }
    /**
     * Builds a new header map for each request: a fresh UUID as msgid, the employee number as
     * sgs-username, the current token and JSON accept and content-type values. citycode is added
     * only when StringUtils.isNotNull accepts the stored city; otherwise the key is left out.
     */
    private HashMap<String, String> buildHeader(String emp) {

        HashMap<String, String> map = new HashMap<>();

        String msgId = IDUtils.getUUID();

        map.put("msgid",msgId);
        map.put("sgs-username",emp);
        map.put("token", TokenManager.getToken());
        if (StringUtils.isNotNull(UserCityUtil.getUserCity()))
            map.put("citycode", UserCityUtil.getUserCity());

        map.put("Accept", "application/json");
        map.put("content-type", "application/json");
        return map;
    }
    /**
     * Posts a Bundle with no "click" key, which is how the end of a submission differs from the
     * agreeClickCommand event.
     */
    private void completeSumit(){
        Bundle bundle = new Bundle();
        postEvent(bundle);
    }
}
