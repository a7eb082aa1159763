/*
 * Backs the "mine" page by copying the current courier's details from UserInfoManager into
 * bindable text and flag fields. setDeptInfo rebuilds the department text and then calls
 * setNetCodeSelectedEnable, which decides whether the service-point switcher may be toggled. The
 * toggle flips expand and posts the new state in an event bundle for the view. uploadLog sends
 * logs covering the period from a DateUtils-derived start time to now, doing the work on an IO
 * thread. A banner click launches AppRepo.fhdItem when that item has been set.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UploadLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineViewModel extends BaseViewModel {
    public static final String ACTION_NET_CODE_SELECTED = "actionNetCodeSelected";
    //网点code
    public TextObservableField netCode = new TextObservableField("");
    //用户名称
    public TextObservableField userName = new TextObservableField("");
    //员工码
    public TextObservableField userCode = new TextObservableField("");
    //切换网点展开收起
    public ObservableField<Boolean> expand = new ObservableField<>(false);
    //是否可点击切换网点
    public ObservableField<Boolean> expandEnable = new ObservableField<>(false);
    //网点信息
    public TextObservableField deptInfo = new TextObservableField("");
    //是否显示banner
    public ObservableField<Boolean> banner = new ObservableField<>(false);


    /**
     * 切换网点展开收起
     */
    public BindingCommand netCodeSelectedClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Clicks do nothing until setNetCodeSelectedEnable has set expandEnable to true, and
            // expand keeps its value.
            if (!expandEnable.get()) {
                return;
            }

            expand.set(!expand.get());
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_NET_CODE_SELECTED);
            // The constant serves both as the action name and as the key for the new state. For
            // example, a collapsed switcher that is clicked posts {keyAction:
            // "actionNetCodeSelected", "actionNetCodeSelected": true}.
            bundle.putBoolean(ACTION_NET_CODE_SELECTED, expand.get());
            postEvent(bundle);
        }
    });

    /**
     * banner点击事件
     */
    public BindingCommand bannerOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // AppRepo.fhdItem is a static field, so the click is ignored while it is still null.
            if (AppRepo.fhdItem != null) {
                AppRepo.fhdItem.startApp(getContext());
            }
        }
    });


    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        userName.set(courierUserInfoBean.getFullName());
        userCode.set(courierUserInfoBean.getUsername());
        netCode.set(courierUserInfoBean.getNetCode());
    }

    /**
     * 设置切换网点是否可点击
     */
    public void setNetCodeSelectedEnable() {
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        String netCodeForce = userInfoBean.getNetCodeForce();
        String belongDeptCode = userInfoBean.getBelongDeptCode();
        boolean frontEmp = userInfoBean.isFrontEmp();

        // All five conditions must hold: the user is a front employee, both codes are non-empty,
        // the codes differ, and the manager's switch flag is on. For example, belongDeptCode "A"
        // with netCodeForce "B" enables the switcher, while "A" with "A" disables it.
        if (frontEmp && !TextUtils.isEmpty(netCodeForce) && !TextUtils.isEmpty(belongDeptCode) && !belongDeptCode.equals(netCodeForce) && UserInfoManager.getInstance().getSwitchNetCodeEnable()) {
            expandEnable.set(true);
        } else {
            expandEnable.set(false);
        }

    }


    /**
     * 设置部门信息
     */
    public void setDeptInfo() {
        CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        // Formatted as the net code, two spaces, and the selected department name.
        deptInfo.set(courierUserInfoBean.getNetCode() + "  " + courierUserInfoBean.getSelectedDeptName());
        DigitalplatformLogUtils.d("切换服务网点-----MineViewModel------setDeptInfo()-----\n selectDeptCode: %s\n netCode: %s\n deptName: %s\n belongDeptCode: %s\n belongDeptName: %s\n ", courierUserInfoBean.getSelectDeptCode(), courierUserInfoBean.getNetCodeForce(), courierUserInfoBean.getDeptName(), courierUserInfoBean.getBelongDeptCode(), courierUserInfoBean.getBelongDeptName());
        // Runs after deptInfo is updated, so switch permission is re-evaluated every time the
        // department info is refreshed.
        setNetCodeSelectedEnable();
    }

    /**
     * 上传日志
     */
    public void uploadLog() {
        // Both subscribeOn and observeOn use Schedulers.io(), so every callback below runs off the
        // main thread. The start time comes from DateUtils with argument 1, the end time is now,
        // and the tag is "Mine".
        UploadLog.uploadLog(DateUtils.getCurZeroBeforeDataTimeMillise(1), System.currentTimeMillis(), "Mine").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // postValue is used instead of setValue because this callback runs on an IO
                // thread.
                showToast.postValue("上传日志成功！");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 隐藏banner
     */
    public void initBannder() {
        banner.set(false);
    }

}
