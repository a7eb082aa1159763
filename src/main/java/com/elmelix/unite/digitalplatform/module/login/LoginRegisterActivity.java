/*
 * Hosts the login flow: nine page fragments share one container, and pages are switched by event
 * bundles whose "page" string names the target. The first page is face login when the last
 * logged-in user has face login registered, and password login otherwise. Pages are hidden and
 * shown rather than replaced, so each keeps its state and reacts through onHiddenChanged,
 * receiving the event bundle as its arguments. The activity also registers the init tasks for
 * before and after login and runs the pre-login ones. It clears notifications, tracks network
 * status, warms up React Native, offers a forced update on returning to the password page, and
 * owns the single progress dialog the pages drive.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.net.badnet.NetworkStatusEmitter;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskExecuteManager;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityLoginRegisterBinding;
import com.elmelix.unite.digitalplatform.message.MessageRegisterTask;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginAccountConfirmedFragment;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.notification.NotificationChannelManager;
import com.elmelix.unite.digitalplatform.repo.Login.AppConfigInitTask;
import com.elmelix.unite.digitalplatform.repo.Login.CopyAddressTask;
import com.elmelix.unite.digitalplatform.repo.Login.RelatedDataInitTask;
import com.elmelix.unite.digitalplatform.repo.base.BaseInit;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.NewUpdateAppDialog;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p><b>登录注册页面</b></p>
 */

public class LoginRegisterActivity extends BaseActivity<ActivityLoginRegisterBinding> {

    private static final String TAG = "LoginRegisterActivity";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LoginRegisterForgetPwdVM viewModel;

    /**
     * Each page is created once along with the activity and reused for its whole life, so
     * switching pages never recreates a page.
     */
    private Fragment loginFragment = new LoginFragment();//主页面
    private Fragment faceLoginFragment = new FaceLoginFragment();//人脸登录页面
    private Fragment faceVerifyFragment = new FaceVerifyFragment();//人脸验证身份证页面
    private Fragment idCardVerifyFragment = new IdCardVerifyFragment();  //验证身份证页面
    private Fragment codeVerifyFragment = new CodeVerifyFragment();  // 验证验证码页面
    private Fragment bindPhoneFragment = new BindPhoneFragment(); //绑定手机页面
    private Fragment setPwdFragment = new SetPwdFragment(); // 设置密码页面
    private Fragment loginAccountConfirmedFragment = new LoginAccountConfirmedFragment(); //登录帐号确认页面
    private Fragment changePwdFragment = new ChangePwdFragment();//修改或忘记密码页面

    /**
     * The visible page: switchFragment compares against it to skip switching to the page already
     * shown, and onBackPressed checks it.
     */
    private Fragment mCurrentFragment;
    /**
     * Lookups use indexOf, so every page switchFragment targets must be in this list; a missing
     * one would yield -1 and make get throw.
     */
    private List<Fragment> mFragments;
    /**
     * The only progress dialog; it is null whenever none is showing, because showProgress always
     * dismisses the old one first.
     */
    private CommDialogPrompt dialogPrompt;
    private InstallUtil mInstall = new InstallUtil(this);
    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_register;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initParam() {
        DigitalplatformLogUtils.d("%s,%s,%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);
        // Both task lists are registered here, but only the pre-login list runs in this activity,
        // further down in this method.
        TaskExecuteManager.getInstance().registerTaskList(getApplicationInitTaskBeforeLogin(), getApplicationInitTaskAfterLogin());
        Intent intent = getIntent();
        if (null != intent) {
            // The extra defaults to false, so the logout event is tracked only when the launching
            // intent explicitly sets it.
            boolean fromLogout = intent.getBooleanExtra(LOGIN_FROM_LOGOUT, false);
            if (fromLogout) {
                SfGatherHelper.trackEvent(AppContext.getAppContext(), "退出登录", LoginRegisterActivity.class);
            }
        }

        /* 监控检测 */
        AppMonitor.init();

        //清除系统通知
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // All notifications this app has posted are cleared; notification channels exist only from
        // API 26, hence the version check.
        nm.cancelAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelManager.createFengyuanNotificationChannel(nm);
        }

        // This call must stay after registerTaskList, since it runs the list that call registered.
        TaskExecuteManager.getInstance().executeTaskBeforeLogin();
        long curTime = System.currentTimeMillis();
        // The stored time only moves forward: with 1000 stored and a clock reading of 900, nothing
        // is written.
        if (curTime > NetworkTime.getRecordTime()) {
            NetworkTime.recordTime(String.valueOf(curTime));
        }
    }

