/*
 * Drives a notification settings screen where each switch controls one kind of alert. A click
 * handler reads the switch's current value and passes a business id to onStatusChange. If the
 * switch is on, a confirm dialog opens, and its confirm button turns the switch off through
 * switchControl. If the switch is off, toastControl turns it on at once, shows a toast and plays a
 * sample sound. switchControl writes the new value to UserInfoManager and to the bound field,
 * except for id "104", which is only held in memory and posted as an event. initData must run
 * before any switch is turned on, because toastControl plays through the SoundPool it creates.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.databinding.ObservableField;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.SpannedObservableField;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;

public class NotifyManagerViewModel extends BaseViewModel {
    /**
     * Created the first time showNewDialog runs and reused after that; its message and listener
     * are replaced on every call.
     */
    private TipsDialog callTipsDialog;
    /**
     * Built in initData and null until then, so toastControl depends on initData having run.
     */
    private SoundPool soundPool;

    /**
     * Bound switch states, all true until refreshStatus reads the stored values;
     * grabTaskMarketStatus is not read there and changes only through switchControl.
     */
    public ObservableField<Boolean> newTaskStatus;
    public ObservableField<Boolean> turnTaskStatus;
    public ObservableField<Boolean> changeTaskStatus;
    public ObservableField<Boolean> cusFilledStatus;
    public ObservableField<Boolean> noCallStatus;
    public ObservableField<Boolean> grabTaskMarketStatus;
    public ObservableField<Boolean> wxBillPayStatus;
    public SpannedObservableField topTips;
    public TextObservableField grabTaskMarketReminder;
    /**
     * Starts false, and no method in this class sets it after the constructor.
     */
    public ObservableField<Boolean> noCallVisiable;

    /**
     * Sample ids returned by SoundPool.load; they stay -1 until initData loads them, and
     * toastControl treats -1 as no sound to play.
     */
    private int newTaskSoundResId;
    private int turnTaskSoundResId;
    private int cusFilledSoundResId;
    private int grabTaskSoundResId;
    private int wxBillPaySoundResId;

    /**
     * Keys of the event bundle posted for id "104": the action name and the boolean switch value.
     */
    public static final String GRAB_TASK_MARKET = "GRAB_TASK_MARKET";
    public static final String GRAB_TASK_SWITCH = "GRAB_TASK_SWITCH";
    /**
     * Non-numeric business ids for the no-call and online-payment switches, matched in the same
     * switch statements as the numeric ids.
     */
    private static final String TYPE_NO_CALL = "NO_CALL";
    private static final String TYPE_WX_PAY = "WX_PAY";

    public NotifyManagerViewModel() {
        newTaskSoundResId = -1;
        turnTaskSoundResId = -1;
        cusFilledSoundResId = -1;
        grabTaskSoundResId = -1;
        wxBillPaySoundResId = -1;
        newTaskStatus = new ObservableField<>(true);
        turnTaskStatus = new ObservableField<>(true);
        changeTaskStatus = new ObservableField<>(true);
        cusFilledStatus = new ObservableField<>(true);
        noCallStatus = new ObservableField<>(true);
        grabTaskMarketStatus = new ObservableField<>(true);
        wxBillPayStatus = new ObservableField<>(true);
        // Placeholder text until initData replaces it with the resource string.
        topTips = new SpannedObservableField(Html.fromHtml("注意：关闭"));
        grabTaskMarketReminder = new TextObservableField("");
        noCallVisiable = new ObservableField<>(false);
    }

    /**
     * Posts an "actionBack" bundle through postEvent for the host screen to handle.
     */
    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public void initData() {
        // SoundPool.Builder is only available from API 21; older devices use the constructor with
        // the same limit of four streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(4);
            AudioAttributes.Builder attributeBuilder = new AudioAttributes.Builder();
            attributeBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attributeBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns a sample id straight away, and the ids are kept for toastControl; id "101"
        // plays the new-task sound too, so it has no sample of its own.
        newTaskSoundResId = soundPool.load(getContext(), R.raw.ring_6, 1);
        turnTaskSoundResId = soundPool.load(getContext(), R.raw.female_new_slip_order_task, 1);
        cusFilledSoundResId = soundPool.load(getContext(), R.raw.male_customer_filled, 1);
        grabTaskSoundResId = soundPool.load(getContext(), R.raw.female_new_grab_task_market, 1);
        wxBillPaySoundResId = soundPool.load(getContext(), R.raw.collect_money_online_success, 1);
        topTips.set(Html.fromHtml(ResUtil.getString(R.string.notify_msg_top_tips)));
    }

    /**
     * Reloads six stored switch values; the grab-task-market state is not stored, so it keeps its
     * in-memory value.
     */
    public void refreshStatus() {
        newTaskStatus.set(UserInfoManager.getInstance().getNewTaskVisible());
        turnTaskStatus.set(UserInfoManager.getInstance().getTurnTaskVisible());
        changeTaskStatus.set(UserInfoManager.getInstance().getChangeTaskVisible());
        cusFilledStatus.set(UserInfoManager.getInstance().getCusFilledVisible());
        wxBillPayStatus.set(UserInfoManager.getInstance().getWXBillPayVisible());
        noCallStatus.set(UserInfoManager.getInstance().getNoCallVisible());
    }

    /**
     * Records a click with the switch's new value passed as 1 for true and 0 for false, tagged
     * with CommFuncsViewModel's simple name.
     */
    private void statisClickInfo(String contentName, boolean isClose) {
        SfGatherBiz.traceMineTabItemEvent(contentName, isClose ? 1 : 0, CommFuncsViewModel.class.getSimpleName());
    }

    /**
     * Same trace without a state value, used by the order alarm entry, which opens a page instead
     * of toggling.
     */
    private void statisClickInfo(String contentName) {
        SfGatherBiz.traceMineTabItemEvent(contentName, CommFuncsViewModel.class.getSimpleName());
    }

    /**
     * Fills in the default confirm text, built from the switch's display name.
     */
    private void onStatusChange(boolean enable, String busId, String busName) {
        onStatusChange(enable, busId, busName, ResUtil.getString(R.string.notify_msg_tips, busName));
    }

    /**
     * enable is the switch's current state: true means the user is turning it off, which needs
     * confirmation; false means turning it on, which is done at once.
     */
    private void onStatusChange(boolean enable, String busId, String busName, String tips) {
        if (enable) {
            showNewDialog(busId, busName, tips);
        } else {
            toastControl(busId, busName);
        }
    }

    /**
     * Maps a business id to the stored flag and bound field it controls; the click is traced
     * first, so an unknown id is still traced but changes nothing.
     */
    private void switchControl(boolean enable, String busId, String busName) {
        statisClickInfo(busName, enable);
        switch (busId) {
            case "100":
                UserInfoManager.getInstance().setNewTaskVisible(enable);
                newTaskStatus.set(enable);
                break;
            case "0":
                UserInfoManager.getInstance().setTurnTaskVisible(enable);
                turnTaskStatus.set(enable);
                break;
            case "101":
                UserInfoManager.getInstance().setChangeTaskVisible(enable);
                changeTaskStatus.set(enable);
                break;
            case "105":
                UserInfoManager.getInstance().setCusFilledVisible(enable);
                cusFilledStatus.set(enable);

                break;
            case "104":
                // 发送消息通知，控制栏目显示隐藏
                grabTaskMarketStatus.set(enable);
                // The bundle carries the value just set, so the event reports the new state;
                // nothing is written to UserInfoManager for this id.
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", GRAB_TASK_MARKET);
                bundle.putBoolean(GRAB_TASK_SWITCH, grabTaskMarketStatus.get());
                postEvent(bundle);
                break;
            case TYPE_NO_CALL:
                UserInfoManager.getInstance().setNoCallVisible(enable);
                noCallStatus.set(enable);
                break;
            case TYPE_WX_PAY:
                UserInfoManager.getInstance().setWXBillPayVisible(enable);
                wxBillPayStatus.set(enable);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the switch on first, then picks the toast text and sample for the id. Example: "105"
     * selects cusFilledSoundResId with the try-listen tip; NO_CALL leaves resId at -1, so only its
     * own tip is shown and no sound plays.
     */
    private void toastControl(String busId, String busName) {
        int resId = -1;
        switchControl(true, busId, busName);
        String tips = ResUtil.getString(R.string.try_listen_tips, busName);
        switch (busId) {
            case "100":
            case "101":
                resId = newTaskSoundResId;
                break;
            case "0":
                resId = turnTaskSoundResId;
                break;
            case "105":
                resId = cusFilledSoundResId;
                break;
            case "104":
                resId = grabTaskSoundResId;
                break;
            case TYPE_WX_PAY:
                resId = wxBillPaySoundResId;
                break;
            case TYPE_NO_CALL:
                tips = ResUtil.getString(R.string.nocall_open_tips);
                break;
        }

        ToastUtils.showShort(getContext(), tips);
        Log.e("mmc", "resId:" + resId);
        if (resId == -1) {
            return;
        }

        // Plays at full left and right volume with priority 1, no loop and normal rate.
        int streadId = soundPool.play(resId, 1, 1, 1, 0, 1);
        Log.e("mmc", "streadId:" + streadId);
    }

    /**
     * The dialog's title and button labels are set only once, at creation; the message is
     * refreshed from tips on every call.
     */
    private void showNewDialog(final String busId, final String busName, String tips) {
        if (callTipsDialog == null) {
            callTipsDialog = new TipsDialog.Builder(getContext())
                    .setTitle(ResUtil.getString(R.string.warning_title))
                    .setLeftDescripter(ResUtil.getString(R.string.btn_cancel))
                    .setRightDescripter(ResUtil.getString(R.string.btn_confirm))
                    .setMessageHtml(tips)
                    .create();
        }
        callTipsDialog.setMessageHtml(tips);
        // The listener is replaced on every call so that it holds the current busId and busName; a
        // listener kept from an earlier call would switch off the earlier switch.
        callTipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                // Cancel only closes the dialog, so the switch stays on.
                if (callTipsDialog.isShowing()) {
                    callTipsDialog.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (callTipsDialog.isShowing()) {
                    callTipsDialog.dismiss();
                }
                // Confirm turns the switch off after closing the dialog.
                switchControl(false, busId, busName);
            }
        });
        // Only shows the dialog when it is not already visible.
        if (!callTipsDialog.isShowing()) {
            callTipsDialog.show();
        }
    }

    public BindingCommand btnNewTaskOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = newTaskStatus.get();
            String busName = getContext().getString(R.string.new_task_notify);
            onStatusChange(enable, "100", busName);
        }
    });

    public BindingCommand btnTurnTaskOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = turnTaskStatus.get();
            String busName = getContext().getString(R.string.turn_task_notify);
            onStatusChange(enable, "0", busName);
        }
    });

    public BindingCommand btnChangeTaskOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = changeTaskStatus.get();
            String busName = getContext().getString(R.string.change_task_notify);
            onStatusChange(enable, "101", busName);
        }
    });

    public BindingCommand btnGrabTaskMarketOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = grabTaskMarketStatus.get();
            String busName = getContext().getString(R.string.transfer_msg_operated);
            long duration = GrabTaskMarketTask.GrabTaskMarketManager.orderTaskDisableNotifyDuration;
            // duration is in milliseconds, and dividing by 60 and then by 1000 gives whole
            // minutes: 1,800,000 becomes 30, and integer division turns 90,000 into 1. When
            // duration is 0, 60 is used instead.
            long minutes = duration != 0 ? duration / 60 / 1000 : 60;
            onStatusChange(enable, "104", busName, ResUtil.getString(R.string.grab_notify_msg_tips, String.valueOf(minutes)));
        }
    });

    public BindingCommand btnCusFilldeOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = cusFilledStatus.get();
            String busName = getContext().getString(R.string.customer_filled_notify);
            onStatusChange(enable, "105", busName);
        }
    });

    /**
     * Opens a page by route name instead of toggling a switch, so it only traces the click.
     */
    public BindingCommand btnOrderAlarmOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            statisClickInfo(getContext().getString(R.string.order_alarm));
            DigitalplatformLogUtils.d("TaskTimeoutNoticeSetting");
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "TaskTimeoutNoticeSetting");
            SfMicroAppStarter.buildPD(getContext())
                    .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                    .setBundle(bundle)
                    .startApp();
        }
    });

    public BindingCommand btnNoCallOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = noCallStatus.get();
            String busName = getContext().getString(R.string.nocall_voice_switch);
            onStatusChange(enable, TYPE_NO_CALL, busName);
        }
    });

    public BindingCommand btnWXBillPayOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean enable = wxBillPayStatus.get();
            String busName = getContext().getString(R.string.wxbill_pay_notify);
            // Uses its own confirm text instead of the default built from busName.
            onStatusChange(enable, TYPE_WX_PAY, busName, ResUtil.getString(R.string.wxpay_notify_msg_tips));
        }
    });
}
