/*
 * Hosts the notification settings screen bound to NotifyManagerViewModel and links it to the
 * grab-task-market countdown in GrabTaskMarketTask. initData loads the view model and shows the
 * no-call option only when the ops config value is "1". eventOccur either closes the screen or
 * switches the task market on or off. While the screen is in front, the shared
 * GrabTaskMarketObservable feeds a countdown that is formatted into the view model, and resume and
 * pause send start and stop actions to the manager.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityNotifyManagerBinding;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class NotifyManagerActivity extends BaseActivity<ActivityNotifyManagerBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NotifyManagerViewModel viewModel;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, NotifyManagerActivity.class));
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notify_manager;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("keyAction");
        if ("actionBack".equals(action)) {
            finish();
        } else if ("GRAB_TASK_MARKET".equals(action)) {
            // The switch value picks ON or OFF; a missing boolean reads as false and turns the
            // market off.
            if (bundle.getBoolean("GRAB_TASK_SWITCH")) {
                GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(GrabTaskMarketTask.GrabTaskMarketManager.GRAB_TASK_MARKET_ON);
            } else {
                GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(GrabTaskMarketTask.GrabTaskMarketManager.GRAB_TASK_MARKET_OFF);
            }
        }
    }

    @Override
    public void initData() {
        viewModel.initData();
        String noticeType = getNoCallOps();
        // A missing config row yields "", so the option stays hidden.
        if ("1".equals(noticeType)) {
            viewModel.noCallVisiable.set(true);
        } else {
            viewModel.noCallVisiable.set(false);
        }
    }

    @Override
    public void initViewObservable() {
        //任务倒计时监听
        GrabTaskMarketTask.GrabTaskMarketObservable.getInstance().observe(this, new Observer<GrabTaskMarketTask.GrabTaskMarketBean>() {
            @Override
            public void onChanged(@Nullable GrabTaskMarketTask.GrabTaskMarketBean grabTaskMarketBean) {
                // Null updates are ignored, leaving the current text and status unchanged.
                if (grabTaskMarketBean == null) {
                    return;
                }
                DigitalplatformLogUtils.d("抢单任务-----time: " + grabTaskMarketBean.pointTime + ", finishStatus: " + grabTaskMarketBean.granTaskMarketStatus);
                // pointTime is in milliseconds. For example, 3,723,000 ms gives 3723 s, which is 1
                // h, 2 min and 3 s, shown as "01:02:03". Hours are not wrapped, so a value of 100
                // hours or more prints with three digits.
                long pointTime = grabTaskMarketBean.pointTime / 1000;
                long hours = pointTime / 3600;
                long min = (pointTime / 60) % 60;
                long second = pointTime % 60;

                // The countdown text changes only while the task is unfinished; once finished, the
                // last text stays and only the status flag changes.
                if (!grabTaskMarketBean.granTaskMarketStatus) {
                    viewModel.grabTaskMarketReminder.set(((hours < 10) ? "0" + hours:hours) + ":" + ((min < 10) ? "0" + min:min) + ":" + ((second < 10) ? "0" + second:second));
                }
                viewModel.grabTaskMarketStatus.set(grabTaskMarketBean.granTaskMarketStatus);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view model's status is re-read on each resume, before the countdown is started
        // again.
        viewModel.refreshStatus();
        // ACTION_ON_CREATE is sent on every resume and ACTION_ON_DESTROY on every pause, so the
        // two calls always come in pairs.
        GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(GrabTaskMarketTask.GrabTaskMarketManager.ACTION_ON_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GrabTaskMarketTask.GrabTaskMarketManager.grabTaskMarketManager(GrabTaskMarketTask.GrabTaskMarketManager.ACTION_ON_DESTROY);
    }

    /**
     * Returns the config content for the "showNoncallOrderNoti" key, or "" when no row exists.
     */
    private String getNoCallOps() {
        DispositionMsgDto ops = OPSConfigUtils.queryOpsValueForAppAndKeySync("showNoncallOrderNoti");
        if (ops == null) {
            return "";
        }
        return ops.dispositionContent;
    }

    @Override
    public void initEvent() {

    }
}
