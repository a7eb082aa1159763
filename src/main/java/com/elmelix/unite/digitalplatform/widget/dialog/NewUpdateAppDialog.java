/*
 * Shows an app update prompt that downloads a new APK, reports progress, and hands the saved file
 * to a listener for installation. onAttachedToWindow sizes the window and draws the initial view.
 * An update or retry click subscribes to the bean's download stream, whose progress, error and
 * completion drive showUpdatingView, showDownLoadFailedView and showDownLoadSuccessView on the
 * main thread. The success view may start an automatic install through an installer proxy, gated
 * by an installed package version and an ops config flag, and runs a countdown that re-enables
 * manual install when it ends. currDialogDisplayStatus, mIsProxy and mDisposable are shared
 * between these paths, and dismiss drops the listener and the countdown.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.FileUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.R.ViewIds;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NewUpdateAppDialog extends Dialog implements View.OnClickListener {

    /**
     * Ends with a slash so that appending getApkSaveName() gives the full APK path. The download,
     * both install paths and installApk all build the path this way, so they must stay in step.
     */
    public static final String DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory() + "/express" + "/app/";

    private final static int DIALOG_DISPLAY_INIT_STATUS = 0; //初始化
    private final static int DIALOG_DISPLAY_SUCCESS_STATUS = 1; //显示下载成功的界面
    private final static int DIALOG_DISPLAY_FAILURE_STATUS = 2; //显示下载失败的界面

    /**
     * Length of the auto-install countdown in seconds. timer emits COUNTDOWN_TIME + 1 ticks, so
     * the button label counts from 30 down to 0.
     */
    private int COUNTDOWN_TIME = 30;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvDelayToUpgrade;
    private TextView tvDelayToRetryUpgrade;
    private TextView tvUpdateApp;
    private TextView tvRetryUpdateApp;
    private TextView tvInstallApk;
    private ProgressBar mUpdateAppProgress;


    private UploadSdkBean uploadSdkBean;

    /**
     * Stays true until a manual install click, countdown completion or the proxy check clears it.
     * Once it is false, autoInstallApkProxy no longer starts a proxied install, and listener calls
     * report false.
     */
    private boolean mIsProxy = true;

    /**
     * Set only by showDownLoadFailedView and showDownLoadSuccessView. onWindowFocusChanged reads
     * it to redraw the matching screen when focus returns.
     */
    private int currDialogDisplayStatus = DIALOG_DISPLAY_INIT_STATUS;

    public NewUpdateAppDialog(Context context, UploadSdkBean bean) {
        super(context);
        this.setUploadSdkBean(bean);
    }

    /**
     * Countdown subscription created by timer(). It is non-null and live while an automatic
     * install is pending.
     */
    protected Disposable mDisposable;
    protected Disposable mCheckDisposa;

    private UpdateAppListener mUpdateCompleteListener;


    /**
     * For a forced update, back and outside touch cannot cancel the dialog and the later button is
     * hidden; otherwise both are allowed. It needs the views bound in onCreate, so it runs from
     * onAttachedToWindow.
     */
    public void showInitView() {
        setCancelable(!uploadSdkBean.isForceUpdate());
        setCanceledOnTouchOutside(!uploadSdkBean.isForceUpdate());

        tvTitle.setText(R.string.update_app_title);
        tvUpdateApp.setText(R.string.update_app_confirm);
        tvDelayToUpgrade.setText(R.string.courier_main_delay_to_upgrade);

        tvDescription.setText(getContext().getString(R.string.couriermain_update_app_description, uploadSdkBean.getUpdateDescription()));

        tvUpdateApp.setVisibility(View.VISIBLE);
        if (!uploadSdkBean.isForceUpdate()) {
            tvDelayToUpgrade.setVisibility(View.VISIBLE);
        } else {
            tvDelayToUpgrade.setVisibility(View.GONE);
        }

        mUpdateAppProgress.setVisibility(View.GONE);

        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
    }

    /**
     * When focus returns, the last result screen is redrawn. In the success state the redraw is
     * skipped while the countdown is live, so a running countdown is not restarted. Otherwise
     * showDownLoadSuccessView runs again and, if mIsProxy is still true, tries the automatic
     * install again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            //下载成功后，再次显示
            if (DIALOG_DISPLAY_SUCCESS_STATUS == currDialogDisplayStatus) {
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    return;
                }
                showDownLoadSuccessView();
            } else if (DIALOG_DISPLAY_FAILURE_STATUS == currDialogDisplayStatus) {
                showDownLoadFailedView();
            }
        }
    }

    /**
     * Called with 1 right after the click, then with each value from the download stream. The
     * bar's max is fixed at 100, so values act as percentages.
     */
    public void showUpdatingView(int currProgress) {
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(currProgress);
        mUpdateAppProgress.setVisibility(View.VISIBLE);

        tvDescription.setText(ResUtil.getString(R.string.downloadconfigutils_downloading));

        tvDelayToUpgrade.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
    }

    /**
     * Reached from the download's onError. It shows the retry button, which takes the same onClick
     * branch as the first update, plus the later button unless the update is forced.
     */
    public void showDownLoadFailedView() {
        tvDescription.setText(ResUtil.getString(R.string.courier_main_update_failed_tip));

        tvRetryUpdateApp.setVisibility(View.VISIBLE);
        if (!uploadSdkBean.isForceUpdate()) {
            tvDelayToRetryUpgrade.setVisibility(View.VISIBLE);
        } else {
            tvDelayToRetryUpgrade.setVisibility(View.GONE);
        }

        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        mUpdateAppProgress.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);

        currDialogDisplayStatus = DIALOG_DISPLAY_FAILURE_STATUS;
    }

    /**
     * Reached from the download's onComplete and from focus regain. It records the success state
     * before attempting the automatic install, so a focus change during the install finds the
     * right state.
     */
    public void showDownLoadSuccessView() {
        tvDescription.setText(ResUtil.getString(R.string.courier_main_download_finish_tip));

        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(100);
        mUpdateAppProgress.setVisibility(View.VISIBLE);

        tvInstallApk.setVisibility(View.VISIBLE);

        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);

        tvDelayToRetryUpgrade.setVisibility(View.GONE);

        currDialogDisplayStatus = DIALOG_DISPLAY_SUCCESS_STATUS;

        autoInstallApkProxy();

    }

    public void setUpdateAppListener(UpdateAppListener listener) {
        this.mUpdateCompleteListener = listener;
    }

    /**
     * Binds the views and routes all five buttons to onClick. The show* methods use these fields,
     * so none of them may run before onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_plugin_ex);

        tvTitle = findViewById(ViewIds.update_dialog_title);
        tvDescription = findViewById(ViewIds.tv_description);
        tvUpdateApp = findViewById(ViewIds.tv_update_app);
        tvRetryUpdateApp = findViewById(ViewIds.tv_retry_update_app);
        tvInstallApk = findViewById(ViewIds.tv_install_apk);
        tvDelayToUpgrade = findViewById(ViewIds.tv_delay_to_upgrade);
        tvDelayToRetryUpgrade = findViewById(ViewIds.tv_delay_to_retry_upgrade);
        mUpdateAppProgress = findViewById(ViewIds.pb_update_app_progress);

        tvUpdateApp.setOnClickListener(this);
        tvRetryUpdateApp.setOnClickListener(this);
        tvInstallApk.setOnClickListener(this);
        tvDelayToUpgrade.setOnClickListener(this);
        tvDelayToRetryUpgrade.setOnClickListener(this);

    }

    /**
     * Width is the screen width minus 182 pixels; for example, 1080 px gives 898 px. Height wraps
     * the content. The initial view is redrawn here on every attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.width = screenWidth - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        showInitView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Update and retry share one path. Cancelling is disabled before the download starts, so
        // the user cannot leave mid-download. The progress view is shown at 1 immediately because
        // the first stream value arrives later through the main-thread scheduler.
        if (id == ViewIds.tv_update_app || id == ViewIds.tv_retry_update_app) {
            //更新
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            downLoadApk();
            showUpdatingView(1);
        } else if (id == ViewIds.tv_install_apk) {
            if (mUpdateCompleteListener != null) {
                mIsProxy = false;

                tvDescription.setText(ResUtil.getString(R.string.courier_main_install_tip));

                String filePath = DOWNLOAD_FILE_PATH + uploadSdkBean.getApkSaveName();
                mUpdateCompleteListener.complete(filePath, mIsProxy);

                if (DeviceUtils.installValidDevice()) {
                    SfGatherBiz.traceInstallProxyEvent(1);
                }

            }
        } else if (id == ViewIds.tv_delay_to_upgrade || id == ViewIds.tv_delay_to_retry_upgrade) {
            //稍后升级
            dismiss();
        }
    }


    /**
     * Sets proxySuccess when the success action arrives. checkProxy reads that flag to decide
     * whether to fall back to a regular install.
     */
    protected class AppstoreInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) return;

            String action = intent.getAction();

            if (ACTION_MANAGE_APP_INSTALL_PROXY_SUCCESS.equals(action)) {
                DigitalplatformLogUtils.d("####InstallProxy  proxy success");
                proxySuccess = true;
            }
        }
    }

    public static final String ACTION_MANAGE_APP_INSTALL_PROXY_SUCCESS = "com.sf.appstore.INSTALL_PROXY_SUCCESS";
    private AppstoreInstallReceiver installReceiver;
    private boolean proxySuccess;
    private final static int APPSTORE = 15070; //支持安装代理的最低版本

    /**
     * Three gates apply, in order: the installed version of the proxy package must be at least
     * APPSTORE, the ops value for "silentupgrade" must be exactly "1", and a listener, a true
     * mIsProxy and a valid device are all required. Passing all three disables the install button,
     * starts the countdown and passes the file to the listener with isProxy true.
     */
    private void autoInstallApkProxy() {
        // If the installed version is below APPSTORE, the attempt ends here and the dialog stays
        // on the plain success view with a working install button.
        if (ApplicationUtils.installedVersion(AppContext.getAppContext(), "com.sf.appstore") < APPSTORE) {
            return;
        }

        if (!"1".equals(getInstallProxyOps())) {
            return;
        }

        if (mUpdateCompleteListener != null && mIsProxy && DeviceUtils.installValidDevice()) {
            DigitalplatformLogUtils.d("####InstallProxy  proxy start");
            tvDescription.setText(ResUtil.getString(R.string.courier_main_download_finish_autoinstall_tip));

            tvInstallApk.setEnabled(false);
            timer();

            String filePath = DOWNLOAD_FILE_PATH + uploadSdkBean.getApkSaveName();
            mUpdateCompleteListener.complete(filePath, mIsProxy);
            SfGatherBiz.traceInstallProxyEvent(0);
        }
    }

    /**
     * Returns an empty string when no config row exists. That never equals "1", so a missing
     * config disables the automatic install.
     */
    private String getInstallProxyOps() {
        DispositionMsgDto msg = OPSConfigUtils.queryOpsValueForAppAndKeySync("silentupgrade");
        if (msg == null) return "";
        return msg.dispositionContent;
    }

    /**
     * Polls every five seconds on the scheduler from SchedulerHelper. If proxySuccess is still
     * false at a tick, it falls back to a regular install by clearing mIsProxy, stopping the
     * countdown and passing the file to the listener with isProxy false.
     */
    private void checkProxy() {
        //检测安装代理是否成功
        mCheckDisposa = Observable
                .interval(5, TimeUnit.SECONDS)
                .compose(SchedulerHelper.<Long>applyObservableScheduler())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!proxySuccess) {
                            DigitalplatformLogUtils.d("####InstallProxy  proxy faild，走原来逻辑");
                            mIsProxy = false;
                            mDisposable.dispose();
                            mDisposable = null;

                            if (mUpdateCompleteListener != null) {
                                String filePath = DOWNLOAD_FILE_PATH + uploadSdkBean.getApkSaveName();
                                mUpdateCompleteListener.complete(filePath, mIsProxy);
                            }
                        }
                    }
                });
    }

    /**
     * Emits 0 through COUNTDOWN_TIME at one-second spacing with no initial delay; with 30, the
     * label shows 30, 29, … 0. On completion the proxy is treated as failed: mIsProxy is cleared
     * and the button is re-enabled so the user can install manually.
     */
    private void timer() {
        mDisposable = Flowable
                .intervalRange(0, COUNTDOWN_TIME + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvInstallApk.setText("正在安装(" + (COUNTDOWN_TIME - aLong) + ")");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mIsProxy = false;
                        tvInstallApk.setEnabled(true);
                        tvInstallApk.setText("安装");

                        tvDescription.setText(ResUtil.getString(R.string.courier_main_install_failed_retry_tip));
                    }
                })
                .subscribe();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * After the window closes, the listener reference is dropped and the countdown is disposed. A
     * pending countdown therefore cannot update the views or reach the listener after dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (mUpdateCompleteListener != null) {
            mUpdateCompleteListener = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void setUploadSdkBean(UploadSdkBean sdkBean) {
        this.uploadSdkBean = sdkBean;
    }

    /**
     * The stream from downloadNewApk runs on the io scheduler. Its progress values, error and
     * completion are delivered on the main thread so they can touch views.
     */
    private void downLoadApk() {

        uploadSdkBean.downloadNewApk(DOWNLOAD_FILE_PATH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        showUpdatingView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showDownLoadFailedView();
                    }

                    @Override
                    public void onComplete() {
                        showDownLoadSuccessView();
                    }
                });
    }

    /**
     * Installs the downloaded file directly, bypassing the listener. It returns quietly when the
     * file is missing and swallows any exception from the install call.
     */
    public void installApk() {
        try {
            String filePath = DOWNLOAD_FILE_PATH + uploadSdkBean.getApkSaveName();
            File file = new File(filePath);
            if (!file.exists()) return;

            FileUtils.installApkSecond(AppContext.getAppContext(), filePath);
        } catch (Exception ignored) {
        }

    }

    /**
     * May be called more than once for the same file: with true by the automatic path, then with
     * false by a manual click, the countdown fallback or the proxy check.
     */
    public interface UpdateAppListener {

        /**
         * @param filePath 文件路径
         * @param isProxy 是否走的安装代理
         */
        void complete(String filePath, boolean isProxy);
    }


    private void initView() {

    }


}
