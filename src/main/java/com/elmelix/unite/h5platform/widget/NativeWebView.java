/*
 * A WebView subclass that applies the app's fixed settings, exposes one NativeBridge to page
 * scripts under two names, and seeds cookies for a URL. The host adds it to a layout with
 * attachParentLyt and then calls initWebSettings, which creates the bridge. getLoadResult reads
 * that bridge, so it is valid only after initWebSettings has run. setCookie does not use the
 * bridge and writes through the process-wide CookieManager.
 */
package com.elmelix.unite.h5platform.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sf.utils.StringUtils;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.h5platform.NativeBridge;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.JSInterface;

import java.util.HashMap;

/**
 * 自定义WebView
 */
public class NativeWebView extends WebView {

    private Context mContext;
    /**
     * Null until initWebSettings creates it.
     */
    private NativeBridge nativeBridge;

    public NativeWebView(Context context) {
        this(context, null);
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 添加到父布局
     * @param parent
     * @param index
     * @param params
     */
    public void attachParentLyt(@NonNull ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        parent.addView(this, index, params);
    }

    /**
     * 设置WebView属性
     */
    public void initWebSettings(HashMap<String, JSInterface> jsInterfaces) {
        final WebSettings webSettings = getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);//加载网页自适应屏幕
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);//WebView缓存
        // getDir creates the private app-data directory if it does not exist, so the cache path
        // always names a real folder.
        String appCachePath = mContext.getDir("appcache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webSettings.setLoadsImagesAutomatically(true);
        // Overrides the setBuiltInZoomControls(true) call above, so built-in zoom ends up off.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);

        // Lollipop and later also block mixed HTTP content on HTTPS pages. KitKat and later render
        // with a hardware layer, and older releases use a software layer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webSettings.setNeedInitialFocus(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(16);
        webSettings.setMinimumFontSize(12);//设置 WebView 支持的最小字体大小，默认为 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setGeolocationEnabled(true);
        // Replaces the whole default user-agent string rather than appending to it, so servers see
        // only this value.
        webSettings.setUserAgentString("sfsgsweb");//设置自定义UserAgent

        // A new bridge is created on each call, so calling initWebSettings twice replaces the
        // bridge that both script names point to.
        nativeBridge = new NativeBridge(mContext);
        nativeBridge.attachInterfaces(jsInterfaces);

        // The same bridge object is registered under both names, so scripts using either name
        // reach one instance and its shared state.
        addJavascriptInterface(nativeBridge,"nativeBridge");
        addJavascriptInterface(nativeBridge,"HHT6Native");
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 设置Cookie，并返回拼接后的Cookie字符串
     * @param url
     */
    public String setCookie(String url,String serviceId,String XVersion) {
        // Sets each cookie with its own CookieManager call and also joins them into one string for
        // the caller. For example, with serviceId "A" and an empty XVersion the result is
        // token=<token>;serviceid=A;path=/, and no Xversion cookie is written.
        String cookieStr;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieStr = "token" + "=" + H5TokenManager.getToken();
        cookieManager.setCookie(url, cookieStr);

        if(!StringUtils.isEmpty(serviceId)) {
            cookieManager.setCookie(url, "serviceid" + "=" + serviceId);
            cookieStr = cookieStr + ";" + "serviceid" + "=" + serviceId;
        }
        if(!StringUtils.isEmpty(XVersion)) {
            cookieManager.setCookie(url, "Xversion" + "=" + XVersion);
            cookieStr = cookieStr + ";" + "Xversion" + "=" + XVersion;
        }

        cookieManager.setCookie(url, "path" + "=" + "/");
        cookieStr = cookieStr + ";" + "path" + "=" + "/";

        // Before Lollipop, CookieManager changes are persisted through CookieSyncManager, so a
        // sync is forced there; later versions handle this automatically.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(mContext).sync();
        }
        // The values are concatenated directly, so a null serviceId or XVersion shows up as the
        // text null in the log.
        H5LogUtil.v("NativeVwnView，request param:::%s", serviceId+XVersion+url);
        return cookieStr;
    }

    /**
     * 获取NativeBridge的加载结果
     * @return
     */
    public boolean getLoadResult() {
        return nativeBridge.getLoadResult();
    }
}
