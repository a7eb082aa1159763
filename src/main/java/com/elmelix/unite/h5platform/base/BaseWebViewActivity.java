/*
 * Hosts an H5 page in a NativeWebView under a WebViewTopBar and connects it to native features: a
 * JsBridge with named actions, Bluetooth printing, a login ticket request and file uploads.
 * onCreate runs a fixed order: it unregisters the scan module, shows a progress dialog, finds the
 * views, wires the toolbar, then builds the WebView with its clients, cookie settings, bridge
 * actions and printer listeners. Native results reach the page by loading "javascript:" URLs on
 * the UI thread. A file chooser request is held in one of two ValueCallback fields until the
 * upload dialog, camera or image picker answers it through pictureActivityResult and
 * uploadMessage, which clear the held callback. onDestroy tears everything down, re-registers the
 * scan module and reports through isLoadSuccess whether the page loaded.
 */
package com.elmelix.unite.h5platform.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.caldalor.scan.b.QuickScanRegister;
import com.sf.pr.core.component.remote.RouterBean;
import com.sf.utils.GsonUtils;
import com.elmelix.camera.CameraActivity;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnBluetoothServiceListener;
import com.elmelix.printer.bluetooth.OnScanDeviceListener;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.component.base.ComponentRouterHelper;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.h5platform.IJsLoginCallBack;
import com.elmelix.unite.h5platform.IPrinterBluetoothCallBack;
import com.elmelix.unite.h5platform.databinding.ActivityWebViewBinding;
import com.elmelix.unite.h5platform.tencent.WBH5FaceVerifySDK;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.IWebCallBack;
import com.elmelix.unite.h5platform.web.JSInterface;
import com.elmelix.unite.h5platform.widget.NativeWebView;
import com.elmelix.unite.h5platform.widget.UploadImageDialog;
import com.elmelix.unite.h5platform.widget.WebViewTopBar;
import com.elmelix.unite.updatemodule.microserver.update.IJsTicketCallBack;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;
import com.elmelix.webviewservice.entity.JsH5ToPluginEntity;
import com.elmelix.webviewservice.entity.JsLoginCallBackEntity;
import com.elmelix.webviewservice.iml.JsCall;
import com.elmelix.webviewservice.iml.JsDeviceInfo;
import com.elmelix.webviewservice.iml.JsH5ToPlugin;
import com.elmelix.webviewservice.iml.JsLogin;
import com.elmelix.webviewservice.iml.JsMapLocation;
import com.elmelix.webviewservice.iml.JsPlayRecordInfo;
import com.elmelix.webviewservice.iml.JsRecordInfo;
import com.elmelix.webviewservice.iml.JsSelectPhoto;
import com.elmelix.webviewservice.iml.JsShowBar;
import com.elmelix.webviewservice.iml.JsStopRecordInfo;
import com.elmelix.webviewservice.iml.JsTakePhoto;
import com.elmelix.webviewservice.iml.JsUpLoadFile;
import com.elmelix.webviewservice.iml.JsVoice;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity 顶部带 topbar 的 WebView 页面
 */

