/*
 * Exposes native Android functions to pages in a WebView through @JavascriptInterface methods. The
 * constructor reads an asset properties file that maps names to class names, instantiates each
 * class as a JSInterface into jsMap, and attachInterfaces can add more; run() later dispatches
 * page calls by that name on the UI thread. Getter methods wrap their result in an H5DataBean of
 * (success flag, payload) serialized by the shared Gson, turning exceptions into a false/null
 * reply. Many methods act only when the context is an Activity or implements a host callback
 * interface, and otherwise do nothing. loadResult is set by the page and read back by the host
 * through getLoadResult.
 */
package com.elmelix.unite.h5platform;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.unite.artemis.util.PhoneInfoUtil;
import com.elmelix.unite.business.analytics.SfGatherManager;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.HandlerUtil;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.h5platform.base.BaseWebViewActivity;
import com.elmelix.unite.h5platform.bean.H5AppVersionBean;
import com.elmelix.unite.h5platform.bean.H5DataBean;
import com.elmelix.unite.h5platform.bean.H5LocationInfo;
import com.elmelix.unite.h5platform.bean.H5PhoneInfoBean;
import com.elmelix.unite.h5platform.bean.H5PrinterBean;
import com.elmelix.unite.h5platform.bean.H5SGSTokenBean;
import com.elmelix.unite.h5platform.bean.H5TokenBean;
import com.elmelix.unite.h5platform.bean.H5UserInfo;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.IWebCallBack;
import com.elmelix.unite.h5platform.web.JSInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 封装了所有支持 h5 调用原生的方法，具体方法说明 可参考 NativeBridgeInterface
 */
public class NativeBridge implements NativeBridgeInterface {

    /**
     * Shared serializer for every JSON reply, so the page always receives a string, even when a
     * getter fails.
     */
    Gson gson = new Gson();

    /**
     * 存放 js 接口实例，key 为配置中的接口名
     */
    public HashMap<String, JSInterface> jsMap = new HashMap<>();

    /**
     * The runtime type of this context decides which methods do anything: it is cast to Activity,
     * BaseWebViewActivity, IWebCallBack and the printer and login callback interfaces.
     */
    private Context mContext;

    /**
     * Loading the config here fills jsMap before any page can call run; entries attached later
     * with the same key replace these.
     */
    public NativeBridge(Context context) {
        this.mContext = context;
        readConfigurationFromAsset();
    }

