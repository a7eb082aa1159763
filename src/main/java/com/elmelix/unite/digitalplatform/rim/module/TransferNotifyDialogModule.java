/*
 * Turns two kinds of React Native push messages into native dialogs with voice prompts. A transfer
 * message reaches showDialog as JSON, is posted to the AppContext handler, parsed into a
 * TransNotifyBean and shown in a TransferNotifyDialog. Its buttons accept, reject or open a React
 * Native page, and a successful accept or reject emits TRANSFER_MSG_OPERATED back to JS. A
 * grab-task message reaches showGrabDialog and joins a static queue that drives one TipsDialog on
 * HomeActivity, whose text and buttons switch between single-task and multi-task wording by queue
 * size. Two SoundPools are loaded in the constructor, and each sound stays silent until its load
 * reports success.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.utils.GsonUtils;
import com.sf.utils.ThreadUtils;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.message.dialog.TransferNotifyDialog;
import com.elmelix.unite.digitalplatform.module.message.model.PdGrabMessageBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.utils.HttpRequestManager;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转单通知dialog
 */
public class TransferNotifyDialogModule extends ReactContextBaseJavaModule {

    private static final String TAG = "TransferNotifyModule";
    /**
     * Static queue of grab-task messages, shared by every instance of this module and kept in
     * arrival order. Index 0 supplies the dialog title and single-task text. Entries are appended
     * for action true, removed by taskId for action false, and cleared by either dialog button or
     * when the queue becomes empty.
     */
    private static List<PdGrabMessageBean> pdGrabMessageBeans = new ArrayList<>();

    /**
     * Each pool is built with one stream, so keeping the transfer and grab sounds in separate
     * pools lets one play without cutting off the other.
     */
    private SoundPool soundPool;
    private SoundPool newGrabTaskMarketSoundPool;
    /**
     * -1 means the sample has not finished loading successfully; the play methods check this value
     * and skip playback while it holds.
     */
    private int transferSoundResId = -1;
    private int grabTaskMarketSoundResId = -1;
    private ReactApplicationContext mContext;
    /**
     * Reused while non-null and only updated in place; it is set back to null only when
     * dismissGrabTaskMarketDialog closes it while it is showing.
     */
    private TipsDialog pdNotifyDialog;