    @Override
    public void initData() {
        // The listener is removed again in onDestroy.
        NetworkStatusEmitter.getInstance().addNetworkStatusListener(listener);
        initFragment();
        //版本名称
        viewModel.versionInfo.set("版本" + AppUtils.getVersionName(this));
        //长按LOGO,进入修改密码页面
        binding.tvLogoName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.debug_d(TAG, "进入人脸登录界面");
                // An empty bundle leaves the change-password page's existing arguments as they
                // are, since switchFragment skips setArguments for empty bundles. Returning false
                // leaves the long press unconsumed.
                switchFragment(mFragments.indexOf(changePwdFragment), new Bundle());
                return false;
            }
        });

        //在登录界面对RN进行一下预热
        ReactInstanceManager reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        // The React context is created in the background only once and registered under "pd";
        // later launches that find it started skip both steps.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
            MPReactNativeInstanceManager.getInstance().put("pd", reactInstanceManager);
        }
    }

    /**
     * 初始化所有页面
     */
    private void initFragment() {
        // Every page is listed, but only the first page is added to the container now; the rest
        // are added the first time switchFragment reaches them.
        mFragments = new ArrayList<>();
        mFragments.add(loginFragment);
        mFragments.add(faceLoginFragment);
        mFragments.add(faceVerifyFragment);
        mFragments.add(idCardVerifyFragment);
        mFragments.add(codeVerifyFragment);
        mFragments.add(bindPhoneFragment);
        mFragments.add(setPwdFragment);
        mFragments.add(changePwdFragment);
        mFragments.add(loginAccountConfirmedFragment);
        showLoginPage();
    }

    /**
     * 显示登录页面
     */
    private void showLoginPage() {
        // The first page depends on whether the last logged-in user name has face login registered
        // with LoginManager.
        if (LoginManager.isFaceRegistered(this, UserInfoManager.getInstance().getLastLoginUserName())) {
            mCurrentFragment = faceLoginFragment;
        } else {
            mCurrentFragment = loginFragment;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.ll_container, mCurrentFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, at the cost of that state not holding this change.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // The bundle is dereferenced without a null check; a null or unknown page value leaves the
        // current page as it is.
        String page = bundle.getString("page");
        String functionType = bundle.getString("keyBundleFunctionType");
        Log.debug_d(TAG, "pageName: " + page);
        if (page != null) {
            switch (page) {
                case "pageVFaceLogin"://人脸登录页面
                    switchFragment(mFragments.indexOf(faceLoginFragment), bundle);
                    break;
                case "pageLogin"://非人脸登录界面
                    // A pending forced update is checked each time the flow returns to the
                    // password page, before the switch.
                    checkAppUpdateInfo();
                    switchFragment(mFragments.indexOf(loginFragment), bundle);
                    break;
                case "pageVFaceVerify"://人脸验证身份证信息页面
                    switchFragment(mFragments.indexOf(faceVerifyFragment), bundle);
                    break;
                case "pageVId"://验证身份证信息页面
                    // The login function type is stored only for the ID and bind-phone pages, and
                    // only when non-empty, so a missing value keeps the previous one.
                    if (!TextUtils.isEmpty(functionType)) {
                        LoginManager.setFunctionType(functionType);//登录方式
                    }
                    switchFragment(mFragments.indexOf(idCardVerifyFragment), bundle);
                    break;
                case "pageVCode"://验证身份证、手机验证码页面
                    switchFragment(mFragments.indexOf(codeVerifyFragment), bundle);
                    break;
                case "pageBindPhone": // 绑定手机页面
                    if (!TextUtils.isEmpty(functionType)) {
                        LoginManager.setFunctionType(functionType);//登录方式
                    }
                    switchFragment(mFragments.indexOf(bindPhoneFragment), bundle);
                    break;
                case "pageSetPWD"://设置密码页面
                    switchFragment(mFragments.indexOf(setPwdFragment), bundle);
                    break;
                case "pageChangePwd"://修改或忘记密码页面
                    switchFragment(mFragments.indexOf(changePwdFragment), bundle);
                    break;
                case "pageLoginAccountConfirmed": //登录帐号确认页面
                    switchFragment(mFragments.indexOf(loginAccountConfirmedFragment), bundle);
                    break;
                default:
                    break;
            }
        }
    }

    private void switchFragment(int index, Bundle bundle) {
        // This mutates the caller's bundle. With "page" removed, a bundle that held only that key
        // is empty, so the target keeps its old arguments; for example, {"page":"pageSetPWD"} sets
        // nothing.
        bundle.remove("page");
        Fragment fragment = mFragments.get(index);
        // Switching to the page already shown does nothing beyond the "page" removal above.
        if (fragment != null && fragment != mCurrentFragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            if (!bundle.isEmpty()) {
                fragment.setArguments(bundle);
            }
            // A page is added to the container only on its first visit; after that, show reuses
            // the existing instance.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.ll_container, fragment);
            }
            mCurrentFragment = fragment;
            ft.commitAllowingStateLoss();
        }
    }


    private void showToast(String title) {
        ToastUtils.showShort(this, title);
    }


    private NetworkStatusEmitter.NetworkStatusListener listener = new NetworkStatusEmitter.NetworkStatusListener() {
        @Override
        public void networkInfo(boolean isAvailable, String networkInfo) {
            BusinessLogUtils.d("LoginRegisterActivity---网络信号-----\n" +
                    "  是否有信号(isAvailable): %s\n" +
                    "  网络信号(networkInfo): %s\n  ", isAvailable + "", networkInfo);
            // netEnable follows every callback, but netStatus is written only on loss, so the last
            // failure text stays after the network returns.
            viewModel.netEnable.set(isAvailable);
            if (!isAvailable) {
                viewModel.netStatus.set(networkInfo);
            }
        }
    };

    public void showProgress(String contents) {
        // The old dialog is dismissed before a new one is created, so at most one is open; nothing
        // is shown while the activity is finishing.
        if (!isFinishing()) {
            dismissProgress();
            dialogPrompt = new CommDialogPrompt(this);
            dialogPrompt.showProgress(contents);
        }
    }

    public void refreshLoadingPrompt(String prompt) {
        if (!isFinishing()) {
            // With no open dialog, the prompt update is dropped.
            if (dialogPrompt != null) {
                dialogPrompt.refreshLoadingPrompt(prompt);
            }
        }
    }

    public void dismissProgress() {
        // The reference is cleared only when the dialog was actually showing.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }

    @Override
    public void onBackPressed() {
        // 只有在主页面才响应返回键
        if (loginFragment.equals(mCurrentFragment)) {
            super.onBackPressed();
        }
    }

    private NewUpdateAppDialog newUpdateAppDialog;

    private void checkAppUpdateInfo() {

        UploadSdkBean sdkBean = AppPackageUpdater.getInstance().getAppUpdateInfo();
        // All three conditions must hold: the update is forced, its version is newer and it was
        // recorded today. For example, installed 120, offered 125 and recorded today opens the
        // dialog.
        if (sdkBean != null && sdkBean.isForceUpdate() ) {
            int versionCode = AppUtils.getVersionCode(this);
            if (sdkBean.getVersionCode() > versionCode &&
                    DateUtils.isToday(sdkBean.getRecordTime())) {
                appUpdate(sdkBean);
            }
        }
    }

    private void appUpdate(UploadSdkBean sdkBean) {
        // The dialog is built once, from the first update info passed in; later calls only show it
        // again if it is not already showing.
        if (newUpdateAppDialog == null) {
            newUpdateAppDialog = new NewUpdateAppDialog(this, sdkBean);
            newUpdateAppDialog.setUpdateAppListener(new NewUpdateAppDialog.UpdateAppListener() {
                @Override
                public void complete(String path, boolean force) {
                    mInstall.setPath(path);
                    // The dialog reports the downloaded file path and the force flag, and both go
                    // straight to the installer.
                    mInstall.install(force);
                }
            });
        }
        if (!newUpdateAppDialog.isShowing()) {
            newUpdateAppDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStatusEmitter.getInstance().removeNetworkStatusListener(listener);
    }


    /**
     * 登录前要执行初始化的Init
     */
    private List<CustomizeTask> getApplicationInitTaskBeforeLogin() {
        List<CustomizeTask> list = Arrays.asList(
                new BaseInit(),
                new MessageRegisterTask());
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that can be
        // resized.
        return new ArrayList<>(list);
    }


    /**
     * 登录后要执行初始化的Task
     */
    private List<CustomizeTask> getApplicationInitTaskAfterLogin() {
        List<CustomizeTask> list = Arrays.asList(
                new AppConfigInitTask(),
                new CopyAddressTask(),
                new RelatedDataInitTask()
        );
        return new ArrayList<>(list);

    }

    /**
     * Intent extra key checked in initParam to track a logout event.
     */
    public static final String LOGIN_FROM_LOGOUT = "loginFromLogout";
}
