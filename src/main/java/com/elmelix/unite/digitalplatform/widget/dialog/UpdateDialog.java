/*
 * Drives an app-update dialog through five display states: initial, downloading,
 * downloaded-to-open, downloaded-to-restart and failed. The state is held in
 * currDialogDisplayStatus. Subclasses supply the download work through abstract hooks and report
 * results as SUCCESS, FAIL or RESTART messages. listener, wrapped by mHandler, maps those to the
 * matching views. One button, tvInstallApk, means cancel, open or restart depending on the current
 * state. Each dismiss runs the todismiss hook and drops the UpdateAppListener.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.R.ViewIds;

public abstract class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Within this class mbListener is only null-checked before success() is called. Its methods
     * are not invoked here.
     */
    public static interface UpdateAppListener {
        public void restartApp();

        public void openApp(String file);
    }


    /**
     * Protected so subclasses can change the description text.
     */
    protected TextView tvDescription;

    private TextView tvUpdateApp;

    private TextView tvRetryUpdateApp;

    private TextView tvInstallApk;

    private TextView tvDelayToUpgrade;

    private TextView tvDelayToRetryUpgrade;

    private ProgressBar mUpdateAppProgress;

    /**
     * Message codes that listener maps to the success, failure and restart views.
     */
    public static final int SUCCESS = 1;

    public static final int FAIL = 2;
    public static final int RESTART = 3;

    /**
     * Selects what tvInstallApk does in onClick and which view onWindowFocusChanged restores.
     */
    private int currDialogDisplayStatus = DIALOG_DISPLAY_INIT_STATUS;//0 刚进去或非下载失败、进度条更新状态

    private static final int DIALOG_DISPLAY_INIT_STATUS = 0;

    private static final int DIALOG_DISPLAY_DOING_STATUS = 1;

    private static final int DIALOG_DISPLAY_SUCCESS_STATUS = 2;

    private static final int DIALOG_DISPLAY_SUCCESS_RESTART_STATUS = 3;

    private static final int DIALOG_DISPLAY_FAILURE_STATUS = 4;


    protected UpdateAppListener mbListener;

    /**
     * Any other message code is ignored.
     */
    HandlerUtil.MessageListener listener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    showDownLoadSuccessView();
                    break;
                case FAIL:
                    showDownLoadFailedView();
                    break;
                case RESTART:
                    showToRestartView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wraps listener so that subclass download code can report results by message code.
     */
    protected HandlerUtil.StaticHandler mHandler = new HandlerUtil.StaticHandler(listener);





    /**
     * Called in these cases: todismiss after every dismiss, download on an update or retry tap,
     * canceldownload on cancel while downloading, restart on a restart tap, and success on an open
     * tap, where a true result closes the dialog.
     */
    public abstract void todismiss();
    public abstract void restart();
    public abstract void download();
    public abstract void canceldownload();
    public abstract boolean success();

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });

    }

    /**
     * Restores the cancelable first screen with the update and later buttons. It dereferences
     * views bound in onCreate and leaves currDialogDisplayStatus unchanged.
     */
    public void showInitView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvUpdateApp.setVisibility(View.VISIBLE);
        tvDelayToUpgrade.setVisibility(View.VISIBLE);
        mUpdateAppProgress.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus returns, the success or failure view is applied again. Other states are left
        // as they are.
        if (hasFocus) {
            if (DIALOG_DISPLAY_SUCCESS_STATUS == currDialogDisplayStatus) {
                showDownLoadSuccessView();
            } else if (DIALOG_DISPLAY_FAILURE_STATUS == currDialogDisplayStatus) {
                showDownLoadFailedView();
            }
        }
    }

    /**
     * 刷新下载进度
     *
     * @param progress
     */
    public void showUpdatingView(int progress) {
        // Progress is out of 100, so passing 45 shows 45%. tvInstallApk is relabeled as cancel,
        // which onClick honours in the downloading state.
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(progress);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvDescription.setText(getContext().getString(R.string.downloadconfigutils_downloading));
        tvInstallApk.setText(R.string.sfsp_btn_cancel);
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.VISIBLE);
        currDialogDisplayStatus = DIALOG_DISPLAY_DOING_STATUS;
    }

    /**
     * 下载失败
     */
    public void showDownLoadFailedView() {
        // Offers retry and later while hiding progress and tvInstallApk, so its click has no
        // effect in this state.
        tvDescription.setText(getContext().getString(R.string.sfsp_update_failed_tip));
        tvRetryUpdateApp.setVisibility(View.VISIBLE);
        tvDelayToRetryUpgrade.setVisibility(View.VISIBLE);
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        mUpdateAppProgress.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_FAILURE_STATUS;
    }

    /**
     * 页面跳转重启
     */
    public void showToRestartView() {
        // Shows a full bar and relabels tvInstallApk as restart. State 3 routes its tap to
        // restart().
        tvDescription.setText(getContext().getString(R.string.sfsp_download_finish_restart));
        tvInstallApk.setText(R.string.sfsp_restart_apk);
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(100);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvInstallApk.setVisibility(View.VISIBLE);
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);

        tvRetryUpdateApp.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_SUCCESS_RESTART_STATUS;
    }


    /**
     * 下载成功
     */
    public void showDownLoadSuccessView() {
        // Shows a full bar and relabels tvInstallApk as open. State 2 routes its tap to success().
        tvDescription.setText(getContext().getString(R.string.sfsp_download_finish_open));
        tvInstallApk.setText(R.string.sfsp_open_apk);
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(100);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvInstallApk.setVisibility(View.VISIBLE);
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);

        tvRetryUpdateApp.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_SUCCESS_STATUS;
    }


    private UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_plugin_ex);
        tvDescription = (TextView) findViewById(ViewIds.tv_description);
        tvUpdateApp = (TextView) findViewById(ViewIds.tv_update_app);
        tvRetryUpdateApp = (TextView) findViewById(ViewIds.tv_retry_update_app);

        tvInstallApk = (TextView) findViewById(ViewIds.tv_install_apk);
        tvDelayToUpgrade = (TextView) findViewById(ViewIds.tv_delay_to_upgrade);
        tvDelayToRetryUpgrade = (TextView) findViewById(ViewIds.tv_delay_to_retry_upgrade);
        mUpdateAppProgress = (ProgressBar) findViewById(ViewIds.pb_update_app_progress);

        tvUpdateApp.setOnClickListener(this);
        tvRetryUpdateApp.setOnClickListener(this);
        tvInstallApk.setOnClickListener(this);
        tvDelayToUpgrade.setOnClickListener(this);
        tvDelayToRetryUpgrade.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Locks cancelling so Back or an outside tap can't close the dialog mid-download, calls
        // download(), then shows progress starting at 1.
        if (id == ViewIds.tv_update_app || id == ViewIds.tv_retry_update_app) {//点击升级按钮或者重试升级按钮
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            download();
            showUpdatingView(1);
        } else if (id == ViewIds.tv_install_apk) {//根据当前状态展示按钮点击后的操作
            // Cancels the download and closes the dialog.
            if (currDialogDisplayStatus == DIALOG_DISPLAY_DOING_STATUS) {//下载中--撤销下载
                canceldownload();
                dismiss();
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_STATUS) { //open
                // Needs a listener set. The dialog closes only if success() returns true,
                // otherwise it stays open for another tap.
                if (null != mbListener) {
                    if (success())
                        dismiss();
                }

            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_RESTART_STATUS) { //restart
                // Restarts and then closes the dialog.
                restart();
                dismiss();
            }
        } else if (id == ViewIds.tv_delay_to_upgrade || id == ViewIds.tv_delay_to_retry_upgrade) {
            // Later and retry-later both just close the dialog.
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Runs the framework dismiss, then the subclass hook, then clears mbListener. An open tap
        // on this instance afterwards is ignored until setListener is called again.
        super.dismiss();
        todismiss();
        mbListener = null;
    }

    /**
     * Must be called before the open button is tapped, or that tap does nothing.
     */
    public void setListener(UpdateAppListener ls) {
        this.mbListener = ls;
    }
}