    /**
     * 添加 js 接口实例到 HashMap
     *
     * @param params js 接口实例
     */
    public void attachInterfaces(HashMap<String, JSInterface> params) {
        // A null or empty map is ignored, and putAll lets an attached instance win over a config
        // entry with the same key.
        if (!CollectionUtils.isEmpty(params)) {
            jsMap.putAll(params);
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_system() {
        try {
            return gson.toJson(new H5DataBean(true, "Android"));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public void sgsApp_setTitle(String title) {
        if (mContext == null) return;
        // Only a BaseWebViewActivity host can show the title; other contexts ignore the call.
        if (!(mContext instanceof BaseWebViewActivity)) return;
        // An empty title is logged and dropped, so the current title stays.
        if (TextUtils.isEmpty(title)) {
            H5LogUtil.d("NativeBridge\n" +
                    " sgsApp_setTitle:::title = %s", title);
            return;
        }
        ((BaseWebViewActivity) mContext).refreshTitle(title);
    }

    @Override
    @JavascriptInterface
    public String sgsApp_scanCode(String regular, String title) {
        // Every path returns null; the scan result is not returned here but comes back to the
        // activity's onActivityResult under request code 0x1000.
        if (mContext == null) return null;
        if (!(mContext instanceof Activity)) return null;
        // Without a validation rule the scanner is never opened and a toast tells the user the
        // rule is empty.
        if (TextUtils.isEmpty(regular)) {
            ToastUtils.showShort(mContext, "校验规则为空");
            return null;
        }
        // The scanner is started by action string, so whichever activity declares this action in
        // its intent filter receives it.
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_title", title);
        intent.putExtra("scan_regular", regular);
        intent.putExtra("scan_new_interface", true);//表示用新的h5调用，默认为旧h5调用
        ((Activity) mContext).startActivityForResult(intent, 0x1000);
        return null;
    }

    @Override
    @JavascriptInterface
    public String sgsApp_scanCode(boolean checkCode) {
        // Opens the same scanner as the two-argument overload but with no rule or title and the
        // new-interface flag false, exactly as scanMaterial does.
        if (mContext == null) return null;
        if (!(mContext instanceof Activity)) return null;
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_new_interface", false);//表示旧h5调用
        ((Activity) mContext).startActivityForResult(intent, 0x1000);
        return null;
    }

    @JavascriptInterface
    public String sgsApp_getLocationInfo() {
        CourierLocationBean bean = CourierLocationManager.getInstance().getLocationBean();
        // Location counts as present only when the longitude parses to a nonzero number; for
        // example "113.9" gives a success reply, while "" or "0" fall back to 0d and give
        // false/null.
        if (NumberParseUtils.parseDouble(bean.getLongitude(), 0d) != 0) {
            H5LocationInfo h5LocationInfo = new H5LocationInfo(bean.getLocationTime(), bean.getLongitude(), bean.getLatitude(), bean.getAltitude(), bean.getType());
            return gson.toJson(new H5DataBean(true, h5LocationInfo));
        }
        return gson.toJson(new H5DataBean(false, null));
    }

    @Override
    @JavascriptInterface
    public void sgsApp_startAct(String componentName) {
        // The string is set as an intent action, not a class name, so it must match an action
        // declared by the target activity.
        Intent intent = new Intent();
        intent.setAction(componentName);
        mContext.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void sgsApp_finishCurrentAct() {
        // Only an Activity host can be finished; any other context makes this a no-op.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Starts true and is only ever set false by isLoadSuccess; nothing here sets it back, so one
     * report marks the page as failed for the life of this bridge.
     */
    private boolean loadResult = true;

    /**
     * Whatever the name suggests, a page calling this marks its load as failed.
     */
    @Override
    @JavascriptInterface
    public void isLoadSuccess() {
        //网页加载错误，标志该页面未加载完成
        loadResult = false;
    }

    /**
     * 获取网页加载情况
     *
     * @return 网页是否加载成功
     */
    public boolean getLoadResult() {
        return loadResult;
    }

    @Override
    @JavascriptInterface
    public String sgsApp_getUserInfo() {
        try {
            // An exception while reading the user, including a NullPointerException from a null
            // bean, is logged and becomes a false/null reply.
            CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
            H5UserInfo h5UserInfo = new H5UserInfo(userInfoBean.getId(), userInfoBean.getUsername(),
                    userInfoBean.getDigitalMobile(), userInfoBean.getNetCode(),
                    userInfoBean.getAreaCode(), userInfoBean.getFullName());
            return gson.toJson(new H5DataBean(true, h5UserInfo));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_getToken() {
        try {
            // The two token getters differ only in source and wrapper: H5TokenManager with
            // H5TokenBean here, TokenManager with H5SGSTokenBean in sgsApp_getSGSToken.
            return gson.toJson(new H5DataBean(true, new H5TokenBean(H5TokenManager.getToken())));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_getSGSToken() {
        try {
            return gson.toJson(new H5DataBean(true, new H5SGSTokenBean(TokenManager.getToken())));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_getImei() {
        try {
            // The map is read by the keys "IMEI1", "IMEI2" and "MEID"; an absent key leaves that
            // field null, yet the reply is still marked successful.
            Map<String, String> imeiMap = PhoneInfoUtil.getImeiAndMeid(mContext);
            String imei1 = imeiMap.get("IMEI1");
            String imei2 = imeiMap.get("IMEI2");
            String meid = imeiMap.get("MEID");
            H5PhoneInfoBean phoneInfoBean = new H5PhoneInfoBean(imei1, imei2, meid);
            return gson.toJson(new H5DataBean(true, phoneInfoBean));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 返回当前打印机名称和mac地址，未设置时打开打印机设置页面
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getCurrentPrinterMacAddr() {
        try {
            String printerName = PrinterIni.getDefaultPrinterName();
            String printerAddr = PrinterIni.getDefaultPrinterAddr();
            // When either value is empty the printer settings page is opened, but the reply is
            // still a success carrying the empty values, so the page must check the fields itself.
            if (TextUtils.isEmpty(printerName) || TextUtils.isEmpty(printerAddr)) {
                Intent intent = new Intent("com.elmelix.unite.print.view.activity.PrinterSettingActivity");
                mContext.startActivity(intent);
            }
            H5PrinterBean printerBean = new H5PrinterBean(printerName, printerAddr);
            return gson.toJson(new H5DataBean(true, printerBean));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * Runs from the constructor; a missing or unreadable asset is logged and leaves props empty,
     * so jsMap starts empty.
     */
    private void readConfigurationFromAsset() {
        // 读取配置文件，获取 js 接口映射信息
        Properties props = new Properties();
        try {
            InputStream in = mContext.getResources().getAssets().open("sgsapp_jsbridge.properties");
            props.load(in);
        } catch (IOException ex) {
            H5LogUtil.e(ex);
        }
        // 动态加载对应的 JSInterface 定义类
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            // Each key is the name a page passes to run as args, and each value is a class name
            // instantiated through its no-argument constructor; a class that fails to load,
            // instantiate or cast is logged and skipped without stopping the rest.
            String key = (String) entry.getKey();
            String name = (String) entry.getValue();
            try {
                JSInterface jsi = (JSInterface) Class.forName(name).newInstance();
                jsMap.put(key, jsi);
            } catch (Exception ex) {
                H5LogUtil.e(ex);
            }
        }
    }

    /**
     * 供 js 页面使用的弹窗方法
     *
     * @param message        弹窗内容
     * @param isCommitSuccess 是否提交成功
     */
    @JavascriptInterface
    public void showDialog(final String message, final boolean isCommitSuccess) {
        new CustomDialogNew.Builder(mContext)
                .setTitle(ResUtil.getString(R.string.comui_tips))
                .setMessage(message)
                .setPositiveButton(ResUtil.getString(R.string.comui_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only after a successful submission is the page's reset() called, posted
                        // to the UI thread because the WebView must be touched there, and only
                        // when the host implements IWebCallBack.
                        if (isCommitSuccess) {
                            HandlerUtil.runUITask(new Runnable() {
                                @Override
                                public void run() {
                                    if (mContext instanceof IWebCallBack) {
                                        ((IWebCallBack) mContext).getWebView().loadUrl("javascript:reset()");
                                    }
                                }
                            });
                        }
                        // The dialog closes whether or not the reset was posted.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @JavascriptInterface
    public void finish() {
        // Same behaviour as sgsApp_finishCurrentAct, kept under a second name the page can call.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @JavascriptInterface
    public void run(String args, final String function, final String parameters, final int callBackId) {
        // args picks the JSInterface from jsMap, while function, parameters and callBackId pass
        // through unchanged; an empty args or function, or an unknown key, returns silently and no
        // callback is ever made.
        if (TextUtils.isEmpty(args) || TextUtils.isEmpty(function)) return;
        final JSInterface jsInterface = jsMap.get(args);
        if (jsInterface == null) {
            return;
        }

        // excute is posted to the UI thread because JavascriptInterface calls arrive on a separate
        // WebView thread.
        HandlerUtil.runUITask(new Runnable() {
            @Override
            public void run() {
                jsInterface.excute(mContext, function, parameters, callBackId);
            }
        });
    }

    /**
     * 条码扫描（旧h5调用）
     */
    @JavascriptInterface
    public void scanMaterial() {
        if (mContext == null) return;
        if (!(mContext instanceof Activity)) return;
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_new_interface", false);//表示旧h5调用
        ((Activity) mContext).startActivityForResult(intent, 0x1000);
    }

    @JavascriptInterface
    public void sgsApp_searchBluetoothPrinters() {
        // Printer search and printing are delegated to a host that implements
        // IPrinterBluetoothCallBack; with any other host the call is dropped without a reply.
        if (mContext instanceof IPrinterBluetoothCallBack) {
            ((IPrinterBluetoothCallBack) mContext).searchBluetoothPrinters();
        }
    }

    @Override
    @JavascriptInterface
    public void sgsApp_getTicket(String ticket) {
        // The ticket goes to the host only when it implements IJsLoginCallBack; otherwise it is
        // discarded.
        if (mContext instanceof IJsLoginCallBack) {
            ((IJsLoginCallBack) mContext).getJsTicket(ticket);
        }
    }

    /**
     * 原生蓝牙打印
     *
     * @param address 打印机mac地址
     * @param message 打印数据
     */
    @JavascriptInterface
    public void sgsApp_bluetoothPrint(String address, String message) {
        H5LogUtil.d("sgsApp_bluetoothPrint()-----addrs: " + address);
        if (mContext instanceof IPrinterBluetoothCallBack) {
            ((IPrinterBluetoothCallBack) mContext).bluetoothPrint(address, message);
        }
    }

    /**
     * h5 调用原生接口打点
     *
     * @param eventName          事件名称
     * @param eventType          事件类型
     * @param isSuccessful       操作是否成功
     * @param operationalVersion 系统版本
     */
    @JavascriptInterface
    public void sgsApp_burialPointEvent(String eventName, String eventType, String isSuccessful, String operationalVersion) {
        H5LogUtil.e("========================H5埋点事件参数为空========================" + eventName + "|" + eventType
        + "|" + isSuccessful + "|" + operationalVersion);
        // Null arguments are stored as null values, and eventType rather than eventName is the
        // event name given to trackEvent.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("eventname", eventName);
        properties.put("eventtype", eventType);
        properties.put("isSuccessful", isSuccessful);
        properties.put("operationalVersion", operationalVersion);
        H5LogUtil.e("========================H5埋点事件参数为空========================" + eventType);
        SfGatherManager.getInstance().trackEvent(eventType, NativeBridge.class, properties);
    }

    /**
     * h5 调用原生接口打点，可附带 json 格式的其他属性
     *
     * @param eventName          事件名称
     * @param eventType          事件类型
     * @param isSuccessful       操作是否成功
     * @param operationalVersion 系统版本
     * @param otherProperties    其他属性（json）
     */
    @Override
    @JavascriptInterface
    public void sgsApp_burialPointEventWithProperties(String eventName, String eventType, String isSuccessful, String operationalVersion, String otherProperties) {
        H5LogUtil.d("========================H5埋点事件参数为空========================" + eventName + "|" + eventType
                + "|" + isSuccessful + "|" + operationalVersion + "|" + otherProperties);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("eventname", eventName);
        properties.put("eventtype", eventType);
        properties.put("isSuccessful", isSuccessful);
        properties.put("operationalVersion", operationalVersion);
        // The extra JSON is merged after the four fixed keys, so a key such as "eventname" inside
        // it overwrites the fixed value; a parse failure is logged and the event is still sent
        // with only the fixed properties.
        if (!TextUtils.isEmpty(otherProperties)) {
            try {
                HashMap<String, String> mapProperties = GsonUtils.jsonToStringHashMap(otherProperties);
                properties.putAll(mapProperties);
            } catch (Exception ex) {
                H5LogUtil.d("========================H5埋点事件参数为空========================"
                        + eventType + ", exception: " + ex.getMessage());
            }
        }
        H5LogUtil.d("========================H5埋点事件参数为空========================" + eventType);
        SfGatherManager.getInstance().trackEvent(eventType, NativeBridge.class, properties);
    }

    /**
     * 获取 App 版本号
     */
    @JavascriptInterface
    public String sgsApp_getAppVersion() {
        try {
            // The payload holds the version code taken from AppUtils; any failure gives
            // false/null.
            return gson.toJson(new H5DataBean(true, new H5AppVersionBean(AppUtils.getVersionCode(mContext))));
        } catch (Exception ex) {
            H5LogUtil.e(ex);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 根据蓝牙地址获取蓝牙打印机名称
     *
     * @param address mac地址
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getDeviceName(String address) {
        // An empty address returns failure with the error text as its payload instead of a name.
        if (TextUtils.isEmpty(address)) {
            H5LogUtil.d("sgsApp_getDeviceName-----mac地址为空");
            return gson.toJson(new H5DataBean(false, "mac地址为空"));
        }
        // First asks the adapter for the remote device's known name, which needs no connection.
        String name = BluetoothManager.getInstance().getBluetoothAdapter().getRemoteDevice(address).getName();
        Integer result = null;
        // When no name is known, the adapter is enabled, a connection is attempted through
        // openResult (its result is only logged), the name is read again, and the socket is closed
        // afterwards.
        if (TextUtils.isEmpty(name)) {
            BluetoothManager.getInstance().getBluetoothAdapter().enable();
            result = BluetoothManager.getInstance().openResult(address);
            name = BluetoothManager.getInstance().getBluetoothAdapter().getRemoteDevice(address).getName();
            BluetoothManager.getInstance().closeSocketConnent();
        }
        H5LogUtil.d("sgsApp_getDeviceName-----3-----name: " + name + ", result: " + result + ", mac: " + address);
        // The success flag is simply whether a name was found; the payload is the name either way,
        // null or empty on failure.
        return gson.toJson(new H5DataBean(!TextUtils.isEmpty(name), name));
    }
}
