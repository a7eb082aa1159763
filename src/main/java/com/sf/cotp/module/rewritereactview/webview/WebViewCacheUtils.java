/*
 * Clears WebView state when the installed app version name differs from the one last saved in
 * storage. Both methods return early if the current name is empty or unchanged. initWebviewCache
 * empties the given WebView's cache, including disk files, then saves the current name.
 * clearWebViewCacheCookie removes all cookies and saves nothing. Exceptions are caught and
 * printed, never thrown to the caller.
 */
package com.sf.cotp.module.rewritereactview.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.sf.cotp.module.storage.CotpAsyncStorageUtils;
import com.sf.cotp.utils.PackageInfoUtils;
import com.sf.cotp.utils.log.Logger;

public class WebViewCacheUtils {
    //文件缓存的dirname
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private static final String TAG = "WebViewCacheUtils";
    protected final static Logger SFLog = Logger.getLogger();

    public static void initWebviewCache(Context context, WebView mWebView) {
        try {
            String preversionName = CotpAsyncStorageUtils.getPreAppVersionName(context);
            String versionName =  PackageInfoUtils.getVersionName(context);
            SFLog.e(TAG,"preversionName="+preversionName+","+versionName);
            // Example: a saved 1.0 and a current 1.1 go on to the clear, while matching names
            // return.
            if(TextUtils.isEmpty(versionName)||versionName.equals(preversionName)){
                return;
            }
            SFLog.e(TAG,"clearCache");
            // 清除资源缓存，参数为true时，也清除磁盘文件
            mWebView.clearCache(true);
            // The name is saved only after clearing, so if the clear throws, the old name stays
            // and the next call tries again.
            CotpAsyncStorageUtils.savePreAppVersionName(context, versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void clearWebViewCacheCookie(Context context){
        try {
            String preversionName = CotpAsyncStorageUtils.getPreAppVersionName(context);
            String versionName =  PackageInfoUtils.getVersionName(context);
            SFLog.e(TAG,"preversionName="+preversionName+","+versionName);
            if(TextUtils.isEmpty(versionName)||versionName.equals(preversionName)){
                return;
            }
            SFLog.e(TAG,"clearWebViewCacheCookie");
            CookieSyncManager.createInstance(context.getApplicationContext());
            CookieManager manager = CookieManager.getInstance();
            manager.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
