/*
 * Drives the common functions settings screen: switches for face login, aggregated address
 * display, one-touch call and virtual-number call tips, links to other pages, and a media volume
 * slider. Each switch mirrors a value kept by UserInfoManager or LoginManager, which refreshStatus
 * reloads; a tap flips the field, persists the new value and records statistics through
 * SfGatherBiz. Actions the hosting screen must carry out are posted as a Bundle whose keyAction
 * names them. The volume slider needs initSeekBar to run first, because it sets up the
 * AudioManager and the stream maxima the listener and setSeekBarByNowVolume use.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.activity.NotifyManagerActivity;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.CallTipsUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;

public class CommFuncsViewModel extends BaseViewModel {

    public static final String ACTION_APP_DOWNLOAD = "action_app_download";

    public static final String ACTION_APP_ABOUT = "action_app_about";

    /**
     * 人脸识别开关状态
     */
    public ObservableField<Boolean> faceSwitchStatus = new ObservableField<>(false);

    /**
     * 聚合外显开关状态
     */
    public ObservableField<Boolean> aggregateAddressStatus = new ObservableField<>(true);

    /**
     * 一键拨号开关状态
     */
    public ObservableField<Boolean> oneTouchCallStatus = new ObservableField<>(true);

    /**
     * 虚拟号通话提示开关状态
     */
    public ObservableField<Boolean> callTipsStatus = new ObservableField<>(false);

    /**
     * 是否显示虚拟号通话提示功能
     */
    public ObservableField<Boolean> showCallTips = new ObservableField<>(false);

    /**
     * 音量大小
     */
    public ObservableField<Integer> progress = new ObservableField<>();
    public ObservableField<Integer> maxVoice = new ObservableField<>();

    /**
     * Selects how much volume control is offered: below 2 hides the slider, 2 drives only the
     * music stream, and above 2 also drives the ring stream.
     */
    public int voiceType = 0;

    /**
     * Only assigned by initSeekBar when voiceType is at least 2; before that it is null.
     */
    private AudioManager mAudioManager;

    private int maxMusicVolume;

    private int maxRingVolume;

    public ObservableField<Boolean> voiceVisiable = new ObservableField<>(true);

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnNotifyMangerOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            NotifyManagerActivity.startMe(getContext());
        }
    });

    public BindingCommand btnFaceSwitchOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Records the state the switch is moving to, then either saves off for the current
            // employee or, when turning on, posts faceRegisterFragment without changing the field,
            // which stays off until refreshStatus reads a saved on value.
            statisClickInfo(getContext().getString(R.string.face_distinguish), !faceSwitchStatus.get());
            if (faceSwitchStatus.get() == true) {
                LoginManager.saveFaceLoginSwitchStatus(AppContext.getAppContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), false);
                faceSwitchStatus.set(!faceSwitchStatus.get());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", "faceRegisterFragment");
                postEvent(bundle);
            }
        }
    });

    public BindingCommand btnWorkPhoneOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Starts another app page through SfMicroAppStarter, passing routeName
            // VirtualNumberCollect in the bundle together with the given start action.
            statisClickInfo(getContext().getString(R.string.virtual_number));
            Bundle bundle = new Bundle();
            bundle.putString("routeName","VirtualNumberCollect");
            SfMicroAppStarter.buildPD(getContext())
                    .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                    .setBundle(bundle)
                    .startApp();
        }
    });

    public BindingCommand btnBluetoothSettingOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            statisClickInfo(getContext().getString(R.string.bluetooth_setting));
            Bundle bundle = new Bundle();
            bundle.putString("routeName","BlutoothWeight");
            SfMicroAppStarter.buildPD(getContext())
                    .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                    .setBundle(bundle)
                    .startApp();
        }
    });

    public BindingCommand btnAggregateAddressOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips the field and the stored flag together, then traces the value read back from
            // UserInfoManager so the event reflects what was stored.
            boolean on = aggregateAddressStatus.get();
            aggregateAddressStatus.set(!on);
            UserInfoManager.getInstance().setAggregateAddressVisible(!on);
            SfGatherBiz.traceAggregateAddressEvent(UserInfoManager.getInstance().getAggregateAddressVisible());
            statisClickInfo(getContext().getString(R.string.aggregateAddress), !on);
        }
    });

    public BindingCommand btnOneTouchCallOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean on = oneTouchCallStatus.get();
            oneTouchCallStatus.set(!on);
            // The toast is chosen from the new state, e.g. switching from off to on shows the open
            // tip; the trace passes 2 as its second argument, as the call tips switch does.
            if (oneTouchCallStatus.get()) {
                ToastUtils.showShort(context, R.string.onetouchcall_open_tips);
            } else {
                ToastUtils.showShort(context, R.string.onetouchcall_close_tips);
            }
            UserInfoManager.getInstance().setOneTouchCallVisible(!on);
            SfGatherBiz.traceOneTouchCallEvent(UserInfoManager.getInstance().getOneTouchCallVisible(),2);
            statisClickInfo(getContext().getString(R.string.onetouchcall), !on);
        }
    });

    public BindingCommand btnCallTipsOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean on = callTipsStatus.get();
            // Turning off needs no checks; turning on needs overlay permission, and without it
            // only the permission request runs, so the field and the stored flag stay off. The
            // click statistic still records the requested state !on, while the trace reads the
            // stored flag.
            if (on) {
                callTipsStatus.set(!on);
                UserInfoManager.getInstance().setCallTipsVisible(!on);
            } else {
                if (CallTipsUtils.getOverLayPermission(context)) {
                    callTipsStatus.set(!on);
                    UserInfoManager.getInstance().setCallTipsVisible(!on);
                } else {
                    // Casts the context to Activity, so this command expects to be bound where the
                    // context is an Activity.
                    CallTipsUtils.checkOverLayPermission((Activity) context, false);
                }
            }
            statisClickInfo(getContext().getString(R.string.calltips), !on);
            SfGatherBiz.traceCallTipsEvent(UserInfoManager.getInstance().getCallTipsVisible(),2);
        }
    });

    public BindingCommand btnAppDownloadOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            statisClickInfo(getContext().getString(R.string.app_download));
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_APP_DOWNLOAD);
            postEvent(bundle);
        }
    });

    public BindingCommand btnAboutOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            statisClickInfo(getContext().getString(R.string.about_sf));
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_APP_ABOUT);
            postEvent(bundle);
        }
    });

    public SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int mprogress, boolean fromUser) {
            // Ignores changes not made by the user, so setting progress from code does not write
            // the volume again.
            if (fromUser) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mprogress, AudioManager.FLAG_PLAY_SOUND);
                // The ring level is derived by HeadSetUtils from the slider value and both stream
                // maxima, since the two streams can have different ranges; it is applied only when
                // voiceType is above 2, and a failure there is ignored so the music change still
                // stands.
                int ring_progress = HeadSetUtils.getVoicePercentage(maxMusicVolume, maxRingVolume, mprogress);
                try {
                    if (voiceType > 2) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, ring_progress, 0);
                    }
                } catch (Exception e) {
                }
                // Reads the music volume back instead of trusting mprogress, so the slider and the
                // saved VOLUME_SAVE value show what the system actually applied.
                setSeekBarByNowVolume();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void statisClickInfo(String title, boolean status) {
        // Status is logged as 1 for on and 0 for off; the overload without status serves entries
        // that are plain links.
        SfGatherBiz.traceMineTabItemEvent(title, status == true ? 1 : 0, CommFuncsViewModel.class.getSimpleName());
    }

    private void statisClickInfo(String title) {
        SfGatherBiz.traceMineTabItemEvent(title, CommFuncsViewModel.class.getSimpleName());
    }

    /**
     * 刷新开关的状态
     */
    public void refreshStatus() {
        faceSwitchStatus.set(LoginManager.isFaceLoginSwitchOn(AppContext.getAppContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum()));
        aggregateAddressStatus.set(UserInfoManager.getInstance().getAggregateAddressVisible());
        oneTouchCallStatus.set(UserInfoManager.getInstance().getOneTouchCallVisible());
        // A stored call tips value of on only holds while overlay permission is still granted; the
        // permission result is written back, so a revoked permission also clears the stored flag.
        if (UserInfoManager.getInstance().getCallTipsVisible()) {
            callTipsStatus.set(CallTipsUtils.getOverLayPermission(context));
            UserInfoManager.getInstance().setCallTipsVisible(CallTipsUtils.getOverLayPermission(context));
        } else {
            callTipsStatus.set(false);
        }
        // showCallTips decides whether the call tips row is offered at all, based on
        // CallTipsUtils.checkAuthModel.
        showCallTips.set(CallTipsUtils.checkAuthModel());
    }

    public void initSeekBar(Activity activity) {
        if (voiceType < 2) {
            voiceVisiable.set(false);
            return;
        }
        voiceVisiable.set(true);
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxRingVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        // The slider range is the music stream maximum; ring volume is scaled to its own range
        // separately.
        maxVoice.set(maxMusicVolume);

        int voice_save = SharePreferencesUtil.getInt(activity, "VOLUME_SAVE");
        DigitalplatformLogUtils.d("init vocie:" + voice_save);

        try {
            // A saved value of 0 or more is restored to music, and scaled for ring when voiceType
            // is above 2; a negative value sets both streams to their maximum. Flag 0 sets volume
            // silently here, unlike slider changes, which use FLAG_PLAY_SOUND.
            if (voice_save >= 0) {
                int ring_voice_save = HeadSetUtils.getVoicePercentage(maxMusicVolume, maxRingVolume, voice_save);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, voice_save, 0);
                if (voiceType > 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, ring_voice_save, 0);
                }
                progress.set(voice_save);
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume, 0);
                if (voiceType > 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingVolume, 0);
                }
                progress.set(maxMusicVolume);
            }
        } catch (Exception e) {
            // A failure while setting volume is only logged; progress is set last in each branch,
            // so it then keeps its earlier value.
            DigitalplatformLogUtils.d("init vocie error:" + e.getMessage());
        }
    }

    public void setSeekBarByNowVolume() {
        // Stores the current music volume under VOLUME_SAVE so the next initSeekBar restores it.
        int now_voice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        progress.set(now_voice);
        DigitalplatformLogUtils.d("current vocie:" + now_voice);
        SharePreferencesUtil.putInt(context, "VOLUME_SAVE", now_voice);
    }
}