public abstract class BaseWebViewActivity extends BaseActivity<ActivityWebViewBinding>
    implements IWebCallBack, IPrinterBluetoothCallBack, IJsLoginCallBack, OnScanDeviceListener {


    /**
     * Created in initWebView, so it is null until then; the ICON_BACK handler checks for that.
     */
    protected NativeWebView mComWebView;
    /**
     * Container found by the layout id web; the WebView is inserted at index 0 and fills it.
     */
    protected FrameLayout webViewContent;
    /**
     * Fallback page loaded by loadLocalUrlWhenError; an empty value turns that fallback off.
     */
    protected String mLocalUrl = "about:blank";
    protected boolean mFinishShowTitle = false;
    protected String rightText;
    /**
     * 拦截跳转
     */
    private ArrayList<String> mNativeProls = new ArrayList<>();
    /**
     * Handed to initWebSettings when initWebView runs, so entries must be in place before onCreate
     * reaches that step.
     */
    protected HashMap<String, JSInterface> jsInterfaces = new HashMap<>();
    protected StringBuilder url;
    /**
     * Set by the error paths and the 404 title check; onDestroy reads it first, so any failure is
     * reported even if the WebView later finished another page.
     */
    private boolean loadFailed = false;
    protected WebViewTopBar mToolbar;
    protected String titleName;
    /**
     * Singleton bound to this activity in initWebView; destroyed and nulled in onDestroy.
     */
    private JsBridge mJsBridge = null;
    protected String mCookie = "";
    /**
     * Request code for CameraActivity; pictureActivityResult matches it to read the "path" extra.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Request code for the image picker; pictureActivityResult matches it to read the picked Uris.
     */
    public static final int IMAGE_PIKER_REQUEST_CODE = 3;
    protected CommDialogPrompt progressDialog;
    private UploadImageDialog mUploadDialog;
    /**
     * Pending callback from the openFileChooser overloads, which take a single Uri.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes an array; uploadMessage answers this
     * one first when both are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Sets the title and maps toolbar taps: back walks the WebView history and finishes only when
     * no history is left, close always finishes, and the right text goes to the subclass.
     */
    protected void initToolbar() {
        mToolbar.setTitle(titleName);
        mToolbar.setTabClickListener(new WebViewTopBar.onTabClick() {
            @Override
            public void onClick(WebViewTopBar.IconType iconType) {
                switch (iconType) {
                    case ICON_BACK:
                        // A back tap before initWebView has run is ignored.
                        if (null == mComWebView) {
                            return;
                        }
                        if (mComWebView.canGoBack()) {
                            mComWebView.goBack();
                        } else {
                            finish();
                        }
                        break;
                    case ICON_CLOSE:
                        finish();
                        break;
                    case TEXT_RIGHT:
                        rightTextClick();
                        break;
                    default:
                        break;

                }
            }
        });

    }

    /**
     * Asset file name; any request whose URL contains it is answered from the app's assets.
     */
    protected static final String SGSAPP_BASEJS = "sgsapp_base.js";

    /**
     * Request code for the system prompt that turns Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * Called from onPageFinished before the progress dialog is dismissed, including for the
     * fallback page.
     */
    public abstract void pageFinish();

    public abstract void loginError();

    /**
     * Called once from onDestroy with the final load result.
     */
    public abstract void isLoadSuccess(boolean loadSuccess);

    /**
     * Called from onPageStarted for every page load.
     */
    public abstract void pageStart();

    /**
     * Called when the toolbar's right text is tapped.
     */
    public abstract void rightTextClick();

    public abstract void showH5();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; onDestroy registers the scan module again.
        fixScanModule();
        // Keeps the keyboard hidden at start and resizes the layout when it appears, so inputs in
        // the page stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // initView must come before initToolbar and initWebView, which use mToolbar and
        // webViewContent.
        initNativeProl();
        // The dialog stays up until onPageFinished or onReceivedError dismisses it.
        showProgressDialog();
        initView();
        initToolbar();
        initWebView();

    }

    /**
     * 取消扫码模块注册
     */

    private void fixScanModule() {
        try {
            // Any exception, such as when nothing was registered, is only logged so the page still
            // opens.
            QuickScanRegister.getInstance(this).unRegister();
        } catch (Exception e) {
            H5LogUtil.d("QuickScanRegister do not register");
        }
    }

    private void initNativeProl() {
        // The only prefix checked by needInterceptProl; URLs starting with it leave the WebView.
        mNativeProls.add("cotp://");
    }


    public void showProgressDialog() {
        // Each call builds a new dialog and replaces the field, so dissmissProgressDialog only
        // reaches the latest one.
        progressDialog = new CommDialogPrompt(this);
        progressDialog.resetProgressColor();
        progressDialog.setTextTip(ResUtil.getString(R.string.text_loading));
        progressDialog.showProgress(ResUtil.getString(R.string.text_loading), true);
    }

    public void dissmissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismissProgress();
        }
    }

    protected void initWebView() {
        // Built in code rather than inflated, then attached at index 0 of webViewContent with full
        // width and height.
        mComWebView = new NativeWebView(this);
        mComWebView.attachParentLyt(webViewContent, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mComWebView.initWebSettings(jsInterfaces);
        // The inner WebViewClient below, not the framework class, handles routing, error fallback
        // and asset injection.
        mComWebView.setWebViewClient(new WebViewClient());
        mComWebView.setWebChromeClient(new BaseWebChromeClient());
        mComWebView.setVisibility(View.VISIBLE);
        mComWebView.requestFocus();
        // Third-party cookies need the per-WebView switch added in API 21; older versions only get
        // the global setAcceptCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(mComWebView, true);
        CookieManager.getInstance().setAcceptCookie(true);
        // init binds the shared bridge to this activity and WebView; each addJsAction maps an
        // action name the page sends to the class that handles it.
        mJsBridge = JsBridge.getInstance();
        mJsBridge.init(this, mComWebView)
            .addJsAction("call", JsCall.class)
            .addJsAction("jslogin", JsLogin.class)
            .addJsAction("selectphoto", JsSelectPhoto.class)
            .addJsAction("takephoto", JsTakePhoto.class)
            .addJsAction("deviceinfo", JsDeviceInfo.class)
            .addJsAction("startrecord", JsRecordInfo.class)
            .addJsAction("playrecord", JsPlayRecordInfo.class)
            .addJsAction("stoprecord", JsStopRecordInfo.class)
            .addJsAction("voicebyandroid", JsVoice.class)
            .addJsAction("jsUpLoadFile", JsUpLoadFile.class)
            .addJsAction("isShowBar", JsShowBar.class)
            .addJsAction("jsh5toplugin", JsH5ToPlugin.class)
            .addJsAction("mapLocation", JsMapLocation.class);

        //添加打印组件
        initBluetooth();
    }


    @Override
    protected void initView() {
        // Fully qualified R, because the imported R belongs to another module and lacks these ids.
        webViewContent = findViewById(com.elmelix.unite.h5platform.R.id.web);
        mToolbar = findViewById(com.elmelix.unite.h5platform.R.id.toolBar);
    }

    public abstract String getHostUrl();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.elmelix.unite.h5platform.R.layout.activity_web_view;
    }



    /**
     * Loads mLocalUrl over the failed page, shows the toolbar if a title exists and marks
     * loadFailed; errorCode is only logged. With an empty mLocalUrl nothing happens here.
     */
    public void loadLocalUrlWhenError(WebView webView, int errorCode) {
        H5LogUtil.v("BaseWebViewActivity，loadLocalUrlWhenError,errorCode=%s", String.valueOf(errorCode));
        if (!TextUtils.isEmpty(mLocalUrl)) {
            webView.loadUrl(mLocalUrl);
            showTitle();
            loadFailed = true;
            H5LogUtil.v("BaseWebViewActivity，加载本地=%s", mLocalUrl);
        }

    }


    @Override
    public void callBackJS(int cbId, String parameters) {
        // A cbId of 0 means the page expects no answer, so nothing is sent.
        if (cbId == 0) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameters go in as a raw JS expression, not a quoted string. For example,
                // cbId 5 with {"ok":1} gives javascript:window.__nativeCallBack(5,{"ok":1}), so
                // the text must already be valid JS such as JSON.
                final String url = "javascript:window.__nativeCallBack(" + cbId + "," + parameters + ")";
                mComWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void fireEvent(final String eventName, final String eventParameters) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both values are placed inside single-quoted JS strings; for example,
                // ("resume","1") gives fireEvent('resume','1').
                mComWebView.loadUrl(String.format("javascript:window.SgsAppWebEvent.fireEvent('%s','%s')", eventName, eventParameters));
            }
        });
    }


    public void isShowBar(final boolean isShow) {
        // Views may only be changed on the UI thread, so the change is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToolbar != null) {
                    if (isShow) {
                        mToolbar.setVisibility(View.VISIBLE);
                    } else {
                        mToolbar.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    public void gotoPlugin(JsH5ToPluginEntity jsBarCallEntity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds a startExtraApp router request that carries the entity's task id, service
                // id in ext1 and payload in ext3, then sends it to the digitalPlatform component.
                RouterBean routerBean = new RouterBean.Builder("startExtraApp").setContext(BaseWebViewActivity.this).build();
                routerBean.setTaskId(jsBarCallEntity.getData().getTastId());
                routerBean.setExt1(jsBarCallEntity.getData().getServiceId());
                routerBean.setExt3(jsBarCallEntity.getData().getPaload());
                ComponentRouterHelper.getInstance().call("digitalPlatform", routerBean);
            }
        });

    }

    /**
     * 获取动态basejs;
     *
     * @return 动态js
     */
    private WebResourceResponse getBaseJSWebResource() {
        WebResourceResponse localResource = null;
        try {
            // Opens a fresh asset stream on each call, because the WebView reads and consumes the
            // stream of each response.
            localResource = new WebResourceResponse("application/x-javascript", "utf-8", getAssets().open(SGSAPP_BASEJS));
        } catch (IOException e) {
            // On IOException the result stays null and the callers fall back to a normal network
            // load.
            H5LogUtil.e(e);
        }
        return localResource;
    }


    /**
     * 是否要拦截
     */
    public boolean needInterceptProl(@NonNull String url) {
        // Prefix match only; a URL that starts with the registered prefix returns true, and an
        // https URL returns false.
        for (String prol : mNativeProls) {
            if (url.startsWith(prol)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void finishActivity() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public WebView getWebView() {
        return mComWebView;
    }



    protected void showTitle() {
        // The toolbar is shown only when there is a title to display.
        if (null != mToolbar && !TextUtils.isEmpty(titleName)) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    //***************************************打印***************************************//
    private BluetoothManager mBluetoothManage;
    /**
     * Saved printers from the last search; onFoundDevice uses it to skip repeats and ignores
     * discoveries until a search has run.
     */
    private List<PrinterInfo> mScannedPrinters;
    /**
     * Set when a print is sent and cleared only in onPrintCompleteState, so repeated taps send one
     * job.
     */
    private boolean isPrint = false;    //不能多次点击打印

    /**
     * 初始化蓝牙打印
     */
    private void initBluetooth() {
        // Shared manager; the receiver and listeners registered here are removed in onDestroy.
        mBluetoothManage = BluetoothManager.getInstance();
        mBluetoothManage.registerAutoPairedReceiver(this);  //注册蓝牙连接
        mBluetoothManage.setOnScanDeviceListener(this);    //设置扫描监听
        mBluetoothManage.setOnBluetoothServiceListener(mOnBluetoothServiceListener);    //设置打印监听
    }

    /***
     * 扫描设备
     */
    @Override
    public void searchBluetoothPrinters() {
        //查询已添加的打印机
        mScannedPrinters = PrinterIni.getAddedPrinters();
        // Saved printers are sent to the page at once, before discovery finds any new devices.
        if (null != mScannedPrinters && !mScannedPrinters.isEmpty()) {
            for (PrinterInfo printerInfo : mScannedPrinters) {
                callBackScanBluetooth(printerInfo.getName(), printerInfo.getAddr());
            }
        }

        // 开启蓝牙或开始搜索
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If Bluetooth is off, only the system enable prompt is started; discovery does
                // not begin in that branch.
                if (!mBluetoothManage.isEnable()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    // A false return from doDiscovery is shown as a toast, and the page gets no
                    // list for that search.
                    boolean success = mBluetoothManage.doDiscovery();
                    if (!success) {
                        ToastUtils.showShort(BaseWebViewActivity.this, BaseWebViewActivity.this.getString(com.elmelix.unite.h5platform.R.string.bluetooth_scan_fail));
                    }
                }
            }
        });
    }

    @Override
    public void onDiscoveryFinished() {

    }

    @Override
    public void getJsTicket(String userId) {

        // A new MicroPluginLogin is made for each request, and its callback passes the ticket on
        // to callBackTicket.
        MicroPluginLogin microPluginLogin = new MicroPluginLogin();
        microPluginLogin.getJsTicket(userId, new IJsTicketCallBack() {
            @Override
            public void backJsTicket(String ticket) {
                //js返回结果
                callBackTicket(ticket);
            }
        });
    }

    private void callBackTicket(String ticket) {
        // The ticket is wrapped in a JsLoginCallBackEntity inside a HandleResult and posted on
        // RxBus; subscribers there deliver it to the page.
        HandleResult handleResult = new HandleResult();
        JsLoginCallBackEntity jsLoginCallBackEntity = new JsLoginCallBackEntity();
        jsLoginCallBackEntity.setUserIdAndTicket(ticket);
        handleResult.setData(jsLoginCallBackEntity);
        RxBus.getInstance().post(handleResult);
    }


    /**
     * 打印按钮点击
     *
     * @param address     蓝牙地址
     * @param printerInfo 打印数据
     */
    @Override
    public void bluetoothPrint(String address, final String printerInfo) {
        H5LogUtil.d("bluetoothPrint()-----addrs: " + address);
        // Returns at once if either the manager or this activity reports a print in progress.
        if (mBluetoothManage.isPrinting() || isPrint) {    //正在打印
            return;
        }
        // Set before sendData so a second call made while this one is sending is rejected.
        isPrint = true;
        List<String> list = new ArrayList<>();
        // The print payload is sent as a one-item list of raw text.
        list.add(printerInfo);
        mBluetoothManage.sendData(address, list, true);
    }

    /**
     * 蓝牙扫描结果回调
     *
     * @param name 设备名
     * @param addr mac地址
     */
    private void callBackScanBluetooth(final String name, final String addr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both values are escaped because they sit inside single-quoted JS strings; a name
                // like O'Neil becomes 'O\'Neil' instead of ending the string early.
                mComWebView.loadUrl("javascript:sgsApp_native_bluetoothPrintersList('" + escapeJsString(name) + "','" + escapeJsString(addr) + "')");
            }
        });
    }

    /**
     * 转义放入 JS 单引号字符串中的文本
     */
    private static String escapeJsString(String value) {
        // A null value stays null, and the concatenation then writes the word null into the JS
        // call.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, otherwise the ones added for quotes would be doubled
        // again; a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 打印完成后回调
     *
     * @param printResult 打印结果
     */
    private void callPrintStatus(final int printResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric state is sent as a quoted string; state 3 gives
                // sgsApp_native_printResult('3').
                mComWebView.loadUrl("javascript:sgsApp_native_printResult('" + printResult + "')");
            }
        });
    }

    /***
     * 扫描结果监听
     */
    @Override
    public void onFoundDevice(PrinterInfo printerInfo) {
        // Discoveries before the first searchBluetoothPrinters call are dropped.
        if (null == mScannedPrinters) {
            return;
        }

        for (PrinterInfo pInfo : mScannedPrinters) {
            // Skips a device whose address contains a saved printer's address, so printers already
            // sent from the saved list are not sent twice.
            if (printerInfo.getAddr().contains(pInfo.getAddr())) {
                return;
            }
        }

        // 将扫描到的设备的信息封好设备名字和地址发给前端
        callBackScanBluetooth(printerInfo.getName(), printerInfo.getAddr());
    }

    /**
     * 打印操作监听
     */
    private OnBluetoothServiceListener mOnBluetoothServiceListener = new OnBluetoothServiceListener() {
        @Override
        public void onPrintState(int state) {

        }

        @Override
        public void onPrintCompleteState(int state, boolean isWantCloseConnect) {
            H5LogUtil.d("OnBluetoothServiceListener-----onPrintCompleteState()-----state: " + state + ", isWantCloseConnect: " + isWantCloseConnect);
            if (null != mBluetoothManage) {
                // The socket is closed after each job, so every print opens a new connection.
                mBluetoothManage.closeSocketConnent();   //关闭打印连接
                callPrintStatus(state);
            }

            // Cleared even when the manager is already null after onDestroy, so the guard never
            // stays stuck.
            isPrint = false;
        }

        @Override
        public void onPrintProgressUpdate(int sendStatus, int printCurrCount, int printSumCount, int delayedTime, String currDevName, String currDevUuid) {
            H5LogUtil.d("OnBluetoothServiceListener-----onPrintProgressUpdate()-----sendStatus: " + sendStatus + ", printCurrCount: "
                + printCurrCount + ", printSumCount: " + printSumCount + ", delayedTime: " + delayedTime);
            // Each progress update is also reported, so the page may receive several states before
            // the final one from onPrintCompleteState.
            callPrintStatus(sendStatus);
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the unregister done in fixScanModule during onCreate.
        QuickScanRegister.getInstance(this).register();
        if (null != mComWebView) {
            // The WebView is detached from its parent before destroy.
            ViewParent vp = mComWebView.getParent();
            if (null != vp) {
                ((ViewGroup) vp).removeView(mComWebView);
            }

            mComWebView.stopLoading();
            // Turning off JavaScript and clearing history and views stops the page from running
            // more script during teardown.
            mComWebView.getSettings().setJavaScriptEnabled(false);
            mComWebView.clearHistory();
            mComWebView.clearView();
            mComWebView.removeAllViews();

            try {
                // Exceptions from destroy are only logged so the rest of onDestroy still runs.
                mComWebView.destroy();
            } catch (Exception e) {
                H5LogUtil.e(e);
            }
        }

        //关闭蓝牙连接
        if (null != mBluetoothManage) {
            // Listeners are removed and the field nulled, so late print callbacks skip
            // closeSocketConnent.
            mBluetoothManage.stopDiscovering();
            mBluetoothManage.removeOnScanDeviceListener(this);
            mBluetoothManage.unRegisterAutoPairedReceiver(this);
            mBluetoothManage.removeOnBluetoothServiceListener(mOnBluetoothServiceListener);
            mBluetoothManage = null;
        }

        // loadFailed wins; otherwise the WebView's own load result decides, and a page still
        // loading counts as failed.
        if (loadFailed) {//加载失败，直接给出结果
            isLoadSuccess(false);
        } else {
            if (mComWebView.getLoadResult()) {//加载完成
                isLoadSuccess(true);
            } else {//加载中或者失败
                isLoadSuccess(false);
            }
        }
        // The bridge is destroyed last, just before super.onDestroy.
        if (null != mJsBridge) {
            mJsBridge.destroy();
            mJsBridge = null;
        }
        super.onDestroy();
    }



    /**
     * 通知 H5 当前系统为 Android
     */
    public void sgsApp_system() {
        // The page must define sgsApp_system; the platform is passed as the string 'Android'.
        mComWebView.loadUrl("javascript:sgsApp_system('Android')");
    }

    /**
     * 刷新标题
     */
    public void refreshTitle(final String title) {
        // An empty title is ignored and the current one is kept.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Stored in the field so a later showTitle call sees the new title too.
        titleName = title;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mToolbar) {
                    mToolbar.setTitle(titleName);
                    mToolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void canGoBack(boolean canBack) {

    }

    /**
     * Uses the default handling for JS dialogs and console messages, sends file chooser requests
     * to the upload flow and treats a 404 title as a load failure.
     */
    public class BaseWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Not an override: these signatures are outside the public WebChromeClient API, but older
         * WebView versions call them for file inputs.
         */
        public void openFileChooser(ValueCallback<Uri> uriValueCallback, String type) {
            H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----3.0+");
            // The face-verify helper gets the request first; if it handles it, the callback is not
            // stored here.
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uriValueCallback, type, BaseWebViewActivity.this)) {
                return;
            }
            uploadMessage = uriValueCallback;
            showUploadDialog();
        }

        public void openFileChooser(ValueCallback<Uri> uriValueCallback, String type, String capture) {
            H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----4.1+");
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uriValueCallback, type, BaseWebViewActivity.this)) {
                return;
            }
            uploadMessage = uriValueCallback;
            showUploadDialog();
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----5.0+");

            // Returning true means this client now owns filePathCallback and must answer it, even
            // with null.
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, BaseWebViewActivity.this, fileChooserParams)) {
                return true;
            }

            uploadMessageAboveL = filePathCallback;
            // The first accept type containing "video" sends the request to
            // JsSelectPhoto.videoSelect with count 1 and request code 10004, skipping the upload
            // dialog.
            for (String type : fileChooserParams.getAcceptTypes()) {
                H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----5.0+\n type: %s\n", type);
                if (type.contains("video")) {
                    JsSelectPhoto.videoSelect(BaseWebViewActivity.this, 1, 10004);
                    return true;
                }
            }
            showUploadDialog();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Trimmed and compared without case, so "404 Not Found" matches; the body is cleared
            // and the fallback loaded, and loadFailed is set even when no fallback exists.
            if (!TextUtils.isEmpty(title) && title.trim().equalsIgnoreCase("404 not found")) {
                webView.loadUrl("javascript:document.body.innerHTML=\"\"");
                loadLocalUrlWhenError(webView, 0);
                loadFailed = true;
            }
        }
    }

    /**
     * Shadows the framework name; shouldOverrideUrlLoading keeps every navigation in this WebView
     * except the intercepted prefixes.
     */
    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (needInterceptProl(url)) {
                    try {
                        // Intercepted URLs go to the system through ACTION_VIEW; if no app can
                        // handle one, the exception is logged and the WebView still does not load
                        // it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        H5LogUtil.e(e);
                    }
                    return true;
                }
            }
            // All other URLs, including an empty one, are loaded here, and returning true stops
            // the default handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageStart();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            H5LogUtil.v("BaseWebViewActivity，onReceivedError");
            // Clears the error page, dismisses the dialog and marks the failure before the
            // fallback is loaded.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            dissmissProgressDialog();
            loadFailed = true;
            loadLocalUrlWhenError(view, errorCode);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Also fires after the fallback page loads, so pageFinish can run after a failure.
            pageFinish();
            dissmissProgressDialog();
            H5LogUtil.v("BaseWebViewActivity，onPageFinished");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the request, so pages with certificate problems do not load.
            handler.cancel();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            // The framework default forwards main-frame errors to the older onReceivedError above,
            // which runs the fallback.
            super.onReceivedError(webView, request, error);
        }


        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Matches the asset name anywhere in the URL, on any host; if the asset cannot be
            // opened, the request goes to the network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl() != null && request.getUrl().toString().contains(SGSAPP_BASEJS)) {
                WebResourceResponse mWebResourceResponse = getBaseJSWebResource();
                if (mWebResourceResponse != null) {
                    H5LogUtil.v("BaseWebViewActivity，动态注入");
                    return mWebResourceResponse;
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Older form of the method for pre-21 versions, with the same matching.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            if (url != null && url.contains(SGSAPP_BASEJS)) {
                WebResourceResponse mWebResourceResponse = getBaseJSWebResource();
                if (mWebResourceResponse != null) {
                    H5LogUtil.v("BaseWebViewActivity，动态注入");
                    return mWebResourceResponse;
                }
            }
            return super.shouldInterceptRequest(webView, url);
        }
    }

    /**
     * The dialog is built once and reused; each action closes it before continuing.
     */
    private void showUploadDialog() {
        if (mUploadDialog == null) {
            mUploadDialog = new UploadImageDialog(this);
            mUploadDialog.setOnUploadActionListener(new UploadImageDialog.OnUploadActionListener() {
                @Override
                public void actionTakePhoto() {
                    dismissUploadDialog();
                    try {
                        Intent intent = new Intent(BaseWebViewActivity.this, CameraActivity.class);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    } catch (Exception e) {
                        H5LogUtil.e(e);
                    }
                }

                @Override
                public void actionPhotoAlbum() {
                    dismissUploadDialog();
                    toImagePicker();
                }

                @Override
                public void actionCancel() {
                    dismissUploadDialog();
                    // Cancel answers the pending callback with null so the page can open the
                    // chooser again.
                    uploadMessage(null);
                }
            });
        }
        // Touching outside cannot close the dialog, so the pending callback is not left unanswered
        // that way.
        mUploadDialog.setCanceledOnTouchOutside(false);
        if (!mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }

    private void dismissUploadDialog() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    private void toImagePicker() {
        // Single image picker, portrait, no capture; the result comes back with
        // IMAGE_PIKER_REQUEST_CODE.
        Matisse.from(this)
            .choose(MimeType.ofImageNormal(), false)
            .countable(true)
            .capture(false)
            .maxSelectable(1)
            .spanCount(4)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(new GlideEngine())
            .showSingleMediaType(true)
            .originalEnable(false)
            .maxOriginalSize(30)
            .autoHideToolbarOnSingleTap(true)
            .forResult(IMAGE_PIKER_REQUEST_CODE);
    }

    /**
     * Takes activity-result arguments; answers the pending file chooser with files from the camera
     * or the picker.
     */
    protected void pictureActivityResult(int requestCode, int resultCode, Intent data) {
        // With no pending callback there is nothing to answer.
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return;
        }

        Uri[] resultArr = null;

        // Any result other than RESULT_OK leaves resultArr null, so the callback gets null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    String path = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(path)) {
                        List<String> result = GsonUtils.json2Array(path, String.class);
                        if (result != null && result.size() > 0) {
                            resultArr = new Uri[result.size()];
                            for (int i = 0; i < result.size(); i++) {
                                String realPath = result.get(i);
                                H5LogUtil.d("realPath %s", realPath);
                                Uri uri = Uri.fromFile(new File(realPath));
                                H5LogUtil.d("realUri %s", uri.toString());
                                resultArr[i] = uri;
                            }
                        }
                    }
                    break;
                case IMAGE_PIKER_REQUEST_CODE:
                    // The picked Uris are copied into the array as they are.
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && !uris.isEmpty()) {
                        resultArr = new Uri[uris.size()];
                        H5LogUtil.d("addFeecback uri size:" + uris.size());
                        for (int i = 0; i < uris.size(); i++) {
                            resultArr[i] = uris.get(i);
                        }
                    }
                default:
            }
        }
        // Always called, so the pending callback is answered and cleared even when no file was
        // chosen.
        uploadMessage(resultArr);
    }

    public void uploadMessage(Uri[] resultArr) {
        // The array callback gets every Uri; the single-Uri callback gets only the first, and the
        // array one wins when both are set.
        if (resultArr != null && resultArr.length > 0) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(resultArr);
                uploadMessageAboveL = null;
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(resultArr[0]);
                    uploadMessage = null;
                }
            }
        } else {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

        }
    }
}