    public TransferNotifyDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // API 21 and above uses the builder with the legacy music stream; older devices use the
        // constructor with the same settings: one stream, STREAM_MUSIC, source quality 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attributes = new AudioAttributes.Builder();
            attributes.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attributes.build());
            //声明SoundPool兼容不同版本
            soundPool = builder.build();
            // The same builder is reused, so both pools share identical attributes.
            newGrabTaskMarketSoundPool = builder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            newGrabTaskMarketSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // 转单通知
        final int voiceId = soundPool.load(mContext, R.raw.female_new_slip_order_task, 1);
        // load returns the sample id at once, but decoding is asynchronous. The listener copies
        // the id only when status is 0 (success), so a failed load leaves transferSoundResId at -1
        // and playSound stays silent.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    transferSoundResId = voiceId;
                }
            }
        });
        // 初始化新任务通知
        initNewGrabTaskMarketSoundPool();
    }

    // 初始化新任务
    private void initNewGrabTaskMarketSoundPool() {
        // Same pattern as the transfer sound: the id is kept locally and only published to
        // grabTaskMarketSoundResId after a successful load callback.
        final int voiceId = newGrabTaskMarketSoundPool.load(mContext, R.raw.female_new_grab_task_market, 1);
        newGrabTaskMarketSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    grabTaskMarketSoundResId = voiceId;
                }
            }
        });
    }

    // 播放转单通知
    private void playSound() {
        if (transferSoundResId != -1) {
            // Both volumes are 1, priority 1, loop 0 so the sample plays once, and rate 1 for
            // normal speed.
            soundPool.play(transferSoundResId, 1, 1, 1, 0, 1);
        }
    }

    // 播放新任务通知
    private void playNewGrabTaskMarketSound() {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule-----playNewGrabTaskMarketSound()-----\n grabTaskMarketSoundResId: %d\n ", grabTaskMarketSoundResId);
        if (grabTaskMarketSoundResId != -1) {
            newGrabTaskMarketSoundPool.play(grabTaskMarketSoundResId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Exposed to JS through the module name returned by getName.
     */
    @ReactMethod
    public void showDialog(String pushContent) {
        // A user-level switch; when it is off the push is dropped before any activity lookup or
        // parsing.
        boolean turnTaskVisible = UserInfoManager.getInstance().getTurnTaskVisible();
        if (!turnTaskVisible) {
            // 如果没有开启，则转单右侧通知无响应
            DigitalplatformLogUtils.d("NotifyManager: 转单通知提醒开关关闭");
            return;
        }
        // Prefers the React host activity and falls back to ActivityLifeManager's current
        // activity; if both are null the message is dropped.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            postShowDialogInternal(pushContent, activity);
        } else {
            activity = ActivityLifeManager.getInstance().currentActivity();
            if (activity == null) {
                DigitalplatformLogUtils.d("TransferNotifyDialogModule-----activity 被系统销毁，dialog无法展示");
                return;
            }
            postShowDialogInternal(pushContent, activity);
        }
    }

    private void postShowDialogInternal(final String pushContent, final Activity activity) {
        // Posting to the AppContext handler builds the dialog on that handler's looper instead of
        // the bridge thread that React Native uses to invoke @ReactMethod calls.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                showDialogInternal(pushContent, activity);
            }
        });
    }

    public void showDialogInternal(String pushContent, Activity currentActivity) {
        if (pushContent != null && currentActivity != null) {
            try {
                TransferNotifyDialog dialog;
                // Parses the raw push JSON; a parse that yields null is reported by the log below.
                final TransNotifyBean mTransNotifyBean = GsonUtils.json2Bean(pushContent, TransNotifyBean.class);
                // These two checks only log; they do not stop the method, and anything thrown
                // later is caught by the outer catch.
                if (mTransNotifyBean == null) {
                    DigitalplatformLogUtils.d("TransferNotifyDialogModule-----mTransNotifyBean is null-----mPushContent:%s\n", pushContent);
                } else if (TextUtils.isEmpty(mTransNotifyBean.getUserName())) {
                    DigitalplatformLogUtils.d("TransferNotifyDialogModule-----username is null-----mPushContent:%s\n", pushContent);
                }
                // transferType 0 is a normal transfer and plays the voice prompt; type 1, the
                // countdown notice, shows silently.
                if (mTransNotifyBean.getTransferType() == 0) {
                    playSound();
                }
                dialog = new TransferNotifyDialog(currentActivity);
                // Keeps the soft keyboard hidden when the dialog opens, even though the buttons
                // pass back a remark string.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                dialog.show();
                dialog.setDialogMsg(mTransNotifyBean);

                DigitalplatformLogUtils.d("showDialogInternal dialog=" + dialog);
                // Both callbacks branch on transferType: type 1 only closes or navigates, and type
                // 0 sends the server request with the entered remark.
                dialog.setDialogOnClickListener(new TransferNotifyDialog.dialogButtonClick() {

                    @Override
                    public void buttonOkClick(String remark) {

                        // 判断是正常通知，还是订单倒计时通知（0正常通知，1订单倒计时通知）
                        if (mTransNotifyBean.getTransferType() == 1) { // 订单倒计时通知，只做一个确认动作，关闭弹窗
                            // Confirming a countdown notice only closes the dialog; no request is
                            // sent.
                            dialog.dismiss();
                            return;
                        }

                        // The accept request is keyed by the task id and carries the user's
                        // remark; the dialog is not dismissed here.
                        HttpRequestManager.getInstance().acceptTransferWaybill(mTransNotifyBean.getTaskId(), remark, new ICallBack() {
                            @Override
                            public void onSuccess(int code, String message) {
                                // Tells the JS side the message has been handled, so it can update
                                // its list.
                                sendMessage(mTransNotifyBean);
                                DigitalplatformLogUtils.d("buttonOkClick onSuccess 接收转单成功");
                                // Routed through showToastOnUIThread so the toast works whichever
                                // thread delivers the callback.
                                showToastOnUIThread(AppContext.getAppContext().getString(R.string.uc_transfer_accept_success_hint));

                            }

                            @Override
                            public void onFailed(int code, String message, String reason) {
                                DigitalplatformLogUtils.d("buttonOkClick onFailed 接收转单失败");
                                // A server-supplied reason is shown when present, otherwise the
                                // generic failure text.
                                showToastOnUIThread(StringUtils.isEmpty(reason) ? ResUtil.getString(R.string.uc_transfer_accept_fail_hint) : reason);
                            }
                        });
                    }

                    @Override
                    public void buttonCancelClick(String remark) {
                        // 判断是正常通知，还是订单倒计时通知（0正常通知，1订单倒计时通知）
                        if (mTransNotifyBean.getTransferType() == 1) { // 订单倒计时通知，只做一个跳转动作，关闭弹窗
                            // Cancelling a countdown notice opens the RN Transfer route instead of
                            // rejecting. For task id "T1" the bundle holds routeName "Transfer"
                            // and extras {"taskId":"T1"}.
                            dialog.dismiss();
                            //跳转转单详情
                            Bundle bundle = new Bundle();
                            bundle.putString("routeName", "Transfer");
                            JSONObject extras = new JSONObject();
                            try {
                                // With org.json, putOpt skips a null value, so a missing task id
                                // yields extras "{}" rather than an exception.
                                extras.putOpt("taskId", mTransNotifyBean.getTaskId());
                                bundle.putString("extras", extras.toString());
                            } catch (JSONException e) {
                                DigitalplatformLogUtils.d("转单超时数据解析失败-----e: " + e.getMessage());
                            }
                            // Launches the RN container page that reads routeName and extras from
                            // the bundle.
                            SfMicroAppStarter.buildPD(currentActivity)
                                    .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                                    .setBundle(bundle)
                                    .startApp();
                            return;
                        }

                        // Reject mirrors accept: the same task id and remark, with JS notified and
                        // a toast shown on both outcomes.
                        HttpRequestManager.getInstance().rejectTransferWaybill(mTransNotifyBean.getTaskId(), remark, new ICallBack() {
                            @Override
                            public void onSuccess(int code, String message) {
                                sendMessage(mTransNotifyBean);
                                DigitalplatformLogUtils.d("buttonCancelClick onSuccess 婉拒成功");
                                showToastOnUIThread(AppContext.getAppContext().getString(R.string.uc_transfer_reject_success));
                            }

                            @Override
                            public void onFailed(int code, String message, String reason) {
                                DigitalplatformLogUtils.d("buttonCancelClick onFailed 拒绝转单失败");
                                showToastOnUIThread(StringUtils.isEmpty(reason) ? ResUtil.getString(R.string.uc_transfer_reject_fail_hint) : reason);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Catches any failure in parsing, dialog building or showing, logs it with the raw
                // push and drops the message.
                DigitalplatformLogUtils.d("TransferNotifyDialogModule-----exception-----mPushContent:%s\n excepion:%s\n", pushContent, e.getMessage());
            }
        } else {
            // Reached when the push text or the activity is null; nothing is shown.
            Log.e(TAG, "showDialogInternal currentActivity=" + currentActivity + " or mPushContent is null");
        }
    }

    /**
     * 转单接收、拒接成功后需要给rn端发送消息
     *
     * @param bean
     */
    private void sendMessage(TransNotifyBean bean) {
        // The event is sent only when a messageId exists, because JS uses it to identify which
        // message was operated on.
        if (bean != null && !TextUtils.isEmpty(bean.getMessageId())) {
            WritableMap mWritableMap = new WritableNativeMap();
            mWritableMap.putString("messageId", bean.getMessageId());
            mWritableMap.putString("empNum", bean.getEmpNum());
            mWritableMap.putString("extras", bean.getExtras());
            // Uses the host's current React context instead of mContext; if React is not running
            // the event is skipped without error.
            ReactContext currentReactContext = ((ReactApplication) (AppContext.getAppContext())).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (currentReactContext != null) {
                PushLogUtils.d("RCTDeviceEventEmitter before %s", mWritableMap.toHashMap().toString());
                // JS listens for TRANSFER_MSG_OPERATED with messageId, empNum and extras.
                currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("TRANSFER_MSG_OPERATED", mWritableMap);
                PushLogUtils.d("RCTDeviceEventEmitter after %s", mWritableMap.toHashMap().toString());
            }
        }
    }

    /**
     * 在主线程显示Toast
     *
     * @param msg
     */
    private static void showToastOnUIThread(final String msg) {
        // Toasts must run on the UI thread, and the HTTP callbacks give no guarantee of which
        // thread they use.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(AppContext.getAppContext(), msg);
            }
        });
    }


    @Override
    public String getName() {
        // JS reaches this module under this exact name, so renaming it breaks every JS caller.
        return "TransferNotifyDialogModule";
    }

    /****************抢单相关******************/
    @ReactMethod
    public void showGrabDialog(final String pdDialogBean) {
        // Grab messages are ignored entirely while the grab-task-market switch in the manager's
        // bean is off.
        boolean grabTaskMarketSwitchStatus = GrabTaskMarketTask.GrabTaskMarketManager.getGrabTaskMarketBean().granTaskMarketStatus;
        if (!grabTaskMarketSwitchStatus) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule-----showGrabDialog()-----1-----抢单任务已关闭-----\n grabTaskMarketStatus: %s\n pdDialogBean: %s\n ", GrabTaskMarketTask.getGrabTaskMarketStatus(), pdDialogBean);
            return;
        }
        // Unlike showDialog, only ActivityLifeManager is consulted here.
        final Activity activity = ActivityLifeManager.getInstance().currentActivity();
        if (activity == null) {
            // With no activity the message is not queued, but a new task (action true) still plays
            // its voice prompt.
            PdGrabMessageBean tempPdGrabMessageBean = GsonUtils.json2Bean(pdDialogBean, PdGrabMessageBean.class);
            if (tempPdGrabMessageBean != null && tempPdGrabMessageBean.getAction()) {
                playNewGrabTaskMarketSound();
            }
            DigitalplatformLogUtils.d("TransferNotifyDialogModule-----activity 被系统销毁，dialog无法展示");
            return;
        }

        // Queue and dialog work runs in the posted runnable, on the handler's looper.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                showPdMessageDialogInner(pdDialogBean, activity);
            }
        });
    }

    /**
     * 有新的调度任务消息
     *
     * @param pdDialogBean
     */
    public void showPdMessageDialogInner(String pdDialogBean, Activity activity) {
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----1-----\n pdDialogBean: " + pdDialogBean);
        // An empty or null payload is dropped before parsing.
        if (TextUtils.isEmpty(pdDialogBean)) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----2-----pdDialogBean is null");
            return;
        }
        PdGrabMessageBean tempPdGrabMessageBean = GsonUtils.json2Bean(pdDialogBean, PdGrabMessageBean.class);
        if (tempPdGrabMessageBean == null) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----3-----tempPdGrabMessageBean is null\n pdDialogBean:%s\n", pdDialogBean);
            return;
        }
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----4-----\n tempPdGrabMessageBean: %s\n pdGrabMessageBeans.size: %d\n", tempPdGrabMessageBean.toString(), pdGrabMessageBeans.size());
        // action false cancels an earlier message. Only the first entry with the same taskId is
        // removed, and breaking right after the removal also keeps the for-each loop from
        // iterating over a modified list.
        if (!tempPdGrabMessageBean.getAction()) {
            // 取消显示该消息
            for (PdGrabMessageBean bean : pdGrabMessageBeans) {
                if (tempPdGrabMessageBean.getTaskId().equals(bean.getTaskId())) {
                    DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----5-----remove\n tempPdGrabMessageBean: %s\nbean: %s\n", tempPdGrabMessageBean.toString(), bean.toString());
                    pdGrabMessageBeans.remove(bean);
                    break;
                }
            }
        } else {
            // 添加新的调度消息，有新的调度消息，需要添加，并且显示该消息
            // 播放声音
            playNewGrabTaskMarketSound();
            // 在首页设置是否展示小红点
            HomeItemObervable.getInstance().postValue(new HomeItemObervable.HomeItemBean(HomeItemObervable.GRAB_TASK_MARKET_ITEM, true));
            // Appended without checking for duplicates, so the same taskId sent twice counts as
            // two tasks.
            pdGrabMessageBeans.add(tempPdGrabMessageBean);
        }

        // An empty queue closes the dialog and clears the home red dot, e.g. after the only queued
        // task is cancelled.
        if (getCounts() <= 0) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----6-----getCounts() <= 0\n");
            dismissGrabTaskMarketDialog();
            pdGrabMessageBeans.clear();
            // 在首页设置是否展示小红点
            HomeItemObervable.getInstance().postValue(new HomeItemObervable.HomeItemBean(HomeItemObervable.GRAB_TASK_MARKET_ITEM, false));
            return;
        }

        // The head of the queue is the task used for the title and, when it is alone, its
        // description.
        final PdGrabMessageBean pdGrabMessageBean = pdGrabMessageBeans.get(0);
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----7\n size: %d\n pdGrabMessageBean: %s\n", getCounts(), pdGrabMessageBean.toString());
        // 仅仅在首页展示，并且pd不在后台
        if (activity == null || activity.isFinishing()) {
            // The queue and the red dot have already been updated, so messages received away from
            // the home page are still counted once it is shown again.
            return;
        } else {
            if (!(activity instanceof HomeActivity)) return;
        }
        // Building a new dialog fixes the title from the head task. With 3 queued the message
        // reads "当前有3条抢单任务" with buttons 关闭/查看; with 1 it shows that task's desc with 暂不抢单/抢单.
        if (pdNotifyDialog == null) {
            pdNotifyDialog = new TipsDialog.Builder(activity)
                    .setTitle(pdGrabMessageBean.getTitle())
                    .setMessage(getCounts() > 1 ? ("当前有" + getCounts() + "条抢单任务") : pdGrabMessageBean.getDesc())
                    .setLeftDescripter(getCounts() > 1 ? "关闭" : "暂不抢单")
                    .setRightDescripter(getCounts() > 1 ? "查看" : "抢单")
                    .create();
            // The listener is attached once per dialog instance; later updates only change its
            // text.
            pdNotifyDialog.setClickListener(new TipsDialog.ClickListener() {
                @Override
                public void leftClick() {
                    // 点击左按钮，清空消息队列并关闭弹框
                    pdGrabMessageBeans.clear();
                    // The left button discards all queued tasks and leaves the red dot unchanged.
                    dismissGrabTaskMarketDialog();
                }

                @Override
                public void rightClick() {
                    // 点击右按钮，1.关闭弹框
                    dismissGrabTaskMarketDialog();
                    // Dismissing does not touch the queue, so the counts checked next still
                    // reflect every queued task.
                    DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----8-----rightClick()\n size: %d\n pdGrabMessageBean: %s\n ", getCounts(), pdGrabMessageBean.toString());
                    // 2.多条任务跳转到抢单任务市场，单条任务直接抢单
                    if (getCounts() > 1) {
                        //以路由的方式跳转至RN
                        Bundle bundle = new Bundle();
                        //字符串类型，用于跳转至相应的页面
                        bundle.putString("routeName", "GrabTaskMarket");
                        // Several tasks open the RN GrabTaskMarket route so the user can choose.
                        SfMicroAppStarter.buildPD(activity)
                                .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                                .setBundle(bundle)
                                .startApp();
                    } else if (getCounts() == 1) {
                        // A single task is grabbed directly by emitting TASK_MARKET_GRAB for it.
                        taskMarketGrab(pdGrabMessageBeans.get(0).getTaskId());
                    }

                    // 3.首页红点全部关闭
                    // 在首页设置是否展示小红点
                    HomeItemObervable.getInstance().postValue(new HomeItemObervable.HomeItemBean(HomeItemObervable.GRAB_TASK_MARKET_ITEM, false));
                    // Cleared only after routing, because the branch above depends on the queue
                    // size.
                    pdGrabMessageBeans.clear();

                }
            });
            // Outside taps cannot close the dialog, so it can only be closed through one of the
            // two buttons.
            pdNotifyDialog.setCanceledOnTouchOutside(false);
            showGrabTaskMarketDialog();
        } else {
            // An existing dialog keeps its title and only has its message and button labels
            // rewritten to match the new count.
            if (getCounts() <= 0) {
                dismissGrabTaskMarketDialog();
            } else if (getCounts() == 1) {
                // 展示当前单任务消息， 左：暂不抢单，右：抢单
                pdNotifyDialog.setRightDescripter("抢单");
                pdNotifyDialog.setLeftDescripter("暂不抢单");
                // The single-task text comes from the head task, which may differ from the message
                // that just arrived.
                pdNotifyDialog.setMessage(pdGrabMessageBean.getDesc());
                DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----getCounts()==1\n pdGrabMessageBean: %s\n ", pdGrabMessageBean.toString());
            } else {
                // 展示多条任务，  左：关闭，右：查看
                pdNotifyDialog.setRightDescripter("查看");
                pdNotifyDialog.setLeftDescripter("关闭");
                // For example, with 2 queued the message becomes "当前有2条抢单任务".
                pdNotifyDialog.setMessage("当前有" + getCounts() + "条抢单任务");
            }
            // 展示弹框
            showGrabTaskMarketDialog();
        }
    }


    // 展示弹框
    private void showGrabTaskMarketDialog() {
        // The current activity is read again here because it may have changed since the message
        // was posted.
        Activity pdActivity = ActivityLifeManager.getInstance().currentActivity();
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showGrabTaskMarketDialog()-----1\n");
        if (pdActivity == null || !(pdActivity instanceof HomeActivity) || pdActivity.isFinishing()) {
            return;
        }
        if (pdNotifyDialog != null) {
            // show is skipped when the dialog is already visible, so repeated updates do not call
            // it twice.
            if (!pdNotifyDialog.isShowing()) pdNotifyDialog.show();
        }
    }

    // 关闭弹框
    private void dismissGrabTaskMarketDialog() {
        Activity pdActivity = ActivityLifeManager.getInstance().currentActivity();
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----dismissGrabTaskMarketDialog()-----2\n");
        // When the current activity is not an active HomeActivity, nothing is dismissed and the
        // dialog reference is kept.
        if (pdActivity == null || !(pdActivity instanceof HomeActivity) || pdActivity.isFinishing()) {
            return;
        }
        if (pdNotifyDialog != null) {
            if (pdNotifyDialog.isShowing()) {
                pdNotifyDialog.dismiss();
                // Clearing the reference makes the next message build a fresh dialog with a new
                // title and listener.
                pdNotifyDialog = null;
            }
        }
    }


    /**
     * Returns the size of the shared queue and logs it on every call.
     */
    public int getCounts() {
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----getCounts()-----\n pdGrabMessageBeans.size(): %d", pdGrabMessageBeans.size());
        return pdGrabMessageBeans.size();
    }

    /**
     * 通知rn端抢单
     */
    public void taskMarketGrab(String taskId) {
        // Emits through this module's own React context, not the host lookup that sendMessage
        // uses; JS receives the event as TASK_MARKET_GRAB with the taskId.
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab()-----\n taskId: %s", taskId);
        WritableMap map = new WritableNativeMap();
        map.putString("taskId", taskId);
        if (mContext != null) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab-----\n before %s", map.toHashMap().toString());
            mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("TASK_MARKET_GRAB", map);
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab-----\n after %s", map.toHashMap().toString());
        } else {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab-----mContext is null");
        }
    }

}
