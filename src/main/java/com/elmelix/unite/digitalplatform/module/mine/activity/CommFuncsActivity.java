/*
 * Runs the general-functions screen of the personal center. It binds CommFuncsViewModel, keeps a
 * volume seek bar in step with the device volume, and routes commands that arrive as bundles keyed
 * by keyAction. initData sets the view model's voiceType from the notification-permission check
 * and builds the seek bar. initEvent registers a receiver for volume-change broadcasts, which
 * onDestroy unregisters. onResume refreshes the view model's status, and the overlay-permission
 * result is stored in UserInfoManager.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityCommFuncsBinding;
import com.elmelix.unite.digitalplatform.module.face.FaceRegisterActivity;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;

/**
 * 个人中心-通用功能
 */
public class CommFuncsActivity extends BaseActivity<ActivityCommFuncsBinding> {
    /**
     * Action string of the system volume-change broadcast, used both in the receiver's filter and
     * to check each incoming intent.
     */
    private static final String SEEKBAR_VOLUME_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public CommFuncsViewModel viewModel;
    //监听音量变化的广播
    private VolumeReceiver mVolumeReceiver;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_comm_funcs;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {
        initVolumeBroadcast();
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final String action = bundle.getString("keyAction");
        if (action == null) {
            return;
        }
        switch (action) {
            case "actionBack":
                finish();
                break;
            // Opens face registration and passes the same keyAction value on as an extra, so the
            // face screen receives the requested action.
            case "faceRegisterFragment": {
                Intent intent = new Intent(this, FaceRegisterActivity.class);
                intent.putExtra("keyAction", "faceRegisterFragment");
                startActivity(intent);
                break;
            }
            // Records the tap, then hands a fixed download page to whatever app handles VIEW
            // intents.
            case "action_app_download":
                SfGatherHelper.trackEvent(this, "应用下载", CommFuncsActivity.class);
                Intent appDownload = new Intent();
                appDownload.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://update.example/dist/index.html");
                appDownload.setData(content_url);
                startActivity(appDownload);
                break;
            case "action_app_about":
                SfGatherHelper.trackEvent(AppContext.getAppContext(), "关于APP", CommFuncsActivity.class);
                startActivity(new Intent(this, AboutSfActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The receiver acts only when voiceType is above 1, so this value decides whether volume
        // broadcasts move the seek bar.
        viewModel.voiceType = HeadSetUtils.checkNotificationPermission(this, null);
        viewModel.initSeekBar(CommFuncsActivity.this);
    }

    //初始化音量广播
    private void initVolumeBroadcast() {
        mVolumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SEEKBAR_VOLUME_ACTION);
        // The receiver is registered here and unregistered in onDestroy. Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered, so the
        // two calls must stay paired.
        registerReceiver(mVolumeReceiver, filter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made while another screen was in front show on return.
        viewModel.refreshStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mVolumeReceiver);
    }


    /**
     * Settings.canDrawOverlays needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //悬浮窗权限
        if (requestCode == HomeActivity.REQUEST_CODE_FLOATVIEW) {
            // resultCode is not used. The overlay permission itself is queried and stored as the
            // call-tips visibility flag, and a denial also shows a toast.
            boolean canDrawOverlays = Settings.canDrawOverlays(this);
            UserInfoManager.getInstance().setCallTipsVisible(canDrawOverlays);
            if (!canDrawOverlays) {
                ToastUtils.showShort(this, getString(R.string.call_tips_auth_fail1));
            }
        }
    }

    /**
     * 监听手机音量广播
     */
    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the volume-change action moves the seek bar, and only when voiceType exceeds 1.
            // For example, voiceType 2 updates the bar from the current volume, while 1 leaves it
            // unchanged.
            if (intent.getAction().equals(SEEKBAR_VOLUME_ACTION) //媒体音量改变广播
                    && viewModel != null && viewModel.voiceType > 1) {
                viewModel.setSeekBarByNowVolume();

            }
        }
    }
}
