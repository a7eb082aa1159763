/*
 * Shows a dialog that offers to download a React Native package update and then steps through
 * prompt, progress, failure, and open or restart views. The constructor stores the
 * ReactNativeInfoObject, onCreate binds the views, and onAttachedToWindow sizes the window and
 * shows the prompt. Clicking update or retry starts downloadRNPackage with mListener. Its success
 * and error callbacks post message codes to mHandler, which hands them to listener to switch
 * views, while progress callbacks update the bar directly. currDialogDisplayStatus records which
 * view is shown and decides what the shared action button does, and dismissing clears both the
 * host listener and the update object.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

/**
 * RN更新dialog
 */
public class NewUpdateRnDialog extends Dialog implements View.OnClickListener {

    /**
     * Host callbacks set through setOpenListener; dismiss clears this field, so the action button
     * can reach the host only before the dialog closes.
     */
    private backlistener mbListener;

    private TextView tvDescription;

    private ScrollView scrollDescription;

    private TextView tvUpdateApp;

    private TextView tvRetryUpdateApp;

    private TextView tvInstallApk;

    private TextView tvDelayToUpgrade;

    private TextView tvDelayToRetryUpgrade;

    private ProgressBar mUpdateAppProgress;

    /**
     * Host-side actions: openApp is called after a finished download in the success state, and
     * closeApp when the update needs a restart.
     */
    public interface backlistener {
        void closeApp();

        void openApp();
    }

    /**
     * Display states kept in currDialogDisplayStatus. Each show method sets its own state, except
     * showInitView, which leaves the state unchanged.
     */
    private static final int DIALOG_DISPLAY_INIT_STATUS = 0;
    private static final int DIALOG_DISPLAY_DOING_STATUS = 1;
    private static final int DIALOG_DISPLAY_SUCCESS_STATUS = 2;
    private static final int DIALOG_DISPLAY_SUCCESS_RESTART_STATUS = 3;
    private static final int DIALOG_DISPLAY_FAILURE_STATUS = 4;

    private int currDialogDisplayStatus = DIALOG_DISPLAY_INIT_STATUS;

    /**
     * Update source that performs and cancels the download. The constructor sets it and dismiss
     * sets it to null, so later clicks skip the download and cancel calls.
     */
    private ReactNativeInfoObject uploadSdkBean;

    /**
     * Counts progress callbacks so that the bar is redrawn only on every 100th one.
     */
    private int count = 0;

    private NewUpdateRnDialog(Context context) {
        super(context, R.style.dialog);
    }

