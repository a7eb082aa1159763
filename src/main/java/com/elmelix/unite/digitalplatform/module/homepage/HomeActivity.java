/*
 * Hosts the signed-in home screen: a container that swaps four tab fragments, plus the start-up
 * and tear-down of background work tied to the session. Lifecycle hooks from the base activity run
 * setup in order: initParam starts alarms, location upload and listeners; initData loads script
 * bundles, adds the first tab and runs update, config and volume checks; initViewObservable wires
 * LiveData observers for update info, ops configuration and sign-pay pushes. Tab switches and
 * dialog prompts both arrive through eventOccur as Bundle events, and mCurrentFragmentTag records
 * which tab fragment is on screen. onDestroy undoes the receivers, alarms and login events set up
 * earlier.
 */
package com.elmelix.unite.digitalplatform.module.homepage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.caldalor.scan.b.QuickScanRegister;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.provider.PluginProviderClient;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.FileDeleteUtil;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.alarm.AlarmReceiver;
import com.elmelix.unite.digitalplatform.alarm.ScreenBroadcastReceiver;
import com.elmelix.unite.digitalplatform.databinding.ActivityHomeBinding;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentThird;
import com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant;
import com.elmelix.unite.digitalplatform.module.message.fragment.MsgCenterFragmentNew;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;
import com.elmelix.unite.digitalplatform.module.study.CheckFHDUtils;
import com.elmelix.unite.digitalplatform.module.study.StudyFragment;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmManagerUtil;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.SfAssistManager;
import com.elmelix.unite.digitalplatform.rim.utils.LoactionSdk;
import com.elmelix.unite.digitalplatform.rim.utils.ScriptLoadUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.CallTipsUtils;
import com.elmelix.unite.digitalplatform.utils.CheckUtil;
import com.elmelix.unite.digitalplatform.utils.DeliveryEventUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;
import com.elmelix.unite.digitalplatform.utils.MiddlePlatformUtils;
import com.elmelix.unite.digitalplatform.utils.PickupEventUtils;
import com.elmelix.unite.digitalplatform.utils.SignPayTipsUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.NewUpdateAppDialog;
import com.elmelix.unite.digitalplatform.widget.dialog.RatingDialog;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import java.util.List;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Used as an intent action rather than a class reference, so the login screen is resolved
     * implicitly by whatever component declares this action.
     */
    public static final String COM_SGS_NEXT_LOGIN_ACTIVITY = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    /**
     * Exists only to issue the asynchronous delete in preloadIdssplugin; it overrides no
     * completion callbacks, so that call's result is dropped.
     */
    private class QueryHandler extends AsyncQueryHandler {
        public QueryHandler(ContentResolver cr) {
            super(cr);
        }
    }

    /**
     * Filled in by the base class from this annotation; every method below assumes it is set
     * before use.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public HomeViewModel viewModel;
    private TipsDialog tipsDialogTips;
    private TipsDialog tipsDialogMemoryTips;
    private TipsDialog tipsDialogUpdate;
    private NewUpdateAppDialog newUpdateAppDialog;
    /**
     * Set again in the constructor; onResume logs the gap between this and each resume as the home
     * start-up time.
     */
    private long startTime = System.currentTimeMillis();
    private long endTime = System.currentTimeMillis();
    /**
     * Tag of the fragment currently shown; switchFragment hides the fragment under this tag, and
     * the ops observer notifies it. Must always match one of the fragmentTag entries.
     */
    private String mCurrentFragmentTag = "main_page";

     /**
      * SharedPreferences key; resetRatingAble stores true under it on every session start.
      */
     public static final String RATING_CURRENT_ABLE = "RATING_CURRENT_ABLE";
    private CommDialogPrompt dialogPrompt;
    private RatingDialog ratingDialog;

    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Created with the activity and reused by the update dialog's completion callback to install
     * the downloaded package.
     */
    private InstallUtil mInstall = new InstallUtil(this);

    public HomeActivity() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Finishes the caller after starting home, so the previous screen is not left under it on the
     * back stack.
     */
    public static void startHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initParam() {
        // A session without a logged-in courier is sent to the login screen: every tracked
        // activity is finished, login is started in a new task, then the app exits.
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            DigitalplatformLogUtils.e("未登录状态，切换到登录界面.");
            ActivityLifeManager.getInstance().finishAllActivity();
            Intent intent = new Intent(COM_SGS_NEXT_LOGIN_ACTIVITY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ActivityLifeManager.getInstance().exitApp(this);
        }

        DigitalplatformLogUtils.d("%s,%s,%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);

        // Paired with AlarmProcessManager.cancelAlarmProcess in onDestroy.
        AlarmProcessManager.setAlarmProcess("Daemon", 10);
        AlarmProcessManager.setAlarmProcess("OrderPull", 2);
        //初始化时上传一次qa fyos图片信息
        AlarmManagerUtil.startFYOSSUploadAlarm();

        //启动动态定位上传
        LoactionSdk.locationUpload(this);

        preloadIdssplugin();

        // Without a launch intent the screen listener, the logout alarm and the rating reset are
        // skipped; stopScreenListener and stopAlarmForLogoutInFourClock tolerate that case.
        if (getIntent() == null) {
            return;
        }
        startScreenListener();
        startAlarmForLogoutInFourClock();
        resetRatingAble();
    }

    /**
     *重置评分权限
     */
    private void resetRatingAble() {
        SharePreferencesUtil.putBoolean(this, RATING_CURRENT_ABLE, true);
    }

    @Override
    public void initData() {
        /*如果不是10以上的机型就去处理*/
        if (!DeviceUtil.isHUAWEIAndroid10()) {
            /**
             * 初始化东大广播
             */
            QuickScanRegister.getInstance(this).register();
        }
        ScriptLoadUtil.loadMainModule(this,"NextDelivery","nextdelivery.android.bundle");
        ScriptLoadUtil.loadMainModule(this,"NextPickup","nextpickup.android.bundle");
        //圆心初始化
        SfAssistManager.getInstance().initFengya();
        // Adds the tab chosen by fragmentIndex; with the default 0 that is the main_page tab.
        initFragment();
        PickupEventUtils.sendLoginEvent();
        DeliveryEventUtils.sendLoginEvent();
        MiddlePlatformUtils.setRNExceptionHandler();
        // When the files directory looks like a virtual environment, the user is warned and the
        // app is restarted through killApp after 5000 ms, leaving time for the long toast.
        if (CheckUtil.checkVirtualByFileDir(getFilesDir().toString())) {
            ToastUtils.showLong(this, getString(R.string.check_address_tips));
            HandlerUtil.runUITask(new Runnable() {
                @Override
                public void run() {
                    killApp();
                }
            }, 5000);
        }
        // Uses a cached update record when it is current, otherwise asks the view model to query
        // for a new version.
        checkAppUpdateInfo();
        viewModel.checkAppConfig();
        //检查APP 风险状态
        AppMonitor.checkAppStatus(true);

        FileDeleteUtil.delFile(FileDeleteUtil.OCR_DIR,7);
        initMediaVolume();
        initFloatViewPermission();
    }

    /**
     * Called from the ops observer for each showRatingDialog entry; the view model turns the entry
     * into a count string, and an empty result means no rating is due.
     */
    private void initRatingDialog(DispositionMsgDto dispositionMsgDto) {
        final String opsCount = viewModel.checkRatingDialog(dispositionMsgDto);

        if (StringUtil.isEmpty(opsCount)) {
            return;
        }

        // The dialog is built once and reused; only its listener is replaced on each call, so the
        // submit callback always records the opsCount of the latest entry.
        if (ratingDialog == null) {
            ratingDialog = new RatingDialog.Builder(this)
                    .setTitle(getString(R.string.rating_title))
                    .create();
        }

        ratingDialog.setClickListener(new RatingDialog.ClickListener() {
            @Override
            public void submitClick(int score) {
               //埋点
                SfGatherBiz.traceRatingEvent(opsCount, score);
                // Storing the count marks this rating round as done, which the view model can use
                // on its next check.
                UserInfoManager.getInstance().setRatingCount(opsCount);
            }
        });

        if (!ratingDialog.isShowing()) {
            ratingDialog.show();
        }
    }

    /**
     * 浮窗授权
     */
    public static final int REQUEST_CODE_FLOATVIEW = 3173;
    /**
     * The permission outcome comes back in onActivityResult under REQUEST_CODE_FLOATVIEW.
     */
    private void initFloatViewPermission() {
        CallTipsUtils.checkOverLayPermission(this, true);
    }

    public static final String VOLUME_SAVE = "VOLUME_SAVE";
    /**
     * Restores media and ring volume at start-up from a saved level, unless permission is lacking
     * or a headset is connected.
     */
    private void initMediaVolume() {
        int checkNotificationPermission = HeadSetUtils.checkNotificationPermission(this);
        DigitalplatformLogUtils.d("mmc voiceType:" + checkNotificationPermission);
        // The permission check returns a level: below 2 the method stops, exactly 2 sets only
        // media volume, above 2 also sets the ring stream.
        if (checkNotificationPermission < 2)
            //大于等于2，有权限可以设置音量
            return;
        // A negative value is treated as no saved level, which selects the branch that raises
        // media volume to its maximum.
        int currentVolume = SharePreferencesUtil.getInt(this, VOLUME_SAVE);
        AudioManager audioManager = (AudioManager) AppContext.getAppContext().getSystemService(AUDIO_SERVICE);
        int headStatus = HeadSetUtils.getheadsetStatus(audioManager);
        DigitalplatformLogUtils.d("mmc headStatus:" + headStatus);
        // Any non-negative status means a headset is attached, and volume is left alone so it is
        // not forced up in the user's ears.
        if (headStatus >= 0)
            //头戴式设备连接着
            return;
        int maxM = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxR = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // Every failure from the audio calls is logged and swallowed, so start-up continues with
        // whatever volume was already set.
        try {
            if (currentVolume < 0) {
                //没有值存在
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxM, 0);
                if (checkNotificationPermission > 2)
                    //大于2 有权限; 2 不知道有没有
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, maxR, 0);
                ToastUtils.showShort(this, getString(R.string.voice_current_set_msg, "100%"));
            } else {
                // Ring volume is derived from the saved media level scaled between the two stream
                // maxima, since the streams can have different ranges.
                int ringVoice = HeadSetUtils.getVoicePercentage(maxM, maxR, currentVolume);
                DigitalplatformLogUtils.d("mmc maxM:" + maxM + "--  maxR:" + maxR + "--  ringVoice" + ringVoice);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                if (checkNotificationPermission > 2)
                    //大于2 有权限; 2 不知道有没有
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVoice, 0);
                ToastUtils.showShort(this, getString(R.string.voice_current_set_msg, HeadSetUtils.getCurrenVoicePercent(maxM, currentVolume)));
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.d("mmc initMediaVolume Exception" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so third-party app entries and pending tips are
        // refreshed each time, not only at start-up.
        viewModel.loadThirdApp();
        viewModel.checkAndShowTips();
        PickupEventUtils.sendCountPTasksEvent();
        // endTime is overwritten on each resume, so later resumes log the time since construction,
        // not since the last resume.
        endTime = System.currentTimeMillis();
        DigitalplatformLogUtils.d("%s", " 首页初始化耗时 " + String.valueOf(endTime - startTime) + " thread :" + Thread.currentThread().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only relaunches delivered to this existing instance are parsed; the intent that first
        // created the activity is not passed here.
        parseIntent(intent);
    }

    /**
     * 解析intent用于确定当前页面启动方式
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            String startType = intent.getStringExtra("startType");
            // A startType of restart triggers killApp after 100 ms on the main looper instead of
            // running it inside onNewIntent.
            if (!TextUtils.isEmpty(startType) && startType.equals("restart")) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        killApp();
                    }
                }, 100L);
            }
        }
    }

    /**
     * Tab index to fragment tag: 0 main, 1 message, 2 study, 3 mine. getFragmentTag,
     * switchFragment, initFragment and restoreFragment all index into this array.
     */
    static private String[] fragmentTag = {"main_page", "message_page", "study_page", "mine_page"};

    @Override
    public void initViewObservable() {
        NavigationViewModel adapter = new NavigationViewModel(viewModel);
        binding.setAdapter(adapter);
        // Update info published by the view model, for example after checkNewVersion, opens the
        // update dialog.
        viewModel.appInfo.observe(this, new Observer<UploadSdkBean>() {
            @Override
            public void onChanged(@Nullable UploadSdkBean uploadSdkBean) {
                appUpdate(uploadSdkBean);
            }
        });

        // Observes the ops configuration rows stored for the logged-in username; the callback runs
        // on start and again on every change to those rows.
        OpsConfigStoreHelper.getDB()
                .getOpsConfigDao()
                .queryOpsValueForUsername(UserInfoManager.getInstance().getCourierUserInfo().getUsername())
                .observe(this, new Observer<List<DispositionMsgDto>>() {
                    @Override
                    public void onChanged(@Nullable List<DispositionMsgDto> dispositionMsgDtos) {
                        MiddlePlatformUtils.sendOpsChangeEvent();
                        // The visible tab receives an OPSCHANGE event, and sync is told the config
                        // changed, only when that tab is a BaseFragment.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
                        if (fragment != null && fragment instanceof BaseFragment) {
                            DigitalplatformLogUtils.d("ops change notify fragment!");
                            SyncManager.getInstance().opsConfigChange(HomeActivity.this);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("OPSCHANGE", true);
                            ((BaseFragment) fragment).eventOccur(bundle);
                        }

                        if (dispositionMsgDtos == null || dispositionMsgDtos.isEmpty()) {
                            DigitalplatformLogUtils.d("没有配置(抢单任务持续时间没有配置、聊天功能不可用)");
                            FyChatBiz.setChatEnable(false);
                            return;
                        }
                        // Chat is reset to disabled before the entries are read, so its state
                        // depends only on the current configuration.
                        FyChatBiz.setChatEnable(false);
                        for (DispositionMsgDto dto : dispositionMsgDtos) {
                            if ("orderTaskDisableNotifyDuration".equals(dto.dispositionTitle)) {
                                if (TextUtils.isEmpty(dto.dispositionContent)) {
                                    DigitalplatformLogUtils.d("抢单任务持续时间-----配置出错-----DispositionMsgDto: %s\n", dto.toString());
                                    continue;
                                }

                                String dispositionContent = dto.dispositionContent;
                                try {
                                    // The value is in minutes and is stored in milliseconds: a
                                    // content of 5 gives 5 × 60 × 1000 = 300000. A non-numeric
                                    // value throws, is logged, and keeps the previous duration.
                                    GrabTaskMarketTask.GrabTaskMarketManager.orderTaskDisableNotifyDuration = Long.valueOf(dispositionContent) * 60L * 1000L;
                                } catch (Exception e) {
                                    DigitalplatformLogUtils.d("抢单任务持续时间-----解析出错-----DispositionMsgDto: %s\n", dto.toString());
                                }
                            }

                            // An entry the chat dispatcher handles skips the rating check below.
                            if (FyChatBiz.dispatchChatConfig(dto)) {
                                continue;
                            }

                            if ("showRatingDialog".equals(dto.dispositionTitle)) {
                                initRatingDialog(dto);
                            }
                        }
                    }
                });

        // Each non-null sign-pay push in the emitted list shows its own tip; a null or empty list
        // shows nothing.
        viewModel.checkSignPayBeans().observe(this, new Observer<List<SignPayPushBean>>() {
            @Override
            public void onChanged(@Nullable List<SignPayPushBean> signPayPushBeans) {
                DigitalplatformLogUtils.d("####SignPay db callback");
                if (signPayPushBeans == null || signPayPushBeans.isEmpty()) {
                    return;
                }
                for (SignPayPushBean signPayPushBean : signPayPushBeans) {
                    if (signPayPushBean == null) {
                        continue;
                    }
                    DigitalplatformLogUtils.d("####SignPay show pushType:" + signPayPushBean.pushType);
                    SignPayTipsUtils.showSignPayTisp(HomeActivity.this, signPayPushBean.pushType, signPayPushBean.title,
                            signPayPushBean.description, signPayPushBean.pushMessageType);
                }
            }
        });
    }

    /**
     * Adds the initial tab without checking for one already restored; tag and fragment class both
     * come from fragmentIndex.
     */
    private void initFragment() {
        String tag = getFragmentTag(fragmentIndex);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = getFragementInstant(tag);
        transaction.add(R.id.page_container, fragment, tag);
        transaction.commitAllowingStateLoss();
        mCurrentFragmentTag = tag;
        // Index 3 is mine_page, so the bottom navigation is switched so that only its fourth item
        // is selected.
        if (fragmentIndex == 3) {
            binding.getAdapter().setState(false, false, false, true);
        }
    }

    private String getFragmentTag(int index) {
        // Any index at or past the end of the array falls back to main_page, for example 4 gives
        // main_page.
        if (fragmentTag == null || index >= fragmentTag.length) {
            return "main_page";
        }
        return fragmentTag[index];
    }

    /**
     * Maps a tag to a new fragment instance through an intermediate index; an unknown tag and
     * main_page both produce HomeFragmentThird.
     */
    private Fragment getFragementInstant(String tag) {
        int index = -1;
        switch (tag) {
            case "message_page":
                index = 0;
                break;
            case "study_page":
                index = 1;
                break;
            case "main_page":
                index = 3;
                break;
            case "mine_page":
                index = 2;
                break;
            default:
                break;
        }
        Fragment fragment;
        switch (index) {
            case 0:
                fragment = new MsgCenterFragmentNew();
                break;
            case 1:
                fragment = new StudyFragment();
                break;
            case 2:
                fragment = new MineFragment();
                break;
            default:
                fragment = new HomeFragmentThird();
                break;
        }
        return fragment;
    }

    public int fragmentIndex = 0;

    /**
     * Hides the current tab and shows the requested one, reusing an existing fragment when the
     * manager still holds it. Asking for the tab already shown does nothing.
     */
    private void switchFragment(int index) {
        String tag = getFragmentTag(index);
        Fragment hiddenFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
        if (!tag.equals(mCurrentFragmentTag)) {
            Fragment showFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (showFragment == null) {
                showFragment = getFragementInstant(tag);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (hiddenFragment != null) {
                transaction.hide(hiddenFragment);
            }
            // The study fragment is removed as well as hidden, so the next switch to study_page
            // finds no fragment under that tag and builds a new one.
            if (hiddenFragment instanceof StudyFragment) {
                transaction.remove(hiddenFragment);
            }
            if (showFragment.isAdded()) {
                transaction.show(showFragment);
            } else {
                transaction.add(R.id.page_container, showFragment, tag);
            }
            // The tag is updated before commit, so later lookups by mCurrentFragmentTag see the
            // new tab even while the transaction is pending.
            mCurrentFragmentTag = tag;
            // Allowing state loss lets a switch commit after the state is saved, at the cost that
            // such a change may be missing after the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A non-empty page value is a tab request and returns early; otherwise the bundle is read
        // as a view-model event.
        String page = bundle.getString("page");

        if (!StringUtil.isEmpty(page)) {
            int index = -1;
            // Page names map to a local code and then to a fragmentTag index: main_page gives 0
            // then 0, mine_page 1 then 3, message_page 2 then 1, study_page 3 then 2.
            switch (page) {
//              TAG 主页
                case "main_page":
                    index = 0;
                    break;
//                TAG 个人中心
                case "mine_page":
                    index = 1;
                    break;
//                TAG 消息
                case "message_page":
                    index = 2;
                    break;
//                TAG 三方 微学堂
                case "study_page": {
                    index = 3;
                }
                break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    switchFragment(0);
                    break;
                case 1:
                    switchFragment(3);
                    break;
                case 2:
                    switchFragment(1);
                    break;
                case 3: {
                    UserInfoManager manager = UserInfoManager.getInstance();
                    // For front-line staff the study tab only opens once the readiness check
                    // reports installed; on noInstall the current tab stays.
                    if (manager.getCourierUserInfo().isFrontEmp()) {
                        CheckFHDUtils.readyToStart(this, new CheckFHDUtils.OnInstallLinstener() {
                            @Override
                            public void installed() {
                                switchFragment(2);
                            }

                            @Override
                            public void noInstall() {
                                return;
                            }
                        });
                    } else {
                        switchFragment(2);
                    }
                }
                break;
                default:
                    break;
            }
            return;
        }
        String event = bundle.getString("HomeViewModel_event");

        if (!StringUtil.isEmpty(event)) {
            // Each event opens a tip dialog: forced or normal update, work phone setup, or low
            // memory. Unknown events are ignored.
            switch (event) {
                // 提示强制更新服务
                case "update_force":
                    tipsUpdate(true);
                    break;
                //提示更新服务
                case "update_normal":
                    tipsUpdate(false);
                    break;
                case "tips_setphone":
                    tipsSetWorkPhone();
                    break;
                case "tips_memory":
                    tipsLowMemory();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases everything started in initParam and initData: screen receiver, logout alarm,
        // scan registration, login data, process alarms and the assist manager.
        super.onDestroy();
        stopScreenListener();
        stopAlarmForLogoutInFourClock();
        /*如果不是10以上的机型就去处理*/
        if (!DeviceUtil.isHUAWEIAndroid10()) {
            quickScanRegisterUnRegister();
        }
        LoginHandle.getInstance().clearData();
        PickupEventUtils.sendLogoutEvent();
        DeliveryEventUtils.sendLogoutEvent();
        AlarmProcessManager.cancelAlarmProcess();
        SfAssistManager.getInstance().destroy();
    }
    /**
     * 注销东大扫码
     */
    private void quickScanRegisterUnRegister() {
        try {
            QuickScanRegister.getInstance(this).unRegister();
        } catch (IllegalArgumentException illegalArgumentException) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(illegalArgumentException);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The check runs before super.onCreate, which is where the base class starts its setup for
        // a recreated activity.
        if (savedInstanceState != null) {
            restoreFragment();
        }
        super.onCreate(savedInstanceState);
        //埋点聚集地址的的聚集和展示状态
        SfGatherBiz.traceAggregateAddressEvent(UserInfoManager.getInstance().getAggregateAddressVisible());
    }

    /**
     * activity 被kill 之后恢复 fragment
     */
    private void restoreFragment() {
        HomeFragmentThird homeFragmentThird = (HomeFragmentThird) getSupportFragmentManager().findFragmentByTag(getFragmentTag(0));
        MsgCenterFragmentNew msgCenterFragmentNew = (MsgCenterFragmentNew) getSupportFragmentManager().findFragmentByTag(getFragmentTag(1));
        StudyFragment studyFragment = (StudyFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(2));
        MineFragment mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag(3));

        DigitalplatformLogUtils.d("homeFragmentThird:" + (homeFragmentThird == null) + "msgCenterFragmentNew:" + (msgCenterFragmentNew == null)
                + "mineFragment:" + (mineFragment == null) + "studyFragment:" + (studyFragment == null));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Restarts the app through the activity manager rather than just finishing this screen; the
     * name does not mean the process simply ends.
     */
    public void killApp() {
       ActivityLifeManager.getInstance().restartAPP(this);
    }

    /**
     * The dialog is built once and reused; the listener is reset on each call before showing.
     */
    private void tipsSetWorkPhone() {
        if (tipsDialogTips == null) {
            tipsDialogTips = new TipsDialog.Builder(this)
                    .setLeftDescripter(getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.go_to_collect_mobile_phone))
                    .setMessage(getString(R.string.tips_set_work_phone_number))
                    .create();
        }
        tipsDialogTips.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogTips.isShowing()) {
                    tipsDialogTips.dismiss();
                }
                // Marking the tip as handled on cancel lets the view model skip this prompt
                // afterwards.
                viewModel.bindingPhoneTips = true;
            }

            @Override
            public void rightClick() {
                if (tipsDialogTips.isShowing()) {
                    tipsDialogTips.dismiss();
                }
                gotoRNWorkPhoneSetPage();

            }
        });

        if (!tipsDialogTips.isShowing()) {
            tipsDialogTips.show();
        }
    }

    private void tipsLowMemory() {
        if (tipsDialogMemoryTips == null) {
            tipsDialogMemoryTips = new TipsDialog.Builder(this)
                    .setRightDescripter(getString(R.string.thank_ym))
                    .setMessage(getString(R.string.low_memory_tips))
                    .create();
        }
        tipsDialogMemoryTips.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogMemoryTips.isShowing()) {
                    tipsDialogMemoryTips.dismiss();
                }
                viewModel.bindingPhoneTips = true;
            }

            @Override
            public void rightClick() {
                if (tipsDialogMemoryTips.isShowing()) {
                    tipsDialogMemoryTips.dismiss();
                }

            }
        });

        if (!tipsDialogMemoryTips.isShowing()) {
            tipsDialogMemoryTips.show();
        }
    }

    /**
     * The dialog is created only on the first call, so the isForce value of that call fixes its
     * buttons and text; later calls reuse it and only replace the listener.
     */
    private void tipsUpdate(boolean isForce) {
        if (tipsDialogUpdate == null) {
            tipsDialogUpdate = new TipsDialog.Builder(this)
                    .setLeftDescripter(isForce ? "" : getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.goto_update_assistant))
                    .setMessage(getString(isForce ? R.string.force_update_tips : R.string.normal_update_tips))
                    .create();
        }
        tipsDialogUpdate.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
                // Setting appUpdateDone before opening the update screen tells the view model the
                // prompt was acted on.
                viewModel.appUpdateDone = true;
                updateAssistant();

            }
        });

        if (!tipsDialogUpdate.isShowing()) {
            tipsDialogUpdate.show();
        }
    }

    private void updateAssistant() {
        Intent intent = new Intent();
        intent.setClass(this, LaunchSettingActivity.class);
        // The pageKey extra picks the update flow inside LaunchSettingActivity.
        intent.putExtra("pageKey", LoginConstant.FLAG_LOGIN_S_FRAMEWORK_UPDATE);
        startActivity(intent);
    }

    private void gotoRNWorkPhoneSetPage() {
        //避免走完流程后再弹出
        viewModel.bindingPhoneTips = true;
        DigitalplatformLogUtils.d("gotoRNWorkPhoneSetPage");
        Bundle bundle = new Bundle();
        bundle.putString("routeName", "VirtualNumberCollect");
        SfMicroAppStarter.buildPD(this)
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {

    }


    /**
     * Any earlier prompt is closed first, so at most one progress prompt is tracked at a time;
     * nothing is shown while the activity is finishing.
     */
    public void showProgress(String content) {
        if (!isFinishing()) {
            dismissProgress();

            dialogPrompt = new CommDialogPrompt(this);

            dialogPrompt.showProgress(content);
        }
    }

    public void dismissProgress() {
        // The reference is cleared only when a progress view is showing, so a prompt that was
        // never shown keeps its reference.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }

    private void showTokenErrorDialog() {
        // The dialog cannot be dismissed by back or an outside touch; its button is the only exit,
        // and it opens login with the task cleared.
        CustomDialogNew mDialog = new CustomDialogNew.Builder(this)
                .setTitle(getString(R.string.dialog_task_main_tips))
                .setMessage(getString(R.string.main_accout_login_other_device))
                .setPositiveButton(R.string.dialog_task_main_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(COM_SGS_NEXT_LOGIN_ACTIVITY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 预初始idssplugin
     */
    public void preloadIdssplugin() {
        // Nothing happens when the RePlugin plugin is not installed, so start-up does not depend
        // on it.
        if (!RePlugin.isPluginInstalled("idssplugin")) {
            return;
        }
        try {
            String uri = "content://com.sfsgs.idss.provider.AuthProvider/person";
            Uri calledUri = Uri.parse(uri);
            // The plugin's provider URI is translated through RePlugin's client so the content
            // resolver can reach a provider that lives inside the plugin.
            Uri rProviderUri = PluginProviderClient.toCalledUri(AppContext.getAppContext(), "idssplugin", calledUri, Integer.MIN_VALUE);
            QueryHandler queryhandler = new QueryHandler(getContentResolver());

            // An asynchronous delete with token 0 and no selection; because QueryHandler overrides
            // no callbacks, the result is never seen.
            queryhandler.startDelete(0, null, rProviderUri, "", null);
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e, "preloadIdssplugin occur exception");
        }
    }

    /**
     * 启动屏幕监听
     */
    public void startScreenListener() {
        // One receiver instance is kept so stopScreenListener can unregister the same object in
        // onDestroy.
        if (mScreenReceiver == null) {
            mScreenReceiver = new ScreenBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenReceiver, filter);
    }

    /**
     * 关闭屏幕监听
     */
    private void stopScreenListener() {
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
        }
    }

    /**
     * 每天凌晨4点通知进行登出
     */
    public void startAlarmForLogoutInFourClock() {
        // A null alarm service skips scheduling without error.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("AlarmReceiver.timetask.exitapp");
        // Request code 0, this action and the receiver class must stay the same as in
        // stopAlarmForLogoutInFourClock, since cancel only matches an equal PendingIntent.
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // First fires immediately, then repeats every 600000 ms, which is 10 minutes, counted on
        // elapsed time and waking the device; on newer Android versions repeating alarms are
        // delivered inexactly.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 600000L, sender);
    }

    public void stopAlarmForLogoutInFourClock() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("AlarmReceiver.timetask.exitapp");
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(sender);
    }


    /**
     * A cached record is used only when it is newer than the installed build and was recorded
     * today: cached 120 against installed 118, recorded today, shows the dialog; recorded
     * yesterday, a fresh check runs instead.
     */
    private void checkAppUpdateInfo() {
        UploadSdkBean uploadSdkBean = AppPackageUpdater.getInstance().getAppUpdateInfo();
        if (uploadSdkBean == null) {
            viewModel.checkNewVersion();
            return;
        }
        int versionCode = AppUtils.getVersionCode(this);
        if (uploadSdkBean.getVersionCode() > versionCode &&
                DateUtils.isToday(uploadSdkBean.getRecordTime())) {
            appUpdate(uploadSdkBean);
        } else {
            viewModel.checkNewVersion();
        }
    }

    /**
     * Settings.canDrawOverlays needs API 23, which this annotation declares for the override.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean hasOverlay;
        switch (requestCode) {
            case REQUEST_CODE_FLOATVIEW:
                //检查是否有浮窗权限
                hasOverlay = Settings.canDrawOverlays(this);
                // The overlay result is saved as the call-tips visibility flag, so a denied
                // permission also turns the feature off.
                UserInfoManager.getInstance().setCallTipsVisible(hasOverlay);
                if (!hasOverlay) {
                    ToastUtils.showLong(this, getString(R.string.call_tips_auth_fail2));
                }
                break;
            default:
                break;
        }
    }

    private void appUpdate(UploadSdkBean uploadSdkBean) {
        // The dialog is built with the first bean it receives and kept; later calls only show it
        // again if hidden.
        if (newUpdateAppDialog == null) {
            newUpdateAppDialog = new NewUpdateAppDialog(this, uploadSdkBean);
            newUpdateAppDialog.setUpdateAppListener(new NewUpdateAppDialog.UpdateAppListener() {
                @Override
                public void complete(String path, boolean isDownLoad) {
                    // The path and download flag from the dialog pass to the shared installer,
                    // which performs the install.
                    mInstall.setPath(path);
                    mInstall.install(isDownLoad);
                }
            });
        }
        if (!newUpdateAppDialog.isShowing()) {
            newUpdateAppDialog.show();
        }
    }
}
