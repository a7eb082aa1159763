/*
 * A dialog that walks the user through downloading a plugin update. A status field moves from
 * initial, to downloading, to success, restart or failure. Each show method swaps the visible
 * buttons and text and records the new status. Registering with the PluginExtra sends progress
 * straight to showUpdatingView, while completion and errors are posted as messages to a handler
 * that switches the view. The bottom install button changes meaning with the status: cancel, open
 * or restart. dismiss clears the callback interface and unregisters from the plugin, however the
 * dialog closes.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

public class NewUpdatePluginDialog extends Dialog implements View.OnClickListener {

    /**
     * These values are stored in currDialogDisplayStatus, which onClick and onWindowFocusChanged
     * read to decide what to do.
     */
    private static final int DIALOG_DISPLAY_INIT_STATUS = 0;
    private static final int DIALOG_DISPLAY_DOING_STATUS = 1;
    private static final int DIALOG_DISPLAY_SUCCESS_STATUS = 2;
    private static final int DIALOG_DISPLAY_SUCCESS_RESTART_STATUS = 3;
    private static final int DIALOG_DISPLAY_FAILURE_STATUS = 4;

    private int currDialogDisplayStatus = DIALOG_DISPLAY_INIT_STATUS;

    private TextView tvDescription;
    private TextView tvUpdateApp;
    private TextView tvRetryUpdateApp;
    private TextView tvInstallApk;
    private TextView tvDelayToUpgrade;
    private TextView tvDelayToRetryUpgrade;

    private ProgressBar mUpdateAppProgress;
    private ScrollView scrollDescription;


    private PluginExtra uploadSdkBean;

    /**
     * A snapshot of the plugin's state, taken when the bean is set.
     */
    private PluginExtra.PluginState pluginState = PluginExtra.PluginState.NINSTALLED;

    private backlistener mbListener;

    /**
     * The private constructors set no bean and no dismiss or cancel handling.
     */
    private NewUpdatePluginDialog(Context context) {
        super(context, R.style.dialog);
    }

    private NewUpdatePluginDialog(Context context, int theme) {
        super(context, theme);
    }

    public NewUpdatePluginDialog(Context context, PluginExtra uploadSdkBean) {
        super(context, R.style.dialog);
        setUploadSdkBean(uploadSdkBean);
        // Both listeners route back to the overridden dismiss, so cleanup runs whether the dialog
        // closes by button, back key or outside touch.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    public void showInitView() {
        // Back and outside touches may close the dialog only in this initial state; starting a
        // download turns both off.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (uploadSdkBean != null && uploadSdkBean.getUpdateInfoBean() != null) {
            String dbDesp = uploadSdkBean.getUpdateInfoBean().getDescription();
            // The format argument is the server description when present, otherwise the plugin
            // name.
            if (StringUtils.isEmpty(dbDesp)) {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description,
                        uploadSdkBean.getPluginName()));

            } else {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, dbDesp));
            }
        }
        // Only the update and later buttons are shown here.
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
        // When focus returns, the success or failure view is applied again so its text and buttons
        // are restored.
        if (hasFocus) {
            if (DIALOG_DISPLAY_SUCCESS_STATUS == currDialogDisplayStatus) {
                showDownLoadSuccessView();
            } else if (DIALOG_DISPLAY_FAILURE_STATUS == currDialogDisplayStatus) {
                showDownLoadFailedView();
            }
        }
    }

    public void showUpdatingView(int progress) {
        // Progress is a percentage out of 100. The install button is relabeled as cancel for this
        // state.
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
        // The DOING status makes the install button cancel the download.
        currDialogDisplayStatus = DIALOG_DISPLAY_DOING_STATUS;
    }

    public void showDownLoadFailedView() {
        tvDescription.setText(getContext().getString(R.string.sfsp_update_failed_tip));
        tvRetryUpdateApp.setVisibility(View.VISIBLE);
        tvDelayToRetryUpgrade.setVisibility(View.VISIBLE);
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        mUpdateAppProgress.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_FAILURE_STATUS;
    }

    public void showDownLoadSuccessView() {
        tvDescription.setText(getContext().getString(R.string.sfsp_download_finish_open));
        // The install button now reads as open, and a tap calls openApp.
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

    public void showToRestartView() {
        tvDescription.setText(getContext().getString(R.string.sfsp_download_finish_restart));
        // The install button now reads as restart, and a tap calls closeApp.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_plugin_ex);

        tvDescription = findViewById(R.id.tv_description);
        scrollDescription = findViewById(R.id.courierm_update_scrl);
        tvUpdateApp = findViewById(R.id.tv_update_app);
        tvRetryUpdateApp = findViewById(R.id.tv_retry_update_app);
        tvInstallApk = findViewById(R.id.tv_install_apk);
        tvDelayToUpgrade = findViewById(R.id.tv_delay_to_upgrade);
        tvDelayToRetryUpgrade = findViewById(R.id.tv_delay_to_retry_upgrade);

        mUpdateAppProgress = findViewById(R.id.pb_update_app_progress);

        tvUpdateApp.setOnClickListener(this);
        tvRetryUpdateApp.setOnClickListener(this);
        tvInstallApk.setOnClickListener(this);
        tvDelayToUpgrade.setOnClickListener(this);
        tvDelayToRetryUpgrade.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 182 pixels; for example, a 1080-pixel screen gives
        // 898. The height wraps the content.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Views exist only after onCreate, so the initial view is applied here, and it is
        // reapplied on each attach.
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // Update and retry both start the download, block cancelling, and show progress 1 at once,
        // before any callback arrives.
        if (viewID == R.id.tv_update_app || viewID == R.id.tv_retry_update_app) {
            // 点击下载
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            if (uploadSdkBean != null) {
                uploadSdkBean.downloadPlugin();
            }
            showUpdatingView(1);

        } else if (viewID == R.id.tv_install_apk) {
            // The status decides the action: downloading cancels, success opens, restart closes
            // the app. Every branch then dismisses.
            if (currDialogDisplayStatus == DIALOG_DISPLAY_DOING_STATUS && uploadSdkBean != null) {
                uploadSdkBean.canceldownloadPlugin();
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_STATUS && mbListener != null) {
                mbListener.openApp();
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_RESTART_STATUS && mbListener != null) {
                // 关闭应用
                mbListener.closeApp();
            }
            dismiss();

        } else if (viewID == R.id.tv_delay_to_upgrade || viewID == R.id.tv_delay_to_retry_upgrade) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // After super.dismiss, the callback interface is cleared and the plugin unregistered and
        // dropped, so later plugin events and taps reach neither.
        super.dismiss();
        mbListener = null;
        if (null != uploadSdkBean) {
            uploadSdkBean.unregisterUpdateListener();
            uploadSdkBean = null;
        }
    }

    /**
     * Message codes: 1 means finished and openable, 2 means failed, 3 means finished and needs
     * restart.
     */
    HandlerUtil.MessageListener listener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 下载完成
                    showDownLoadSuccessView();
                    break;
                case 2:
                    showDownLoadFailedView();
                    break;
                case 3:
                    // 下载完成
                    showToRestartView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Completion and error callbacks go through this handler rather than updating views directly.
     */
    private HandlerUtil.StaticHandler mHandler = new HandlerUtil.StaticHandler(listener);

    public void setUploadSdkBean(PluginExtra uploadSdkBean) {
        this.uploadSdkBean = uploadSdkBean;
        // Progress updates views directly from the callback, while complete and error post
        // messages to mHandler.
        uploadSdkBean.registerUpdateListener(new PluginExtra.PluginUpdateListener() {

            @Override
            public void onProgressChange(int progress) {
                showUpdatingView(progress);
            }

            @Override
            public void onComplete(boolean isOpen) {
                // isOpen true sends code 1 and shows the success view; false sends code 3 and
                // shows the restart view.
                Message msg = Message.obtain();
                if (isOpen) {
                    msg.what = 1;
                } else {
                    msg.what = 3;
                }
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError() {
                Message msg = Message.obtain();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
        pluginState = uploadSdkBean.getPluginState();
    }

    /**
     * Implemented by the caller: openApp runs from the success state, closeApp from the restart
     * state.
     */
    public interface backlistener {
        void openApp();

        void closeApp();
    }

    public void setOpenListener(backlistener listener) {
        // Cleared again by dismiss, so it must be set before the dialog closes.
        this.mbListener = listener;
    }

}