    private NewUpdateRnDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public NewUpdateRnDialog(Context context, ReactNativeInfoObject abnormalBean) {
        super(context, R.style.dialog);
        setUploadSdkBean(abnormalBean);
        // Both the dismiss path and the cancel path go through the overridden dismiss, so the
        // listener and update object are released however the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                NewUpdateRnDialog.this.dismiss();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                NewUpdateRnDialog.this.dismiss();
            }
        });
    }


    /**
     * Restores the initial prompt and lets back or an outside touch close the dialog again. The
     * description uses the update's description text, or the RN name when that text is empty; with
     * no update info the description is left unchanged.
     */
    public void showInitView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (this.uploadSdkBean != null && this.uploadSdkBean.getUpdateInfoBean() != null) {
            String msg = this.uploadSdkBean.getUpdateInfoBean().description;
            if (StringUtils.isEmpty(msg)) {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, this.uploadSdkBean.getRnName()));
            } else {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, msg));
            }
        }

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
        // On regaining focus, re-applies the success or failure view so that result stays shown.
        // The downloading and restart views are not redrawn here.
        if (hasFocus) {
            if (DIALOG_DISPLAY_SUCCESS_STATUS == currDialogDisplayStatus) {
                showDownLoadSuccessView();
            } else if (DIALOG_DISPLAY_FAILURE_STATUS == currDialogDisplayStatus) {
                showDownLoadFailedView();
            }
        }
    }

    /**
     * Shows the bar at progress out of 100 and relabels the action button as cancel. Setting the
     * DOING state is what makes a click on that button cancel the download.
     */
    public void showUpdatingView(int progress) {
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
     * Failure view: only the retry and later buttons stay visible. The FAILURE state lets
     * onWindowFocusChanged restore this view.
     */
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

    /**
     * Success view: the bar is full and the action button is relabelled to open. The SUCCESS state
     * makes a click call openApp.
     */
    public void showDownLoadSuccessView() {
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

    /**
     * Same layout as the success view but labelled restart. The SUCCESS_RESTART state makes a
     * click call closeApp.
     */
    public void showToRestartView() {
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

    // Message codes: 1 = download finished, 2 = download failed, 3 = restart needed
    HandlerUtil.MessageListener listener = new HandlerUtil.MessageListener() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showDownLoadSuccessView();
                    break;

                case 2:
                    showDownLoadFailedView();
                    break;

                case 3:
                    showToRestartView();
                    break;

            }
        }
    };

    /**
     * Declared after listener because field initializers run in order; if the two were swapped,
     * the handler would receive null.
     */
    private HandlerUtil.StaticHandler mHandler = new HandlerUtil.StaticHandler(listener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this runs, so the show methods must not be called before
        // the dialog is created.
        setContentView(R.layout.dialog_update_plugin_ex);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        scrollDescription = (ScrollView) findViewById(R.id.courierm_update_scrl);
        tvUpdateApp = (TextView) findViewById(R.id.tv_update_app);
        tvRetryUpdateApp = (TextView) findViewById(R.id.tv_retry_update_app);
        tvInstallApk = (TextView) findViewById(R.id.tv_install_apk);
        tvDelayToUpgrade = (TextView) findViewById(R.id.tv_delay_to_upgrade);
        tvDelayToRetryUpgrade = (TextView) findViewById(R.id.tv_delay_to_retry_upgrade);
        mUpdateAppProgress = (ProgressBar) findViewById(R.id.pb_update_app_progress);
        tvUpdateApp.setOnClickListener(this);
        tvRetryUpdateApp.setOnClickListener(this);
        tvInstallApk.setOnClickListener(this);
        tvDelayToUpgrade.setOnClickListener(this);
        tvDelayToRetryUpgrade.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Window width is the screen width less 182 pixels, so 1080 gives 898, and the height
        // wraps the content. showInitView runs each time the window is attached.
        lp.width = (int) (d.widthPixels - 182);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        showInitView();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_update_app || id == R.id.tv_retry_update_app) {
            // Blocks closing by back or outside touch while the download runs. It shows the bar at
            // 1 at once, before any progress callback arrives.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            if (this.uploadSdkBean != null) {
                this.uploadSdkBean.downloadRNPackage(mListener);
            }
            showUpdatingView(1);
        } else if (id == R.id.tv_install_apk) {
            // The one action button means cancel, open or restart depending on the state. In every
            // state, INIT included, the dialog is then dismissed, and the host listener is called
            // before dismiss clears it.
            if (currDialogDisplayStatus == DIALOG_DISPLAY_DOING_STATUS && this.uploadSdkBean != null) {
                this.uploadSdkBean.cancelDownload();
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_STATUS && this.mbListener != null) {
                this.mbListener.openApp();
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_RESTART_STATUS) {
                if (this.mbListener != null) {
                    this.mbListener.closeApp();
                }
            }
            this.dismiss();
        } else if (id == R.id.tv_delay_to_upgrade || id == R.id.tv_delay_to_retry_upgrade) {
            this.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the host listener and the update object after closing, so later clicks or
        // callbacks cannot reach them through these fields.
        this.mbListener = null;
        if (this.uploadSdkBean != null) {
            this.uploadSdkBean = null;
        }
    }

    /**
     * 设置更新信息
     */
    public void setUploadSdkBean(ReactNativeInfoObject uploadSdkBean) {
        this.uploadSdkBean = uploadSdkBean;
    }


    /**
     * 设置 监听
     */
    public void setOpenListener(backlistener openListener) {
        this.mbListener = openListener;
    }

    /**
     * Download callbacks: success posts code 3, so a finished download always leads to the restart
     * view, and error posts code 2. Cancel does nothing.
     */
    private ReactNativeInfoObject.RNListener mListener = new ReactNativeInfoObject.RNListener() {

        @Override
        public void onSuccess() {
            Message msg = Message.obtain();
            msg.what = 3;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError() {
            Message msg = Message.obtain();
            msg.what = 2;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgressChange(long totalBytes, long downloadedBytes) {
            // Every 100th callback resets the counter and shows downloadedBytes as a percentage of
            // totalBytes, so 512 of 1024 gives 50. The cast truncates, so 999 of 1000 gives 99.
            count++;
            if (count >= 100) {
                count = 0;
                showUpdatingView((int) ((float) downloadedBytes / totalBytes * 100));
            }
        }
    };

}
